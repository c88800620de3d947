/*
 * Keeps a single UserDiagnosisTask whose trigger type, id, callback and job are read and written
 * under one lock by start, stop and the end of runDiagnosis. start launches runDiagnosis in a
 * fresh IO scope, and the steps run one after another. Each result goes through report, which
 * stores it under the step's name and forwards it to the callback. When all steps finish, the
 * collected map is logged as JSON and the task fields are reset, but only if no later start has
 * replaced the diagnosis id. traceroute and getNetWorkInfo turn resolve, ping and read errors into
 * error results or null instead of throwing.
 */
package com.zentezo.component.itnet.diagnosis.userdiagnosis

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import com.zentezo.component.itnet.base.ext.gson
import com.zentezo.component.itnet.base.getAppContext
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.diagnosis.BASE_TAG
import com.zentezo.component.itnet.diagnosis.DiagnosisPolicy
import com.zentezo.component.itnet.diagnosis.entity.NetworkInfo
import com.zentezo.component.itnet.diagnosis.entity.TracerouteItem
import com.zentezo.component.itnet.diagnosis.entity.TracerouteResult
import com.zentezo.component.itnet.diagnosis.helper.NetHelper
import com.zentezo.component.itnet.diagnosis.userdiagnosis.task.UserDiagnosisHttpTask
import com.zentezo.component.itnet.diagnosis.userdiagnosis.task.UserDiagnosisPingTask
import com.zentezo.component.itnet.diagnosis.userdiagnosis.task.UserDiagnosisTask
import com.zentezo.component.itnet.ping.Ping
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import java.net.InetAddress
import kotlin.coroutines.coroutineContext

/**
 * Runs one user diagnosis at a time: network info, ping of the local DNS servers, ping, http and
 * traceroute of the policy's hosts, each step reported to the observer as it ends.
 * Trigger types: -1 startup, 0 request errors, 1 push, 2 user; a higher one replaces a running
 * diagnosis of a lower one, otherwise a start is refused while one runs.
 */
object UserDiagnosisManager {

    private const val TAG = "$BASE_TAG.UserDiagnosisManager"

    /**
     * The only task; each new start overwrites its fields instead of creating another.
     */
    private val task = UserDiagnosisTask()
    private val lock = Any()

    @JvmStatic
    fun isRunning(): Boolean = task.isRunning()

    @JvmStatic
    @JvmOverloads
    fun start(
        triggerType: Int,
        diagnosisId: String,
        observer: ((UserDiagnosisType, Any) -> Unit)? = null
    ): Boolean {
        // An equal trigger type is refused as well. A second request-error start (0) while one
        // with 0 runs returns false, while a user start (2) stops it and goes ahead.
        synchronized(lock) {
            if (task.isRunning()) {
                if (triggerType <= task.triggerType) {
                    LogUtils.info(TAG, "start refused, running triggerType=${task.triggerType}, new=$triggerType")
                    return false
                }
                task.stop()
            }
            // The CANCEL step reports no data, so the observer is handed a null there.
            @Suppress("UNCHECKED_CAST")
            task.callback = observer as ((UserDiagnosisType, Any?) -> Unit?)?
            task.triggerType = triggerType
            task.diagnosisId = diagnosisId
            // LAZY start makes sure task.job is assigned before the body begins. Each run gets its
            // own scope, not tied to any caller's lifecycle.
            val job = CoroutineScope(Dispatchers.IO + SupervisorJob()).launch(start = CoroutineStart.LAZY) {
                runDiagnosis(triggerType, diagnosisId)
            }
            task.job = job
            job.start()
            LogUtils.info(TAG, "start diagnosis triggerType=$triggerType, diagnosisId=$diagnosisId")
            return true
        }
    }

    /**
     * Stops a running diagnosis whose trigger type is not above [triggerType].
     */
    @JvmStatic
    @JvmOverloads
    fun stop(triggerType: Int = Int.MAX_VALUE) {
        synchronized(lock) {
            // With the default Int.MAX_VALUE any running diagnosis stops, while stop(0) ends only
            // one whose trigger type is 0 or lower.
            if (task.isRunning() && task.triggerType <= triggerType) {
                task.stop()
            }
        }
    }

