/*
 * A single-method callback that reports a result as two ints and a string code.
 */
package unnamed;

public interface ResultCallback2 {
    public void onResult(int type, int isRefresh, String code);
}
