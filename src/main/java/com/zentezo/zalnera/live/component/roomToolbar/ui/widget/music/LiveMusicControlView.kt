/*
 * Renders the live room's background-music panel (play toggle, play-mode switch, add-music button
 * and volume slider) and passes each user action to a MusicControlListener. The slider runs on a
 * linear 0 to 10000 scale. Outgoing volumes are progress divided by max, squared while
 * LiveMusicPlayManager reports the engine ready, and updateVolumeProgress takes the square root on
 * the way back so both directions agree. Play mode and volume are read from the
 * BackgroundMusicManager and LiveMusicPlayManager singletons: once when the view is built, and
 * again through syncVolume, updatePlayModeIcon or onSongListLoaded.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.widget.music

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.zentezo.zalnera.live.service.roomToolbar.manager.BackgroundMusicManager
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveMusicPlayManager
import com.zalnera.base.ext.click
import com.zalnera.common.views.LZSeekBar
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.ViewControlMusicLiveBinding
import kotlin.math.pow
import kotlin.math.sqrt

class LiveMusicControlView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ViewControlMusicLiveBinding
    private var musicControlListener: MusicControlListener? = null
    /**
     * Null until the first updatePlayState call, so that call always sets the icon, even when it
     * is passed false.
     */
    private var isPlaying: Boolean? = null
    private val maxVolume = 10000f
    /**
     * Each press of the volume buttons moves the slider by 1% of maxVolume, which is 100 progress
     * units.
     */
    private val volumeStep = maxVolume / 100 // 音量调整步进

    init {
        initViews()
    }

    private fun initViews() {
        // binding must be assigned first, because every later step in initViews and every listener
        // reads it.
        binding = ViewControlMusicLiveBinding.inflate(LayoutInflater.from(context),this)
        binding.liveMicoLayout.click {
            musicControlListener?.onPlayControlClicked()
        }
        binding.manualAddLocationBtn.setOnClickListener {
            handleAddMusicClick(it)
        }
        binding.refreshBtn.setOnClickListener {
            handleOrderClick(it)
        }

        // 设置音量进度条最大进度
        binding.playSeekBar.setMax(maxVolume)
        binding.playSeekBar.setOnSeekBarChangeListener(object : LZSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: LZSeekBar, progress: Float, fromUser: Boolean) {
                // Example: progress 5000 of max 10000 gives 0.5, which is sent as 0.25 once the
                // engine is ready; zero is sent as zero either way.
                var volume =
                    progress.times(1f) / seekBar.max // 使用算术级数将音量转为SDK可用音量
                if (LiveMusicPlayManager.getInstance().isEngineReady && volume != 0f) { // 引擎就绪时修正为幂级数返回，否则使用原值
                    volume = volume.pow(2)
                }
                // Only drags flagged as coming from the user are reported here; the volume buttons
                // report through notifyVolumeChange.
                if (fromUser) {
                    musicControlListener?.onVolumeChange(volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: LZSeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: LZSeekBar) {

            }
        })
        binding.playVolumeMin.setOnClickListener {
            handleVolumeDown(it)
        }
        binding.playVolumeMax.setOnClickListener {
            handleVolumeUp(it)
        }
        // The panel starts in the paused look, then takes its volume and play mode from the
        // managers.
        updatePlayState(false)
        syncVolume()
        updatePlayModeIcon()
    }
    /**
     * 处理添加音乐按钮点击事件
     */
    private fun handleAddMusicClick(view: View) {
        musicControlListener?.onAddMusicClicked()
    }
    /**
     * 处理播放模式按钮点击事件
     * */
    private fun handleOrderClick(view: View) {
        musicControlListener?.onOrderControlClicked()
        // The listener hears the click before the manager advances to the next mode; the icon is
        // then redrawn from the new mode.
        BackgroundMusicManager.getLiveInstance().nextMode()
        updatePlayModeIcon()
    }
    /**
     * 处理音量减小按钮点击事件
     */
    private fun handleVolumeDown(view: View) {
        var newProgress = binding.playSeekBar.progress - volumeStep
        // Clamped at zero, so repeated presses at the bottom keep progress from going negative.
        if (newProgress < 0) newProgress = 0f
        binding.playSeekBar.setProgress(newProgress)
        notifyVolumeChange()
    }
    /**
     * 处理音量增加按钮点击事件
     */
    private fun handleVolumeUp(view: View) {
        binding.playSeekBar.progress
        binding.playSeekBar.setProgress(binding.playSeekBar.progress + volumeStep)
        notifyVolumeChange()
    }

    private fun notifyVolumeChange() {
        // Uses the same conversion as the slider listener, and always notifies without a fromUser
        // check.
        var volume = binding.playSeekBar.progress.times(1f) / binding.playSeekBar.max
        if (LiveMusicPlayManager.getInstance().isEngineReady && volume != 0f) {
            volume = volume.pow(2)
        }
        musicControlListener?.onVolumeChange(volume)
    }

    private fun updatePlayState(isPlayingNew: Boolean) {
        // Returns early when the state is unchanged, so repeated setPlaying calls do not rewrite
        // the icon text.
        if (isPlaying != null && isPlayingNew == isPlaying) return
        isPlaying = isPlayingNew
        if (isPlayingNew) {
            binding.playControlView.setText(R.string.ic_mask_pause)
        } else {
            binding.playControlView.setText(R.string.ic_mask_play)
        }
    }

    fun resetPlayState() {
        updatePlayState(false)
    }

    fun setPlaying(isPlaying: Boolean) {
        updatePlayState(isPlaying)
    }

    /***
     * 本地消费利用算术级数 音量值进行的幂级数放大,切换至底层时利用原值
     */
    fun updateVolumeProgress(volume: Float) {
        var currentVolume = volume
        // Undoes the squaring applied on output: 0.25 from the manager becomes 0.5, which is
        // progress 5000, so a value sent out and read back lands on the same slider position.
        if (LiveMusicPlayManager.getInstance().isEngineReady && volume != 0f) {
            currentVolume = sqrt(volume)
        }
        binding.playSeekBar.progress = currentVolume * binding.playSeekBar.max
    }

    fun updatePlayModeIcon() {
        val playMode = BackgroundMusicManager.getLiveInstance().mode
        // Any mode other than these three leaves the icon and label as they were.
        if (playMode == BackgroundMusicManager.MODE_ORDER) {
            binding.orderControlView.setText(R.string.live_play_song_mode_single_icon)
            binding.orderControlText.setText(R.string.live_play_song_mode_single)
        } else if (playMode == BackgroundMusicManager.MODE_RANDOM) {
            binding.orderControlView.setText(R.string.live_play_song_mode_order_icon)
            binding.orderControlText.setText(R.string.live_play_song_mode_order)
        } else if (playMode == BackgroundMusicManager.MODE_SINGLE_LOOP) {
            binding.orderControlView.setText(R.string.live_play_song_mode_single_repeat_icon)
            binding.orderControlText.setText(R.string.live_play_song_mode_single_repeat)
        }
    }

    fun syncVolume() {
        updateVolumeProgress(LiveMusicPlayManager.getInstance().volume)
    }

    /** The song list has loaded: the control shows the current play mode and volume again. */
    fun onSongListLoaded() {
        updatePlayModeIcon()
        syncVolume()
    }

    fun setMusicControlListener(mMusicControlListener: MusicControlListener) {
        musicControlListener = mMusicControlListener
    }

    /**
     * Every call on the listener is skipped while none has been set through
     * setMusicControlListener.
     */
    interface MusicControlListener {

        fun onPlayControlClicked()

        fun onOrderControlClicked()

        fun onAddMusicClicked()

        fun onVolumeChange(volume: Float)
    }
}
