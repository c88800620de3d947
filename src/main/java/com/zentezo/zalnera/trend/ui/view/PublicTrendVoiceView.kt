/*
 * A voice-clip editor row: it inflates a view binding during construction and sizes the add tile
 * to a third of the screen width, after taking off 40 dp. showVoice shows the audio bar only for a
 * non-empty path with a positive duration. It copies accepted values into voiceUrl and duration,
 * or clears both and hides the bar. Delete resets the bar before it notifies the listener.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zentezo.zalnera.trend.bean.TrendVoice
import com.zentezo.zalnera.trend.databinding.ViewPublicTrendVoiceBinding
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.quickVisible
import com.dorvinia.cylavik.common.base.utils.ViewUtils

class PublicTrendVoiceView : LinearLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Assigned in initView, which init calls, so it is set before any other member uses it.
     */
    private lateinit var vb: ViewPublicTrendVoiceBinding
    var mOnPublicTrendVoiceViewListener: OnPublicTrendVoiceViewListener? = null
    /**
     * Holds the last accepted path, or "" with duration 0 when no clip is shown.
     */
    var voiceUrl = ""
    var duration = 0
    var tag = ""
    var mTrendVoice : TrendVoice? = null

    init {
        initView()
    }

    fun initView() {
        vb = ViewPublicTrendVoiceBinding.inflate(LayoutInflater.from(context), this, true)
        val layoutParams = vb.flAdd.layoutParams
        // 正方形，边长为屏幕宽度减去 40dp 后的三分之一
        val size = (ViewUtils.getScreenWidth(context) - 40.dp) / 3
        layoutParams.width = size
        layoutParams.height = size

        vb.stvAdd.click {
            mOnPublicTrendVoiceViewListener?.onAddButtonClick()
        }

        vb.tvDelete.click {
            // The bar is reset first, so it is back in its initial state before the listener
            // reacts to the deletion.
            resetPlayer()
            mOnPublicTrendVoiceViewListener?.onDeleted()
        }
    }

    fun resetPlayer() {
        vb.trendVoiceBarView.reset()
    }

    fun bindTrendVoice(mTrendVoice: TrendVoice) {
        // Kept even when showVoice rejects the path or duration.
        this.mTrendVoice = mTrendVoice
        showVoice(mTrendVoice.voicePath, mTrendVoice.voiceDuration)
    }

    fun showVoice(voiceUrl: String, duration: Int) {
        // Both checks must pass, so a valid path with a duration of 0 still hides the container.
        if (!TextUtils.isEmpty(voiceUrl) && duration > 0) {
            vb.clVoiceContainer.quickVisible(true)
            vb.trendVoiceBarView.setAudio(voiceUrl, duration)
            this@PublicTrendVoiceView.voiceUrl = voiceUrl
            this@PublicTrendVoiceView.duration = duration
        } else {
            this@PublicTrendVoiceView.voiceUrl = ""
            this@PublicTrendVoiceView.duration = 0
            vb.clVoiceContainer.quickVisible(false)
        }
    }

    interface OnPublicTrendVoiceViewListener {
        public fun onAddButtonClick()
        public fun onDeleted()
    }
}
