/*
 * Pairs a closed flag with an optional status string; the one-argument constructor leaves status
 * null, so getStatus may return null.
 */
package unnamed;

public class StatusInfo {
  boolean closed;
  String status;

  public StatusInfo(boolean closed) {
    this.closed = closed;
  }

  public StatusInfo(boolean closed, String status) {
    this.closed = closed;
    this.status = status;
  }

  public String getStatus() {
    return status;
  }

  public boolean isClose() {
    return closed;
  }
}
