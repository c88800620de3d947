/*
 * Turns connectivity broadcasts into connect and disconnect events. ConnectionReceiver reads the
 * NetworkInfo carried by each broadcast, refreshes the public IP report, and checks the network
 * against the last one it recorded to decide whether it really changed. A real change goes to
 * onNetworkChange, which posts access or loss statistics tagged with a connection counter and then
 * tells NetCore. All of this state lives in the singleton's private fields, so every receiver
 * instance shares it.
 */
package com.dorvinia.cylavik.itnet.dispense

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log

import com.dorvinia.cylavik.itnet.services.stn.ActiveLogic
import com.dorvinia.cylavik.itnet.util.NetContext
import com.dorvinia.myip.MyIpUtils
import com.dorvinia.socket.network.util.RDStatUtils

import kotlinx.coroutines.launch

@SuppressLint("LogUsage")
object BaseEvent {
    /**
     * Incremented on each reported connect; a loss event carries the id of the connection that was
     * lost, which pairs it with its access event.
     */
    private var connId = 0
    /**
     * The network recorded at the last change; it is cleared on disconnect so that the next
     * connected broadcast always counts as a change.
     */
    private var lastActiveNetworkInfo: NetworkInfo? = null

    /**
     * 最后网络连接时间
     */
    private var lastConnTime: Long = 0

    /**
     * Starts true so that the first non-connected broadcast still reports a loss.
     */
    private var lastConnected = true

    private var TAG = "BaseEvent"

    class ConnectionReceiver : BroadcastReceiver() {

        private fun checkConnInfo(context: Context, info: NetworkInfo?) {
            if (info == null) {
                lastActiveNetworkInfo = null
                onNetworkChange(false)
            } else if (info.detailedState != NetworkInfo.DetailedState.CONNECTED) {
                // Only the first non-connected broadcast after a connection reports a loss;
                // repeated ones are ignored.
                if (lastConnected) onNetworkChange(false)
                lastActiveNetworkInfo = null
                lastConnected = false
            } else {
                if (isNetworkChange(context, info)) {
                    Log.w(TAG, "NetworkChanged")
                    onNetworkChange(true)
                }
                lastConnected = true
            }
        }

        private fun isNetworkChange(context: Context, activeNetInfo: NetworkInfo): Boolean {
            val wifi = activeNetInfo.type == ConnectivityManager.TYPE_WIFI
            if (wifi) {
                // A wifi network counts as unchanged when its extra info matches the recorded one,
                // and the record is then left as it is.
                if (activeNetInfo.type == lastActiveNetworkInfo?.type &&
                    activeNetInfo.extraInfo == lastActiveNetworkInfo?.extraInfo
                ) {
                    Log.w(TAG, "Same Wifi, do not NetworkChanged")
                    return false
                }
                lastActiveNetworkInfo = activeNetInfo
            } else {
                // For other types the record is replaced before comparing, so the next broadcast
                // is compared against this one; for example, two mobile broadcasts with the same
                // subtype and extra info give false.
                val info = lastActiveNetworkInfo
                lastActiveNetworkInfo = activeNetInfo
                if (info != null && info.type == activeNetInfo.type &&
                    info.subtype == activeNetInfo.subtype &&
                    (
                            info.extraInfo == null && activeNetInfo.extraInfo == null ||
                                    info.extraInfo == activeNetInfo.extraInfo
                            )
                ) {
                    Log.w(TAG, "Same Network, do not NetworkChanged")
                    return false
                }
            }
            return true
        }

        override fun onReceive(context: Context, intent: Intent) {
            Log.i(TAG, "ConnectionReceiver onReceive.")
            // A failure reading the extra is treated like a missing network, which checkConnInfo
            // reports as a loss.
            val info: NetworkInfo? = try {
                intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO)
            } catch (e: Exception) {
                Log.i(TAG, "getActiveNetworkInfo failed.")
                null
            }
            Log.i("ITRDSUtils myip: ", " the network is change and available")
            // The IP report runs in the background, and the cached IP below is applied at once
            // without waiting for it.
            NetContext.launch {
                MyIpUtils.innerReportMyip(true, true)
            }

            val tmpIp = MyIpUtils.getCacheMyIp()
            if (tmpIp != null && tmpIp.isNotEmpty()) {
                Log.d("EVENT_NET", "use cache myip")
                RDStatUtils.setMyip(tmpIp)
            }
            checkConnInfo(context, info)
        }
    }

    /**
     * 网络变化
     * @param connected
     */
    fun onNetworkChange(connected: Boolean) {
        // lastActiveNetworkInfo is non-null here because isNetworkChange records the network
        // before it returns true.
        if (connected) {
            ++connId
            lastConnTime = System.currentTimeMillis()
            RDStatUtils.postEventNetAccess(null, connId, lastActiveNetworkInfo!!.typeName)
        } else {
            // The lost duration is the milliseconds since the last connect, narrowed to Int.
            RDStatUtils.postEventNetLost(
                null,
                connId,
                (System.currentTimeMillis() - lastConnTime).toInt()
            )
        }
        // Statistics are posted before NetCore learns of the change.
        NetCore.onNetworkChange(connected)
    }


    /**
     * 是否在前台
     * @param isForeground
     */
    fun onForeground(isForeground: Boolean) {
        ActiveLogic.foreground = isForeground
    }
}
