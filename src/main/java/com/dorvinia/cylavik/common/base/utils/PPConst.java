/*
 * Collects request constants in static fields: OS version, channel name and id, key values, and a
 * user agent built from version name, build code, network type and language. The helpers read the
 * package version and current network through the app context.
 */
package com.dorvinia.cylavik.common.base.utils;

import com.zentezo.component.basetool.network.ConnectivityUtils;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.Locale;

/**
 * All fields are computed once at class load. userAgent is fixed then, with the network type of
 * that moment, e.g. "CylaVik/<name>_build<code> NetType/WIFI Language/zh".
 */
public class PPConst {

    public static String osVersion = "Android " + PPMobileUtils.getSdkVersion();
    /**
     * Read through PPChannelUtil when this class loads, so later setChannelSpec calls do not
     * change these two fields.
     */
    public static String channel = PPChannelUtil.getChannelName();
    public static String channelId = PPChannelUtil.getChannelId();
    public static String signKey = "YOUR_SIGN_KEY";
    public static String appKey = "YOUR_APP_KEY";
    public static String IMAGE_LOADER_APP_KEY = "YOUR_IMAGE_LOADER_APP_KEY";
    public static String CLOUD_CONFIG_PARAM = "YOUR_CLOUD_CONFIG_PARAM";
    /** Set per build; while empty, the optional app and product fields stay out of request heads. */
    public static String APP_ID = "";
    public static String PRODUCT_ID = "";
    public static final String PLATFORM = "android";
    public static String userAgent = "CylaVik/" + getAppVersionName() + "_build" + getBuildCode() + " NetType/" + getNetworkType() + " Language/" + Locale.getDefault().getLanguage();

    /**
     * 获取客户端版本号
     */
    public static int getBuildCode() {
        MethodTracer.i(55575);
        // Reads the installed package's version code on every call; userAgent uses it once, at
        // class load.
        int versionCode = PPMobileUtils.getVersionCode(ApplicationContext.getAppContext());
        MethodTracer.o(55575);
        return versionCode;
    }

    /**
     * 获取网络类型
     */
    public static String getNetworkType() {
        MethodTracer.i(55578);
        String netTypeName = "UNAVAILABLE";
        int networkType = ConnectivityUtils.getNetworkClass(ApplicationContext.getAppContext());
        // Maps the network class: -101 to WIFI, 1 to 4 to 2G through 5G, 0 to UNKNOWN; -1 and any
        // other value keep UNAVAILABLE.
        if (networkType != -1) {
            if (networkType == -101) {
                netTypeName = "WIFI";
            } else if (networkType == 1) {
                netTypeName = "2G";
            } else if (networkType == 2) {
                netTypeName = "3G";
            } else if (networkType == 3) {
                netTypeName = "4G";
            } else if (networkType == 4) {
                netTypeName = "5G";
            } else if (networkType == 0) {
                netTypeName = "UNKNOWN";
            }
        }
        MethodTracer.o(55578);
        return netTypeName;
    }

    /**
     * 获取客户端版本名称
     */
    public static String getAppVersionName() {
        MethodTracer.i(55576);
        String versionName = PPMobileUtils.getVersionName(ApplicationContext.getAppContext());
        MethodTracer.o(55576);
        return versionName;
    }


}
