/*
 * Works out what changed between each pushed round snapshot and the stored one, and reports those
 * changes to a delegate. apply compares the two under a lock, queues the callbacks in a fixed
 * order, then stores the new snapshot and the role it resolved. The queued callbacks run after the
 * lock is released, against the delegate read at that moment. resolveRole and isHost work out the
 * current user's position from userId and a snapshot. clearSnapshot empties the stored state, so
 * the next apply is treated as a first frame.
 */
package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundRole
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundScorerSeatStatus
import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundStateMachineDelegate
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSnapshotModel
import com.zentezo.bizarch.dolphin.round.model.detachedCopy
import com.zentezo.bizarch.dolphin.round.model.toSessionModel

/**
 * 基于差分的状态机：把新快照与旧快照逐项对比，拆出具体变化通过 [DolphinRoundStateMachineDelegate] 逐条分发。
 *
 * 目前设计：
 * 1. Push 全量数据，框架内部抽取所需差分；
 * 2. 不做坏帧 / 顺序过滤，所有包都会处理；
 * 3. 所有对外输出的数据都是“与内部缓存解耦的副本”，防止外部误改。
 */
class DolphinRoundStateMachine {

    /**
     * Can be read without the lock. Every write happens under the lock, in apply or clearSnapshot.
     */
    @Volatile
    var snapshot: DolphinRoundSnapshotModel? = null
        private set

    /**
     * Read only once, after the lock is released. If it is null, that apply still stores its
     * snapshot but drops all of its queued events.
     */
    @Volatile
    var delegate: DolphinRoundStateMachineDelegate? = null

    /**
     * Used by resolveRole, isHost and the log fields. Changing it emits nothing until a later
     * apply with changed content compares roles again.
     */
    @Volatile
    var userId: Long = 0L

    private val lock = Any()

    // Role resolved for the stored snapshot at the time it was applied.
    private var lastRole: DolphinRoundRole? = null

    /**
     * Callers must pass full data each time, because every check compares it with the stored
     * snapshot. Order and stale frames are not checked.
     */
    fun apply(traceID: String, snapshot: DolphinRoundSnapshotModel) {
        // 注意：只有配置了 Delegate，才产生事件。
        // 分发时不在 Lock 内回调，而是先取当前 Delegate 再依次执行回调。
        val callbacks = mutableListOf<(DolphinRoundStateMachineDelegate) -> Unit>()

        // These are assigned inside the synchronized block, so they stay readable after it ends.
        val isFirstFrame: Boolean
        val old: DolphinRoundSnapshotModel?
        synchronized(lock) {
            old = this.snapshot
            isFirstFrame = old == null

            // Equal content replaces the stored object but emits nothing and leaves lastRole as it
            // was, even if userId has changed.
            if (old != null && snapshot.sameContentAs(old)) {
                // 内容相同：仅覆盖快照，不分发
                this.snapshot = snapshot
                DLog.i(
                    TAG,
                    DLog.format(
                        traceID, "state machine apply skipped",
                        buildLogParams(snapshot) + mapOf("reason" to "same_content"),
                    )
                )
                return
            }

            // This is null when there is no old snapshot, so the role check at the end is also
            // true on a first frame.
            val role = old?.let { lastRole }
            val newRole = resolveRole(snapshot)

            val newRound = snapshot.currentRound
            // A status change forces onSessionUpdate even when sessionDataChanged reports nothing.
            var sessionTransitioned = false

            // 会话状态迁移
            if (snapshot.status != old?.status) {
                DLog.i(
                    TAG,
                    DLog.format(
                        traceID, "state machine session transition",
                        buildLogParams(snapshot) +
                            mapOf("fromStatus" to old?.status, "toStatus" to snapshot.status)
                    ),
                )
                // The lambdas capture the apply parameter, so detached copies are built only at
                // dispatch time, outside the lock.
                callbacks += { it.onSessionTransition(this, snapshot.status) }
                sessionTransitioned = true
            }
            // 会话快照变更
            if (snapshot.sessionDataChanged(old) || sessionTransitioned) {
                callbacks += { it.onSessionUpdate(this, snapshot.toSessionModel(), isFirstFrame) }
            }
            // 当前轮次变更
            val roundAdvanced = old == null ||
                old.currentRound.roundID != newRound.roundID ||
                old.currentRound.status != newRound.status
            // A new roundID or round status takes this branch. Otherwise roundDataChanged decides,
            // so onRoundUpdate is queued at most once per apply.
            if (roundAdvanced) {
                DLog.i(
                    TAG,
                    DLog.format(
                        traceID, "state machine round transition",
                        buildLogParams(snapshot) + mapOf(
                            "fromRoundID" to old?.currentRound?.roundID,
                            "fromRoundStatus" to old?.currentRound?.status,
                            "toRoundID" to newRound.roundID,
                            "toRoundStatus" to newRound.status,
                            "role" to newRole,
                            "isFirstFrame" to isFirstFrame
                        ),
                    )
                )
                callbacks += { it.onRoundUpdate(this, newRound.detachedCopy(), newRole) }
            } else if (snapshot.roundDataChanged(old)) {
                DLog.i(
                    TAG,
                    DLog.format(
                        traceID, "state machine round data updated",
                        buildLogParams(snapshot) + mapOf("role" to newRole)
                    ),
                )
                callbacks += { it.onRoundUpdate(this, newRound.detachedCopy(), newRole) }
            }
            // 战队成员变更
            if (isFirstFrame || snapshot.teamMembersChanged(old)) {
                // On a first frame, member, score and seat events are always sent, whatever the
                // diff says.
                callbacks += { it.onTeamMembersUpdate(this, snapshot.teamA.detachedCopy(), snapshot.teamB.detachedCopy()) }
            }
            // 战队分数变更
            if (isFirstFrame || snapshot.teamScoresChanged(old)) {
                callbacks += { it.onTeamScoresUpdate(this, snapshot.teamA.detachedCopy(), snapshot.teamB.detachedCopy()) }
            }
            // 计分位变更
            if (isFirstFrame || snapshot.scorerSeatsChanged(old)) {
                callbacks += {
                    val seats = snapshot.scorerSeats.map { seat -> seat.detachedCopy() }
                    it.onScorerSeatsUpdate(this, seats)
                }
            }
            // 人气分变更
            if (snapshot.popularityScoreChanged(old) && newRound.status.isSingingPhase()) {
                callbacks += { it.onPopularityScoreUpdate(this, newRound.popularityScore) }
            }
            // 当前用户角色变更
            if (isFirstFrame || role != newRole) {
                callbacks += { it.onRoleChanged(this, newRole) }
            }

            // 写入最新快照
            this.snapshot = snapshot
            lastRole = newRole
        }

        // 是否有可监听对象
        val current = delegate ?: return
        // 逐项发送回调
        for (callback in callbacks) {
            // Callbacks run in queued order. An exception propagates out of apply and skips the
            // rest, but the snapshot is already stored.
            callback.invoke(current)
        }
    }

