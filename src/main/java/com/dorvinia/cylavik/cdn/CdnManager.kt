/*
 * Runs CDN speed checks and remembers the last IP and the check hosts and CDN lists they report.
 * checkCdnSpeed builds a CDNChecker whose callback is a CallbackFanout, then asks for the host
 * list for the given IP. The fanout writes the reported audio and picture hosts and lists into
 * this object's fields, then forwards every event to the registered listeners and the caller's
 * listener. The lifecycle, network and broadcast callbacks start a new check with the stored
 * lastIp when the app returns to the foreground after 30 minutes or the network changes.
 */
package com.dorvinia.cylavik.cdn

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ConnectivityUtils

import java.util.LinkedList

object CdnManager {
    /**
     * Each CallbackFanout copies this list when it is built, so a listener added after a check
     * starts gets no events from that check.
     */
    private val listeners by lazy { LinkedList<CDNChecker.CDNCheckerCallback>() }
    /**
     * A null value counts as 0 in isTimeToRecheck, so the first foreground start is always treated
     * as due; only the foreground recheck sets this field.
     */
    private var lastCheckTime: Long? = null
    /**
     * Null until the first checkCdnSpeed call, and every automatic recheck reuses whatever value
     * is stored here.
     */
    private var lastIp: String? = null
    private var audioCheckHost: String? = null
    private var audioCdnList: List<String>? = null
    private var pictureCheckHost: String? = null
    private var pictureCdnList: List<String>? = null
    /**
     * Starts true so that the first onAvailable event is ignored; the shown code clears it once
     * and never sets it again.
     */
    private var skipNextNetRecheck = true

    /**
     * Starts a CDN speed check for [ip]; results go to the registered listeners and to [listener].
     */
    fun checkCdnSpeed(
            ip: String?,
            needCheckAudio: Boolean,
            needCheckPicture: Boolean,
            listener: CDNChecker.CDNCheckerCallback?
    ) {
        MethodTracer.i(58655)
        // When listener is null, events reach only the registered listeners.
        val cdnChecker = CDNChecker(CallbackFanout(listener))
        cdnChecker.setRdsCallback(CdnRdsResultReporter())
        cdnChecker.setAudioEnabled(needCheckAudio)
        cdnChecker.setPictureEnabled(needCheckPicture)
        // Stored before the request so that later foreground or network rechecks target the same
        // IP.
        lastIp = ip
        cdnChecker.requestCdnHostList(ip)
        MethodTracer.o(58655)
    }

    private class CallbackFanout(listener: CDNChecker.CDNCheckerCallback?) : CDNChecker.CDNCheckerCallback {
        /**
         * The copy is taken at construction, so later changes to listeners do not affect this
         * check.
         */
        private val callbacks = LinkedList<CDNChecker.CDNCheckerCallback>(listeners).also { callbacks ->
            listener?.let { callbacks.add(it) }
        }

        override fun onRequestCDNHostListError() {
            MethodTracer.i(58629)
            callbacks.forEach { it.onRequestCDNHostListError() }
            MethodTracer.o(58629)
        }

        override fun onGetPictureCheckSpeedCdns(host: String?, cdns: MutableList<String>?) {
            MethodTracer.i(58630)
            // Updates the shared state in CdnManager before forwarding, so a listener that reads
            // it during the callback already sees the new values.
            pictureCheckHost = host
            pictureCdnList = cdns
            callbacks.forEach { it.onGetPictureCheckSpeedCdns(host, cdns) }
            MethodTracer.o(58630)
        }

        override fun onChecking(checkCount: Int, checkIndex: Int) {
            MethodTracer.i(58631)
            callbacks.forEach { it.onChecking(checkCount, checkIndex) }
            MethodTracer.o(58631)
        }

        override fun onStartRequestCDNHostList() {
            MethodTracer.i(58632)
            callbacks.forEach { it.onStartRequestCDNHostList() }
            MethodTracer.o(58632)
        }

        override fun onGetAudioCheckSpeedCdns(host: String?, cdns: MutableList<String>?) {
            MethodTracer.i(58633)
            audioCheckHost = host
            audioCdnList = cdns
            callbacks.forEach { it.onGetAudioCheckSpeedCdns(host, cdns) }
            MethodTracer.o(58633)
        }

