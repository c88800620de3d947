/*
 * Holds the pitch line's style as observable state and relays one-off commands to the view through
 * a buffered shared flow, while remembering the latest pitch list, pitch id, avatar and progress.
 * Each update stores its input, then goes through emitEffect, which tries a non-suspending emit
 * and otherwise launches a suspending one on the main-thread scope. A changed pitch id makes
 * setPitchData send ClearHitPitch ahead of the new list.
 */
package com.zentezo.bizarch.dolphin.commonui.pitchview

import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.commonui.pitchview.model.DolphinCommonUIPitchData
import com.zentezo.bizarch.dolphin.commonui.pitchview.model.DolphinCommonUIPitchLineData
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Keeps the pitch line style as state and sends one-off UI effects to the pitch line view.
 */
class DolphinPitchLineViewModel(
    initialStyle: DolphinPitchLineStyleConfig = DolphinPitchLineStyleConfig()
) : IDolphinViewModel {
    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and Main.immediate runs
     * the fallback emit at once when the caller is already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val mutableStyle = MutableStateFlow(initialStyle)
    /**
     * With no replay, a collector that subscribes late misses earlier effects. Up to 64 effects
     * wait for a slow collector, and a 65th drops the oldest queued one.
     */
    private val mutableEffects = MutableSharedFlow<DolphinPitchLineUiEffect>(
        replay = 0,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private var pitches: List<DolphinCommonUIPitchData> = emptyList()
    private var avatar: String = ""
    private var pitchId: String? = null
    private var pitchIndex: Int = 0
    /**
     * Stays -1 until updatePitchProgress first stores a real position and pitch.
     */
    private var progressMs: Long = -1
    private var pitch: Int = -1
    private var effectResource: String = "assets://pag/commonui_pitchlineindicator.pag"

    val styleFlow: StateFlow<DolphinPitchLineStyleConfig> = mutableStyle.asStateFlow()
    val effectFlow: SharedFlow<DolphinPitchLineUiEffect> = mutableEffects.asSharedFlow()

    private fun emitEffect(effect: DolphinPitchLineUiEffect) {
        // tryEmit does not suspend, so every plain update method can call this from ordinary code.
        val emitted = mutableEffects.tryEmit(effect)
        if (!emitted) {
            DLog.w(
                "DolphinPitchLineViewModel",
                DLog.format(
                    message = "uiEffect fallback emit",
                    metadata = mapOf("effect" to effect::class.simpleName)
                )
            )
            // Buffer refused the effect; deliver it by suspending instead.
            scope.launch {
                // Suspends until the buffer has room; the job belongs to scope, so cancelScope
                // abandons it.
                mutableEffects.emit(effect)
            }
        }
    }

    fun cancelScope() {
        scope.cancel()
    }

    fun clearHitPitch() {
        DLog.i(
            "DolphinPitchLineViewModel",
            DLog.format(message = "clear hit pitch cache")
        )
        emitEffect(DolphinPitchLineUiEffect.ClearHitPitch)
    }

    fun getAvatar(): String = avatar

    fun getPitchIndex(): Int = pitchIndex

    fun getEffectResourcePath(): String = effectResource

    fun updateAvatar(avatar: String) {
        this.avatar = avatar
        DLog.i(
            "DolphinPitchLineViewModel",
            DLog.format(
                message = "update avatar resource",
                metadata = mapOf("isEmpty" to avatar.isEmpty())
            )
        )
        emitEffect(DolphinPitchLineUiEffect.UpdateAvatarResource(avatar))
    }

    fun setPitchData(pitchData: DolphinCommonUIPitchLineData, pitchId: String?) {
        // Null-safe comparison: because the field starts null, the first non-null id clears, while
        // two null ids in a row count as the same set and keep hits.
        if (pitchId != this.pitchId) {
            // Sent before SetStandardPitch, so collectors receive the clear before the new list.
            clearHitPitch()
        }
        this.pitchId = pitchId
        this.pitches = pitchData.pitches
        DLog.i(
            "DolphinPitchLineViewModel",
            DLog.format(
                message = "set pitch data by model",
                metadata = mapOf(
                    "pitchCount" to pitchData.pitches.size,
                    "pitchId" to pitchId
                )
            )
        )
        emitEffect(DolphinPitchLineUiEffect.SetStandardPitch(pitchData.pitches))
    }

    fun updatePitchProgress(progressMs: Long, pitch: Int) {
        this.progressMs = progressMs
        this.pitch = pitch
        emitEffect(DolphinPitchLineUiEffect.UpdatePitchProgress(progressMs, pitch))
    }

    fun setStyleConfig(styleConfig: DolphinPitchLineStyleConfig) {
        // StateFlow ignores a config equal to the current one and hands the latest config to each
        // new collector.
        mutableStyle.value = styleConfig
    }

    companion object {}
}
