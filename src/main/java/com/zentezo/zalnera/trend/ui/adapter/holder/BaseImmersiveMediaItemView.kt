/*
 * Shows and drives the progress strip of an immersive media item, while subclasses supply the
 * player view, the state listener and the URL. setupIndicatorContainer must run first, because it
 * inflates the seek-bar binding that every other method uses. resumePlayback starts the player and
 * attaches a progress listener that moves the bar, and onPause pauses the player and detaches that
 * listener. A drag sets the shared tracking flag, which both the progress listener and
 * applyPlayState check. Releasing the bar seeks, resumes playback and restores the normal style.
 */
package com.zentezo.zalnera.trend.ui.adapter.holder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.databinding.TrendItemViewImmersiveSeekBarBinding
import com.zentezo.zalnera.trend.events.TrendImmersiveSwipeEnableChangeEvent
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setPaddingBottom
import com.zalnera.base.ext.setVisible
import com.zalnera.common.widget.MediaSeekBar
import com.tencent.rtmp.ui.TXCloudVideoView
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import org.greenrobot.eventbus.EventBus

/**
 * Abstract base for immersive media items (audio/video) providing common seek-bar logic.
 * - Hosts a [TrendItemViewImmersiveSeekBarBinding] for the progress UI.
 * - Drives playback state (loading, error, progress) via the player view model.
 * - Handles seek interaction (start / stop tracking) and coordinates swipe enable/disable
 *   events through EventBus.
 */
abstract class BaseImmersiveMediaItemView : BaseImmersiveTrendItemView {

    protected abstract fun getVideoView(): TXCloudVideoView?

    protected abstract fun getPlayStateListener(): (Int) -> Unit

    /**
     * Every playerViewModel call here passes this value as its key: start, pause, seek, duration
     * and progress listener.
     */
    protected abstract fun getPlayUrl(): String

    /**
     * Assigned only in setupIndicatorContainer, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var seekBarVb: TrendItemViewImmersiveSeekBarBinding
    /**
     * Stays true from onStartTrackingTouch until applySeekStopStyle. While it is set, progress
     * updates and play-state changes are ignored.
     */
    private var tracking: Boolean = false
    /**
     * Starts at 0, so a first applyPlayState(0) is skipped as a duplicate and changes nothing.
     */
    private var playState: Int = 0

