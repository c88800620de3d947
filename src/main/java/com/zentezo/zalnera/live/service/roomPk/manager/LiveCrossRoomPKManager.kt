/*
 * Holds the in-memory cross-room PK state: the latest PK info and whether the new PK flow is
 * switched on. Status falls back to 0 without info. The play-way checks are true only while the
 * switch is on. syncPkSwitch copies the switch from the stored config but does nothing while a PK
 * is in play or the round is finished or paused, so the switch stays fixed while those hold.
 */
package com.zentezo.zalnera.live.service.roomPk.manager

import com.zentezo.zalnera.live.service.roomPk.LivePKHelper
import com.zentezo.zalnera.live.service.roomPk.bean.LiveCrossRoomPKInfo
import com.zentezo.zalnera.live.service.roomPk.bean.isInPlayWay
import com.zentezo.zalnera.live.service.roomPk.event.LiveNewPkSwitchUpdatedEvent
import com.zalnera.common.disk.datastore.CommonDataStoreServiceProvider

/**
 * 跨房PK管理器
 *
 * 维护跨房PK的当前状态信息
 */
object LiveCrossRoomPKManager {

    /**
     * 当前跨房PK信息
     */
    private var currentPkInfo: LiveCrossRoomPKInfo? = null

    /**
     * 新跨房PK功能开关
     * true: 使用新版跨房PK
     * false: 使用旧版
     */
    private var pkSwitchEnabled: Boolean = false

    /**
     * 获取当前PK信息
     */
    fun getCurrentPkInfo(): LiveCrossRoomPKInfo? = currentPkInfo

    /**
     * 获取当前PK状态，无PK信息时为0
     */
    fun getPkStatus(): Int = currentPkInfo?.status ?: 0

    /**
     * 检查PK开关是否开启
     */
    fun isPkSwitchEnabled(): Boolean = pkSwitchEnabled

    /**
     * 开关开启且当前PK处于玩法中
     */
    fun isCurrentPkInPlayWay() = pkSwitchEnabled && currentPkInfo?.isInPlayWay==true

    /**
     * Same rule as isCurrentPkInPlayWay, applied to a given info. Null info gives false.
     */
    fun isPkInPlayWay(info: LiveCrossRoomPKInfo?)= pkSwitchEnabled && info?.isInPlayWay==true

    /**
     * 设置当前PK信息
     */
    fun setCurrentPkInfo(pkInfo: LiveCrossRoomPKInfo?) {
        currentPkInfo = pkInfo
    }
    fun clearPkInfo(){
        // The switch is left unchanged, so isCurrentPkInPlayWay becomes false until new info is
        // set.
        currentPkInfo =null
    }

    fun syncPkSwitch() {
        // PK玩法进行中或本地回合已结束/暂停时不更新开关
        if (isCurrentPkInPlayWay() || LivePKHelper.isRoundFinished() || LivePKHelper.isRoundPaused()) {
            return
        }

        val newSwitchState = CommonDataStoreServiceProvider.acDataConfig.isNewPkSwitch()
        // The event is posted only on an actual change, so repeated syncs with the same config
        // value post nothing.
        if (pkSwitchEnabled != newSwitchState) {
            pkSwitchEnabled = newSwitchState
            LiveNewPkSwitchUpdatedEvent.post()
        }
    }
}
