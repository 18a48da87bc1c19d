/*
 * Single callback that returns an int status and an untyped result object.
 */
package unnamed;

public interface StatusCallback2 {
    void onResult(int status,Object result);
}
