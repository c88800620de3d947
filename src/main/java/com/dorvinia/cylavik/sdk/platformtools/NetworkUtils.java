package com.dorvinia.cylavik.sdk.platformtools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The state of the device's active network: connected at all, on Wi-Fi, or on a mobile network.
 * Without a context or a connectivity service every answer is false.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm != null ? cm.getActiveNetworkInfo() : null;
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** The mobile operator's name, empty when unknown. */
    public static String getOperator() {
        Context context = AppContextHolder.getContext();
        try {
            android.telephony.TelephonyManager tm = context == null ? null
                    : (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm != null && tm.getNetworkOperatorName() != null ? tm.getNetworkOperatorName() : "";
        } catch (Exception e) {
            Logger.error(e);
            return "";
        }
    }

    /** The active network's subtype name (e.g. "LTE"), empty without one. */
    public static String getNetworkSubtype() {
        NetworkInfo info = activeNetwork(AppContextHolder.getContext());
        return info != null && info.getSubtypeName() != null ? info.getSubtypeName() : "";
    }
}
