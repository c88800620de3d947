/*
 * Holds shared constants for network statistics: DNS source codes, TCP result codes and event
 * tags. It also holds process-wide mutable flags and one reporting call. postEventNetCheckReport
 * packs type, rcode and errMsg into a JSON object and posts it under a fixed event name through
 * RDStatUtils. Any exception on the way is reported as an error event instead.
 */
package com.dorvinia.cylavik.itnet.util

import android.content.Context
import com.zentezo.component.basetool.common.ApplicationUtils
import com.dorvinia.socket.network.util.RDStatUtils
import org.json.JSONObject

object ITRDStatUtils {

    const val TAG = "ITRDSUtils " + "myip: "

    const val EVENTNET_TAG = "EVENT_NET "

    const val HTTP_APPDNS = 1

    const val TCP_APPDNS = 0

    const val RDS_HTTP_DNSPOD_BEINTERCEPTED = -2

    const val EVENT_NET_DNS_FAILURE = -1

    const val EVENT_NET_DNS_LOCALDNS = 0

    const val EVENT_NET_DNS_DNSPOD = 1

    const val EVENT_NET_DNS_PUBLICDNS = 2

    const val EVENT_NET_DNS_CACHE = 3

    const val RDS_NET_TCP_RCODE_OK = 0

    const val RDS_NET_TCP_RCODE_CONN_ERR = 1

    const val RDS_NET_TCP_RCODE_WRITE_ERR = 2

    const val RDS_NET_TCP_RCODE_READ_ERR = 3

    const val RDS_NET_TCP_RCODE_VALID_ERR = 4

    const val RDS_NET_TCP_RCODE_PROTO_ERR = 5

    const val RDS_NET_TCP_RCODE_NO_VALID_CERT = 6

    /**
     * This has the same value as RDS_NET_TCP_RCODE_CONN_ERR, so a receiver sees the two as one
     * code.
     */
    const val RDS_NET_TCP_RCODE_CHAN_REG_ERR = 1

    const val RDS_NET_TCP_RCODE_NOOP_OK = 7

    const val RDS_NET_TCP_RCODE_NOOP_CONN_FAIL = 8

    const val RDS_NET_TCP_RCODE_NOOP_WRITE_ERR = 9

    const val RDS_NET_TCP_RCODE_NOOP_READ_ERR = 10

    const val RDS_NET_TCP_RCODE_NOOP_VALID_ERR = 11

    const val RDS_NET_TCP_RCODE_UNKNOW = 1000

    const val NET_ERR_CODE_UNREACHABLE = 1001

    const val NET_ERR_CODE_BAD_NETWORK = 1002

    private val EVENT_SUPPORT_NETCHECK_REPORT = "EVENT_SUPPORT_NETCHECK_REPORT"

    /**
     * MAINTAG and PUSHTAG read ApplicationUtils.context when the object is initialized. That
     * context must therefore be set before the first access to any non-constant member here.
     */
    val MAINTAG = ApplicationUtils.context.packageName
    val PUSHTAG = ApplicationUtils.context.packageName + ":push"

    //userid traceid bizid
    private var sUserId: String = ""
    private var sTraceId: String = ""
    private var sBizId: String = ""
    private var myipConnId = 0

    var isConcurrent = true
    fun postEventNetCheckReport(context: Context?, type: Long, rcode: Int, errMsg: String?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("type", type)
            jsonObject.put("rcode", rcode)
            // Under org.json, a null errMsg removes the key rather than storing null.
            jsonObject.put("errMsg", errMsg)
            RDStatUtils.postEvent(EVENT_SUPPORT_NETCHECK_REPORT, jsonObject)
        } catch (e: Exception) {
            RDStatUtils.postEventErrorEventExpection(
                EVENT_SUPPORT_NETCHECK_REPORT,
                e.message
            )
        }
    }

    var isConcurrentDNS = true

    const val ALL_RESOLVE_FAILURE = "all_resolve_failure"
    var httpDNSFirst = true

}
