/*
 * Builds a network status string from Wi-Fi level, cellular level and upload rate, kept in a
 * process-wide singleton. getSignalInfo reads the Wi-Fi level, which also calls startListening.
 * startListening registers a PhoneStateListener on the main thread, and its callbacks keep
 * rssiLevel and networkType current. getTxBps turns the change in this app's sent bytes since the
 * previous call into a rate. stopListening unregisters the listener, so a later read registers a
 * new one.
 */
package com.dorvinia.cylavik.liveinteractive.utils;

import android.content.Context;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.ApplicationContext;

public class SignalLevelUtil {

    //static forever instance
    private static SignalLevelUtil instance = new SignalLevelUtil();
    private String tag = "SignalLevelUtil";

    public static SignalLevelUtil getInstance(){
        return instance;
    }

    /**
     * Stays -1 until the first signal callback arrives.
     */
    private volatile int rssiLevel = -1;            //手机信号强度,0到4级
    private volatile int networkType = -1;          //UMTS、HSDPA
    private volatile PhoneStateListener phoneStateListener = null;
    /**
     * Main-looper handler, so the listener is created and registered on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Zero means no sample yet, and getTxBps then reports -1.
     */
    private volatile long lastTxBytes = 0;

    /**
     * 获取WiFi信号等级，同时开始监听手机信号
     */
    public int getWifiSignalLevel(){
        int result = -1;
        WifiManager wifiManager = (WifiManager) ApplicationContext.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        int sig = info.getRssi();
        // With 5 levels, calculateSignalLevel maps the RSSI to 0..4.
        result = WifiManager.calculateSignalLevel(sig, 5);
        AVLog.debug(tag, "wifi RSSI: " + sig + " dBm\\n" + "Signal Level: " + result);
        startListening();
        return result;
    }

    public void startListening(){
        // This check only skips the post once the posted runnable has run. Calls made before that
        // each post their own runnable, and only the first of those registers a listener.
        if (phoneStateListener == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (phoneStateListener != null) {
                        return;
                    }
                    final TelephonyManager telephonyManager = (TelephonyManager) ApplicationContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                    phoneStateListener = new PhoneStateListener() {
                        @Override
                        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                            super.onSignalStrengthsChanged(signalStrength);
                            if (signalStrength != null) {
                                try {
                                    // rssiLevel is set before getNetworkType runs, so a failure
                                    // there is only logged and leaves the previous networkType.
                                    rssiLevel = signalStrength.getLevel();
                                    networkType = telephonyManager.getNetworkType();
                                    AVLog.debug(tag, "telephony rssiLevel: " + rssiLevel + " networkType:" + networkType);
                                }catch (Exception e){
                                    AVLog.debug(tag, "getNetworkType fail: " + e.toString());
                                }
                            }
                        }
                    };
                    telephonyManager.listen(phoneStateListener,
                            PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                }
            });
        }
    }

    /**
     * 停止监听手机信号和网络强度
     */
    public void stopListening(){
        if (phoneStateListener != null) {
            TelephonyManager telephonyManager = (TelephonyManager) ApplicationContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(phoneStateListener,
                    PhoneStateListener.LISTEN_NONE);
            // Cleared so the next startListening registers a fresh listener.
            phoneStateListener = null;
        }
    }

    /**
     * 获取手机流量中上传速率
     */
    private String getTxBps(){

        String result ="";
        double txKbps = -1;
        long curTx = android.net.TrafficStats.getUidTxBytes(ApplicationContext.getContext().getApplicationInfo().uid);
        if(lastTxBytes != 0){
            // The byte difference times 8, divided by 2.0, is bits per second only when calls are
            // two seconds apart; for example, 5000 bytes sent between calls gives 20000.0.
            txKbps = (curTx - lastTxBytes)*8/2.0;
            AVLog.debug(tag, "total sent bps: " + txKbps);
        }
        lastTxBytes = curTx;
        // Appending a double gives text such as -1.0 or 20000.0.
        result += txKbps;
        return result;
    }

    /**
     * 获取网络状态信息
     */
    public String getSignalInfo(){

        String signalInfo = "";

        //wifi
        int wifiSignalLevel = getWifiSignalLevel();
        signalInfo += wifiSignalLevel;
        //手机
        signalInfo += "|";
        signalInfo += rssiLevel;

        //上传速度
        signalInfo += "|";
        signalInfo += getTxBps();

        // Form is wifi|cell|tx, for example 3|-1|-1.0 on a first call made before any cellular
        // callback.
        return signalInfo;
    }
}
