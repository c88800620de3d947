/*
 * Sorts the active network into a small private code space and labels it. getNetworkType2 asks
 * ConnectivityManager for the active network and uses -1 for none and -101 for Wi-Fi. For mobile
 * it takes the raw TelephonyManager type, and mapNetworkType folds that into 0 unknown, 1 2G, 2
 * 3G, 3 4G or 4 5G. getNetworkTypeName turns the code into a Chinese label, and isNetworkAvailable
 * and isWifiConnected query a caller-supplied context and return false on any exception.
 */
package com.dorvinia.cylavik.sdk.platformtools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class ConnectivityUtils
{

    public static String getNetworkTypeName() {
        MethodTracer.i(68049);
        int nettype = getNetworkType2();
        String typename = "未知";
        // Codes come from getNetworkType2, so -101 is Wi-Fi and -1 is no network; the default
        // branch covers 0 and any other value.
        switch (nettype) {
            case 1:
                typename = "2G";
                break;
            case -101:
                typename = "WiFi";
                break;
            case -1:
                typename = "无";
                break;
            case 2:
                typename = "3G";
                break;
            case 3:
                typename = "4G";
                break;
            case 4:
                typename = "5G";
                break;
            default:
                typename = "未知";
                break;
        }
        MethodTracer.o(68049);
        return typename;
    }

    /**
     * @return not equals android.telephony.TelephonyManager#getPhoneType()
     * Never use this for other function
     */
    public static int getNetworkType2() {
        MethodTracer.i(68050);
        // Starts at 0 (unknown). That value stays for an active network that is neither Wi-Fi nor
        // mobile, and when an exception is thrown before any assignment, such as when no app
        // context is set.
        int netType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) ApplicationContext.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // No active network, or one that is not both available and connected, counts as none;
            // isNetworkAvailable checks availability only.
            if (networkInfo == null || !networkInfo.isAvailable() || !networkInfo.isConnected()) { // 无网络
                netType = -1;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) { // wifi
                netType = -101;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) { // mobile network
                TelephonyManager telephonyManager = (TelephonyManager) ApplicationContext.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
                netType = telephonyManager.getNetworkType();
            }
        } catch (Exception e) {
            Ln.errorThrowable(e);
        }
        // The raw mobile type must go through mapNetworkType exactly once, because raw and mapped
        // values overlap. Raw 3 (UMTS) becomes 2 (3G) while a mapped 3 means 4G, and raw 2 (EDGE)
        // becomes 1 (2G).
        int networkType = mapNetworkType(netType);
        MethodTracer.o(68050);
        return networkType;
    }

    /**
     * Passes the two sentinels through and groups the other TelephonyManager types by generation.
     * For example, LTE (13) gives 3 and 20 gives 4, while unlisted types give 0.
     */
    private static int mapNetworkType(int type) {
        switch (type) {
            case -101:
                return -101;
            case -1:
                return -1;
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case 8: // TelephonyManager.NETWORK_TYPE_HSDPA
            case 9: // TelephonyManager.NETWORK_TYPE_HSUPA
            case 3: // TelephonyManager.NETWORK_TYPE_UMTS
            case 15:// TelephonyManager.NETWORK_TYPE_HSPAP
            case 14:// TelephonyManager.NETWORK_TYPE_EHRPD
            case 12:// TelephonyManager.NETWORK_TYPE_EVDO_B
            case 6: // TelephonyManager.NETWORK_TYPE_EVDO_A
            case 5: // TelephonyManager.NETWORK_TYPE_EVDO_0
                return 2;// 3G
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 3;// 4G
            case 20:
                return 4;// 5G
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case 7: // TelephonyManager.NETWORK_TYPE_1xRTT
            case 11:// TelephonyManager.NETWORK_TYPE_IDEN
                return 1;// 2G
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                return 0;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        MethodTracer.i(68046);
        try {
            ConnectivityManager service = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = service.getActiveNetworkInfo();

            // Returns true as soon as an active network reports available, without requiring
            // isConnected, so it can be true while getNetworkType2 reports -1.
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                activeNetworkInfo.getTypeName();
                activeNetworkInfo.getSubtypeName();
                MethodTracer.o(68046);
                return true;
            }
            if (activeNetworkInfo != null) {
                activeNetworkInfo.getTypeName();
            }
            if (activeNetworkInfo != null) {
                activeNetworkInfo.getSubtypeName();
            }
        } catch (Exception e) {
            Ln.errorThrowable(e);
        }
        MethodTracer.o(68046);
        return false;
    }

    public static boolean isWifiConnected(Context context) {
        MethodTracer.i(68039);
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetwork = cm.getActiveNetworkInfo();
            // Only the active network's type is checked, not its connection state; a null active
            // network gives false.
            boolean result = wifiNetwork != null
                    && wifiNetwork.getType() == ConnectivityManager.TYPE_WIFI;
            MethodTracer.o(68039);
            return result;
        } catch (Exception e) {
            Ln.errorThrowable(e);
        }
        MethodTracer.o(68039);
        return false;
    }
}
