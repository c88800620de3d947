/*
 * Plays one audio clip through a PPAudioController and mirrors the playback state in a bar: a
 * play/pause icon, a countdown text, and an effect view that takes the place of a static
 * placeholder while playing. A tap on the root calls the optional click listener first, then stops
 * or starts the controller depending on isPlaying. The controller's media listener drives the UI:
 * onStart runs startPlayback, onReset runs reset, onProgress rewrites the countdown, and
 * onAutoCompletion restores the idle look, each also reaching the outer listener. setAudio gives
 * the controller its URL and the duration shown while idle, and applyTheme sets the colours and
 * the isLight flag that startPlayback reads.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.databinding.TrendVoiceBarViewBinding
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.resx.PPResxManager
import com.zalnera.common.utils.MediaListenterAdapter
import com.zalnera.common.utils.SimpleMediaListener
import com.zalnera.player.PPAudioController
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout
import com.dorvinia.cylavik.sdk.platformtools.ResUtil

/**
 * 语音条控件
 */
class TrendVoiceBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RoundConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout becomes this view's child on first access;
     * the init block touches it first, so every later use finds the children already present.
     */
    private val mVb by lazy {
        MethodTracer.i(39434)
        val binding = TrendVoiceBarViewBinding.inflate(LayoutInflater.from(context), this, true)
        MethodTracer.o(39434)
        binding
    }

    /**
     * Assigned once in init, yet every use goes through a safe call.
     */
    private var audioController: PPAudioController? = null
    /**
     * Set true in startPlayback and false in reset, showPausedState and onAutoCompletion; the
     * click handler reads it to choose between stopping and playing.
     */
    private var isPlaying = false
    private var audioUrl: String? = null
    /**
     * Shown in the countdown while idle, whereas onProgress divides the remaining time by 1000
     * before putting it into the same string.
     */
    private var duration: Int = 0
    private var barViewClickListener: (() -> Unit)? = null
    private var outerMediaListener: SimpleMediaListener? = null
    /**
     * Read only when startPlayback picks the effect resource, so a theme change shows on the next
     * playback start.
     */
    private var isLight: Boolean = false

    init {
        // The starting tint matches the non-light branch of applyTheme.
        mVb.ivAudioHolder.setColorFilter(getColor(R.color.nb_primary))
        audioController = PPAudioController(context).apply {
            mediaListener = object : MediaListenterAdapter() {
                override fun onAutoCompletion() {
                    MethodTracer.i(39431)
                    super.onAutoCompletion()
                    outerMediaListener?.onAutoCompletion()
                    // Completion restores the idle UI here instead of calling reset, so the outer
                    // listener gets onAutoCompletion but not onReset.
                    mVb.playStateIcon.setImageResource(R.drawable.trend_icon_audio_pause)
                    mVb.cewAudio.interruptAnim()
                    // The countdown goes back to the full duration.
                    mVb.countDownText.text = ResUtil.getString6(R.string.trend_voice_count_down_tip, this@TrendVoiceBarView.duration)
                    mVb.cewAudio.setGone()
                    mVb.ivAudioHolder.setVisible()
                    this@TrendVoiceBarView.isPlaying = false
                    MethodTracer.o(39431)
                }

                override fun onProgress(progress: Int, current: Long, total: Long) {
                    MethodTracer.i(39430)
                    super.onProgress(progress, current, total)
                    outerMediaListener?.onProgress(progress, current, total)
                    // Example: total 5000 and current 1200 give 3800; divided by 1000 that is 3.8,
                    // and toInt truncates it to 3.
                    val remaining = (total - current).toDouble()
                    val rounded = Math.rint(remaining)
                    mVb.countDownText.text = ResUtil.getString6(R.string.trend_voice_count_down_tip, (rounded / 1000).toInt())
                    MethodTracer.o(39430)
                }

                override fun onReset() {
                    MethodTracer.i(39428)
                    super.onReset()
                    // reset also forwards onReset to the outer listener.
                    this@TrendVoiceBarView.reset()
                    MethodTracer.o(39428)
                }

                override fun onStart() {
                    MethodTracer.i(39429)
                    super.onStart()
                    // startPlayback forwards onStart to the outer listener, so a direct call to it
                    // notifies that listener as well.
                    this@TrendVoiceBarView.startPlayback()
                    MethodTracer.o(39429)
                }
            }
        }

        initClickListener()
    }

    private fun initClickListener() {
        MethodTracer.i(39448)
        mVb.root.click {
            MethodTracer.i(39432)
            // Runs before the toggle, so the listener sees isPlaying as it was before the tap.
            barViewClickListener?.invoke()
            when {
                // isPlaying turns true once playback starts, so a tap after that stops it.
                isPlaying -> {
                    audioController?.stop2()
                }
                else -> {
                    audioController?.play3()
                }
            }
            MethodTracer.o(39432)
        }
        MethodTracer.o(39448)
    }

    /**
     * 停止播放
     */
    fun stopPlayback() {
        MethodTracer.i(39447)
        // Stops the controller and the animation but does not clear isPlaying or swap the icon
        // itself.
        audioController?.stop2()
        mVb.cewAudio.interruptAnim()
        MethodTracer.o(39447)
    }

    /**
     * Gives the same idle look as reset, but leaves the countdown text alone and notifies no
     * listener.
     */
    fun showPausedState() {
        MethodTracer.i(39443)
        mVb.playStateIcon.setImageResource(R.drawable.trend_icon_audio_pause)
        mVb.cewAudio.interruptAnim()
        isPlaying = false
        mVb.cewAudio.setGone()
        mVb.ivAudioHolder.setVisible()
        MethodTracer.o(39443)
    }

    /**
     * 获取音频控制器
     */
    fun getAudioController(): PPAudioController? {
        return audioController
    }

    /**
     * Restores the idle UI and shows the full duration again; onAutoCompletion does the same steps
     * without this call.
     */
    fun reset() {
        MethodTracer.i(39441)
        outerMediaListener?.onReset()
        mVb.playStateIcon.setImageResource(R.drawable.trend_icon_audio_pause)
        mVb.cewAudio.interruptAnim()
        mVb.countDownText.text = ResUtil.getString6(R.string.trend_voice_count_down_tip, duration)
        isPlaying = false
        mVb.cewAudio.setGone()
        mVb.ivAudioHolder.setVisible()
        MethodTracer.o(39441)
    }

    fun setOnBarViewClickListener(l: () -> Unit) {
        MethodTracer.i(39449)
        this.barViewClickListener = l
        MethodTracer.o(39449)
    }

    fun setOnOuterMediaListener(l: SimpleMediaListener) {
        MethodTracer.i(39450)
        this.outerMediaListener = l
        MethodTracer.o(39450)
    }

    /**
     * Sets the flag and the icon at once, while the effect appears only after the asynchronous
     * resource lookup.
     */
    fun startPlayback() {
        MethodTracer.i(39442)
        outerMediaListener?.onStart()
        isPlaying = true
        mVb.playStateIcon.setImageResource(R.drawable.trend_icon_audio_play)
        // The resource key follows the theme set by applyTheme.
        val markFile = if (isLight) {
            "key_trend_voice_play_white"
        } else {
            "key_trend_voice_play_blue"
        }
        // The lookup result arrives in a callback; if the file is null or not a regular file, the
        // icon changes but no animation shows.
        PPResxManager.queryResource(markFile) { file ->
            MethodTracer.i(39438)
            file?.let {
                if (it.exists() && it.isFile) {
                    mVb.cewAudio.showEffectWithResource(
                        CommonEffectInfo(null, 3),
                        file
                    )
                    // The hidden placeholder waits until the effect actually starts; the playing
                    // flag is already set.
                    mVb.cewAudio.mStartBlock = {
                        MethodTracer.i(39436)
                        isPlaying = true
                        mVb.ivAudioHolder.setGone()
                        MethodTracer.o(39436)
                    }
                    mVb.cewAudio.setVisible()
                }
            }
            MethodTracer.o(39438)
        }
        MethodTracer.o(39442)
    }

    /**
     * Light mode drops the placeholder tint and uses white text on a translucent white background;
     * the other branch tints everything with the primary colour.
     */
    fun applyTheme(isLight: Boolean) {
        MethodTracer.i(39445)
        this.isLight = isLight
        if (isLight) {
            mVb.ivAudioHolder.clearColorFilter()
            mVb.countDownText.setTextColor(getColor(R.color.nb_white))
            mVb.countDownText.setFontType(5)
            mVb.root.setBackgroundColor(getColor(R.color.nb_white_20))
        } else {
            mVb.ivAudioHolder.setColorFilter(getColor(R.color.nb_primary))
            mVb.countDownText.setFontType(4)
            mVb.countDownText.setTextColor(getColor(R.color.nb_primary))
            mVb.root.setBackgroundColor(getColor(R.color.nb_primary_15))
        }
        MethodTracer.o(39445)
    }

    /**
     * Any current playback is stopped before the new URL is set, so the old clip does not keep
     * playing.
     */
    fun setAudio(url: String, duration: Int) {
        MethodTracer.i(39446)
        this.audioUrl = url
        this.duration = duration
        audioController?.stop2()
        audioController?.setUrl(url)
        mVb.countDownText.text = ResUtil.getString6(R.string.trend_voice_count_down_tip, duration)
        MethodTracer.o(39446)
    }

    /**
     * Formats the value as given, with none of the division by 1000 that onProgress applies.
     */
    fun updateCountDown(progress: Int) {
        MethodTracer.i(39444)
        mVb.countDownText.text = ResUtil.getString6(R.string.trend_voice_count_down_tip, progress)
        MethodTracer.o(39444)
    }
}
