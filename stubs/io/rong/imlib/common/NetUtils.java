package io.rong.imlib.common;

/**
 * Stand-in (RongCloud IM client, not served): keeps the network type the app picks for the IM
 * client; nothing on this host reads it, as no IM connection is made.
 */
public class NetUtils {

    private static volatile int rongNetworkType;

    public static void setRongNetworkType(int type) {
        rongNetworkType = type;
    }
}
