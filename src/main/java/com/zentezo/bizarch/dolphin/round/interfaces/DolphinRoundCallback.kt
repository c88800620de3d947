package com.zentezo.bizarch.dolphin.round.interfaces

import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundRole
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundLineScore
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundMusicError
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundScorerSeat
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSessionModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundTeam
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 海豚联机对战状态变更回调。
 *
 * 各回调的 sceneInstanceId 为场景实例标识。
 */
interface DolphinRoundCallback {

    /**
     * 对战会话状态变更通知。
     *
     * @param sceneInstanceId 场景实例标识
     * @param sessionData 最新会话数据
     */
    fun onSessionStatusChanged(sceneInstanceId: String, sessionData: DolphinRoundSessionModel)

    /**
     * 轮次状态变更通知。
     *
     * @param sceneInstanceId 场景实例标识
     * @param roundData 最新轮次数据
     */
    fun onRoundStatusChanged(sceneInstanceId: String, roundData: DolphinRoundModel)

    /**
     * 人气分数更新通知。
     *
     * @param sceneInstanceId 场景实例标识
     * @param score 人气分数
     */
    fun onPopularityScoreUpdated(sceneInstanceId: String, score: Int)

    /**
     * 评分席位变更通知
     *
     * @param sceneInstanceId 场景实例标识
     * @param seats 评分席位列表
     */
    fun onScorerSeatsChanged(sceneInstanceId: String, seats: List<DolphinRoundScorerSeat>)

    /**
     * Implementers must handle this, since it has no default body. Both teams are passed together
     * on every change, even if only one has changed.
     */
    fun onTeamMembersChanged(sceneInstanceId: String, teamA: DolphinRoundTeam, teamB: DolphinRoundTeam)

    /**
     * This is the same DolphinRoundTeam type as the import, written with its full name. Team A and
     * team B are passed in the same order as in onTeamMembersChanged.
     */
    fun onTeamScoresChanged(sceneInstanceId: String, teamA: com.zentezo.bizarch.dolphin.round.model.DolphinRoundTeam, teamB: com.zentezo.bizarch.dolphin.round.model.DolphinRoundTeam)

    /**
     * 当前用户角色发生变更时回调，默认不处理。
     */
    fun onRoleChanged(sceneInstanceId: String, role: DolphinRoundRole) {
        // This is the only callback with a default body, so implementers may skip role changes.
        // The other callbacks must all be implemented.
        MethodTracer.i(64978)
        MethodTracer.o(64978)
    }

    /**
     * 收到单句评分
     *
     * @param sceneInstanceId 场景实例标识
     * @param score 单句评分
     */
    fun onLineScore(sceneInstanceId: String, score: DolphinRoundLineScore)

    /**
     * RTC 设备被踢出
     *
     * @param sceneInstanceId 场景实例标识
     */
    fun onRtcDeviceKicked(sceneInstanceId: String)

    /**
     * 播放进度回调。
     *
     * @param sceneInstanceId 场景实例标识
     * @param progress 播放进度
     */
    fun onPlayProgress(sceneInstanceId: String, progress: Long)

    /**
     * 音高回调。
     *
     * @param sceneInstanceId 场景实例标识
     * @param progress 当前播放进度
     * @param pitchValue 音高值
     */
    fun onPitchValue(sceneInstanceId: String, progress: Long, pitchValue: Int)

    /**
     * 音乐资源错误回调。
     *
     * @param sceneInstanceId 场景实例标识
     * @param error 错误类型 [DolphinRoundMusicError]
     */
    fun onMusicError(sceneInstanceId: String, error: DolphinRoundMusicError)

    /**
     * 抢唱失败回调。
     *
     * @param sceneInstanceId 场景实例标识
     */
    fun onGrabFailed(sceneInstanceId: String)

    /**
     * 当前不满足进入条件。
     */
    fun onEnterConditionNotMet(sceneInstanceId: String)

    /**
     * 唱歌过程中麦克风被静音。
     */
    fun onMicMutedWhileSinging(sceneInstanceId: String)
}