        override fun onChecked(result: Boolean) {
            MethodTracer.i(58634)
            callbacks.forEach { it.onChecked(result) }
            MethodTracer.o(58634)
        }

        override fun onChecked(audioResult: Boolean, imageResult: Boolean) {
            MethodTracer.i(58635)
            callbacks.forEach { it.onChecked(audioResult, imageResult) }
            MethodTracer.o(58635)
        }
    }

    private fun isTimeToRecheck(): Boolean {
        MethodTracer.i(58657)
        // For example, if the last check was at 10:00 and it is now 10:29, the interval is
        // 1,740,000 ms, which is below the threshold, so no recheck runs.
        val lastCheckInterval = System.currentTimeMillis() - (lastCheckTime ?: 0L)
        // 30 minutes, or 1,800,000 ms.
        val isTimeToRecheck = lastCheckInterval >= (30 * 60 * 1000)
        MethodTracer.o(58657)
        return isTimeToRecheck
    }

    private class ForegroundRecheckCallbacks : Application.ActivityLifecycleCallbacks {
        /**
         * Counts started activities minus stopped ones; a value of 0 means no activity is visible,
         * so the next start is a return to the foreground.
         */
        private var activityStartCount = 0
        private var skipNextStartRecheck = false

        override fun onActivityPaused(activity: Activity) {
            MethodTracer.i(58638)
            MethodTracer.o(58638)
        }

        override fun onActivityStarted(activity: Activity) {
            MethodTracer.i(58639)
            // Runs only on the first start after every activity has stopped, and only if 30
            // minutes have passed since the last foreground check.
            if (activityStartCount == 0 && !skipNextStartRecheck && isTimeToRecheck()) {
                Logz.tag("CdnManager").d("前台恢复测速")
                CdnManager.checkCdnSpeed(lastIp, true, true, null)
                // Set after the check starts, which opens a new 30-minute window; checks started
                // by network changes do not update it.
                lastCheckTime = System.currentTimeMillis()
            } else if (skipNextStartRecheck) {
                skipNextStartRecheck = false
            }
            activityStartCount++
            activityStartCount.toString()
            MethodTracer.o(58639)
        }

        override fun onActivityDestroyed(activity: Activity) {
            MethodTracer.i(58640)
            MethodTracer.o(58640)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            MethodTracer.i(58641)
            MethodTracer.o(58641)
        }

        override fun onActivityStopped(activity: Activity) {
            MethodTracer.i(58642)
            // Paired with the increment in onActivityStarted to keep the visible-activity count.
            activityStartCount--
            activityStartCount.toString()
            MethodTracer.o(58642)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            MethodTracer.i(58643)
            MethodTracer.o(58643)
        }

        override fun onActivityResumed(activity: Activity) {
            MethodTracer.i(58644)
            MethodTracer.o(58644)
        }
    }

    private class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            MethodTracer.i(58637)
            // Swallows only the first available-network event, then lets later ones through.
            if (skipNextNetRecheck) {
                skipNextNetRecheck = false
                MethodTracer.o(58637)
                return
            }
            val networkType = ConnectivityUtils.getNetworkType2()
            // No check is started when the utility reports a network type of -1 or 0.
            if (networkType == -1 || networkType == 0) {
                MethodTracer.o(58637)
                return
            }
            CdnManager.checkCdnSpeed(lastIp, true, true, null)
            MethodTracer.o(58637)
        }
    }

    private class NetStateChangeReceiver : BroadcastReceiver() {
        var requiredEvent: String? = null

        override fun onReceive(context: Context, intent: Intent) {
            MethodTracer.i(58636)
            // The match ignores case; while requiredEvent is null, only an intent with a null
            // action matches.
            if (requiredEvent.equals(intent.action, true)) {
                val networkType = ConnectivityUtils.getNetworkType2()
                if (networkType == -1 || networkType == 0) {
                    MethodTracer.o(58636)
                    return
                }
                CdnManager.checkCdnSpeed(lastIp, true, true, null)
            }
            MethodTracer.o(58636)
        }
    }
}
