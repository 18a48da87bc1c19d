// Stand-in (plain) for the WeBank SDK's HTTP logger settings (WeLog): the log level, whether to tag lines, and the
// printer lines go to. Field and nested-type names are kept as the app uses them.
package com.webank.mbank.wehttp2;

public class WeLog {

    public enum Level {
        NONE, HEADERS, BODY
    }

    /** Receives log lines. */
    public interface u6cdeu7597u6266u4f9bu8fabu80fdu8151u56fe {
        void log(String message);
    }

    /** Receives log lines (the name the builder takes). */
    public interface Printer extends u6cdeu7597u6266u4f9bu8fabu80fdu8151u56fe {
    }

    /** Whether lines carry the request's tag. */
    public boolean b;
    /** Where lines go. */
    public u6cdeu7597u6266u4f9bu8fabu80fdu8151u56fe 泞疗扦供辫图能腑_2;
    /** How much is logged. */
    public Level 泞疗扦供辫图能腑_3 = Level.NONE;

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
            log.泞疗扦供辫图能腑_3 = (logEnabled && enableLog) ? level : Level.NONE;
            log.泞疗扦供辫图能腑_2 = printer;
            log.b = logEnabled;
            return log;
        }
    }
}
