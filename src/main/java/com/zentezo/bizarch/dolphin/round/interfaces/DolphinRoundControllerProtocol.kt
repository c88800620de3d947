package com.zentezo.bizarch.dolphin.round.interfaces

import com.zentezo.bizarch.dolphin.api.interfaces.DolphinSceneInstanceProtocol
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundRole
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundLyricModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundPitchModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundScoreConfig
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSessionModel

/**
 * 海豚联机对战控制器协议。
 *
 */
interface DolphinRoundControllerProtocol: DolphinSceneInstanceProtocol {

    /**
     * 当前用户的角色。
     */
    fun getRole(): DolphinRoundRole

    /**
     * 当前会话状态。
     *
     * @return 会话状态，可能为 null
     */
    fun getState(): DolphinRoundSessionModel?

    /**
     * 进入组件
     */
    fun enter()

    /**
     * 离开组件
     */
    fun leave()

    /**
     * 离开评分
     */
    fun leaveScorer()

    /**
     * 恢复播放
     */
    fun resume()

    /**
     * 暂停播放
     */
    fun pause()

    /**
     * 当前是否正在唱歌。
     *
     * @return 是 true，否 false
     */
    fun isSinging(): Boolean

    /**
     * 抢唱
     */
    fun grabSing()

    /**
     * 当前歌曲是否已就绪。
     *
     * @return 是 true，否 false
     */
    fun isCurrentSongReady(): Boolean

    /**
     * 应唱
     */
    fun respondSing()

    /**
     * 提交评分。
     *
     * @param score 评分结果
     */
    fun submitScore(score: Int)

    /**
     * 获取评分配置。
     *
     * @return 评分配置，可能为 null
     */
    fun getScoreConfig(): DolphinRoundScoreConfig?

    /**
     * 获取歌词数据
     */
    fun getLyric(songID: String, segmentID: String, callback: (DolphinRoundLyricModel?) -> Unit)

    /**
     * 获取音高数据
     */
    fun getPitch(songID: String, segmentID: String, callback: (DolphinRoundPitchModel?) -> Unit)

    /**
     * 添加状态变更回调
     *
     * @param callback 回调接口
     */
    fun addCallback(callback: DolphinRoundCallback)

    /**
     * 移除状态变更回调
     *
     * @param callback 回调接口
     */
    fun removeCallback(callback: DolphinRoundCallback)
}
