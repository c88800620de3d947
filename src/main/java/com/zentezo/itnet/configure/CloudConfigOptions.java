/*
 * Holds the settings the network config center is started with, set through Builder and stored in
 * final fields once built. Builder takes the app id up front; every other field has a default, and
 * build copies the builder's current values into a new options object.
 */
package com.zentezo.itnet.configure;

import android.os.Build;

import com.zentezo.itnet.configure.model.Region;

/**
 * What the network config center is started with: the app and device it serves, its version and
 * channel, the session key, the long-link ops and the server region.
 */
public class CloudConfigOptions {

    private final int appId;
    private final String deviceId;
    private final String channel;
    private final String appVersion;
    private final String sdkVersion;
    private final String packageName;
    private final String platform;
    private final String sessionKey;
    /**
     * The array given to setLongLinkOps is stored as it is, and getLongLinkOps returns that same
     * array, so changes to it show through.
     */
    private final String[] longLinkOps;
    /**
     * Has no default, so it is null unless setRegion was called.
     */
    private final Region region;

    /**
     * Private, so options are only made through Builder.build.
     */
    private CloudConfigOptions(Builder builder) {
        appId = builder.appId;
        deviceId = builder.deviceId;
        channel = builder.channel;
        appVersion = builder.appVersion;
        sdkVersion = builder.sdkVersion;
        packageName = builder.packageName;
        platform = builder.platform;
        sessionKey = builder.sessionKey;
        longLinkOps = builder.longLinkOps;
        region = builder.region;
    }

    public int getAppId() {
        return appId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Builder has no setter for it, so it is always the device's API level as text, for example
     * "33".
     */
    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Builder has no setter for it, so it is always "android".
     */
    public String getPlatform() {
        return platform;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String[] getLongLinkOps() {
        return longLinkOps;
    }

    public Region getRegion() {
        return region;
    }

    public static class Builder {
        private final int appId;
        /**
         * Strings not set stay empty; a setter given null passes null through to the options.
         */
        private String deviceId = "";
        private String channel = "";
        private String appVersion = "";
        private String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        private String packageName = "";
        private String platform = "android";
        private String sessionKey = "";
        /**
         * The empty-array default keeps getLongLinkOps non-null unless setLongLinkOps was given
         * null.
         */
        private String[] longLinkOps = new String[0];
        private Region region;

        public Builder(int appId) {
            this.appId = appId;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setSessionKey(String sessionKey) {
            this.sessionKey = sessionKey;
            return this;
        }

        public Builder setLongLinkOps(String[] longLinkOps) {
            this.longLinkOps = longLinkOps;
            return this;
        }

        public Builder setRegion(Region region) {
            this.region = region;
            return this;
        }

        /**
         * Each call makes new options, so the builder can be changed and built again without
         * affecting options built earlier, apart from a shared longLinkOps array.
         */
        public CloudConfigOptions build() {
            return new CloudConfigOptions(this);
        }
    }
}
