package com.zentezo.seal.soofun.sdk

import com.zentezo.seal.soofun.sdk.bean.GameKickInfo
import com.zentezo.seal.soofun.sdk.bean.GamePlayingStateList
import com.zentezo.seal.soofun.sdk.bean.GameRTCControlInfo
import com.zentezo.seal.soofun.sdk.bean.GameRebornAuthInfo
import com.zentezo.seal.soofun.sdk.bean.GameSeatInfo
import com.zentezo.seal.soofun.sdk.bean.GameSeatList

/**
 * Callbacks arrive on the main thread through SoofunGameSDK's handler. The loaded, destroyed,
 * recharge and failure events come from postGameMessage codes -100 to -103. All others are decoded
 * game messages, and any payload may be null when it is missing or fails to parse.
 */
interface SoofunGameNotificationDelegate {
    /**
     * 游戏加载完成
     * @param params 游戏加载完成参数
     */
    fun onGameLoaded(params: String?)

    /**
     * 游戏销毁时调用
     */
    fun onGameDestroyed()

    /**
     * 游戏充值
     * @param params 游戏充值参数
     */
    fun onGameRecharge(params: String?)

    /**
     * 游戏失败
     * @param params 游戏失败参数
     */
    fun onGameFailure(params: String?)

    /**
     * 游戏开始
     * @param params 游戏开始参数
     */
    fun onGameStarted(params: String?)

    /**
     * 游戏结束
     * @param params 游戏结束参数
     */
    fun onGameEnd(params: String?)

    /**
     * 游戏操作座位或座位状态变化
     * @param params 游戏操作座位或座位状态变化参数
     */
    fun onGameOptSeat(params: GameSeatInfo?)

    /**
     * 游戏座位列表变化
     * @param params 游戏座位列表变化参数
     */
    fun onGameSeatChanged(params: GameSeatList?)

    /**
     * 游戏踢人
     * @param params 游戏踢人参数
     */
    fun onGameOptKick(params: GameKickInfo?)

    /**
     * 游戏操作事件
     * @param type 游戏操作事件类型
     * @param params 游戏操作事件参数
     */
    fun onGameActionChanged(type: Int, params: String?)

    /**
     * 游戏用户点击
     * @param uid 游戏用户ID
     */
    fun onGameUsrClick(uid: String?)

    /**
     * 游戏结算
     * @param params 游戏结算参数
     */
    fun onGameSettled(params: String?)

    /**
     * 游戏预启动
     * @param uid 游戏用户ID
     */
    fun onGamePreStart(uid: String?)

    /**
     * 游戏内中途加入复活鉴权
     * @param params 复活鉴权参数
     */
    fun onRebornAuth(params: GameRebornAuthInfo?)

    /**
     * 游戏中的RTC控制
     * @param params RTC控制参数
     */
    fun onGameRTCControl(params: GameRTCControlInfo?)

    /**
     * 游戏中的参与和观战列表变化
     * @param params 参与和观战列表
     */
    fun onGamePlayingStateChange(params: GamePlayingStateList?)
}
