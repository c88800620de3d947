/*
 * Keeps a network-derived clock by querying SNTP servers, choosing the reply with the smallest
 * round-trip delay and storing it in a TimeKeeper that answers now, offset and delay queries. On
 * construction, a cached sync from TimeCache is restored when the current elapsedRealtime is less
 * than eight hours past its saved up-time. startSync launches an endless loop that calls sync
 * hourly after success and every five minutes after failure. sync and requestTime both stop when
 * the app is not in the foreground, and accepted results are written to the cache.
 */
package com.zentezo.component.basetool.ntp

import android.content.Context
import android.os.SystemClock
import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.basetool.common.Logger
import com.zentezo.component.basetool.common.Statistic
import java.net.InetAddress
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class RealNtpImpl(private val context: Context) : RealTime {

    companion object {

        private const val TAG = "RealNtpImpl"

        /**
         * Used only when startSync is given an empty host list; hosts are tried in order until
         * four replies succeed.
         */
        private val DEFAULT_HOSTS = arrayListOf(
            "time.apple.com",
            "ntp1.aliyun.com",
            "ntp2.aliyun.com",
            "ntp3.aliyun.com",
            "ntp4.aliyun.com",
            "ntp5.aliyun.com",
            "ntp6.aliyun.com",
            "0.europe.pool.ntp.org",
            "1.europe.pool.ntp.org",
            "pool.ntp.org"
        )
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, and the handler logs
     * uncaught errors instead of letting them crash.
     */
    private val ntpCoroutine = CoroutineScope(
        SupervisorJob() +
                CoroutineExceptionHandler { _, e ->
                    Logger.w(
                        "NTP",
                        "coroutine catch error: ${e.message}"
                    )
                })

    private val sntp: Sntp = SntpImpl()
    private val cache: TimeCache = TimeCache(context)
    private val keeper: TimeKeeper = TimeKeeper()

    init {
        if (cache.hasCache()) {
            val savedRTT = cache.getSavedRTT()
            val savedSntpTime = cache.getSavedSntpTime()
            val savedTimeOffset = cache.getSavedTimeOffset()
            val savedUpTime = cache.getSavedUpTime()
            // Example: saved up-time 1,000,000 ms and elapsedRealtime 20,000,000 ms give
            // 19,000,000, below 28,800,000 (eight hours), so the cached values are restored.
            if (SystemClock.elapsedRealtime() - savedUpTime < 8 * 3600 * 1000L) {
                keeper.save(savedSntpTime, savedUpTime, savedRTT, savedTimeOffset)
            }
        }
    }

    /**
     * Throws UnknownHostException when resolution fails, which sync catches before moving on to
     * the next host.
     */
    private fun dns(host: String): String {
        return InetAddress.getByName(host).getHostAddress()
    }

    private fun requestTime(ip: String): LongArray {
        var e: Exception? = null
        // Up to ten tries with identical arguments, returning the first reply that succeeds.
        for (i in 0 until 10) {
            if (AppStateWatcher.isForeground != true) {
                // Propagates to sync's catch, and sync's own foreground check then returns false
                // on the next host.
                throw IllegalStateException("App is not foreground")
            }
            try {
                return sntp.requestTime(ip, 5 * 10f, 5 * 10f, 5 * 1000, 10 * 1000)
            } catch (ex: Exception) {
                e = ex
            }
        }
        Logger.w(
            TAG,
            "------ Error requesting SNTP time - ${e?.javaClass?.name}: ${e?.message}"
        )
        Logger.i(TAG, "---- last attempt for $ip")
        // After ten failures, one final attempt with a different fourth argument is made; if it
        // throws, sync skips this host.
        return sntp.requestTime(ip, 5 * 10f, 5 * 10f, 1 * 100, 10 * 1000)
    }

    private fun sync(hostList: List<String>): Boolean {
        // Each entry pairs the host name with its raw reply, which the sntp helpers below decode.
        var results = ArrayList<Pair<String, LongArray>>()
        val dnsList = if (hostList.isEmpty()) DEFAULT_HOSTS else hostList
        outter@ for (host in dnsList) {
            try {
                if (AppStateWatcher.isForeground != true) {
                    Logger.w(TAG, "skipping sync ntp time because is not foreground")
                    return false
                }
                val ip = dns(host)
                val data = requestTime(ip)
                results.add(Pair(host, data))
                if (results.size >= 4) {
                    break@outter
                }
            } catch (e: Exception) {
                // Any failure for one host, whether DNS, request or foreground, only skips that
                // host.
                continue
            }
        }

        if (results.isEmpty()) {
            // A false result makes startSync retry after five minutes.
            return false
        }

        // the result with the shortest round trip is taken as the most accurate
        val bestResult = results.minBy {
            sntp.roundTripDelay(it.second)
        } ?: return false

        val timeOffset = sntp.clockOffset(bestResult.second)
        val sntpTime = sntp.trueTime(bestResult.second)
        val upTime = sntp.timeSinceBoot(bestResult.second)
        val roundTripDelay = sntp.roundTripDelay(bestResult.second)

        Logger.i(TAG, "NTP time from ${bestResult.first}，offset $timeOffset")
        Statistic.out.stat(
            "EVENT_INFRA_NTP_BEST",
            mapOf(
                "host" to bestResult.first,
                "rt_delay" to roundTripDelay,
                "time_offset" to timeOffset,
                "ntp" to sntpTime
            )
        )

        // A reply is kept if its round trip beats the stored one (any reply wins when nothing is
        // stored) or its time is over eight hours past the last sync; e.g. stored 80 ms against
        // new 120 ms is kept only when the gap exceeds eight hours.
        if (roundTripDelay < (getRoundTripDelay() ?: Long.MAX_VALUE)
            || sntpTime - keeper.getSyncTime() > 8 * 3600 * 1000L
        ) {
            keeper.save(sntpTime, upTime, roundTripDelay, timeOffset)
            cache.cache(sntpTime, upTime, roundTripDelay, timeOffset)
        }

        // Returns true even when the new reply was not kept, so the loop still waits an hour.
        return true
    }

    override fun getRoundTripDelay(): Long? {
        return if (keeper.hasTheTime()) {
            keeper.getRoundTripDelay()
        } else {
            null
        }
    }

    override fun getTimeOffset(): Long? {
        return if (!keeper.hasTheTime()) {
            null
        } else {
            keeper.getTimeOffset()
        }
    }

    override fun now(): Long? {
        return if (keeper.hasTheTime()) {
            keeper.now()
        } else {
            null
        }
    }

    /**
     * Falls back to the device wall clock when no sync has been stored.
     */
    override fun nowForce(): Long {
        return if (keeper.hasTheTime()) {
            keeper.now()
        } else {
            System.currentTimeMillis()
        }
    }

    override suspend fun startSync(hostList: List<String>) {
        // Returns right after launching; each call starts another independent loop.
        ntpCoroutine.launch(context = Dispatchers.Default) {
            while (true) {
                val result = try {
                    // Any exception counts as a failed sync so the loop keeps running.
                    sync(hostList)
                } catch (e: Exception) {
                    false
                }
                if (result) {
                    delay(3600 * 1000)
                } else {
                    delay(5 * 60 * 1000)
                }
            }
        }
    }
}
