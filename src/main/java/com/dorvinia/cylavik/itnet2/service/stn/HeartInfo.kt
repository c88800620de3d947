package com.dorvinia.cylavik.itnet2.service.stn

/**
 * The heartbeat state SmartHeart keeps for one network (its label, e.g. a wifi SSID): the current
 * interval in ms, its success/failure runs and whether the interval has settled. The service's hook
 * gets it with each smart-heart report.
 */
class HeartInfo(val netType: Int, val netDetail: String) {
    var curHeart: Long = SmartHeart.MIN_HEART_INTERVAL
    var succCount = 0
    var failCount = 0
    var failMinCount = 0
    var isStable = false

    override fun toString(): String =
        "HeartInfo(net=$netType/$netDetail, curHeart=$curHeart, succ=$succCount, fail=$failCount, stable=$isStable)"
}
