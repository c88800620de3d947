/*
 * Previews one album video inside a FrameLayout: it shows a cover image and, on request, plays the
 * media URL in a looping player whose texture view is placed in the binding's video container.
 * setVideo must come before startVideo, because startVideo reads the stored media info. startVideo
 * checks free memory, releases any active player, attaches a listener that drives the seek bar,
 * the time labels and the play/pause icon, and then calls play3. Tapping the view toggles pause
 * and play, dragging the seek bar seeks, and a one-shot timer hides the icon. Detaching releases
 * the player and cancels the timer.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserProfileAlbumPreviewVideoItemViewBinding
import com.zalnera.base.ext.click
import com.zalnera.base.ext.isHasEnoughMemory
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.utils.SimpleMediaListener
import com.renrerel.devkit.media.MediaListener
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.common.mediacontroller.CommonTextureView
import com.dorvinia.cylavik.common.mediacontroller.CommonVideoController
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.bean.CommonMediaInfo
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 0)
class UserProfileAlbumPreviewVideoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Memory threshold checked before playback starts: 15 * 1024 * 1024 = 15,728,640 bytes.
         */
        private const val BYTES_15MB = 15 * 1024 * 1024
    }

    private val binding = UserProfileAlbumPreviewVideoItemViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Seek target in milliseconds. It is set only while the user drags and is applied when the
     * drag ends.
     */
    private var seekPosition: Long = 0
    /**
     * Kept as a Lazy, so the VideoPlayer is created on first use through the delegate below rather
     * than when the view is constructed.
     */
    private val videoPlayerLazy = lazy { VideoPlayer(context) }
    private var timerDisposable: Disposable? = null
    private val videoPlayer: VideoPlayer by videoPlayerLazy
    private var mediaInfo: CommonMediaInfo? = null
    /**
     * True after construction or onReset, so the first onStart that follows skips the pause icon.
     * The icon then appears only on later starts, such as resuming from a pause.
     */
    private var isReset = true

    init {
      initListeners()
    }

    /**
     * 初始化监听器
     */
    private fun initListeners() {
        // Play state is read from the controller on every tap, so the toggle follows the player
        // rather than any flag kept here.
        binding.root.click {
            if (isPlayerPlaying) {
                videoPlayer.pause()
            } else {
                videoPlayer.play3()
            }
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Treats progress as a percentage. Multiplying before dividing keeps precision:
                // progress 40 with a duration of 50,000 ms gives 2,000,000 / 100 = 20,000 ms. A
                // duration of zero or less is skipped.
                if (fromUser && videoPlayer.getDuration() > 0) {
                    seekPosition = progress * videoPlayer.getDuration() / 100
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // Seeks once when the finger lifts, not on every move, and updates the current-time
            // label right away instead of waiting for the next progress callback.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                videoPlayer.seekTo(seekPosition)
                binding.tvCurrentTime.text = TimeTransUtils.formatTime((seekPosition / 1000).toInt())
            }
        })
    }

    /**
     * 判断播放器是否处于激活状态
     */
    private val isPlayerActive: Boolean
        get() = videoPlayer.hasMediaInterface()

    /**
     * 判断播放器是否正在播放
     */
    private val isPlayerPlaying: Boolean
        get() = videoPlayer.isPlaying()

    private fun showPlayIcon() {
        binding.ivPlayButton.setVisible()
        binding.ivPlayButton.setImageResource(R.drawable.ic_pp_play)
        // The play icon stays visible for 3 seconds while paused.
        startProgressTimer(3)
    }

    private fun showPauseIcon() {
        binding.ivPlayButton.setVisible()
        binding.ivPlayButton.setImageResource(R.drawable.ic_pp_play_pause)
        // The pause icon stays visible for only 1 second after playback starts.
        startProgressTimer(1)
    }

    /**
     * 开始计时器，second 秒后隐藏播放按钮
     */
    private fun startProgressTimer(second: Long) {
        // 取消之前的计时器
        timerDisposable?.dispose()
        // intervalRange emits `second` values, the first after a 1-second delay and then one per
        // second, and completes after the last. For second = 3 it emits at 1, 2 and 3 s, and the
        // button is hidden on the main thread. Disposing the earlier timer first means only the
        // newest timer hides the button.
        timerDisposable =
            Flowable.intervalRange(0, second, 1, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { binding.ivPlayButton.setGone() }
            .subscribe()
    }

    /**
     * 设置静音状态
     */
    fun setMute(mute: Boolean) {
        // Applies volume only when a media interface exists. The mute state is not stored, so a
        // call made before playback has no later effect.
        if (isPlayerActive) {
            val volume = if (mute) 0.0f else 1.0f
            videoPlayer.setVolume(volume, volume)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        videoPlayer.release()
        timerDisposable?.dispose()
    }

    /**
     * 设置视频信息
     *
     * @param mediaInfo 视频信息对象
     */
    fun setVideo(mediaInfo: CommonMediaInfo) {
        this.mediaInfo = mediaInfo
        // Prefers the thumbnail and falls back to the video URL, or to an empty string when the
        // URL is null. The image is scaled to fit inside the cover.
        LZImageLoader.getInstance()
            .displayImage(
                mediaInfo.thumbnail.ifEmpty { mediaInfo.url ?: "" },
                binding.ivCover,
                ImageLoaderOptions.Builder().setCenterInside().build()
            )
    }

    /**
     * 开始播放视频
     *
     * @param l 播放监听器
     */
    fun startVideo(l: SimpleMediaListener) {
        // 忽略已经在播放的情况
        if (isPlayerPlaying) {
            return
        }
        // 检查内存是否足够
        isHasEnoughMemory(BYTES_15MB) || return
        // 获取视频URL
        val videoPath = mediaInfo?.url
        // Stops when the URL is null or empty. This runs after the memory check, so both must
        // pass.
        if (videoPath.isNullOrEmpty()) return
        videoPlayer.apply {
            // 如果播放已被激活，先释放
            if (isPlayerActive) {
                // release clears the container and sets it to null, so setContainer below must run
                // after this release and before play3 creates the media interface.
                release()
            }
            setVideoPath(mediaInfo?.url ?: "")
            setLooping(true)
            // 设置视频容器
            setContainer(binding.videoContainer)
            // Replaces any earlier listener on every start and forwards only the preparing and
            // prepared events to the caller's listener.
            setMediaListener(object : SimpleMediaListener() {

                override fun onPrepared() {
                    super.onPrepared()
                    l.onPrepared()
                }

                override fun onProgress(progress: Int, position: Long, duration: Long) {
                    super.onProgress(progress, position, duration)
                    // 更新进度条和时间显示
                    binding.seekBar.progress = progress
                    // Converts milliseconds to whole seconds by truncation: 65,400 ms becomes 65.
                    binding.tvCurrentTime.text = TimeTransUtils.formatTime((position / 1000).toInt())
                    binding.tvTotalTime.text = TimeTransUtils.formatTime((duration / 1000).toInt())
                }

                // Marks the reset so that the next onStart shows no icon, and cancels any pending
                // hide timer.
                override fun onReset() {
                    super.onReset()
                    isReset = true
                    // 隐藏播放按钮并停止计时器
                    binding.ivPlayButton.setGone()
                    timerDisposable?.dispose()
                }

                override fun onStart() {
                    super.onStart()
                    // 非重置状态显示暂停图标
                    if (!isReset) {
                        showPauseIcon()
                    }
                    isReset = false
                }

                // A pause shows the play icon with its 3-second timer.
                override fun onStatePause() {
                    super.onStatePause()
                    showPlayIcon()
                }

                override fun onStatePreparing() {
                    super.onStatePreparing()
                    l.onStatePreparing()
                }
            })
            play3()
        }
    }

    /**
     * 停止并释放播放器
     */
    fun pauseVideo() {
        // Releases the player instead of pausing it, so playback resumes only through startVideo,
        // which sets the path, container and listener again.
        if (isPlayerActive) {
            videoPlayer.release()
        }
    }

    /**
     * Controller subclass that builds its texture view inside a container given through
     * setContainer and empties that container on release.
     */
    inner class VideoPlayer(context: Context) : CommonVideoController(context) {

        private var videoPath: String? = null
        private var textureView: CommonTextureView? = null
        private var container: ViewGroup? = null

        init {
            // The texture view is built in onMediaInterfaceCreated inside the given container, and
            // playback waits for an explicit play3().
        }

        override fun getVideoType(): Int = 0

        /**
         * 设置容器
         *
         * @param viewGroup 视图容器
         */
        fun setContainer(viewGroup: ViewGroup) {
            container = viewGroup
        }

        /**
         * release 时移除所有子视图
         */
        override fun release() {
            // Removes every child, the texture view included, and drops the container reference.
            // Another setContainer call is therefore needed before the next media interface is
            // created.
            super.release()
            container?.removeAllViews()
            container = null
        }

        /**
         * 设置视频路径
         *
         * @param videoPath 视频文件路径
         */
        fun setVideoPath(videoPath: String) {
            // The URL goes to the superclass for playback and is also kept in this player.
            super.setUrl(videoPath)
            this.videoPath = videoPath
        }

        /**
         * 设置媒体监听器
         *
         * @param l 媒体监听器
         */
        fun setMediaListener(l: MediaListener) {
            // Assigns the superclass listener field, so each call replaces the previous listener.
            mediaListener = l
        }

        /**
         * 获取纹理视图
         *
         * @return 纹理视图对象
         */
        override fun getTextureView(): CommonTextureView? = textureView

        /**
         * Builds a fresh texture view each time a media interface is created. Old views are
         * cleared only if a texture view was made before, and nothing is added when no container
         * is set. The surface events go to the media interface, and the view fills the container
         * and is centred.
         */
        override fun onMediaInterfaceCreated() {
            container?.apply {
                if (textureView != null) {
                    removeAllViews()
                }
                val view = CommonTextureView(this@VideoPlayer.context, this@VideoPlayer)
                view.surfaceTextureListener = this@VideoPlayer.mediaInterface
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
                )
                addView(view, params)
                textureView = view
            }
        }
    }
}
