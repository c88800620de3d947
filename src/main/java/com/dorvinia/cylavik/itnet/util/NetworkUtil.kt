package com.dorvinia.cylavik.itnet.util

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.socket.network.util.RDStatUtils
import org.json.JSONObject

/**
 * The itnet2 long link's reports, sent as the long link's RDS events (RDStatUtils): a closed
 * connection, the first reply on a new connection, the network summary of a new connection, and
 * the cost of a finished task.
 */
object NetworkUtil {

    /** A connection ended after [costTime] ms; [reason] says how. */
    @JvmStatic
    fun report(report: JSONObject, hostType: Int, ip: String?, port: Int, ver: Int, costTime: Long, reason: String) {
        RDStatUtils.postEventProxyDisconn(report, hostType, ip, port, ver, costTime, reason)
    }

    /** The first reply on a new connection: when its request went out and how long it took. */
    @JvmStatic
    fun report(report: JSONObject, sendTime: Long, cost: Int) {
        RDStatUtils.postEventFirstRsp(report, sendTime, cost)
    }

    /** The network summary of a new connection (no connect cost is known at that point). */
    @JvmStatic
    fun report(report: JSONObject, hcSize: Int, retry: Int, netType: Int, conType: Int) {
        RDStatUtils.postEventTransStat(report, hcSize, retry, 0L, netType, conType)
    }

    /** The current network: -1 none, 1 wifi, 2 mobile, 3 other (NetStatusUtil.getNetInfo). */
    @JvmStatic
    fun netInfo(): Int = NetStatusUtil.getNetInfo(ApplicationContext.getAppContext())
}
