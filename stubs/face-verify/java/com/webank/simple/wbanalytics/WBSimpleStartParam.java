// Stand-in (plain) for the WeBank analytics start parameters.
package com.webank.simple.wbanalytics;

public class WBSimpleStartParam {

    final String appId;
    final String appKey;
    final String baseUrl;
    final boolean logEnable;

    private WBSimpleStartParam(Builder b) {
        this.appId = b.appId;
        this.appKey = b.appKey;
        this.baseUrl = b.baseUrl;
        this.logEnable = b.logEnable;
    }

    public static class Builder {
        private final String appId;
        private final String appKey;
        private final String baseUrl;
        private String subAppId;
        private String unionId;
        private String appVersion;
        private boolean enableWAService;
        private boolean logEnable;

        public Builder(String appId, String appKey, String baseUrl) {
            this.appId = appId;
            this.appKey = appKey;
            this.baseUrl = baseUrl;
        }

        public Builder setSubAppId(String subAppId) {
            this.subAppId = subAppId;
            return this;
        }

        public Builder setUnionId(String unionId) {
            this.unionId = unionId;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setEnableWAService(boolean enable) {
            this.enableWAService = enable;
            return this;
        }

        public Builder setLogEnable(boolean enable) {
            this.logEnable = enable;
            return this;
        }

        public WBSimpleStartParam build() {
            return new WBSimpleStartParam(this);
        }
    }
}
