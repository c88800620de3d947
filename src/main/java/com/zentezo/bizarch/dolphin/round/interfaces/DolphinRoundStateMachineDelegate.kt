package com.zentezo.bizarch.dolphin.round.interfaces

import com.zentezo.bizarch.dolphin.round.DolphinRoundStateMachine
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundRole
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSessionStatus
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundScorerSeat
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSessionModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundTeam

/**
 * 状态机代理回调协议。
 *
 * 使用方实现此接口，接收状态机的事件：
 * - [onSessionUpdate]：会话数据更新
 * - [onSessionTransition]：会话状态切换
 * - [onRoundUpdate]：当前轮次更新
 * - [onScorerSeatsUpdate]：评分席位变更
 * - [onPopularityScoreUpdate]：人气分数变更
 * - [onTeamMembersUpdate]：队伍成员变更
 * - [onTeamScoresUpdate]：队伍得分变更
 */
interface DolphinRoundStateMachineDelegate {

    /**
     * 会话数据更新。
     *
     * @param machine      状态机实例
     * @param session      最新会话信息
     * @param isFirstFrame 是否为首帧数据
     */
    fun onSessionUpdate(machine: DolphinRoundStateMachine, session: DolphinRoundSessionModel, isFirstFrame: Boolean)

    /**
     * 会话状态切换。
     *
     * @param machine 状态机实例
     * @param status  切换后的会话状态
     */
    fun onSessionTransition(machine: DolphinRoundStateMachine, status: DolphinRoundSessionStatus)

    /**
     * 当前轮次更新
     */
    fun onRoundUpdate(machine: DolphinRoundStateMachine, round: DolphinRoundModel, role: DolphinRoundRole)

    /**
     * 用户角色变更。
     *
     * @param machine 状态机实例
     * @param role    最新角色
     */
    fun onRoleChanged(machine: DolphinRoundStateMachine, role: DolphinRoundRole)

    // ------------------------------
    // 评分相关
    // ------------------------------

    /**
     * 人气分数更新。
     *
     * @param machine 状态机实例
     * @param score   最新人气分数
     */
    fun onPopularityScoreUpdate(machine: DolphinRoundStateMachine, score: Int)

    /**
     * 评分席位变更。
     *
     * @param machine 状态机实例
     * @param seats   评分席位列表
     */
    fun onScorerSeatsUpdate(machine: DolphinRoundStateMachine, seats: List<DolphinRoundScorerSeat>)

    /**
     * 双方队伍成员变更。
     */
    fun onTeamMembersUpdate(machine: DolphinRoundStateMachine, teamA: DolphinRoundTeam, teamB: DolphinRoundTeam)

    /**
     * The arguments have the same shape as onTeamMembersUpdate, with teams in A, B order. Both
     * teams are always passed, so implementers should treat each call as a full snapshot of the
     * two teams' scores. This has no default body, so every implementation of this delegate must
     * provide it. The same holds for every other method here, including onRoleChanged, which
     * unlike the callback version has no default.
     */
    fun onTeamScoresUpdate(machine: DolphinRoundStateMachine, teamA: DolphinRoundTeam, teamB: DolphinRoundTeam)
}
