/*
 * Keeps one scene's PK round state and filters the PK info pushed into it. updateFromPkInfo is the
 * entry point. A non-null info that passes the time and order checks refreshes the fields and
 * posts LiveGetPKInfoEvent. A null info runs the clear path, which posts a null event while the
 * cached state is non-zero. cachedPkState is changed only through cachePkState, not by info
 * updates, and reset drives both. updateAutoCleanTime opens a 5-second window that drops non-start
 * info, then runs the clear path.
 */
package com.zentezo.zalnera.live.service.roomPk

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomPk.utils.LivePKRdsUtils
import com.zentezo.zalnera.live.component.roomPk.utils.LivePkLog
import com.zentezo.zalnera.live.service.roomPk.bean.LivePKInfo
import com.zentezo.zalnera.live.service.roomPk.buriedPoint.LivePKCobuber
import com.zentezo.zalnera.live.service.roomPk.event.LiveGetPKInfoEvent
import com.zentezo.zalnera.live.service.roomPk.event.LiveGiftSendSuccessEvent
import com.dorvinia.cylavik.common.base.utils.EmptyUtils
import com.dorvinia.cylavik.lzlogan.Logz
import org.greenrobot.eventbus.EventBus

/**
 * PK回合信息维护,用于统一接收外部数据信息的接入
 */
class LivePKRoundInfo(private val sceneId: Int) {

    var pkBtnState = false
        set(value) {
            if (field != value) {
                field = value
            }
        }

    // 缓存的PK状态：0 无，1 匹配中，2 PK中，3 惩罚
    var cachedPkState: Int = 0
        private set

    /**
     * State 3 is the punishment stage, so "ended" means the fight is over even though punishment
     * may still be running.
     */
    fun isPkEnded(): Boolean {
        return cachedPkState == 3
    }

    fun isPkNone(): Boolean {
        return cachedPkState == 0
    }

    // 连麦状态
    var wheatStatus: Int = 1
        set(state) {
            if (field != state) {
                field = state
            }
        }

    fun isWheatReady(): Boolean {
        return wheatStatus == 1
    }

    fun isPkMatching(): Boolean {
        return cachedPkState == 1
    }

    fun isPkRunning(): Boolean {
        return cachedPkState == 2
    }

    /**
     * Replaced only when an accepted info carries non-empty tips; reset does not clear tips,
     * ruleUrl, rankUrl or bonusRate.
     */
    val pkTips: ArrayList<String> = arrayListOf()
    private var ruleUrl: String = ""
    var rankUrl: String = ""
        private set
    var bonusRate: Double = 0.0
        private set
    private var fromStartPK: Boolean = false
    private var startPKUser: Boolean = false

    // 上次更新时间，进行乱序过滤
    var updateTime: Long = -1
        private set
    private var startTime: Long = 0
    /**
     * 0 means no suppression; otherwise it holds the time updateAutoCleanTime(false) was called.
     */
    private var autoCleanTime: Long = 0

    // PK模式
    var pkMode: Int = 2
        private set

    // 重置PK
    fun reset() {
        MethodTracer.i(15021)
        // startTime and fromStartPK are cleared first so the null update below is not held back by
        // the 5-second start guard; cachePkState(0) runs after it so the null event still posts if
        // the state was non-zero.
        startTime = 0L
        fromStartPK = false
        updateFromPkInfo(null) // PK已结束，清空信息
        cachePkState(0) // PK已结束，清空信息
        startPKUser = false
        wheatStatus = 1
        updateTime = -1
        MethodTracer.o(15021)
    }

    /**
     * 送礼成功后处理PK值
     *
     * @param pkValue 连击加的PK值
     */
    fun onGiftSendSuccess(
        pkValue: Int,
    ) {
        MethodTracer.i(15020)
        LivePkLog.i2("responseGiftSendSuccess pkValue = $pkValue, getPKState = $cachedPkState")
        // PK values are forwarded only while the cached state is 2, and zero values are skipped.
        if (isPkRunning()) {
            // 连击加的PK值不为0
            if (pkValue != 0) {
                LivePKRdsUtils.postSendGiftAddPkValueEvent(pkValue)
                // 触发连击送礼礼物成功事件
                EventBus.getDefault().post(LiveGiftSendSuccessEvent(pkValue))
            }
        }
        MethodTracer.o(15020)
    }

