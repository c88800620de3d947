/*
 * Serves the palace game's data and requests for one page source by forwarding every
 * ILiveRoomPalaceOperationService call, unchanged, to a PalaceGameViewModelWrapper built with the
 * same pageSource. The wrapper is created on the first forwarded call and reused for the
 * dispatcher's lifetime. Lifecycle handling comes from BasePlatformServiceDispatcher. On destroy,
 * the dispatcher also unregisters its page source from the shared RoomGamePlatformService
 * instance.
 */
package com.zentezo.zalnera.live.service.roomGame.platform.dispatcher

import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueInfo
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueUser
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceLevel
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceSeatAssistance
import com.zentezo.zalnera.live.service.roomGame.listener.ILivePalaceTimeCountListener
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformService
import com.zentezo.zalnera.live.service.roomGame.platform.contract.ILiveRoomPalaceOperationService
import com.zentezo.zalnera.live.service.roomGame.platform.wrapper.PalaceGameViewModelWrapper
import com.zalnera.component.define.PageSource
import com.zalnera.component.dispatcher.BasePlatformServiceDispatcher
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo

/**
 * for : 宫廷玩法 平台服务
 */
class GamePalacePlatformServiceDispatcher(private val pageSource: PageSource) :
    BasePlatformServiceDispatcher(pageSource), ILiveRoomPalaceOperationService {

    /**
     * Kept as a Lazy so that a page which never calls a palace method never builds a wrapper.
     * Kotlin's default synchronized lazy mode means concurrent first calls still share one
     * instance.
     */
    private val palaceWrapperLazy: Lazy<PalaceGameViewModelWrapper> = lazy { PalaceGameViewModelWrapper(pageSource) }

    /**
     * This is the only way to reach the wrapper. The first call from any method below builds it,
     * and later calls return that same object.
     */
    private fun getPalaceViewModelWrapper(): PalaceGameViewModelWrapper {
        return palaceWrapperLazy.value
    }

    /**
     * Registration is keyed by userId, and the listener, even a null one, is passed through as is.
     */
    override fun addTimeCountListener(userId: Long, listener: ILivePalaceTimeCountListener?) {
        getPalaceViewModelWrapper().addTimeCountListener(userId, listener)
    }

    /**
     * This clears data inside the wrapper only. The wrapper object itself stays cached in the Lazy
     * and is reused by later calls.
     */
    override fun clearData() {
        getPalaceViewModelWrapper().clearData()
    }

    override fun getAssistanceEffect(): CommonEffectInfo? {
        return getPalaceViewModelWrapper().getAssistanceEffect()
    }

    override fun getGameEndTime(): Long {
        return getPalaceViewModelWrapper().getGameEndTime()
    }

    override fun getGameRoomBg(): String? {
        return getPalaceViewModelWrapper().getGameRoomBg()
    }

    override fun getPalaceGameId(): Long? {
        return getPalaceViewModelWrapper().getPalaceGameId()
    }

    override fun getPalaceIcon(): String? {
        return getPalaceViewModelWrapper().getPalaceIcon()
    }

    override fun getPalaceIsGameEnd(): Boolean {
        return getPalaceViewModelWrapper().getPalaceIsGameEnd()
    }

    override fun getPalaceLeveLBg(level: Int): String? {
        return getPalaceViewModelWrapper().getPalaceLeveLBg(level)
    }

    override fun getPalaceLevelInfo(level: Int): LivePalaceLevel? {
        return getPalaceViewModelWrapper().getPalaceLevelInfo(level)
    }

    override fun getPalaceLevelList(): MutableList<LivePalaceLevel>? {
        return getPalaceViewModelWrapper().getPalaceLevelList()
    }

    override fun getPalaceRuleUrl(): String? {
        return getPalaceViewModelWrapper().getPalaceRuleUrl()
    }

    /**
     * Returns the wrapper's map keyed by user id directly, without the dispatcher making a copy.
     */
    override fun getPalaceSeatsUserInfo(): MutableMap<Long, LivePalaceIntrigueUser> {
        return getPalaceViewModelWrapper().getPalaceSeatsUserInfo()
    }

    /**
     * The return type is non-null, so callers get a LivePalaceSeatAssistance for any userId they
     * pass.
     */
    override fun getSeatAssistance(userId: Long): LivePalaceSeatAssistance {
        return getPalaceViewModelWrapper().getSeatAssistance(userId)
    }

    override fun getSeatPalaceTextSize(): Float {
        return getPalaceViewModelWrapper().getSeatPalaceTextSize()
    }

    override fun getTitleRankUrl(): String? {
        return getPalaceViewModelWrapper().getTitleRankUrl()
    }

    override fun isInTime(userId: Long): Boolean {
        return getPalaceViewModelWrapper().isInTime(userId)
    }

    /**
     * The base lifecycle handling runs first, and then this page source is removed from the
     * RoomGamePlatformService singleton. The lazy wrapper is not touched here.
     */
    override fun onDestroy() {
        super.onDestroy()
        RoomGamePlatformService.instance.removeContract(pageSource)
    }

    override fun refreshTime(userId: Long) {
        getPalaceViewModelWrapper().refreshTime(userId)
    }

    override fun requestAssist(targetId: Long, assistCount: Int) {
        getPalaceViewModelWrapper().requestAssist(targetId, assistCount)
    }

    /**
     * The callback is optional and receives a non-null LivePalaceIntrigueInfo. When it runs is
     * decided by the wrapper.
     */
    override fun requestPalaceIntrigueConfig(callback: ((LivePalaceIntrigueInfo) -> Unit)?) {
        getPalaceViewModelWrapper().requestPalaceIntrigueConfig(callback)
    }

    override fun setSeatPalaceTextSize(size: Float) {
        getPalaceViewModelWrapper().setSeatPalaceTextSize(size)
    }

    /**
     * Null info is accepted and forwarded unchanged to the wrapper.
     */
    override fun updatePalaceIntrigueInfo(palaceIntrigueInfo: LivePalaceIntrigueInfo?) {
        getPalaceViewModelWrapper().updatePalaceIntrigueInfo(palaceIntrigueInfo)
    }
}
