/*
 * Drives a video player screen with drag-to-seek: attachTo inflates the player layout into a
 * caller's FrameLayout and wires its buttons and SeekBar, and the media callbacks then update
 * those views. Most callbacks also pass the event on to each entry in listeners, by index, in list
 * order. The constructor makes this instance the controller's media listener, so player events
 * reach these callbacks first. A seek drag runs through onStartTrackingTouch, onProgressChanged
 * and onStopTrackingTouch, which share dragging, seekPosition and duration; duration comes from
 * onProgress. Before attachTo the view fields are null, so the null-checked view updates do
 * nothing.
 */
package com.zalnera.common.utils

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.player.PPVideoController
import com.renrerel.devkit.media.MediaListener
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.common.mediacontroller.CommonTextureView
import com.dorvinia.cylavik.commonbusiness.R

/**
 * 播放器控制器，使用 CommonTextureView 渲染视频
 */
class PPVideoPlayDrag : PPVideoController, MediaListener, SeekBar.OnSeekBarChangeListener {

    private var rootView: ViewGroup? = null
    private var backButton: View? = null
    private var thumbView: ImageView? = null
    private var textureView: CommonTextureView? = null
    private var surfaceContainer: FrameLayout? = null
    private var bottomLayout: View? = null
    private var retryButton: View? = null
    private var retryLayout: View? = null
    private var loadingView: View? = null
    private var progressBar: SeekBar? = null
    private var playButton: View? = null
    private var backCallback: ((View) -> Unit)? = null
    /**
     * Set by attachTo; onAutoCompletion and onReset return early while it is false.
     */
    private var attached = false
    /**
     * Read by onSeekTouch; when false, touches on the SeekBar are consumed before the bar sees
     * them.
     */
    private var seekEnabled = true
    /**
     * Bound to the main looper, so hideTask runs on the UI thread where it may touch views.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The pending drag fallback posted by onStopTrackingTouch; cancelHideTask removes it and
     * clears the field.
     */
    private var hideTask: Runnable? = null
    /**
     * Seek target in the same unit as duration, worked out from the SeekBar's 0-100 value during a
     * user drag.
     */
    private var seekPosition = 0L
    /**
     * Total length last reported to onProgress; while it is 0, no seek target is computed and
     * releasing the bar does not seek.
     */
    private var duration = 0L
    /**
     * True from the start of a touch until the seek completes, an error, completion, a reset or
     * the 2-second fallback; while true, onProgress leaves the bar alone so the thumb does not
     * jump back under the finger.
     */
    private var dragging = false
    /**
     * Returned as is by getVideoType; nothing in this class reassigns it.
     */
    private var displayMode = 0
    private val listeners = mutableListOf<MediaListener>()

    constructor(context: Context) : super(context) {
        // Routes the controller's player events to the overrides below.
        this.mediaListener = this
    }

    /**
     * Counts down 3 seconds in 1-second ticks and then hides the play button and the controls.
     */
    inner class UITimer : CountDownTimer {
        private var ticking = false

        constructor(): super(3000, 1000)

        override fun onTick(millis: Long) {
            ticking = true
        }

        override fun onFinish() {
            MethodTracer.i(48506)
            setControlsVisible(false)
            setPlayButtonVisible(false)
            ticking = false
            MethodTracer.o(48506)
        }
    }

    /**
     * Before delegating to the base class, it hides the play button and gives it the stop icon,
     * but only once both the loading view and the play button exist, that is, after attachTo.
     */
    override fun play3() {
        MethodTracer.i(48518)
        setVoiceCallIntercept(true)
        val loading = loadingView
        val play = playButton
        if (loading != null && play != null) {
            play.visibility = View.GONE
            play.background = context.resources.getDrawable(R.drawable.ic_video_pp_stop, null)
        }
        super.play3()
        MethodTracer.o(48518)
    }

    override fun getVideoType(): Int {
        return displayMode
    }