    // 接收PK信息并更新回合数据，pkInfo为空表示清空PK信息
    fun updateFromPkInfo(pkInfo: LivePKInfo?) {
        MethodTracer.i(15019)
        if (pkInfo != null) {
            // A start-PK info restarts the start guard and lifts auto-clean suppression, so the
            // check below cannot drop it.
            if (pkInfo.fromStartPK) {
                startTime = System.currentTimeMillis()
                autoCleanTime = 0L
            }
            // Example: updateAutoCleanTime(false) at t=10000, then info at 13000 is dropped; info
            // at 15000 passes because 5000 is not below 5000.
            if (autoCleanTime > 0 && System.currentTimeMillis() - autoCleanTime < 5_000) {
                MethodTracer.o(15019)
                return
            }
            // 乱序的pkInfo不再处理
            if (pkInfo.fromStartPK || pkInfo.updateTime > updateTime) {
                LivePkLog.i2(pkInfo.toString())
                fromStartPK = pkInfo.fromStartPK
                // Latches true until an info with both players is processed below.
                if (!startPKUser) {
                    startPKUser = pkInfo.isStartPKUser
                }
                updateTime = pkInfo.updateTime
                pkMode = pkInfo.pkMode

                // 更新连麦状态
                if (pkInfo.players.isNotEmpty()) {
                    wheatStatus = pkInfo.players[0].wheatStatus
                }
                if (EmptyUtils.isNotEmpty(pkInfo.pkTips)) {
                    pkTips.clear()
                    pkTips.addAll(pkInfo.pkTips!!)
                }
                if (EmptyUtils.isNotEmpty(pkInfo.ruleUrl)) {
                    ruleUrl = pkInfo.ruleUrl!!
                }
                if (EmptyUtils.isNotEmpty(pkInfo.rankUrl)) {
                    rankUrl = pkInfo.rankUrl ?: ""
                }
                // Unlike the URLs, this is overwritten on every accepted info, and a null rate
                // becomes 0.0.
                bonusRate = pkInfo.bounsRate ?: 0.0
                EventBus.getDefault().post(LiveGetPKInfoEvent(sceneId, pkInfo))
                if (startPKUser) {
                    // Fires once, when exactly two players arrive; the flag is cleared before
                    // tracking with the second player's liveId.
                    if (pkInfo.players.isNotEmpty() && pkInfo.players.size == 2) {
                        startPKUser = false
                        pkInfo.players[1].myLiveInfo?.apply {
                            LivePKCobuber.trackOpenPk(roomId = "", targetUid = liveId)
                        }
                    }
                }
            }
        } else {
            // Example: start info at t=0, then a null at 3000 is ignored, while a null at 6000
            // clears. A set autoCleanTime skips this guard.
            if (autoCleanTime == 0L && fromStartPK && startTime > 0) {
                val now = System.currentTimeMillis()
                if (now - startTime < 5_000) {
                    MethodTracer.o(15019)
                    return
                }
            }
            fromStartPK = false
            startTime = 0L
            // PK 重置
            if (isPkNone().not()) {
                EventBus.getDefault().post(LiveGetPKInfoEvent(sceneId, null))
            }
        }
        MethodTracer.o(15019)
    }

    fun updateAutoCleanTime(isAutoClean: Boolean) {
        MethodTracer.i(15018)
        // true disables suppression and false stamps now. Because autoCleanTime is then non-zero,
        // the forced clear below skips the start guard.
        autoCleanTime = if (isAutoClean) {
            0L
        } else {
            System.currentTimeMillis()
        }
        updateFromPkInfo(null)
        MethodTracer.o(15018)
    }

    fun cachePkState(state: Int): Int {
        MethodTracer.i(15017)
        Logz.tag("LivePKHelper")
            .d("cachePkState:${cachedPkState} state:$state ")
        // Example: going from 1 to 2 returns 1; resetting from 3 to 0 returns -3.
        val diff = state - cachedPkState
        cachedPkState = state
        MethodTracer.o(15017)
        return diff
    }

    companion object
}
