/*
 * Declares the palace game's data and request contract. GamePalacePlatformServiceDispatcher
 * implements all of it by forwarding each call to a lazily built wrapper. Per-user operations take
 * a Long userId, and most lookups return nullable values.
 */
package com.zentezo.zalnera.live.service.roomGame.platform.vm

import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueInfo
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueUser
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceLevel
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceSeatAssistance
import com.zentezo.zalnera.live.service.roomGame.listener.ILivePalaceTimeCountListener
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo

/**
 * for : 宫廷玩法 后台操作 和数据支持
 */
interface ILivePalaceGameViewOperationModel {
    fun addTimeCountListener(userId: Long, listener: ILivePalaceTimeCountListener?)

    fun clearData()

    fun getAssistanceEffect(): CommonEffectInfo?

    fun getGameEndTime(): Long

    fun getGameRoomBg(): String?

    fun getPalaceGameId(): Long?;

    fun getPalaceIcon(): String?

    fun getPalaceIsGameEnd(): Boolean

    /**
     * The level is a plain Int, and null is a permitted result.
     */
    fun getPalaceLeveLBg(level: Int): String?

    fun getPalaceLevelInfo(level: Int): LivePalaceLevel?

    fun getPalaceLevelList(): MutableList<LivePalaceLevel>?

    fun getPalaceRuleUrl(): String?

    fun getPalaceSeatsUserInfo(): MutableMap<Long, LivePalaceIntrigueUser>

    /**
     * Unlike most getters here, this one is non-null for every userId.
     */
    fun getSeatAssistance(userId: Long): LivePalaceSeatAssistance

    /**
     * This value is read back through the matching setSeatPalaceTextSize.
     */
    fun getSeatPalaceTextSize(): Float

    fun getTitleRankUrl(): String?

    fun isInTime(userId: Long): Boolean

    fun refreshTime(userId: Long)

    fun requestAssist(targetId: Long, assistCount: Int)

    /**
     * The callback itself may be null, but the info it receives may not.
     */
    fun requestPalaceIntrigueConfig(callback: ((LivePalaceIntrigueInfo) -> Unit)?)

    fun setSeatPalaceTextSize(size: Float)

    fun updatePalaceIntrigueInfo(palaceIntrigueInfo: LivePalaceIntrigueInfo?)
}
