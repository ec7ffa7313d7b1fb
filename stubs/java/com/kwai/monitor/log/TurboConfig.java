// Stand-in for Kuaishou Turbo's init settings.
package com.kwai.monitor.log;

import android.content.Context;

public class TurboConfig {
    private String text = "";

    @Override
    public String toString() { return text.trim(); }

    public static class TurboConfigBuilder {
        private final TurboConfig config = new TurboConfig();

        /**
         * The context is ignored here; Turbo's builder keeps it.
         */
        public static TurboConfigBuilder create(Context context) { return new TurboConfigBuilder(); }

        public TurboConfigBuilder setAppId(String appId) { config.text += " " + appId; return this; }

        public TurboConfigBuilder setAppName(String appName) { config.text += " " + appName; return this; }

        public TurboConfigBuilder setAppChannel(String appChannel) { config.text += " " + appChannel; return this; }

        public TurboConfig build() { return config; }
    }
}
