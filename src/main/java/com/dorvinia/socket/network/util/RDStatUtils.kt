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
    const val EVENT_PROXY_REG = "EVENT_SUPPORT_NET_PROXY_REG"
    const val EVENT_PROXY_DISCONN = "EVENT_SUPPORT_NET_PROXY_DISCONN"
    const val EVENT_TRANS_STAT = "EVENT_SUPPORT_NET_TRANS_STAT"
    const val EVENT_SOCKET_CONN = "EVENT_SUPPORT_NET_SOCKET_CONN"
    const val EVENT_FIRST_RSP = "EVENT_SUPPORT_NET_FIRST_RSP"
    const val EVENT_PUSH = "EVENT_SUPPORT_NET_PUSH"
    const val EVENT_DISPATCH_CENTER_REQUEST = "EVENT_SUPPORT_NET_DISPATCH_CENTER_REQUEST"
    const val EVENT_WEAK_STATUS = "EVENT_SUPPORT_NET_WEAK_STATUS"
    const val EVENT_OP_STATE = "EVENT_SUPPORT_NET_OP_STATE"
    const val EVENT_WEBSOCKET_CONN = "EVENT_SUPPORT_NET_WEBSOCKET_CONN"
    const val EVENT_WEBSOCKET_END = "EVENT_SUPPORT_NET_WEBSOCKET_END"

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

    /** The long link registered with a proxy ([rcode] 0: validated) in the round of [report]. */
    fun postEventProxyReg(
        report: JSONObject, hostType: Int, ip: String?, index: Int, port: Int, ver: Int,
        connTime: Long, rcode: Int, connId: Long, errMsg: String?
    ) {
        post(
            EVENT_PROXY_REG, withReport(report).apply {
                put("hostType", hostType); put("ip", ip ?: ""); put("index", index); put("port", port)
                put("ver", ver); put("cost", connTime); put("rcode", rcode); put("connId", connId)
                put("errMsg", errMsg ?: ""); put("httpFirst", httpFirst)
            }
        )
    }

    /** A long-link connection ended after [useTime] ms; [reason] says how. */
    fun postEventProxyDisconn(
        report: JSONObject, hostType: Int, ip: String?, port: Int, ver: Int, useTime: Long, reason: String
    ) {
        post(
            EVENT_PROXY_DISCONN, withReport(report).apply {
                put("hostType", hostType); put("ip", ip ?: ""); put("port", port); put("ver", ver)
                put("duration", useTime); put("reason", reason)
            }
        )
    }

    /** The summary of a connect round: cached proxies, cost, network type and route it found. */
    fun postEventTransStat(report: JSONObject, hcSize: Int, retry: Int, cost: Long, netType: Int, conType: Int) {
        post(
            EVENT_TRANS_STAT, withReport(report).apply {
                put("hcSize", hcSize); put("retry", retry); put("cost", cost); put("netType", netType)
                put("conType", conType); put("httpFirst", httpFirst)
            }
        )
    }

    /** One socket connect to a proxy ([status] 0: connected). */
    fun postSocketConnEvent(
        report: JSONObject, cost: Long, port: Int, ip: String?, index: Int, from: Int, status: Int
    ) {
        post(
            EVENT_SOCKET_CONN, withReport(report).apply {
                put("cost", cost); put("port", port); put("ip", ip ?: ""); put("index", index)
                put("from", from); put("status", status)
            }
        )
    }

    /** The first reply on a new long-link connection: when its request went out and how long it took. */
    fun postEventFirstRsp(report: JSONObject, sendTime: Long, cost: Int) {
        post(EVENT_FIRST_RSP, withReport(report).apply { put("sendTime", sendTime); put("cost", cost) })
    }

    /** A push (a record no task waits for) came over the long link. */
    fun postPushEvent(taskId: Int, cmdId: Int, size: Int) {
        post(EVENT_PUSH, hashMapOf("taskId" to taskId, "cmdId" to cmdId, "size" to size))
    }

    /** One query of the dispatch center at [domain] ([status] 1: answered), what it asked and got. */
    fun postEventDispatchCenterRequest(
        transactionId: Long, domain: String?, status: Int, sdkVersion: String, expect: String,
        exclude: String, rcode: Int, msg: String?, resources: String, reqResp: String, push: String
    ) {
        post(
            EVENT_DISPATCH_CENTER_REQUEST, hashMapOf(
                "transactionId" to transactionId, "domain" to (domain ?: ""), "status" to status,
                "sdkVersion" to sdkVersion, "expect" to expect, "exclude" to exclude, "rcode" to rcode,
                "msg" to (msg ?: ""), "resources" to resources, "reqResp" to reqResp, "push" to push
            )
        )
    }

    /**
     * A weak-network change of the long link: [type] 1 a status report ([status] 0 normal, 1 weak),
     * 2 leaving the weak state ([status] -1); how long it lasted and its score.
     */
    fun postWeakStatusEvent(report: JSONObject, type: Int, status: Int, duration: Long, score: Int) {
        post(
            EVENT_WEAK_STATUS, withReport(report).apply {
                put("type", type); put("status", status); put("duration", duration); put("score", score)
            }
        )
    }

    /** The end of one long-link task: its result ([rcode], the error type and code) and its times, sizes and speeds. */
    fun postEventOpState(
        report: JSONObject?, op: Int, rcode: Int, errType: Int, errCode: Int, totalCost: Long,
        rtt: Long, queueCost: Long, sendCost: Long, recvCost: Long, sendSize: Int, recvSize: Int,
        sendSpeed: Long, recvSpeed: Long, taskCost: Long
    ) {
        post(
            EVENT_OP_STATE, withReport(report ?: JSONObject()).apply {
                put("op", op); put("rcode", rcode); put("errType", errType); put("errCode", errCode)
                put("totalCost", totalCost); put("rtt", rtt); put("queueCost", queueCost)
                put("sendCost", sendCost); put("recvCost", recvCost); put("sendSize", sendSize)
                put("recvSize", recvSize); put("sendSpeed", sendSpeed); put("recvSpeed", recvSpeed)
                put("taskCost", taskCost)
            }
        )
    }

    /**
     * A websocket connection event ([status] 0: opened, 1: failed to open, 2: closed or failed
     * after opening; otherwise an error code), with its connect cost and how long it lived.
     */
    fun postEventWebSocketConn(
        url: String?, connectCost: Long, status: Int, netAvailable: Int, errMsg: String?, duration: Long
    ) {
        post(
            EVENT_WEBSOCKET_CONN, hashMapOf(
                "url" to (url ?: ""), "connectCost" to connectCost, "status" to status,
                "netAvailable" to netAvailable, "errMsg" to (errMsg ?: ""), "duration" to duration
            )
        )
    }

    /** The end of one request over the websocket: its cost, code and sizes. */
    fun postEventWebSocketEnd(
        taskId: Long, url: String?, path: String?, cost: Long, code: Int, ready: Boolean, flags: Int,
        sendSize: Long?, recvSize: Long?, errMsg: String?
    ) {
        post(
            EVENT_WEBSOCKET_END, hashMapOf(
                "taskId" to taskId, "url" to (url ?: ""), "path" to (path ?: ""), "cost" to cost, "code" to code,
                "ready" to ready, "flags" to flags, "sendSize" to (sendSize ?: 0L), "recvSize" to (recvSize ?: 0L),
                "errMsg" to (errMsg ?: "")
            )
        )
    }

    private fun withReport(report: JSONObject): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        val keys = report.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            map[key] = report.get(key)
        }
        return map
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
