/*
 * Shows a pill-shaped voice clip control that plays a media URL and, while it plays, drives a
 * progress bar, a seconds countdown and a wave animation. setMedia stores the clip and sets up the
 * inner player with a listener whose start, completion and reset events call startPlayForUI and
 * stopPlayForUI. A click only starts or resets the player, so the player's events, not the click,
 * switch the UI. The isPlaying flag is the shared state: startPlayForUI acts only when it is false
 * and stopPlayForUI only when it is true, so repeated events change nothing.
 */
package com.zalnera.common.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.common.bean.PlayerCommonMedia
import com.zalnera.common.utils.PlayerListenerAdapter
import com.renrerel.devkit.media.MediaListener
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.SVGAUtil
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ResUtil
import media.player.core.BaseMediaPlayer

class VoiceListenWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : CardView(context, attrs, defStyleAttr) {

    /**
     * When null, the widget is hidden and the player gets no media listener.
     */
    private var curPlayerCommonMedia: PlayerCommonMedia? = null

    private var isPlaying = false

    /**
     * Seconds left in the countdown text, counted down by mTimeAnimator.
     */
    private var curDuration = 0

    private var mClickListener: ClickPlayListener? = null

    private val mVoicePlayer by lazy { VoicePlayer(context) }

    private val mVoiceSvgePath = "svga/voice_listen_widget_wave.svga"

    /**
     * Styled attributes; a value of 0 or no drawable means the layout default is kept.
     */
    private var voiceProgressDrawable: Drawable? = null
    private var voiceDurationSize: Float = 0F
    private var voiceWaveMargetLeft: Int = 0
    private var voiceWaveMargetRight: Int = 0
    private var voiceWaveWidth: Int = 0
    private var voiceWaveHeight: Int = 0

