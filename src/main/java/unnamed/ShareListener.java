/*
 * Reports a share's outcome: completed with a result, cancelled, or failed.
 */
package unnamed;

public interface ShareListener {
    public void onComplete(Object ret);
    public void onCancel();
    public void onError(Exception e);
}
