package com.dorvinia.cylavik.itnet2.service.stn

import com.dorvinia.cylavik.itnet2.utils.ItNetUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * Chooses the itnet2 long link's heartbeat interval per network (LongLink.doReadWrite runs one per
 * connection): it starts at the minimum, steps up by 30 s after every 3 answered heartbeats up to
 * the maximum, where it settles; after 3 heartbeats in a row went unanswered a settled interval
 * starts over from the minimum and an unsettled one steps back and settles. A heartbeat counts as
 * unanswered when no reply came 3 s after it was sent. The intervals are kept per network label
 * for the process's life.
 */
class SmartHeart(private val netHook: INetHook) {

    private var current = HeartInfo(-1, "")
    private var waitingReply = false
    private var lastSendTime = 0L

    fun start() {
        val label = netHook.getCurrNetLabel()
        current = if (label.second.isEmpty()) {
            HeartInfo(label.first, "")
        } else {
            histories.getOrPut(label.second) { HeartInfo(label.first, label.second) }
        }
        current.failMinCount = 0
        current.succCount = 0
        current.failCount = 0
        waitingReply = false
    }

    /** The interval to the next heartbeat, in ms. */
    fun gap(): Long {
        if (current.netDetail.isEmpty()) return MIN_HEART_INTERVAL
        return current.curHeart.coerceIn(MIN_HEART_INTERVAL, MAX_HEART_INTERVAL)
    }

    fun onSend() {
        lastSendTime = ItNetUtils.currentTime()
        waitingReply = true
    }

    fun shouldWarn(now: Long): Boolean = waitingReply && now - lastSendTime > HEART_REPLY_TIMEOUT

    /** A heartbeat was answered, or (didLagTooMuch) its reply is overdue. */
    fun adjust(didReceiveHeart: Boolean, didLagTooMuch: Boolean) {
        if (!waitingReply) return
        waitingReply = false
        val info = current
        if (!didReceiveHeart && info.succCount >= BASE_SUCC_COUNT && info.isStable) {
            netHook.reportSmartHeart(ACTION_DISCONNECT, info, didLagTooMuch)
        }
        ItNetUtils.logger.info("heart result: {}, lag: {}", didReceiveHeart, didLagTooMuch)
        if (info.netDetail.isEmpty()) return
        if (didReceiveHeart) {
            info.succCount++
            info.failCount = 0
            if (info.succCount >= BASE_SUCC_COUNT) {
                info.succCount = 0
                if (info.curHeart >= MAX_HEART_INTERVAL) {
                    info.curHeart = MAX_HEART_INTERVAL
                    info.isStable = true
                    netHook.reportSmartHeart(ACTION_CALC_END, info, false)
                } else {
                    info.curHeart = minOf(MAX_HEART_INTERVAL, info.curHeart + HEART_STEP)
                }
            }
        } else {
            info.failCount++
            info.failMinCount++
            if (info.failMinCount >= 6) {
                netHook.reportSmartHeart(ACTION_BAD_NETWORK, info, false)
                info.failMinCount = 0
            }
            if (info.curHeart == MIN_HEART_INTERVAL) return
            if (info.failCount >= MAX_HEART_FAIL_COUNT) {
                info.succCount = 0
                info.failCount = 0
                if (info.isStable) {
                    info.curHeart = MIN_HEART_INTERVAL
                    info.isStable = false
                    netHook.reportSmartHeart(ACTION_RECALC, info, true)
                } else {
                    info.curHeart = maxOf(MIN_HEART_INTERVAL, info.curHeart - HEART_STEP)
                    info.isStable = true
                    netHook.reportSmartHeart(ACTION_CALC_END, info, false)
                }
            }
        }
    }

    /** The connection ended: a heartbeat still waiting counts as unanswered. */
    fun stop() {
        adjust(didReceiveHeart = false, didLagTooMuch = false)
        if (current.isStable) current.succCount = 0
    }

    companion object {
        const val MIN_HEART_INTERVAL = 60_000L
        const val MAX_HEART_INTERVAL = 300_000L
        const val HEART_STEP = 30_000L
        const val HEART_REPLY_TIMEOUT = 3_000L
        const val BASE_SUCC_COUNT = 3
        const val MAX_HEART_FAIL_COUNT = 3

        const val ACTION_CALC_END = 0
        const val ACTION_RECALC = 1
        const val ACTION_DISCONNECT = 2
        const val ACTION_BAD_NETWORK = 3

        private val histories = ConcurrentHashMap<String, HeartInfo>()
    }
}