    /**
     * Maps playback onto a 0..1000 progress value, and its duration is set per clip in
     * startPlayForUI; ending the animation also resets the UI through stopPlayForUI.
     */
    private val mValueAnimator by lazy {
        ValueAnimator.ofInt(0, 1000).apply {
            addUpdateListener {
                onProgress(it.animatedValue as Int)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    stopPlayForUI()
                }
            })
        }
    }

    // 每秒递减并刷新剩余时长
    private val mTimeAnimator: Runnable by lazy {
        Runnable {
            // Example: with curDuration 5, the first run posted by startPlayForUI shows 4 at once,
            // then 3, 2, 1 and 0 a second apart; the run that reaches -1 does not repost, which
            // ends the loop.
            curDuration--
            if (curDuration >= 0) {
                findViewById<IconFontTextView>(R.id.tvListenVoiceTime)?.text = curDuration.toString()

                postDelayed(mTimeAnimator, 1000)
            }
        }
    }

    init {
        // Read before init() so that the inflated child views can be adjusted with these values.
        context.obtainStyledAttributes(attrs, R.styleable.VoiceListenWidget, defStyleAttr, 0)?.apply {
            voiceProgressDrawable = getDrawable(R.styleable.VoiceListenWidget_voiceProgressDrawable)
            voiceDurationSize = getDimension(R.styleable.VoiceListenWidget_voiceDurationSize, 0f)
            voiceWaveMargetLeft = getDimensionPixelSize(R.styleable.VoiceListenWidget_voiceWaveMargetLeft, 0)
            voiceWaveMargetRight = getDimensionPixelSize(R.styleable.VoiceListenWidget_voiceWaveMargetRight, 0)
            voiceWaveWidth = getDimensionPixelSize(R.styleable.VoiceListenWidget_voiceWaveWidth, 0)
            voiceWaveHeight = getDimensionPixelSize(R.styleable.VoiceListenWidget_voiceWaveHeight, 0)
        }
        init()
    }

    private fun init() {
        View.inflate(context, R.layout.view_voice_listen_widget_layout, this)
        // 18 dp is half of the 36 dp height set below, so both ends are fully rounded.
        radius = DensityUtils.dpToPx(18.0f).toFloat()
        setCardBackgroundColor(ResUtil.getColor(R.color.transparent))
        cardElevation = 0F

        layoutParams = FrameLayout.LayoutParams(DensityUtils.dpToPx(111.0f), DensityUtils.dpToPx(36.0f))

        voiceProgressDrawable?.let {
            findViewById<ProgressBar>(R.id.pbListenVoiceProgress)?.apply {
                setProgressDrawableTiled(it)
            }
        }

        if (voiceDurationSize > 0) {
            findViewById<IconFontTextView>(R.id.tvListenVoiceTime)?.apply {
                textSize = voiceDurationSize
            }
        }

        // Only positive values override the wave view's size and margins, and they apply only when
        // its parent gives it LinearLayout params.
        if (voiceWaveMargetLeft > 0 || voiceWaveMargetRight > 0 || voiceWaveWidth > 0 || voiceWaveHeight > 0) {
            findViewById<SVGAImageView>(R.id.svgaListenVoice).apply {
                val waveLayoutParams = layoutParams
                if (waveLayoutParams != null && waveLayoutParams is LinearLayout.LayoutParams) {
                    if (voiceWaveMargetLeft > 0) {
                        waveLayoutParams.leftMargin = voiceWaveMargetLeft
                    }

                    if (voiceWaveMargetRight > 0) {
                        waveLayoutParams.rightMargin = voiceWaveMargetRight
                    }

                    if (voiceWaveWidth > 0) {
                        waveLayoutParams.width = voiceWaveWidth
                    }

                    if (voiceWaveHeight > 0) {
                        waveLayoutParams.height = voiceWaveHeight
                    }

                    findViewById<SVGAImageView>(R.id.svgaListenVoice).apply {
                        layoutParams = waveLayoutParams
                    }
                }
            }
        }

        setOnClickListener {
            // 已加载媒体时重置，否则开始播放
            if (mVoicePlayer.isLoadMedia()) {
                mVoicePlayer.reset()
            } else {
                mVoicePlayer.start()
                mClickListener?.onPlayClick()
            }
        }
    }

    @Suppress("Deprecation")
    private fun renderCurMedia() {
        renderCurMediaUI(true)

        // With no clip, the player is set up with an empty path and no listener, so playback
        // events never reach the UI.
        if (curPlayerCommonMedia == null) {
            mVoicePlayer.setUp("")
        } else {
            mVoicePlayer.setUp(curPlayerCommonMedia?.url)
            mVoicePlayer.setMediaListener(object : PlayerListenerAdapter() {
                override fun onAutoCompletion() {
                    super.onAutoCompletion()
                    stopPlayForUI()
                }

                override fun onReset() {
                    super.onReset()
                    stopPlayForUI()
                }

                override fun onStart() {
                    super.onStart()
                    startPlayForUI()
                }
            })
        }
    }

    /**
     * Synchronized on the widget so checking and setting isPlaying is one step.
     */
    @Synchronized
    fun startPlayForUI() {
        if (isPlaying) {
            return
        }

        curPlayerCommonMedia?.let {
            isPlaying = true

            findViewById<ImageView>(R.id.ivListenVoiceIcon)?.apply {
                setImageDrawable(ResUtil.getDrawable(R.drawable.bg_voice_listen_widget_stop))
            }
            // Removes the static wave image that renderCurMediaUI sets, so that the animated wave
            // shows.
            findViewById<SVGAImageView>(R.id.svgaListenVoice)?.setBackground(null)
            findViewById<SVGAImageView>(R.id.svgaListenVoice)?.startAnimation()
            findViewById<SVGAImageView>(R.id.svgaListenVoice)?.loops = 0

            mValueAnimator.apply {
                // The clip duration is taken as seconds: a 5-second clip gives a 5000 ms
                // animation, after a 100 ms start delay.
                duration = (it.duration * 1000).toLong()
                startDelay = 100
                interpolator = LinearInterpolator()
                start()
            }

            // Set after the animator starts; the countdown begins from the clip's full duration.
            curDuration = it.duration
            post(mTimeAnimator)
        }
    }

    @Synchronized
    fun stopPlayForUI() {
        if (!isPlaying) {
            return
        }
        // Cleared before cancel(), because cancel() fires onAnimationEnd, which calls this method
        // again and now returns at the guard above.
        isPlaying = false
        if (mValueAnimator.isRunning) {
            mValueAnimator.cancel()
        }

        mTimeAnimator?.let {
            removeCallbacks(it)
        }

        findViewById<SVGAImageView>(R.id.svgaListenVoice)?.apply {
            if (isAnimating) {
                w()
            }
        }

        findViewById<ImageView>(R.id.ivListenVoiceIcon)?.apply {
            setImageDrawable(ResUtil.getDrawable(R.drawable.bg_voice_listen_widget_play))
        }
        // Passing false restores the full duration text, zero progress and the static wave without
        // reloading the SVGA file.
        renderCurMediaUI(false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Frees the player when the view leaves the window; a later setMedia is needed to set it
        // up again.
        mVoicePlayer?.onDestroy()
    }

    fun setDurationParams(layoutParams: FrameLayout.LayoutParams) {
        findViewById<IconFontTextView>(R.id.tvListenVoiceTime)?.apply {
            this.layoutParams = layoutParams
        }
    }

    fun setDurationSize(size: Float) {
        findViewById<IconFontTextView>(R.id.tvListenVoiceTime)?.apply {
            textSize = size
        }
    }

    fun setPlayIconParams(layoutParams: FrameLayout.LayoutParams) {
        findViewById<ImageView>(R.id.ivListenVoiceIcon)?.apply {
            this.layoutParams = layoutParams
        }
    }

    fun setPlaySvgaParams(layoutParams: FrameLayout.LayoutParams) {
        findViewById<ImageView>(R.id.svgaListenVoice)?.apply {
            this.layoutParams = layoutParams
        }
    }

    @Synchronized
    fun startOrStopForUI() {
        if (isPlaying) {
            stopPlayForUI()
        } else {
            startPlayForUI()
        }
    }

    /**
     * The click listener is read only when a click happens, so assigning it after renderCurMedia
     * still takes effect.
     */
    fun setMedia(media: PlayerCommonMedia?, onClickPlayListener: ClickPlayListener?) {
        this.curPlayerCommonMedia = media
        renderCurMedia()

        this.mClickListener = onClickPlayListener
    }

    /**
     * Puts the idle state on screen: hidden with "0" when there is no clip, otherwise visible with
     * the full duration, zero progress and the static wave.
     */
    private fun renderCurMediaUI(loadSvga: Boolean = false) {
        if (curPlayerCommonMedia == null) {
            this.visibility = View.GONE

            findViewById<IconFontTextView>(R.id.tvListenVoiceTime)?.apply {
                text = "0"
            }
        } else {
            this.visibility = View.VISIBLE
            findViewById<IconFontTextView>(R.id.tvListenVoiceTime)?.apply {
                text = curPlayerCommonMedia?.duration.toString()
            }

            onProgress(0)
            findViewById<SVGAImageView>(R.id.svgaListenVoice)?.apply {
                background = ResUtil.getDrawable(R.drawable.ic_voice_listen_wave)
            }

            // Only renderCurMedia passes true, so the wave animation file is loaded once per
            // setMedia and not on every stop.
            if (loadSvga) {
                SVGAUtil.loadSvgaLoop(findViewById<SVGAImageView>(R.id.svgaListenVoice), mVoiceSvgePath, false)
            }
        }
    }

    /**
     * Called on each animator frame with values from 0 to 1000 and with 0 on reset.
     */
    private fun onProgress(progress: Int) {
        findViewById<ProgressBar>(R.id.pbListenVoiceProgress)?.apply {
            this.progress = progress
        }
    }

    interface ClickPlayListener {
        fun onPlayClick()
    }

    /**
     * Lets the widget attach its own listener by setting the inherited mMediaListener field.
     */
    inner class VoicePlayer : BaseMediaPlayer {

        constructor(context: Context) : super(context)

        public fun setMediaListener(listener: MediaListener) {
            this.mMediaListener = listener
        }
    }
}
