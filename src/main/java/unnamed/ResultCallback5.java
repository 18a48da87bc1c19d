/*
 * Reports the one-key login page outcome as code and message.
 */
package unnamed;

/**
 * Result of opening the one-key login page: code 1000 means the page opened.
 */
public interface ResultCallback5 {
    void onResult(int code, String message);
}