    private suspend fun runDiagnosis(triggerType: Int, diagnosisId: String) {
        // Insertion order is report order, so the logged JSON lists INFO, DNS, PING, HTTP and
        // TRACEROUTE in that order.
        val results = LinkedHashMap<String, Any?>()
        val report = { type: UserDiagnosisType, data: Any? ->
            results[type.name] = data
            task.callback?.invoke(type, data)
        }
        report(UserDiagnosisType.INFO, getNetWorkInfo())
        // Blank server entries are dropped; if none remain, the DNS ping task is built with no
        // hosts.
        val dnsServers = NetHelper.getLocalDnsServers(getAppContext()).filter { it.isNotEmpty() }
        report(UserDiagnosisType.DNS, UserDiagnosisPingTask(*dnsServers.toTypedArray()).run())
        val hosts = DiagnosisPolicy.diagnosisHosts()
        report(UserDiagnosisType.PING, UserDiagnosisPingTask(*hosts.toTypedArray()).run())
        val urls = hosts.map { if (it.startsWith("http://") || it.startsWith("https://")) it else "https://$it" }
        // Only each HTTP result's pingResult is reported, and entries where it is null are left
        // out.
        report(UserDiagnosisType.HTTP, UserDiagnosisHttpTask(*urls.toTypedArray()).run().mapNotNull { it.pingResult })
        // Hosts are traced one after another, and traceroute checks for cancellation before each
        // hop.
        report(UserDiagnosisType.TRACEROUTE, hosts.map { traceroute(it) })
        LogUtils.info(TAG, "diagnosis done triggerType=$triggerType, diagnosisId=$diagnosisId: ${gson.toJson(results)}")
        // The id check stops a replaced run from clearing the fields of the run that replaced it.
        // When ensureActive in traceroute throws on cancellation, this block is never reached.
        synchronized(lock) {
            if (task.diagnosisId == diagnosisId) {
                task.callback = null
                task.triggerType = 999
                task.diagnosisId = null
            }
        }
    }

    /**
     * Pings [host] with a growing TTL; each hop is the address that answered, until the target
     * answers or the policy's hop limit is reached.
     */
    private suspend fun traceroute(host: String): TracerouteResult {
        // A resolution failure returns a result with only the host and the error text and no hops.
        val targetIp = try {
            InetAddress.getByName(host).hostAddress ?: "*"
        } catch (e: Exception) {
            return TracerouteResult(host, response = "traceroute error:${e.message}")
        }
        val paths = mutableListOf<TracerouteItem>()
        for (hop in 1..DiagnosisPolicy.tracerouteMaxHops()) {
            coroutineContext.ensureActive()
            // Any throwable from the ping ends the trace and returns the hops collected so far
            // together with the error text.
            val result = try {
                Ping().ping(1, DiagnosisPolicy.pingInterval(), DiagnosisPolicy.pingTimeout(), targetIp, hop, 56)
            } catch (e: Throwable) {
                LogUtils.warn(TAG, "traceroute $host: $e")
                return TracerouteResult(host, targetIp, "traceroute error:${e.message}", paths)
            }
            // A hop with no answer is recorded as "*" with time -1.
            val item = result?.items?.firstOrNull()
            val ip = result?.ip ?: "*"
            paths.add(TracerouteItem(hop, ip, item?.time ?: -1f))
            // The loop stops at the first hop answered by the target, otherwise it runs to the hop
            // limit. With a limit of 30 and no reply from the target, 30 entries are returned.
            if (ip == targetIp) break
        }
        return TracerouteResult(host, targetIp, paths = paths)
    }

    /**
     * The device's network: addresses, operator, connection and network type, signal level,
     * proxy and its network interfaces; null when it can't be read.
     */
    @JvmStatic
    fun getNetWorkInfo(): NetworkInfo? {
        return try {
            val context = getAppContext()
            // The safe cast lets a missing telephony service fall back to "unknown" for operator
            // and signal. A ConnectivityManager that can't be cast throws and is caught below,
            // giving null.
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            @Suppress("DEPRECATION")
            val active = cm.activeNetworkInfo
            // netType prefers a non-empty subtype name, then the type name, else "none"; missing
            // addresses and proxy become "none".
            NetworkInfo(
                ipv4Address = NetHelper.getIPAddress(true) ?: "none",
                ipv6Address = NetHelper.getIPAddress(false) ?: "none",
                operator = tm?.networkOperatorName?.takeIf { it.isNotEmpty() } ?: "unknown",
                connectType = NetHelper.getConnectType(),
                netType = active?.subtypeName?.takeIf { it.isNotEmpty() } ?: active?.typeName ?: "none",
                signalStrength = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // The signal level is read only from API 28 (P), where
                    // TelephonyManager.getSignalStrength exists; older devices report "unknown".
                    tm?.signalStrength?.level?.toString() ?: "unknown"
                } else {
                    "unknown"
                },
                proxy = NetHelper.getProxyHost() ?: "none",
                connectors = NetHelper.getAllNetwork(context)
            )
        } catch (e: Exception) {
            // Any failure while reading returns null, which runDiagnosis reports as the INFO
            // step's data.
            LogUtils.warn(TAG, "getNetWorkInfo() : $e")
            null
        }
    }
}
