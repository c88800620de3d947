/*
 * Classifies the device's connection for reports and answers whether it is online. getNetworkState
 * returns vpn, wifi, other, disconnected or unknown, and hands cellular links to getNetworkClass
 * for a generation label such as 2G to 5G. From Android M it reads the NetworkCapabilities of the
 * active network, and below that the legacy NetworkInfo. isNetworkConnected is a separate
 * yes-or-no check that uses only NetworkInfo on every version.
 */
package com.dorvinia.cylavik.liveinteractive.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class NetworkUtil {
    /**
     * Maps the telephony network type to a label. A missing telephony service, an unlisted type,
     * or any exception from getNetworkType (such as a SecurityException when phone-state
     * permission is missing) all give the generic label mobile.
     */
    private static String getNetworkClass(Context context) {
        MethodTracer.i(88481);
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager  == null) {
            MethodTracer.o(88481);
            return "mobile";
        }
        try {
            // Types are grouped by generation: for example, EDGE gives 2G, HSPAP gives 3G and LTE
            // gives 4G.
            switch (telephonyManager.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    MethodTracer.o(88481);
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    MethodTracer.o(88481);
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    MethodTracer.o(88481);
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_NR:
                    MethodTracer.o(88481);
                    return "5G";
                case TelephonyManager.NETWORK_TYPE_GSM:
                    MethodTracer.o(88481);
                    return "gsm";
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    MethodTracer.o(88481);
                    return "td-scdma";
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    MethodTracer.o(88481);
                    return "iwlan";
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    MethodTracer.o(88481);
                    return "unknown";
                default:
                    MethodTracer.o(88481);
                    return "mobile";
            }
        } catch (Exception exception) {
            MethodTracer.o(88481);
            return "mobile";
        }
    }

    /**
     * Returns unknown when the state cannot be queried (null context, no connectivity service or
     * no capabilities) and disconnected when there is no active network.
     */
    public static String getNetworkState(Context context) {
        MethodTracer.i(88479);
        if (context == null) {
            MethodTracer.o(88479);
            return "unknown";
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager  == null) {
            MethodTracer.o(88479);
            return "unknown";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            if (network == null) {
                MethodTracer.o(88479);
                return "disconnected";
            }
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            if (networkCapabilities == null) {
                MethodTracer.o(88479);
                return "unknown";
            }
            // VPN is checked first, so a VPN running over Wi-Fi reports vpn. Wi-Fi comes before
            // cellular, so a network with both reports wifi.
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                MethodTracer.o(88479);
                return "vpn";
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                MethodTracer.o(88479);
                return "wifi";
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                String ret = getNetworkClass(context);
                MethodTracer.o(88479);
                return ret;
            }

            // Any other transport, such as Ethernet or Bluetooth, ends here.
            MethodTracer.o(88479);
            return "other";
        }
        // Before M the same order applies to the legacy type, and a network that exists but is not
        // connected counts as disconnected.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_VPN) {
                MethodTracer.o(88479);
                return "vpn";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                MethodTracer.o(88479);
                return "wifi";
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                String ret = getNetworkClass(context);
                MethodTracer.o(88479);
                return ret;
            }
            MethodTracer.o(88479);
            return "other";
        }
        MethodTracer.o(88479);
        return "disconnected";
    }

    /**
     * Needs a non-null context, since getApplicationContext is called before any check. Connected
     * means the active network is both available and connected; a missing service gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        MethodTracer.i(88471);
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            MethodTracer.o(88471);
            return false;
        }
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        boolean connected = networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
        MethodTracer.o(88471);
        return connected;
    }
}
