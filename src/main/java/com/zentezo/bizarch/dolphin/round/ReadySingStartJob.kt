package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundStatus
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSingKey
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSongInfo
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * ready -> sing 倒计时：到点后重新校验阶段、host 与歌曲，再开始演唱。
 */
internal suspend fun DolphinRoundController.readySingStartJob(
    delayMs: Long,
    songInfo: DolphinRoundSongInfo,
    taskGeneration: Int,
    singKey: DolphinRoundSingKey,
    readyStatus: DolphinRoundStatus,
) {
    MethodTracer.i(59591)
    // delay suspends cooperatively. If the job is cancelled while it waits, nothing below runs.
    delay(delayMs.toDuration(DurationUnit.MILLISECONDS))
    // The countdown can finish after the lifecycle has changed, so the state is re-checked before
    // acting.
    if (!isOperationAllowed("readySingStart")) {
        MethodTracer.o(59591)
        return
    }

    // 倒计时到点后重新核对 round 阶段与 host。
    val snapshot = getStateMachine().getSnapshot() ?: kotlin.run {
        MethodTracer.o(59591)
        return
    }
    val round = snapshot.getCurrentRound()
    // The job may proceed only in the ready or singing phase and only while this side is still
    // host. Anything else exits the round.
    if (!round.getStatus().isReadyToSingPhase() && !round.getStatus().isSingingPhase() ||
        !getStateMachine().isHost(snapshot)
    ) {
        exitRoundExternal("ready_state_invalid")
        MethodTracer.o(59591)
        return
    }
    // If the current segment no longer matches the captured song, that song is stale and the round
    // exits.
    if (!matchesSegment(songInfo.getSongID(), songInfo.getSegmentID())) {
        exitRoundExternal("song_changed")
        MethodTracer.o(59591)
        return
    }
    // The task generation is cleared before handleSongChanged, so that call runs without this
    // countdown still being registered.
    cancelTaskGeneration(taskGeneration)
    DLog.i(
        "DolphinRoundController",
        DLog.format(
            tag = getLogTag(),
            message = "ready sing countdown finished",
            metadata = getSingKeyState(singKey) + mapOf("readyStatus" to readyStatus),
        ),
    )
    handleSongChanged(songInfo)

    MethodTracer.o(59591)
}
