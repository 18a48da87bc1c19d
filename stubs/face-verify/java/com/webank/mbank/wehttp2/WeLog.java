// Stand-in (plain) for the WeBank SDK's HTTP logger settings (WeLog): the log level, whether to tag lines, and the
// printer lines go to. Field and nested-type names are kept as the app uses them.
package com.webank.mbank.wehttp2;

public class WeLog {

    public enum Level {
        NONE, HEADERS, BODY
    }

    /** Receives log lines. */
    public interface Logger {
        void log(String message);
    }

    /** Receives log lines (the name the builder takes). */
    public interface Printer extends Logger {
    }

    /** Whether lines carry the request's tag. */
    public boolean b;
    /** Where lines go. */
    public Logger printer;
    /** How much is logged. */
    public Level level = Level.NONE;

    public static class Builder {
        private Level level = Level.NONE;
        private Printer printer;
        private boolean logEnabled;
        private boolean enableLog;
        private boolean retry;

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder setPrinter(Printer printer) {
            this.printer = printer;
            return this;
        }

        public Builder setLogEnabled(boolean enabled) {
            this.logEnabled = enabled;
            return this;
        }

        public Builder setEnableLog(boolean enabled) {
            this.enableLog = enabled;
            return this;
        }

        public Builder setRetry(boolean retry) {
            this.retry = retry;
            return this;
        }

        public WeLog build() {
            WeLog log = new WeLog();
            log.level = (logEnabled && enableLog) ? level : Level.NONE;
            log.printer = printer;
            log.b = logEnabled;
            return log;
        }
    }
}
