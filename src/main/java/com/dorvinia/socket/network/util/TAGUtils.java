/*
 * Shared log tag strings for the networking code.
 */
package com.dorvinia.socket.network.util;

public class TAGUtils {
    /**
     * Each value starts with "ITNET_" followed by an area name, so the logs can be filtered by
     * that prefix.
     */
    public static String TAG_CHECK = "ITNET_CHECK";
    public static String TAG_ITNET = "ITNET_ITNET";
    public static String TAG_CONFIGURE = "ITNET_CONFIGURE";
    public static String TAG_DNS = "ITNET_DNS";
    public static String TAG_MYIP = "ITNET_MYIP";
    public static String TAG_DISPATCHCENTER = "ITNET_DISPATCHCENTER";
    public static String TAG_HTTPUPLOAD = "ITNET_HTTPUPLOAD";
    public static String TAG_UPLOAD = "ITNET_UPLOAD";
    public static String TAG_WEAKNET = "ITNET_WEAKNET";
    public static String TAG_LTHRIFT = "ITNET_LTHRIFT";
    public static String TAG_SNI = "ITNET_SNI";
    public static String TAG_SUPPORT = "ITNET_SUPPORT";
    /**
     * The value here is ITNET_PUSH, not a name ending in WEBSOCKET.
     */
    public static String TAG_WEBSOCKET = "ITNET_PUSH";
    public static String TAG_HTTP = "ITNET_HTTP";
    public static String TAG_TCP = "ITNET_TCP";
    /**
     * The fields are public static but not final, so other code can reassign them.
     */
    public static String TAG_BASE = "ITNET_BASE";
}
