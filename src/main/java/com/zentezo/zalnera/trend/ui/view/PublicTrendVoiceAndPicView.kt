package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendImage
import com.zentezo.zalnera.trend.bean.TrendVoice
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible

/**
 * The publish screen's panel for pictures with one voice clip: the picture grid above the voice
 * bar and its delete button. Deleting the voice or emptying the grid is told to the listener.
 */
class PublicTrendVoiceAndPicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val picView = PublicTrendPicView(context)
    private val voiceRow = LinearLayout(context)
    private val voiceBarView = TrendVoiceBarView(context)
    private val deleteText = TextView(context)
    private var listener: OnVoicePicTrendImageListener? = null

    init {
        orientation = VERTICAL
        addView(picView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        voiceRow.orientation = HORIZONTAL
        voiceRow.addView(voiceBarView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        deleteText.setText(R.string.delete)
        voiceRow.addView(deleteText)
        voiceRow.quickVisible(false)
        addView(voiceRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        picView.setOnDataClearListener { listener?.onImagesClear() }
        deleteText.click {
            stopVoice()
            listener?.onAudioDeleted()
        }
    }

    fun setOnVoicePicTrendImageListener(l: OnVoicePicTrendImageListener?) {
        listener = l
    }

    /** Shows the voice bar for a voice with a path and a length; a reset voice hides it. */
    fun setVoice(voice: TrendVoice) {
        val hasVoice = voice.voicePath.isNotEmpty() && voice.voiceDuration > 0
        if (hasVoice) {
            voiceBarView.setAudio(voice.voicePath, voice.voiceDuration)
        } else {
            voiceBarView.reset()
        }
        voiceRow.quickVisible(hasVoice)
    }

    fun stopVoice() {
        voiceBarView.reset()
    }

    fun getTrendImages(): List<TrendImage> = picView.getImagePic()

    fun setTrendImages(images: List<TrendImage>) {
        picView.setTrendImages(images)
    }

    fun addImages(images: List<TrendImage>) {
        picView.appendImages(images)
    }

    interface OnVoicePicTrendImageListener {
        fun onAudioDeleted()
        fun onImagesClear()
    }
}
