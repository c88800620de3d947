/*
 * Manages a video player's on-screen controls: attachTo inflates the control layout into a
 * caller's ViewGroup and wires the buttons, seek bar and surface touch handling back to this
 * object. Media callbacks from the PPVideoController base class arrive here because init sets this
 * instance as its own mediaListener. Each callback updates the play button, loading, retry,
 * thumbnail and time views, then forwards the event to every entry in listeners. A three-second
 * countdown hides the bottom bar and play button after the last touch. Until attachTo runs, all
 * view fields are null, so the view updates do nothing.
 */
package com.zalnera.common.utils

import android.content.Context
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.zalnera.player.PPVideoController
import com.renrerel.devkit.media.MediaListener
import com.renrerel.devkit.media.jzvd.JZUtils
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.common.mediacontroller.CommonTextureView
import com.dorvinia.cylavik.commonbusiness.R

/**
 * Acts as its own media, touch and seek-bar listener, so every UI event and playback callback is
 * handled by the overrides below.
 */
class PPVideoPlay(context: Context) : PPVideoController(context), MediaListener,
    View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    
    /**
     * Set only by attachTo; onAutoCompletion and onReset return early while it is false.
     */
    private var inflated = false
    private var container: ViewGroup? = null
    private var videoType = 0
    /**
     * Replaced by each onMediaInterfaceCreated call and returned to the base class through
     * getTextureView.
     */
    private var textureView: CommonTextureView? = null
    private var surfaceContainer: FrameLayout? = null
    private var playButton: View? = null //视频播放按钮
    private var retryLayout: View? = null //视频播放重试按钮
    private var retryButton: View? = null //视频播放重试按钮
    private var bottomLayout: View? = null //底边布局
    private var loadingView: View? = null //视频loading
    private var currentTimeView: TextView? = null
    private var totalTimeView: TextView? = null
    private var seekBar: SeekBar? = null
    private var backButton: View? = null
    private var thumbView: ImageView? = null
    /**
     * Read lazily by the back button's click handler, so it can be assigned after assignViewId has
     * installed that handler.
     */
    private var backCallback: ((View) -> Unit)? = null
    // 控制层3秒自动隐藏
    private val hideTimer = UITimer()

    /**
     * Every forwarded callback casts each entry to MediaListener, so entries must implement it.
     */
    private val listeners = mutableListOf<Any>()

    /**
     * Registers this object as the newest instance and as the receiver of the base class's media
     * callbacks before any playback starts.
     */
    init {
        mInstance = this
        mediaListener = this
    }

    companion object {
        /** The player made last. */
        var mInstance: PPVideoPlay? = null
    }

    /**
     * Clears the target's existing children first, so repeated calls leave only one control layout
     * inside it; callback runs when the back button is clicked.
     */
    fun attachTo(viewGroup: ViewGroup, callback: (View) -> Unit) {
        inflated = true
        viewGroup.removeAllViews()
        // The surface container must be looked up before assignViewId runs, because
        // onMediaInterfaceCreated adds into it.
        LayoutInflater.from(context).inflate(R.layout.layout_video_pp, viewGroup, true)
        surfaceContainer = viewGroup.findViewById<FrameLayout>(R.id.surface_container).apply {
            setOnTouchListener(this@PPVideoPlay)
        }
        assignViewId(viewGroup)
        container = viewGroup
        backCallback = callback
    }

    private fun assignViewId(view: View) {
        // The same button toggles playback, pausing when playing and otherwise starting through
        // play3.
        playButton = view.findViewById<Button>(R.id.dev_btn_start).apply {
            setOnClickListener {
                if (isPlaying()) {
                    pause()
                } else {
                    play3()
                }
            }
        }
        retryLayout = view.findViewById(R.id.dev_retry_layout)
        // Retry hides the error layout and starts playback again from scratch through play3.
        retryButton = view.findViewById<TextView>(R.id.dev_retry_btn).apply {
            setOnClickListener {
                retryLayout?.visibility = GONE
                play3()
            }
        }
        bottomLayout = view.findViewById(R.id.dev_layout_bottom)
        loadingView = view.findViewById(R.id.dev_loading)
        currentTimeView = view.findViewById(R.id.dev_current)
        totalTimeView = view.findViewById(R.id.dev_total)
        // The touch listener lets onTouch restart the hide timer while the bar is dragged; the
        // change listener receives the final position.
        seekBar = view.findViewById<SeekBar>(R.id.dev_bottom_seek_progress).apply {
            setOnSeekBarChangeListener(this@PPVideoPlay)
            setOnTouchListener(this@PPVideoPlay)
        }

        backButton = view.findViewById<IconFontTextView>(R.id.dev_back).apply {
            setOnClickListener { backCallback?.invoke(it) }
        }

        thumbView = view.findViewById(R.id.dev_thumb)
    }

    private fun setPlayButtonVisible(isVisible: Boolean) {
        playButton?.visibility = if (isVisible) VISIBLE else GONE
    }

    private fun setBottomVisible(isVisible: Boolean) {
        bottomLayout?.visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * Cancelling before starting makes every touch restart the full three-second countdown, rather
     * than keeping the time left on the previous one.
     */
    private fun startHideTimer() {
        hideTimer.cancel()
        hideTimer.start()
        setBottomVisible(true)
    }

    /**
     * All four views are updated together and only when all were found, so nothing changes before
     * attachTo; the hide timer starts either way.
     */
    override fun onStart() {
        val loading = loadingView
        val play = playButton
        val retry = retryLayout
        val thumb = thumbView
        if (loading != null && play != null && retry != null && thumb != null) {
            loading.visibility = GONE
            play.apply {
                background = resources.getDrawable(R.drawable.ic_pp_play_pause)
                visibility = GONE
            }
            retry.visibility = GONE
            thumb.visibility = GONE
        }
        hideTimer.start()
    }

    /**
     * Hides the button and switches it to the pause icon before handing off to the base class's
     * play3.
     */
    override fun play3() {
        setVoiceCallIntercept(true)
        val loading = loadingView
        val play = playButton
        if (loading != null && play != null) {
            play.visibility = GONE
            play.background = context.resources.getDrawable(R.drawable.ic_pp_play_pause)
        }
        super.play3()
    }

    /**
     * Progress is written to the bar as-is; onStopTrackingTouch and onAutoCompletion both treat
     * the bar as a 0 to 100 scale.
     */
    override fun onProgress(progress: Int, position: Long, duration: Long) {
        seekBar?.progress = progress
        currentTimeView?.text = JZUtils.stringForTime(position)
        totalTimeView?.text = JZUtils.stringForTime(duration)
    }

    override fun onStatePause() {
        playButton?.apply {
            visibility = VISIBLE
            background = this@PPVideoPlay.context.resources.getDrawable(R.drawable.ic_pp_play)
        }
        loadingView?.visibility = GONE
        listeners.forEach {
            (it as MediaListener).onStatePause()
        }
    }

    /**
     * The loading view shown here stays up until onStart, a pause, an error, a completed seek or a
     * buffering-end info callback hides it.
     */
    override fun onStatePreparing() {
        loadingView?.visibility = VISIBLE
        listeners.forEach {
            (it as MediaListener).onStatePreparing()
        }
    }

    fun getThumbView(): ImageView? {
        return thumbView
    }


    override fun getTextureView(): CommonTextureView? {
        return textureView
    }

    override fun getVideoType() = videoType

    /**
     * 创建 CommonTextureView
     */
    override fun onMediaInterfaceCreated() {
        // Does nothing before attachTo has found the surface container; any previous texture view
        // is removed so only one surface stays in the container.
        surfaceContainer?.let {
            if (textureView != null) {
                it.removeAllViews()
            }
            // The new view reports surface events to mediaInterface and fills the container,
            // centred.
            textureView = CommonTextureView(context, this).apply {
                setSurfaceTextureListener(mediaInterface)
                it.addView(
                    this,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        Gravity.CENTER
                    )
                )
            }
        }
    }

    override fun onSeekComplete() {
        loadingView?.visibility = GONE
        listeners.forEach {
            (it as MediaListener).onSeekComplete()
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // todo onSeekJump
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // todo onSeekJumpStart
    }

    /**
     * Maps the percentage back to a position by multiplying before dividing: progress 40 with
     * duration 120000 gives 48000. Dividing first would truncate 40/100 to 0. Loading stays
     * visible until onSeekComplete.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        loadingView?.visibility = VISIBLE
        seekBar?.let { seekTo(it.progress * duration / 100) }
    }

    override fun onPrepared() {
        listeners.forEach {
            (it as MediaListener).onPrepared()
        }
    }

    /**
     * Completion fills the bar to 100, shows the total duration in both labels, and brings back
     * the thumbnail and play icon, so a tap restarts through play3.
     */
    override fun onAutoCompletion() {
        if (!inflated) return
        seekBar?.progress = 100
        playButton?.apply {
            visibility = VISIBLE
            background = this@PPVideoPlay.context.resources.getDrawable(R.drawable.ic_pp_play)
        }
        currentTimeView?.text = JZUtils.stringForTime(duration)
        totalTimeView?.text = JZUtils.stringForTime(duration)
        thumbView?.visibility = VISIBLE
        listeners.forEach {
            (it as MediaListener).onAutoCompletion()
        }
    }

    /**
     * Buffered percent goes to the bar's secondary track, which uses the same 0 to 100 scale as
     * its main progress.
     */
    override fun onBufferProgress(percent: Int) {
        seekBar?.secondaryProgress = percent
        listeners.forEach {
            (it as MediaListener).onBufferProgress(percent)
        }
    }

    /**
     * Error state shows only the retry layout; the retry button hides it again and calls play3.
     */
    override fun onStateError(what: Int, extra: Int) {
        retryLayout?.visibility = VISIBLE
        playButton?.visibility = GONE
        loadingView?.visibility = GONE
        listeners.forEach {
            (it as MediaListener).onStateError(what, extra)
        }
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        listeners.forEach {
            (it as MediaListener).onVideoSizeChanged(width, height)
        }
    }

    /**
     * Only the buffering start and end codes change the loading view; every code, including those
     * two, is still forwarded.
     */
    override fun onInfo(what: Int, extra: Int) {
        when (what) {
            MediaPlayer.MEDIA_INFO_BUFFERING_START -> loadingView?.visibility = VISIBLE
            MediaPlayer.MEDIA_INFO_BUFFERING_END -> loadingView?.visibility = GONE
        }
        listeners.forEach {
            (it as MediaListener).onInfo(what, extra)
        }
    }

    /**
     * Resets the controls like completion, except that the seek bar keeps its last progress.
     */
    override fun onReset() {
        if (!inflated) return
        playButton?.apply {
            visibility = VISIBLE
            background = this@PPVideoPlay.context.resources.getDrawable(R.drawable.ic_pp_play)
        }
        currentTimeView?.text = JZUtils.stringForTime(duration)
        totalTimeView?.text = JZUtils.stringForTime(duration)
        thumbView?.visibility = VISIBLE
        listeners.forEach {
            (it as MediaListener).onReset()
        }
    }

    /**
     * A press on the surface shows the controls; any touch event on the seek bar keeps them up but
     * hides the play button. Returning false leaves each view's own touch handling, such as
     * seek-bar dragging, in place.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (v!!.id) {
            R.id.surface_container -> {
                when (event!!.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startHideTimer()
                        setPlayButtonVisible(true)
                    }
                }
            }
            R.id.dev_bottom_seek_progress -> {
                startHideTimer()
                setPlayButtonVisible(false)
            }
        }
        return false
    }

    /**
     * Runs 3000 ms with a tick every 1000 ms; only onFinish changes the UI, hiding the bottom bar
     * and the play button together.
     */
    inner class UITimer : CountDownTimer(3000L, 1000L) {
        private var timerOn = false

        override fun onTick(millisUntilFinished: Long) {
            timerOn = true
        }

        override fun onFinish() {
            setBottomVisible(false)
            setPlayButtonVisible(false)
            timerOn = false
        }
    }

}