    /**
     * Built once on first use, so every resumePlayback hands the player the same listener
     * instance.
     */
    private val progressListenerDelegate = lazy {
        MethodTracer.i(37760)
        val listener: (Int, Int) -> Unit = { position, duration ->
            MethodTracer.i(37758)
            // progress updates are ignored while the user drags the seek bar
            if (!tracking) {
                // Turns the position into a 0–100 percentage. For example, position 30 of duration
                // 120 gives 30/120*100 = 25.
                seekBarVb.seekBar.setProgress((position.toFloat() / duration * 100).toInt())
            }
            MethodTracer.o(37758)
        }
        MethodTracer.o(37760)
        listener
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    private fun getProgressListener(): (Int, Int) -> Unit {
        MethodTracer.i(37762)
        val value = progressListenerDelegate.value
        MethodTracer.o(37762)
        return value
    }

    /**
     * Enlarges the bar to 8dp/6dp in nb_white_80 and raises the bottom padding. It then sets
     * tracking and posts the swipe event with false, which is the counterpart of the true event
     * posted on release.
     */
    private fun applySeekStartStyle() {
        MethodTracer.i(37767)
        seekBarVb.seekBar.setStyle(getDp(8.0f), getDp(6.0f), getColor(R.color.nb_white_80))
        seekBarVb.root.setPaddingBottom(getDp(8.0f))
        tracking = true
        animateTrackingViews(false)
        EventBus.getDefault().post(TrendImmersiveSwipeEnableChangeEvent(false, false))
        MethodTracer.o(37767)
    }

    /**
     * Undoes applySeekStartStyle: the bar returns to 2dp/3dp in nb_white_40, tracking is cleared,
     * and the swipe event is posted with true.
     */
    private fun applySeekStopStyle() {
        MethodTracer.i(37768)
        seekBarVb.seekBar.setStyle(getDp(2.0f), getDp(3.0f), getColor(R.color.nb_white_40))
        seekBarVb.root.setPaddingBottom(getDp(3.0f))
        tracking = false
        animateTrackingViews(true)
        EventBus.getDefault().post(TrendImmersiveSwipeEnableChangeEvent(true))
        MethodTracer.o(37768)
    }

    override fun bindData(data: TrendInfo, position: Int) {
        MethodTracer.i(37763)
        super.bindData(data, position)
        // Each bind resets the strip to state 1, which hides the bar and starts the loading view,
        // until applyPlayState is called again.
        applyPlayState(1)
        MethodTracer.o(37763)
    }

    /**
     * Returns early while the user is dragging or when the state has not changed. A state that
     * arrives mid-drag is dropped without being stored, so it is not replayed after release.
     */
    protected fun applyPlayState(playState: Int) {
        MethodTracer.i(37769)
        if (tracking) {
            MethodTracer.o(37769)
            return
        }
        if (this.playState == playState) {
            MethodTracer.o(37769)
            return
        }
        this.playState = playState
        // State -1 shows only the error view. States 1 and any unlisted value hide the bar and
        // start the loading view. States 2 and 3 show the thin bar and differ only in colour.
        when (playState) {
            -1 -> {
                seekBarVb.loadErrorView.setVisible()
                seekBarVb.loadingView.setGone()
                seekBarVb.seekBar.setGone()
            }
            1 -> {
                seekBarVb.loadErrorView.setGone()
                seekBarVb.seekBar.setGone()
                seekBarVb.loadingView.startLoading()
            }
            2 -> {
                seekBarVb.loadErrorView.setGone()
                seekBarVb.loadingView.setGone()
                seekBarVb.seekBar.setVisible()
                seekBarVb.seekBar.setStyle(getDp(2.0f), getDp(3.0f), getColor(R.color.nb_white_40))
                seekBarVb.root.setPaddingBottom(getDp(3.0f))
            }
            3 -> {
                seekBarVb.loadErrorView.setGone()
                seekBarVb.loadingView.setGone()
                seekBarVb.seekBar.setVisible()
                seekBarVb.seekBar.setStyle(getDp(2.0f), getDp(3.0f), getColor(R.color.nb_white_80))
                seekBarVb.root.setPaddingBottom(getDp(3.0f))
            }
            else -> {
                seekBarVb.loadErrorView.setGone()
                seekBarVb.seekBar.setGone()
                seekBarVb.loadingView.startLoading()
            }
        }
        MethodTracer.o(37769)
    }

    override fun onPause() {
        MethodTracer.i(37765)
        super.onPause()
        playerViewModel?.pause(getPlayUrl())
        // After this, no progress callbacks move the bar until resumePlayback attaches the
        // listener again.
        playerViewModel?.setProgressListener(getPlayUrl(), null)
        MethodTracer.o(37765)
    }

    override fun resumePlayback() {
        MethodTracer.i(37764)
        super.resumePlayback()
        playerViewModel?.startPlay(getPlayUrl(), getVideoView(), getPlayStateListener())
        playerViewModel?.setProgressListener(getPlayUrl(), getProgressListener())
        MethodTracer.o(37764)
    }

    override fun setupIndicatorContainer(view: FrameLayout) {
        MethodTracer.i(37766)
        // Inflated straight into the given container.
        seekBarVb = TrendItemViewImmersiveSeekBarBinding.inflate(LayoutInflater.from(context), view, true)
        seekBarVb.seekBar.setOnSeekBarChangeListener(object : MediaSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(progress: Int) {
                MethodTracer.i(37755)
                // getDuration's value is multiplied by 1000 and later divided by 1000, so the
                // labels stay in its own unit. For example, duration 90 and progress 50 give
                // formatSeconds(45) and formatSeconds(90). With no view model, both labels show 0.
                val totalDuration = (playerViewModel?.getDuration(getPlayUrl()) ?: 0.0f) * 1000L
                vb.tvCurrentDuration.text = TimeTransUtils.formatSeconds((progress / 100.0f * totalDuration / 1000L).toInt())
                vb.tvTotalDuration.text = TimeTransUtils.formatSeconds((totalDuration / 1000L).toInt())
                MethodTracer.o(37755)
            }

            override fun onStartTrackingTouch() {
                MethodTracer.i(37756)
                applySeekStartStyle()
                MethodTracer.o(37756)
            }

            override fun onStopTrackingTouch(progress: Int) {
                MethodTracer.i(37757)
                // Duration 90 and progress 50 give a seek to 45.
                val seekPosition = (playerViewModel?.getDuration(getPlayUrl()) ?: 0.0f) * (progress / 100.0f)
                // Resuming and seeking happen while tracking is still true, so progress callbacks
                // stay ignored until applySeekStopStyle clears the flag.
                resumePlayback()
                playerViewModel?.seek(getPlayUrl(), seekPosition)
                applySeekStopStyle()
                reportClickEvent("\u8fdb\u5ea6\u6761")
                MethodTracer.o(37757)
            }
        })
        MethodTracer.o(37766)
    }

    companion object
}
