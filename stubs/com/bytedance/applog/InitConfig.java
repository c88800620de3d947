package com.bytedance.applog;

/**
 * Stand-in for the ByteDance AppLog SDK's start config (the SDK is not served): it only keeps the
 * values the app sets, under the short setter names the app calls.
 */
public class InitConfig {
    private final String appId;
    private final String channel;
    private int uriConfig;
    private boolean autoTrackEnabled;
    private boolean autoStart;
    private boolean logEnabled;
    private boolean abEnabled;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void I0(int uriConfig) { this.uriConfig = uriConfig; }

    public void D0(boolean autoTrackEnabled) { this.autoTrackEnabled = autoTrackEnabled; }

    public void B0(boolean autoStart) { this.autoStart = autoStart; }

    public void E0(boolean logEnabled) { this.logEnabled = logEnabled; }

    public void C0(boolean abEnabled) { this.abEnabled = abEnabled; }

    public String getAppId() { return appId; }

    public String getChannel() { return channel; }
}
