// Stand-in for Kuaishou Turbo's init settings.
package com.kwai.monitor.log;

import android.content.Context;

public class TurboConfig {
    private String appId;
    private String appName;
    private String appChannel;

    @Override
    public String toString() {
        return appId + " " + appName + " " + appChannel;
    }

    public static class TurboConfigBuilder {
        private final TurboConfig config = new TurboConfig();

        public static TurboConfigBuilder create(Context context) {
            return new TurboConfigBuilder();
        }

        public TurboConfigBuilder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public TurboConfigBuilder setAppChannel(String appChannel) {
            config.appChannel = appChannel;
            return this;
        }

        public TurboConfig build() {
            return config;
        }
    }
}
