/*
 * Listener notified when a task starts and again when it completes.
 */
package unnamed;

public interface TaskListener {
    void start();
    void complete();
}
