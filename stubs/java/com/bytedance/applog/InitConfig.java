// Stand-in for Bytedance AppLog's init settings: keeps the app id and channel.
package com.bytedance.applog;

public class InitConfig {
    private final String text;

    public InitConfig(String appId, String channel) { text = appId + " " + channel; }

    public void setUriConfig(int uriConfig) { }

    public void setAbEnable(boolean abEnable) { }

    public void setEnablePlay(boolean enablePlay) { }

    public void setAutoStart(boolean autoStart) { }

    @Override
    public String toString() { return text; }
}
