/*
 * Holds app-wide constants, several of them computed once when the class is initialized. These are
 * the OS string, the channel name and id from ChannelUtil, and a user-agent such as
 * "CylaVik/2.1_build210 NetType/WIFI Language/en". The user-agent is built from the version name
 * and code, the network type at that moment and the default locale language. These initializers
 * read ApplicationContext's context, so it should be set before Const is first touched, and later
 * network changes never update userAgent.
 */
package com.dorvinia.cylavik.sdk.platformtools;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.Locale;

/**
 * Generic Constant
 *
 */
public class Const {

    public static String osInfo = "Android " + MobileUtils.getSdkVersion();

    public static int getAppVersionCode() {
        MethodTracer.i(68074);
        int versionCode = MobileUtils.getVersionCode(ApplicationContext.getAppContext());
        MethodTracer.o(68074);
        return versionCode;
    }

    public static String getAppVersionName() {
        MethodTracer.i(68075);
        String versionName = MobileUtils.getVersionName(ApplicationContext.getAppContext());
        MethodTracer.o(68075);
        return versionName;
    }

    public static String channelName = ChannelUtil.getChannelName();
    public static String channelId = ChannelUtil.getChannelId();

    public static String appKey = "b0f685ddd3f94de600178f8817c90aea";

	/**
     * The user-agent data of the application.
     */
    public static String userAgent = "CylaVik/"
            + Const.getAppVersionName() + "_build"
            + Const.getAppVersionCode()
            + " NetType/" + Const.getNetworkTypeName() + " Language/" + Locale.getDefault().getLanguage();

    /**
     * Uses the same codes as ConnectivityUtils but English labels, with 0 as "UNKNOWN". Every code
     * mapNetworkType can produce has a case, so the "UNAVAILABLE" default matters only for other
     * values.
     */
    public static String getNetworkTypeName() {
        MethodTracer.i(68078);
        int type = ConnectivityUtils.getNetworkType2();
        String result = "UNAVAILABLE";
        switch (type) {
            case 1:
                result = "2G";
                break;
            case -101:
                result = "WIFI";
                break;
            case -1:
                result = "UNAVAILABLE";
                break;
            case 3:
                result = "4G";
                break;
            case 2:
                result = "3G";
                break;
            case 4:
                result = "5G";
                break;
            case 0:
                result = "UNKNOWN";
                break;
        }
        MethodTracer.o(68078);
        return result;
    }

}
