/*
 * Shows a tappable voice bar that plays one audio clip and counts down its remaining seconds. The
 * host calls setAudio to load a URL and duration, and reset to stop playback. A tap starts or
 * stops a PPAudioController, and that controller's listener callbacks change the visuals: the bar
 * background, the countdown text, and a swap between an animated wave and a static placeholder.
 * The playing flag is shared by the click handler and those callbacks, and only the callbacks
 * change it. Every colour and drawable choice branches on bgType, which is read once from XML
 * attributes.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.databinding.TrendUserProfileAudioViewBinding
import com.zalnera.base.ext.click
import com.zalnera.base.ext.color
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.resx.PPResxManager
import com.zalnera.common.utils.MediaListenterAdapter
import com.zalnera.player.PPAudioController
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.sdk.platformtools.ResUtil
import kotlin.math.round

class TrendUserProfileAudioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true, so the first access, from applyColors during init, adds the
     * layout's children to this view.
     */
    private val binding by lazy {
        TrendUserProfileAudioViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * 播放状态
     */
    private var playing = false

    /**
     * 音频链接
     */
    private var url: String? = null

    /**
     * 音频时长
     */
    private var duration: Int = 0

    /**
     * 控制器
     */
    private var audioController: PPAudioController? = null

    /**
     * 背景类型，0-白色背景 其他-蓝色背景
     */
    private var bgType: Int = 0

    /**
     * bgType must be read before applyColors and before any drawable lookup, because both branch
     * on it; the TypedArray is recycled right after that single read.
     */
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.TrendUserProfileAudioView)
        bgType = array.getInt(R.styleable.TrendUserProfileAudioView_trend_bg_type, 0)
        array.recycle()
        applyColors()
        initAudio()
        initListener()
    }

    /**
     * Picks one of four drawables from two choices: bgType 0 selects the transparent set and any
     * other value the blue set, then isPlay selects play or pause. A null from ResUtil throws here
     * because of the non-null assertion.
     */
    private fun getVoiceBarDrawable(isPlay: Boolean): Drawable {
        MethodTracer.i(39405)
        val drawable = if (bgType == 0) {
            (if (isPlay) ResUtil.getDrawable(
                R.drawable.trend_user_profile_trend_list_transparent_voice_bar_play_bg,
            )
            else ResUtil.getDrawable(R.drawable.trend_user_profile_trend_list_transparent_voice_bar_pause_bg))!!
        } else {
            (if (isPlay) ResUtil.getDrawable(
                R.drawable.trend_user_profile_trend_list_blue_voice_bar_play_bg,
            )
            else ResUtil.getDrawable(R.drawable.trend_user_profile_trend_list_blue_voice_bar_pause_bg))!!
        }
        MethodTracer.o(39405)
        return drawable

    }

    private fun initAudio() {
        MethodTracer.i(39406)
        // Only the controller's callbacks update visuals and the playing flag; setUrl, play3 and
        // stop2 calls elsewhere rely on them to do it.
        audioController = PPAudioController(context).apply {
            mediaListener = object : MediaListenterAdapter() {
                // Restores the idle look: the pause background, a stopped wave hidden behind the
                // placeholder, and the countdown back at the full stored duration.
                override fun onAutoCompletion() {
                    MethodTracer.i(39398)
                    super.onAutoCompletion()
                    binding.background.background =
                        getVoiceBarDrawable(false)
                    binding.cewAudioWave.interruptAnim()
                    binding.countDown.text =
                        ResUtil.getString6(R.string.trend_voice_count_down_tip, duration)
                    binding.cewAudioWave.setGone()
                    binding.ivAudioWaveHolder.setVisible()
                    playing = false
                    MethodTracer.o(39398)
                }

                override fun onProgress(progress: Int, position: Long, total: Long) {
                    MethodTracer.i(39397)
                    super.onProgress(progress, position, total)
                    // Remaining time is total minus position, then divided by 1000 and truncated.
                    // For example, total 15000 and position 3400 give 11600, which becomes 11.6
                    // and then 11.
                    val countDown = round((total - position).toDouble())
                    binding.countDown.text =
                        ResUtil.getString6(R.string.trend_voice_count_down_tip, (countDown / 1000).toInt())
                    MethodTracer.o(39397)
                }

                // Applies the same idle state as onAutoCompletion, so a reset and a natural finish
                // look identical.
                override fun onReset() {
                    MethodTracer.i(39395)
                    super.onReset()
                    binding.background.background =
                        getVoiceBarDrawable(false)
                    binding.cewAudioWave.interruptAnim()
                    binding.countDown.text =
                        ResUtil.getString6(R.string.trend_voice_count_down_tip, duration)
                    binding.cewAudioWave.setGone()
                    binding.ivAudioWaveHolder.setVisible()
                    playing = false
                    MethodTracer.o(39395)
                }

                override fun onStart() {
                    MethodTracer.i(39396)
                    super.onStart()
                    // The flag is set before the asynchronous resource lookup, so a tap made while
                    // the wave is still loading already stops playback.
                    playing = true
                    binding.background.background =
                       getVoiceBarDrawable(true)
                    // The wave resource key follows bgType, so the animation colour matches the
                    // background chosen in applyColors.
                    PPResxManager.queryResource(
                        if (bgType == 0) "key_trend_voice_play_white"
                        else "key_trend_voice_play_blue"
                    ) { file ->
                        MethodTracer.i(39393)
                        // When the resource lookup yields no usable file the wave stays hidden
                        // and the placeholder stays visible while audio is running.
                        if (file != null && file.exists() && file.isFile) {
                            binding.cewAudioWave.showEffectWithResource(
                                CommonEffectInfo(null, 3),
                                file
                            )
                            // Only after the wave effect actually starts is the placeholder
                            // hidden.
                            binding.cewAudioWave.mStartBlock = {
                                MethodTracer.i(39391)
                                playing = true
                                binding.ivAudioWaveHolder.setGone()
                                MethodTracer.o(39391)
                            }
                            binding.cewAudioWave.setVisible()
                        }
                        MethodTracer.o(39393)
                    }
                    MethodTracer.o(39396)
                }
            }
        }
        MethodTracer.o(39406)
    }

    /**
     * Each tap toggles playback based on the playing flag.
     */
    private fun initListener() {
        MethodTracer.i(39409)
        binding.root.click {
            MethodTracer.i(39400)
            MethodTracer.i(39399)
            // Toggles on the playing flag, which is set when playback starts and cleared
            // by completion or reset, not by stop() or play() directly.
            if (playing) {
                audioController?.stop2()
            } else {
                audioController?.play3()
            }
            MethodTracer.o(39399)
            MethodTracer.o(39400)
        }
        MethodTracer.o(39409)
    }

    /**
     * Sets the initial idle colours and the pause background. The placeholder tint and countdown
     * text use white for bgType 0 and the primary colour otherwise.
     */
    private fun applyColors() {
        MethodTracer.i(39404)
        if (bgType == 0) {
            binding.ivAudioWaveHolder.setColorFilter(R.color.nb_white.color)
            binding.background.background =
                ResUtil.getDrawable(R.drawable.trend_user_profile_trend_list_transparent_voice_bar_pause_bg)
            binding.countDown.setTextColor(R.color.nb_white.color)
        } else {
            binding.ivAudioWaveHolder.setColorFilter(R.color.nb_primary.color)
            binding.background.background =
                ResUtil.getDrawable(R.drawable.trend_user_profile_trend_list_blue_voice_bar_pause_bg)
            binding.countDown.setTextColor(R.color.nb_primary.color)
        }
        MethodTracer.o(39404)
    }

    /**
     * Stops playback and cancels the wave animation. It does not touch the background, countdown
     * or playing flag; the listener callbacks handle those.
     */
    fun reset() {
        MethodTracer.i(39408)
        audioController?.stop2()
        binding.cewAudioWave.interruptAnim()
        MethodTracer.o(39408)
    }

    /**
     * The duration stored here is what onAutoCompletion and onReset later show again.
     */
    fun setAudio(url: String, duration: Int) {
        MethodTracer.i(39407)
        this.url = url
        this.duration = duration
        // Stopping before setUrl keeps a previous clip from playing on under the new countdown.
        audioController?.stop2()
        audioController?.setUrl(url)
        binding.countDown.text = ResUtil.getString6(R.string.trend_voice_count_down_tip,
            this.duration)
        MethodTracer.o(39407)
    }
}
