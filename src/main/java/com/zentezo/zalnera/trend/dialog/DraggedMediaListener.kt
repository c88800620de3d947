/*
 * Keeps the dialog's voice bar in step with audio playback events. On completion or reset it shows
 * the full length from the dialog's pendingPosition along with the idle icon. While audio plays it
 * shows the time left and, as onStart does, asks the dialog to resetVoiceLayout.
 */
package com.zentezo.zalnera.trend.dialog

import com.zentezo.zalnera.trend.R
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.utils.SimpleMediaListener
import kotlin.math.round

internal class DraggedMediaListener(
    private val dialog: DraggedImageViewerDialog,
) : SimpleMediaListener() {

    override fun onAutoCompletion() {
        super.onAutoCompletion()
        dialog.bottomVoiceBinding?.apply {
            tvCountDown.text = String.format(
                dialog.vb.rootContainer.context.resources.getString(R.string.voice_time), dialog.pendingPosition
            )
            ivPlayState.setImageResource(R.drawable.trend_icon_audio_pause)
            ivAudioHolder.setVisible()
            svgaAudio.setGone()
        }
    }

    override fun onProgress(progress: Int, position: Long, duration: Long) {
        super.onProgress(progress, position, duration)
        // This is the time left in milliseconds; for example, duration 15000 and position 3400
        // give 11600, which shows as 11 because toInt truncates the division by 1000.
        val remain = round((duration - position).toDouble())
        dialog.bottomVoiceBinding?.apply {
            tvCountDown.text = String.format(
                dialog.vb.rootContainer.context.resources.getString(R.string.voice_time), (remain / 1000).toInt()
            )
            // This runs on every progress event, not only at the start.
            dialog.resetVoiceLayout()
        }
    }

    override fun onReset() {
        super.onReset()
        dialog.bottomVoiceBinding?.apply {
            tvCountDown.text = String.format(
                dialog.vb.rootContainer.context.resources.getString(R.string.voice_time), dialog.pendingPosition
            )
            ivPlayState.setImageResource(R.drawable.trend_icon_audio_pause)
            ivAudioHolder.setVisible()
            svgaAudio.setGone()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog.resetVoiceLayout()
    }
}
