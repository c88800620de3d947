/*
 * Builds the live room's music bar, with a play button, a play-mode button, an add-music button
 * and a volume seek bar that has minus and plus buttons. Each click goes to a
 * MusicControlListener, and the bar then re-reads state from two singletons: BgMusicManager for
 * playing and volume, and BackgroundMusicManager.getInstanceAsLive() for play mode. Volume uses
 * one mapping both ways: bar position over max gives a fraction that is squared when the volume
 * curve is on, and setProgressValue takes the square root going back.
 */
package com.zentezo.zalnera.livebusiness.kotlin.music.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.livebusiness.R
import com.zentezo.zalnera.live.service.roomToolbar.manager.BackgroundMusicManager
import com.dorvinia.cylavik.livebusiness.mylive.managers.BgMusicManager
import com.dorvinia.cylavik.share.base.views.LZSeekBar
import kotlin.math.sqrt

/**
 * 直播间操作音乐条
 */
class LiveMusicControlView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Upper end of the seek bar, set in initViews. With it the volume step is 100, so each minus
     * or plus tap moves the bar by 1 percent.
     */
    private val maxProgress = 10000F
    // 音量加减按钮每次调整的步长
    private val stepValue = maxProgress / 100

    /**
     * Stays null until setMusicControlListener is called; until then clicks still run their own
     * refresh steps.
     */
    private var listener: MusicControlListener? = null

    interface MusicControlListener {
        fun onPlayControlClicked()
        fun onOrderControlClicked()
        fun onAddMusicClicked()
    }

    init {
        initViews()
    }

    /**
     * Wires every click handler and the seek bar, then reads play state, volume and play mode so
     * the bar starts in step with the managers.
     */
    private fun initViews() {
        View.inflate(context, R.layout.view_control_music_live, this)

        (findCachedView(R.id.live_mico_layout) as LinearLayout?)?.setOnClickListener {
            listener?.onPlayControlClicked()
            // The icon is read from BgMusicManager.isPlaying after the listener has run, so it
            // shows whatever state the listener left.
            updatePlayIcon()
        }

        (findCachedView(R.id.manual_add_location_btn) as LinearLayout?)?.setOnClickListener {
            listener?.onAddMusicClicked()
        }

        (findCachedView(R.id.refresh_btn) as LinearLayout?)?.setOnClickListener {
            listener?.onOrderControlClicked()
            // reset runs after the listener and before updateOrderIcon, so the label shows the
            // play mode as it stands after both.
            val manager = BackgroundMusicManager.getInstanceAsLive()
            manager.reset()
            updateOrderIcon()
        }

        (findCachedView(R.id.playSeekBarId) as LZSeekBar?)?.setMax(maxProgress)

        (findCachedView(R.id.playSeekBarId) as LZSeekBar?)?.setOnSeekBarChangeListener(SeekBarListener())
        (findCachedView(R.id.playVolumeMinId) as IconFontTextView?)?.setOnClickListener {
            // Example: at 50 the new value is -50, which is clamped to 0.
            var progress = (findCachedView(R.id.playSeekBarId) as LZSeekBar).getProgress() - stepValue
            if (progress < 0) {
                progress = 0f
            }
            (findCachedView(R.id.playSeekBarId) as LZSeekBar).setProgress(progress)
            notifyVolumeChange()
        }
        (findCachedView(R.id.playVolumeMaxId) as IconFontTextView?)?.setOnClickListener {
            // Example: at 9950 the new value is 10050, which is clamped to 10000.
            var progress = (findCachedView(R.id.playSeekBarId) as LZSeekBar).getProgress() + stepValue
            if (progress > maxProgress) {
                progress = maxProgress
            }
            (findCachedView(R.id.playSeekBarId) as LZSeekBar).setProgress(progress)
            notifyVolumeChange()
        }

        updatePlayIcon()
        syncProgress()
        updateOrderIcon()
    }

    /** The volume buttons' setProgress is not from the user, so the bar's volume is applied here. */
    private fun notifyVolumeChange() {
        val seekBar = findCachedView(R.id.playSeekBarId) as LZSeekBar
        // Same mapping as SeekBarListener: 7000 of 10000 gives 0.7, or 0.49 with the volume curve
        // on, and 0 stays 0.
        var value = (1.0f * seekBar.getProgress() / seekBar.getMax())
        if (BgMusicManager.getInstance().isVolumeCurve() && value != 0f) {
            value *= value
        }
        BgMusicManager.getInstance().setVolume(value)
    }

    private fun updatePlayIcon() {
        val manager = BgMusicManager.getInstance()
        if (manager.isPlaying) {
            (findCachedView(R.id.playControlViewId) as IconFontTextView?)?.setText(R.string.ic_mask_pause)
        } else {
            (findCachedView(R.id.playControlViewId) as IconFontTextView?)?.setText(R.string.ic_mask_play)
        }
    }

    /**
     * Covers three play modes; any other mode leaves the previous icon and text in place.
     */
    fun updateOrderIcon() {
        val manager = BackgroundMusicManager.getInstanceAsLive()
        val nOrderMode = manager.playMode
        if (nOrderMode == BackgroundMusicManager.MODE_SINGLE) {
            (findCachedView(R.id.orderControlViewId) as IconFontTextView?)?.setText(R.string.live_play_song_mode_single_icon)
            (findCachedView(R.id.orderControlTextId) as TextView?)?.setText(R.string.live_play_song_mode_single)
        } else if (nOrderMode == BackgroundMusicManager.MODE_ORDER) {
            (findCachedView(R.id.orderControlViewId) as IconFontTextView?)?.setText(R.string.live_play_song_mode_order_icon)
            (findCachedView(R.id.orderControlTextId) as TextView?)?.setText(R.string.live_play_song_mode_order)
        } else if (nOrderMode == BackgroundMusicManager.MODE_SINGLE_REPEAT) {
            (findCachedView(R.id.orderControlViewId) as IconFontTextView?)?.setText(R.string.live_play_song_mode_single_repeat_icon)
            (findCachedView(R.id.orderControlTextId) as TextView?)?.setText(R.string.live_play_song_mode_single_repeat)
        }
    }

    fun syncProgress() {
        val manager = BgMusicManager.getInstance()
        val progress = manager.currentProgress
        setProgressValue(progress)
    }

    fun setMusicControlListener(mMusicControlListener: MusicControlListener) {
        this.listener = mMusicControlListener
    }

    /**
     * Takes a fraction where 1 fills the bar. With the curve on it undoes the squaring: 0.25
     * becomes 0.5, drawn at 5000, and reading 5000 back gives 0.25.
     */
    fun setProgressValue(progress: Float) {
        var tmpProgress = progress
        val manager = BgMusicManager.getInstance()
        // 音量曲线模式下，进度条显示音量的平方根
        if (manager.isVolumeCurve() && tmpProgress != 0f) {
            tmpProgress = sqrt(tmpProgress)
        }
        (findCachedView(R.id.playSeekBarId) as LZSeekBar).setProgress((findCachedView(R.id.playSeekBarId) as LZSeekBar).getMax() * tmpProgress)
    }

    fun onPlayStateChanged() {
        updatePlayIcon()
    }

    fun onPlaybackChanged() {
        updatePlayIcon()
    }

    /**
     * Nested without inner, so it holds no reference to the view. Volume is set only for user
     * drags, so bar moves made by code do not reach the manager.
     */
    private class SeekBarListener : LZSeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: LZSeekBar, progress: Float, fromUser: Boolean) {
            var value = (1.0f * progress / seekBar.getMax())
            val manager: BgMusicManager = BgMusicManager.getInstance()
            // 音量曲线模式下，音量取进度的平方
            if (manager.isVolumeCurve() && value != 0f) {
                value *= value
            }
            if (fromUser) {
                BgMusicManager.getInstance().setVolume(value)
            }
        }

        override fun onStartTrackingTouch(seekBar: LZSeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: LZSeekBar?) {
        }
    }

    private var viewCache: HashMap<Int, View?>? = null

    // 缓存 findViewById 的结果，避免重复查找
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache?.get(id)
        // A null result is stored too, but get then returns null, so the lookup runs again on each
        // call until the view exists.
        if (null == view) {
            view = findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }
}