    fun clearSnapshot() {
        // lastRole is left untouched, but it is ignored while snapshot is null.
        synchronized(lock) { snapshot = null }
    }

    private fun buildLogParams(snapshot: DolphinRoundSnapshotModel): Map<String, Any?> =
        mapOf(
            "sessionID" to snapshot.sessionID,
            "sessionStatus" to snapshot.status,
            "roundID" to snapshot.currentRound.roundID,
            "roundStatus" to snapshot.currentRound.status,
            "userID" to userId
        )

    /**
     * 推断 [userId] 在快照中的角色：计分 / 发起 / 参与 / 观众
     */
    fun resolveRole(snapshot: DolphinRoundSnapshotModel): DolphinRoundRole {
        // Scorer takes precedence: a user who is both initiator and in a non-EMPTY seat resolves
        // to SCORER.
        if (snapshot.scorerSeats.any { it.user.userID == userId && it.status != DolphinRoundScorerSeatStatus.EMPTY }) {
            return DolphinRoundRole.SCORER
        }
        // An initiator ID of 0 never matches, even when userId is also 0.
        if (userId == snapshot.initiatorUserID && snapshot.initiatorUserID != 0L) return DolphinRoundRole.INITIATOR
        if (snapshot.teamA.members.any { it.userID == userId }) return DolphinRoundRole.PARTICIPANT
        if (snapshot.teamB.members.any { it.userID == userId }) return DolphinRoundRole.PARTICIPANT
        return DolphinRoundRole.AUDIENCE
    }

    /** 当前用户是否正在演唱。 */
    fun isHost(snapshot: DolphinRoundSnapshotModel? = null): Boolean {
        // With no argument this falls back to the stored snapshot, and returns false if neither
        // exists.
        val s = snapshot ?: this.snapshot ?: return false
        val cur = s.currentRound.currentSingRecord.singer.userID
        // The current sing record's singer wins. Only when that ID is 0 is the round's
        // singerUserID compared.
        if (cur != 0L) return cur == userId
        return s.currentRound.singerUserID == userId
    }

    companion object {
        private const val TAG = "DolphinRoundStateMachine"
    }

}
