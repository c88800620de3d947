/*
 * Exposes a live room's palace-intrigue game through ILiveRoomPalaceOperationService. Each method
 * except onDestroy hands its arguments and return value unchanged to one
 * LivePalaceGameViewModelWrapper tied to the same page source. Per-user timing goes through
 * addTimeCountListener, refreshTime and isInTime, all keyed by the userId passed in. The two
 * LivePalaceIntrigueInfo entry points are requestPalaceIntrigueConfig, which hands its result to
 * an optional callback, and updatePalaceIntrigueInfo, which pushes one in directly. Teardown runs
 * the base dispatcher's onDestroy and then asks LiveGamePalaceManager to destroy what it holds for
 * this page source.
 */
package com.zentezo.zalnera.live.service.roomGame.platform.dispatcher

import com.zentezo.zalnera.live.service.common.define.LivePageSource
import com.zentezo.zalnera.live.service.common.dispatcher.LiveBasePlatformServiceDispatcher
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueInfo
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueUser
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceLevel
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceSeatAssistance
import com.zentezo.zalnera.live.service.roomGame.listener.ILivePalaceTimeCountListener
import com.zentezo.zalnera.live.service.roomGame.platform.contract.ILiveRoomPalaceOperationService
import com.zentezo.zalnera.live.service.roomGame.platform.manager.LiveGamePalaceManager
import com.zentezo.zalnera.live.service.roomGame.platform.wrapper.LivePalaceGameViewModelWrapper
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo

class LiveGamePalacePlatformServiceDispatcher(private val pageSource: LivePageSource) : LiveBasePlatformServiceDispatcher(pageSource), ILiveRoomPalaceOperationService {
    /**
     * Created lazily on the first forwarded call with the dispatcher's own page source, so reads
     * and writes from any method meet the same wrapper state.
     */
    private val mPalaceViewModelWrapper by lazy { LivePalaceGameViewModelWrapper(pageSource = pageSource) }

    /**
     * 添加时间监听器
     */
    override fun addTimeCountListener(userId: Long, listener: ILivePalaceTimeCountListener?) {
        // The listener may be null and is passed on as is; the wrapper decides what a null
        // listener means for this userId.
        mPalaceViewModelWrapper.addTimeCountListener(userId = userId, listener = listener)
    }

    /**
     * 清除数据
     */
    override fun clearData() {
        mPalaceViewModelWrapper.clearData()
    }

    // 获取助攻特效弹幕
    override fun getAssistanceEffect(): CommonEffectInfo? {
        return mPalaceViewModelWrapper.getAssistanceEffect()
    }

    /**
     * 获取游戏结束时间
     */
    override fun getGameEndTime(): Long {
        return mPalaceViewModelWrapper.getGameEndTime()
    }

    /**
     * 获取游戏房间背景
     */
    override fun getGameRoomBg(): String? {
        return mPalaceViewModelWrapper.getGameRoomBg()
    }

    /**
     * 获取【宫廷密谋】游戏Id
     */
    override fun getPalaceGameId(): Long? {
        return mPalaceViewModelWrapper.getPalaceGameId()
    }

    /**
     * 获取【宫廷密谋】图标
     */
    override fun getPalaceIcon(): String? {
        return mPalaceViewModelWrapper.getPalaceIcon()
    }

    /**
     * 游戏是否结束
     */
    override fun getPalaceIsGameEnd(): Boolean {
        return mPalaceViewModelWrapper.getPalaceIsGameEnd()
    }

    /**
     * 获取等级背景
     */
    override fun getPalaceLeveLBg(level: Int): String? {
        return mPalaceViewModelWrapper.getPalaceLeveLBg(level = level)
    }

    /**
     * 宫廷密谋 等级信息
     */
    override fun getPalaceLevelInfo(level: Int): LivePalaceLevel? {
        return mPalaceViewModelWrapper.getPalaceLevelInfo(level = level)
    }

    /**
     * 获取【宫廷密谋】互动等级 数据
     */
    override fun getPalaceLevelList(): List<LivePalaceLevel>? {
        return mPalaceViewModelWrapper.getPalaceLevelList()
    }

    /**
     * 获取【宫廷密谋】弹幕规则跳转链接
     */
    override fun getPalaceRuleUrl(): String? {
        return mPalaceViewModelWrapper.getPalaceRuleUrl()
    }

    /**
     * 宫殿Map<userId, 宫廷密谋用户信息>
     */
    override fun getPalaceSeatsUserInfo(): Map<Long, LivePalaceIntrigueUser> {
        // Returns a non-null map keyed by userId, so a lookup for a user without a seat entry
        // gives null from Map.get rather than failing.
        return mPalaceViewModelWrapper.getPalaceSeatsUserInfo()
    }

    /**
     * 获取助攻数据
     */
    override fun getSeatAssistance(userId: Long): LivePalaceSeatAssistance {
        // Declared non-null, so callers get a LivePalaceSeatAssistance back rather than null.
        return mPalaceViewModelWrapper.getSeatAssistance(userId = userId)
    }

    /**
     * 游戏字体大小
     */
    override fun getSeatPalaceTextSize(): Float {
        return mPalaceViewModelWrapper.getSeatPalaceTextSize()
    }

    /**
     * 获取称号排行榜链接
     */
    override fun getTitleRankUrl(): String? {
        return mPalaceViewModelWrapper.getTitleRankUrl()
    }

    /**
     * 判断是否在游戏时间内
     */
    override fun isInTime(userId: Long): Boolean {
        return mPalaceViewModelWrapper.isInTime(userId = userId)
    }

    /**
     * The base onDestroy runs before the manager is told to destroy this page source's game.
     * clearData is not called here and the lazy wrapper is not touched, so a dispatcher that never
     * forwarded a call creates no wrapper while shutting down.
     */
    override fun onDestroy() {
        super.onDestroy()
        LiveGamePalaceManager.destroy(pageSource)
    }

    override fun refreshTime(userId: Long) {
        mPalaceViewModelWrapper.refreshTime(userId = userId)
    }

    /**
     * 请求助攻
     */
    override fun requestAssist(targetId: Long, assistCount: Int) {
        mPalaceViewModelWrapper.requestAssist(targetId = targetId, assistCount = assistCount)
    }

    /**
     * 拉取宫廷密谋配置
     */
    override fun requestPalaceIntrigueConfig(callback: ((LivePalaceIntrigueInfo?) -> Unit)?) {
        // The signature allows both a null callback and a null result, and the callback is
        // forwarded without being wrapped.
        mPalaceViewModelWrapper.requestPalaceIntrigueConfig(callback = callback)
    }

    /**
     * 设置游戏字体大小
     */
    override fun setSeatPalaceTextSize(size: Float) {
        // Pairs with getSeatPalaceTextSize. The value is stored in the wrapper, since this
        // dispatcher keeps no state besides the page source and the lazy field.
        mPalaceViewModelWrapper.setSeatPalaceTextSize(size = size)
    }

    /**
     * 更新宫廷密谋数据
     */
    override fun updatePalaceIntrigueInfo(palaceIntrigueInfo: LivePalaceIntrigueInfo?) {
        mPalaceViewModelWrapper.updatePalaceIntrigueInfo(palaceIntrigueInfo = palaceIntrigueInfo)
    }
}
