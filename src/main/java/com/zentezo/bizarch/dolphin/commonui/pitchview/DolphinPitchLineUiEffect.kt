/*
 * Lists the one-off commands the pitch line view model sends through its effect flow. Each case
 * carries just the values that command needs, objects stand for commands without arguments, and
 * the sealed type lets a when over effects cover every case.
 */
package com.zentezo.bizarch.dolphin.commonui.pitchview

import com.zentezo.bizarch.dolphin.commonui.pitchview.model.DolphinCommonUIPitchData

sealed interface DolphinPitchLineUiEffect {
    data object Reset : DolphinPitchLineUiEffect
    data class SetStandardPitch(val pitchList: List<DolphinCommonUIPitchData>) : DolphinPitchLineUiEffect
    data class AddScore(val score: Int) : DolphinPitchLineUiEffect
    data class UpdatePitchProgress(val progressMs: Long, val pitch: Int) : DolphinPitchLineUiEffect
    data class UpdateAvatarResource(val avatar: String) : DolphinPitchLineUiEffect
    data class UpdateEffectResource(val effectResource: String) : DolphinPitchLineUiEffect
    /**
     * Carries the segment start and an offset alongside the progress and pitch.
     */
    data class UpdateAccompanimentClipProgress(
        val progressMs: Long,
        val pitch: Int,
        val segmentBeginMs: Long,
        val krcFormatOffset: Long,
    ) : DolphinPitchLineUiEffect

    data object ClearHitPitch : DolphinPitchLineUiEffect

    data class UpdateFlyingNoteIcon(val iconResId: Int) : DolphinPitchLineUiEffect
}