    /**
     * Clears root, inflates the layout into it and finds the surface container; init must come
     * after inflation because it looks views up by id. The callback is kept for clicks on the back
     * button.
     */
    fun attachTo(root: FrameLayout, backCb: (View) -> Unit) {
        MethodTracer.i(48507)
        this.attached = true
        root.removeAllViews()
        LayoutInflater.from(context).inflate(R.layout.layout_video_pp_drag, root, true)
        surfaceContainer = root.findViewById(R.id.surface_container)
        init(root)
        this.rootView = root
        this.backCallback = backCb
        MethodTracer.o(48507)
    }

    fun getBackButton(): View? = backButton
    fun getBottomLayout(): View? = bottomLayout
    /**
     * Looked up on each call rather than cached; returns null before attachTo.
     */
    fun getBottomMask(): View? {
        MethodTracer.i(48512)
        val v = rootView?.findViewById<View>(R.id.ll_player_mask_bottom)
        MethodTracer.o(48512)
        return v
    }

    fun getTopMask(): View? {
        MethodTracer.i(48511)
        val v = rootView?.findViewById<View>(R.id.ll_player_mask_top)
        MethodTracer.o(48511)
        return v
    }

    fun getThumbView(): ImageView? = thumbView

    override fun getTextureView(): CommonTextureView? {
        MethodTracer.i(48516)
        val tv = textureView
        MethodTracer.o(48516)
        return tv
    }

    /**
     * Cancels any drag fallback, fills the bar to 100 and shows the play icon and the cover image
     * before passing the event on.
     */
    override fun onAutoCompletion() {
        MethodTracer.i(48519)
        if (!attached) { MethodTracer.o(48519); return }
        cancelHideTask()
        dragging = false
        progressBar?.progress = 100
        playButton?.visibility = View.VISIBLE
        playButton?.background = context.resources.getDrawable(R.drawable.ic_video_pp_play, null)
        thumbView?.visibility = View.VISIBLE
        var i = 0; val cnt = listeners.size; while (i < cnt) { listeners.get(i).onAutoCompletion(); i++ }
        MethodTracer.o(48519)
    }

    override fun onBufferProgress(progress: Int) {
        MethodTracer.i(48521)
        // Buffering is shown on the secondary track, which uses the same 0-100 scale as progress.
        progressBar?.secondaryProgress = progress
        var i = 0; val cnt = listeners.size; while (i < cnt) { listeners.get(i).onBufferProgress(progress); i++ }
        MethodTracer.o(48521)
    }

    override fun onInfo(what: Int, extra: Int) {
        MethodTracer.i(48523)
        // 701: 开始缓冲，702: 缓冲结束
        when (what) {
            701 -> loadingView?.visibility = View.VISIBLE
            702 -> loadingView?.visibility = View.GONE
        }
        var i = 0; val cnt = listeners.size; while (i < cnt) { listeners.get(i).onInfo(what, extra); i++ }
        MethodTracer.o(48523)
    }

    override fun onPrepared() {
        MethodTracer.i(48520)
        var i = 0; val cnt = listeners.size; while (i < cnt) { listeners.get(i).onPrepared(); i++ }
        MethodTracer.o(48520)
    }

    /**
     * Not passed to listeners; besides the bar, it only records dur for the seek arithmetic.
     */
    override fun onProgress(progress: Int, position: Long, dur: Long) {
        MethodTracer.i(48528)
        if (!dragging) progressBar?.progress = progress
        duration = dur
        MethodTracer.o(48528)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user drags set a target: with duration 60000, progress 50 gives 30000, while
        // progress 100 gives 60000, which is clamped to 59999 so the seek never lands exactly on
        // the end.
        if (fromUser && duration > 0) { seekPosition = progress.toLong() * duration / 100; if (seekPosition >= duration) seekPosition = duration - 1 }
    }

