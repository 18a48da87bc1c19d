/*
 * Supplies fixed performance settings: a log path, filtering disabled, and a 500 ms block
 * threshold.
 */
package unnamed;

public class PerfConfig {
    public String getLogPath() {
        return "/blockcanary/performance";
    }

    public boolean isFilterEnabled() {
        return false;
    }

    public int getBlockThresholdMillis() {
        return 500;
    }
}
