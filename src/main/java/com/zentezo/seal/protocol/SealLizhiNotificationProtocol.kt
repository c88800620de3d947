/*
 * Declares two nullable string properties, for stored local data and sound-effect state. It also
 * declares seven callbacks that take status strings, a sound name with a loop count, a nullable
 * player model or nullable custom data. Implementers supply all behaviour, since the interface
 * holds no state.
 */
package com.zentezo.seal.protocol

import com.zentezo.seal.model.SealGamePlayerModel

/**
 * 定义线上派对房 与  Seal Game 直接的消息传递协议
 */
interface SealLizhiNotificationProtocol {

    val storeLocalData: String?

    /**
     * 音效播放状态
     */
    val effectSoundState: String?


    /**
     * 退出游戏
     */
     fun notifyLeaveGame()

    /**
     * 通知播放音效
     */
    fun notifyPlaySoundEffect(name: String, loop: Int)

    /**
     * 通知游戏状态
     */
    fun notifyGameStatus(gameStatus: String, data: String)

    /**
     * 通知玩家状态
     */
    fun notifyPlayerStatus(userId: String, playerStatus: String, data: String)

    /**
     * 破产事件
     */
    fun notifyBustStatus(url: String, uid: String, rankInfo: String)

    /**
     * 房主变更
     */
    fun onHostChange(playerModel: SealGamePlayerModel?)

    /**
     * 自定义回调事件
     */
    fun onCustomEvent(data: String?)
}