    /**
     * Same reset of the drag state and the play and cover views as on completion, but the bar
     * keeps its progress.
     */
    override fun onReset() {
        MethodTracer.i(48525)
        if (!attached) { MethodTracer.o(48525); return }
        cancelHideTask()
        dragging = false
        playButton?.visibility = View.VISIBLE
        playButton?.background = context.resources.getDrawable(R.drawable.ic_video_pp_play, null)
        thumbView?.visibility = View.VISIBLE
        var i = 0; val cnt = listeners.size; while (i < cnt) { listeners.get(i).onReset(); i++ }
        MethodTracer.o(48525)
    }

    /**
     * The normal end of a drag: it cancels the fallback and clears dragging and the spinner.
     */
    override fun onSeekComplete() {
        MethodTracer.i(48522)
        cancelHideTask()
        dragging = false
        loadingView?.visibility = View.GONE
        var i = 0; val cnt = listeners.size; while (i < cnt) { listeners.get(i).onSeekComplete(); i++ }
        MethodTracer.o(48522)
    }

    /**
     * Hides the loading, play, retry and cover views only when all four exist; unlike most
     * callbacks, it does not notify listeners.
     */
    override fun onStart() {
        MethodTracer.i(48529)
        val loading = loadingView
        val play = playButton
        val retry = retryLayout
        val thumb = thumbView
        if (loading != null && play != null && retry != null && thumb != null) {
            loading.visibility = View.GONE
            play.background = play.getResources().getDrawable(R.drawable.ic_video_pp_stop)
            play.visibility = View.GONE
            retry.visibility = View.GONE
            thumb.visibility = View.GONE
        }
        MethodTracer.o(48529)
    }

    /**
     * Drops any fallback left from an earlier drag, then stops onProgress from moving the bar.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        MethodTracer.i(48531)
        cancelHideTask()
        dragging = true
        MethodTracer.o(48531)
    }

    /**
     * Ends any drag and swaps the play button and spinner for the retry panel.
     */
    override fun onStateError(what: Int, extra: Int) {
        MethodTracer.i(48524)
        cancelHideTask()
        dragging = false
        retryLayout?.visibility = View.VISIBLE
        playButton?.visibility = View.GONE
        loadingView?.visibility = View.GONE
        var i = 0; val cnt = listeners.size; while (i < cnt) { listeners.get(i).onStateError(what, extra); i++ }
        MethodTracer.o(48524)
    }

    /**
     * Shows the play icon so the user can resume.
     */
    override fun onStatePause() {
        MethodTracer.i(48526)
        playButton?.visibility = View.VISIBLE
        playButton?.background = context.resources.getDrawable(R.drawable.ic_video_pp_play, null)
        loadingView?.visibility = View.GONE
        var i = 0; val cnt = listeners.size; while (i < cnt) { listeners.get(i).onStatePause(); i++ }
        MethodTracer.o(48526)
    }

    override fun onStatePreparing() {
        MethodTracer.i(48530)
        loadingView?.visibility = View.VISIBLE
        var i = 0; val cnt = listeners.size; while (i < cnt) { listeners.get(i).onStatePreparing(); i++ }
        MethodTracer.o(48530)
    }

