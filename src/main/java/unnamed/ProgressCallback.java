/*
 * Callback that reports fractional progress with total and current counts, then a typed success or
 * a status-coded failure.
 */
package unnamed;

public interface ProgressCallback<T> {
    void inProgress(float progress,long total, final long current);

    void onSuccess(T object);

    void onFail(int status, String errorMessage);
}
