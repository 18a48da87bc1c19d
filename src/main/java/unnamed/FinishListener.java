/*
 * Single-method callback for signalling that some work has finished.
 */
package unnamed;

public interface FinishListener {

    void onFinished();
}
