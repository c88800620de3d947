package com.dorvinia.socket.network.util

import android.content.Context
import com.dorvinia.cylavik.rds.RdsAgentFactory
import org.json.JSONObject

/**
 * Reports of the network parts: each event goes to the app's report agent (RDS) as a map of its
 * named values, with the user, trace and business ids set here; a failure to report is logged and
 * never reaches the caller. Event names follow the app's "EVENT_SUPPORT_*" reports.
 */
object RDStatUtils {
    const val EVENT_ERROR_EVENT_EXCEPTION = "EVENT_SUPPORT_ERROR_EVENT_EXCEPTION"
    const val EVENT_DNS_RESOLVE = "EVENT_SUPPORT_DNS_RESOLVE"
    const val EVENT_NET_ACCESS = "EVENT_SUPPORT_NET_ACCESS"
    const val EVENT_NET_LOST = "EVENT_SUPPORT_NET_LOST"
    const val EVENT_LIBRARY_INFO = "EVENT_SUPPORT_LIBRARY_INFO"
    const val EVENT_HTTP_SLOW = "EVENT_SUPPORT_HTTP_SLOW"

    private const val TAG = "RDStatUtils"

    var userId: String = ""
        set(value) {
            field = value
            runReport { RdsAgentFactory.getRdsAgent().setUserId(value) }
        }
    var traceId: String = ""
        set(value) {
            field = value
            runReport { RdsAgentFactory.getRdsAgent().setTraceId(value) }
        }
    var bizId: String = ""
        set(value) {
            field = value
            runReport { RdsAgentFactory.getRdsAgent().setBizId(value) }
        }

    /** Whether the HTTP route is tried before TCP (set when a connect round starts). */
    var httpFirst: Boolean = false
        private set

    fun initConf(httpFirst: Boolean) {
        this.httpFirst = httpFirst
    }

    fun setMyip(ip: String?) {
        runReport { RdsAgentFactory.getRdsAgent().setMyip(ip ?: "") }
    }

    fun postEvent(eventId: String, json: JSONObject) {
        val map = HashMap<String, Any>()
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            map[key] = json.get(key)
        }
        post(eventId, map)
    }

    fun postEvent(context: Context?, eventId: String, label: String, policy: Int) {
        runReport { RdsAgentFactory.getRdsAgent().postEvent(context, eventId, label, policy) }
    }

    fun postEventErrorEventExpection(eventId: String, errMsg: String?) {
        post(EVENT_ERROR_EVENT_EXCEPTION, hashMapOf("eventId" to eventId, "errMsg" to (errMsg ?: "")))
    }

    fun postEventDNSResolve(
        transactionId: String, status: Int, domain: String, model: String, content: String,
        cost: Long, errMsg: String, ipType: String
    ) {
        post(
            EVENT_DNS_RESOLVE, hashMapOf(
                "transactionId" to transactionId, "status" to status, "domain" to domain,
                "model" to model, "content" to content, "cost" to cost, "errMsg" to errMsg,
                "ipType" to ipType
            )
        )
    }

    fun postEventNetAccess(context: Context?, connId: Int, netType: String?) {
        post(EVENT_NET_ACCESS, hashMapOf("connId" to connId, "netType" to (netType ?: "")))
    }

    fun postEventNetLost(context: Context?, connId: Int, duration: Int) {
        post(EVENT_NET_LOST, hashMapOf("connId" to connId, "duration" to duration))
    }

    fun postEventLibraryInfo(
        context: Context?, library: String, libraryVersion: Int, version: String, appName: String,
        totalScore: Int, fitConfig: String, appVer: Int
    ) {
        post(
            EVENT_LIBRARY_INFO, hashMapOf(
                "library" to library, "libraryVersion" to libraryVersion, "version" to version,
                "appName" to appName, "totalScore" to totalScore, "fitConfig" to fitConfig,
                "appVer" to appVer
            )
        )
    }

    fun postEventHttpSlow(map: Map<String, Any>) {
        post(EVENT_HTTP_SLOW, HashMap(map))
    }

    private fun post(eventId: String, values: HashMap<String, Any>) {
        if (userId.isNotEmpty()) values["userId"] = userId
        if (traceId.isNotEmpty()) values["traceId"] = traceId
        if (bizId.isNotEmpty()) values["bizId"] = bizId
        runReport { RdsAgentFactory.getRdsAgent().postEvent(eventId, values as Map<String, Any>) }
    }

    private inline fun runReport(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            LogUtils.error(TAG, "report failed", e)
        }
    }
}
