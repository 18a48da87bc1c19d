/*
 * Share channel contract: send content, report to a listener, release resources.
 */
package unnamed;

public interface ShareHandler {

    public void share(final ShareContent content, final ShareListener listener);
    public void releaseResource();
}