    /**
     * With a known duration, it seeks and shows the spinner, then posts a 2-second fallback that
     * clears dragging and the spinner if onSeekComplete has not already cancelled it. Without a
     * duration, no seek happens and dragging ends at once.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        MethodTracer.i(48532)
        if (duration > 0) {
            seekTo(if (seekPosition >= duration) duration - 1 else seekPosition)
            loadingView?.visibility = View.VISIBLE
            // Removes an older pending fallback so that only one is ever queued.
            hideTask?.let { handler.removeCallbacks(it) }
            val r = object : Runnable {
                override fun run() { MethodTracer.i(48538); if (dragging) { dragging = false; loadingView?.visibility = View.GONE }; hideTask = null; MethodTracer.o(48538) }
            }
            hideTask = r
            handler.postDelayed(r, 2000)
        } else dragging = false
        MethodTracer.o(48532)
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        MethodTracer.i(48527)
        var i = 0; val cnt = listeners.size; while (i < cnt) { listeners.get(i).onVideoSizeChanged(width, height); i++ }
        MethodTracer.o(48527)
    }

    /**
     * Puts a new full-size texture view into the surface container, with its surface events going
     * to mediaInterface; does nothing before attachTo has set surfaceContainer.
     */
    override fun onMediaInterfaceCreated() {
        MethodTracer.i(48517)
        val container = surfaceContainer
        if (container != null) {
            // The container is cleared only when a texture view from an earlier call exists.
            if (textureView != null) container.removeAllViews()
            val tv = CommonTextureView(context, this)
            tv.setSurfaceTextureListener(mediaInterface)
            container.addView(tv, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER))
            textureView = tv
        }
        MethodTracer.o(48517)
    }

    fun setSeekEnabled(enable: Boolean) { seekEnabled = enable }
    fun setPlayButtonVisible(show: Boolean) { MethodTracer.i(48514); playButton?.visibility = if (show) View.VISIBLE else View.GONE; MethodTracer.o(48514) }
    fun showControls() { MethodTracer.i(48513); setControlsVisible(true); MethodTracer.o(48513) }
    private fun setControlsVisible(show: Boolean) {}

    /**
     * Finds views by id and wires click handlers, the seek listener and a touch filter; attachTo
     * calls it right after inflation.
     */
    private fun init(root: View) {
        MethodTracer.i(48515)
        playButton = root.findViewById<Button>(R.id.dev_btn_start).also { it.setOnClickListener { onPlayClick(it) } }
        retryLayout = root.findViewById(R.id.dev_retry_layout)
        retryButton = root.findViewById<TextView>(R.id.dev_retry_btn).also { it.setOnClickListener { onRetryClick(it) } }
        bottomLayout = root.findViewById(R.id.dev_layout_bottom)
        loadingView = root.findViewById(R.id.dev_loading)
        progressBar = root.findViewById<SeekBar>(R.id.dev_bottom_seek_progress).also { it.setOnSeekBarChangeListener(this) }
        // A touch listener sees events before the SeekBar's own handling, which is what lets
        // onSeekTouch block drags.
        progressBar?.setOnTouchListener { v, event -> onSeekTouch(v, event) }
        backButton = root.findViewById<IconFontTextView>(R.id.dev_back).also { it.setOnClickListener { onBackClick(it) } }
        thumbView = root.findViewById(R.id.dev_thumb)
        MethodTracer.o(48515)
    }

    private fun cancelHideTask() {
        MethodTracer.i(48533)
        hideTask?.let { handler.removeCallbacks(it) }
        hideTask = null
        MethodTracer.o(48533)
    }

    private fun onPlayClick(v: View) {
        MethodTracer.i(48534)
        CobraClickReport.startTrace(v)
        // Starts playback only when not already playing; the click is traced between startTrace
        // and reportSafely.
        if (!isPlaying()) play3()
        CobraClickReport.reportSafely(0)
        MethodTracer.o(48534)
    }

    private fun onRetryClick(v: View) {
        MethodTracer.i(48535)
        CobraClickReport.startTrace(v)
        // Hides the retry panel and restarts playback, whatever the current state.
        retryLayout?.visibility = View.GONE
        play3()
        CobraClickReport.reportSafely(0)
        MethodTracer.o(48535)
    }

    private fun onSeekTouch(v: View, event: MotionEvent): Boolean {
        MethodTracer.i(48536)
        // Returning true consumes the event, so a bar with seeking disabled ignores the finger.
        val r = !seekEnabled
        MethodTracer.o(48536)
        return r
    }

    private fun onBackClick(v: View) {
        MethodTracer.i(48537)
        CobraClickReport.startTrace(v)
        backCallback?.invoke(v)
        CobraClickReport.reportSafely(0)
        MethodTracer.o(48537)
    }
}
