/*
 * Reduces a snapshot to a session model of session-level fields, dropping the current round,
 * teams, seats and song list.
 */
@file:JvmName("DolphinRoundSnapshotModelKt")

package com.zentezo.bizarch.dolphin.round.model

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 将完整指数轮快照收敛为业务聚合态。
 */
fun DolphinRoundSnapshotModel.toSessionModel(): DolphinRoundSessionModel {
    MethodTracer.i(68011)
    // A null settleResult stays null; otherwise copy is applied to it and to its mvpUser and
    // popularityKingUser.
    val sessionModel = DolphinRoundSessionModel(
        sessionID = sessionID,
        bizID = bizID,
        status = status,
        initiatorUserID = initiatorUserID,
        totalRounds = totalRounds,
        currentRoundNum = currentRoundNum,
        songListSize = songListSize,
        settleResult = settleResult?.copy(
            mvpUser = settleResult.mvpUser.copy(),
            popularityKingUser = settleResult.popularityKingUser.copy(),
        ),
    )
    MethodTracer.o(68011)
    return sessionModel
}
