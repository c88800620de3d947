/*
 * Wraps one lazily built, looping TXVodPlayer, remembers the current URL, and forwards player
 * events and progress to two optional callbacks. startVodPlay builds an audio scene config whose
 * shouldEnterScene hook sets startPlay2 as the handle, then stores a release runnable in
 * pendingTask that exits that scene. pause3 runs the release runnable 100 ms later if it is still
 * the stored one, and release3 runs it at once after stopping playback. release3 also stops each
 * preload ID still in preloadExecuteTask, which PreloadCompleteListener trims as tasks complete.
 */
package com.zentezo.zalnera.trend.manager

import android.content.Context
import android.os.Bundle
import com.zentezo.zalnera.trend.common.log.TrendLogServiceProvider
import com.zalnera.base.mutex.PPAudioSceneConfig
import com.zalnera.base.mutex.PPAudioSceneManager
import com.zalnera.base.mutex.PPAudioSceneProtocol
import com.zalnera.base.mutex.PPAudioSceneType
import com.zalnera.base.mutex.Resource
import com.zalnera.loach.download.taskexecutor.MyTaskExecutor
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.downloader.TXVodPreloadManager
import com.tencent.rtmp.ui.TXCloudVideoView
import com.dorvinia.cylavik.audio.ApplicationContext
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils

class TxVodPlayerWrapper(val context: Context) :
    ITXVodPlayListener {

    companion object

    /**
     * Built on first access with looping on, a 2.0 buffer limit, a 200 ms progress interval,
     * render mode 0 and this wrapper as listener, so any member that reads _player, including
     * release3, creates it if needed.
     */
    private val _player by lazy {
        return@lazy TXVodPlayer(context).apply {
            setLoop(true)
            val config = TXVodPlayConfig()
            config.setMaxBufferSize(2.0f)
            config.setProgressInterval(200)
            setConfig(config)
            // 0：铺满全屏
            setRenderMode(0)
            setVodListener(this@TxVodPlayerWrapper)
            TrendLogServiceProvider.get().video.d("_player create:${hashCode()}")
        }
    }

    private var progressListener: ((position: Int, duration: Int) -> Unit)? = null
    private var eventListener: ((event: Int) -> Unit)? = null
    /**
     * Set true on event 2013 and reset to false when startPlay2 switches to a new URL.
     */
    private var prepared = false // 播放引擎是否已经准备好
    /**
     * Holds the runnable that exits the current audio scene; onBriefLeave and releaseSceneConfig
     * clear it, and startPlay2 only hides it for a moment.
     */
    private var pendingTask: Runnable? = null

    // 预加载任务ID列表
    internal val preloadExecuteTask by lazy { arrayListOf<Int>() }

    /**
     * 当前播放地址
     */
    private var url: String = ""

    fun setProgressListener(func: ((position: Int, duration: Int) -> Unit)?) {
        progressListener = func
    }

    fun setEventListener(function: ((event: Int) -> Unit)?) {
        eventListener = function
    }

    /**
     * 设置视频播放模式
     */
    fun setAutoPlay2(autoPlay: Boolean) {
        TrendLogServiceProvider.get().video.d("setAutoPlay autoPlay: $autoPlay")
        _player.setAutoPlay(autoPlay)
    }

    /**
     * Loads without autoplay and leaves url unchanged, so a later startPlay2 with the same URL
     * still reloads it.
     */
    fun playUrl(url: String) {
        setAutoPlay2(false)
        _player.startVodPlay(url)
    }

    /**
     * 设置播放速率
     * @param rate Float
     */
    fun setRate2(rate: Float) {
        TrendLogServiceProvider.get().video.d("setRate() rate = $rate, url:$url")
        _player.setRate(rate)
    }

    /**
     * 暂停播放。
     */
    fun pause3() {
        // Returns early when already paused, so no event 3 is sent and no scene release is
        // scheduled.
        if (!_player.isPlaying) return
        TrendLogServiceProvider.get().video.i("pause()  url:$url")
        _player.pause()
        eventListener?.invoke(3)
        // The delayed check skips the release if pendingTask was replaced in those 100 ms, for
        // example by a new startVodPlay.
        pendingTask?.let { task ->
            MyTaskExecutor.postToMainThreadDelayed(Runnable { if (pendingTask === task) task.run() }, 100L)
        }
    }

    /**
     * 开始播放
     * @param url String 视频跳转链接
     */
    private fun startPlay2(url: String, videoView: TXCloudVideoView?) {
        TrendLogServiceProvider.get().video.i("startPlay() url: $url")
        videoView?.let { _player.setPlayerView(it) }
        // The view is still attached first; a repeated URL only resumes.
        if (url == this.url) {
            resume3()
            return
        }
        prepared = false
        // Hides the task during the internal pause3 so that switching videos does not schedule a
        // scene exit, then restores it so the scene stays held.
        val task = pendingTask
        pendingTask = null
        pause3()
        pendingTask = task
        this.url = url
        // Unlike playUrl, autoplay is on, so the new URL starts as soon as it loads.
        setAutoPlay2(true)
        _player.startVodPlay(url)
    }

    /**
     * 开始播放
     * @param url String 视频跳转链接
     */
    fun startVodPlay(url: String, videoView: TXCloudVideoView?) {
        // Tells MyTaskExecutor to cancel the previous release runnable before a new one replaces
        // it.
        pendingTask?.let { MyTaskExecutor.cancelIdleTask(it) }
        val config = PPAudioSceneConfig.create(
            PPAudioSceneType.MusicPlay,
            object : PPAudioSceneProtocol {
                // Three outcomes: during a round PK a toast is shown and entry is refused; a fresh
                // entry sets startPlay2 as the handle and accepts; a recovery is refused with a
                // message.
                override fun Resource.shouldEnterScene(): Boolean {
                    return if (ModuleServiceUtil.LiveService.liveCommonModuleService.isRoundPkSinging) {
                        ShowUtils.showConfigToast(
                            ApplicationContext.getContext(),
                            "轮唱PK中，请稍后重试～"
                        )
                        false
                    } else if (!isRecover) {
                        handle = { startPlay2(url, videoView) }
                        true
                    } else {
                        refuseMsg = "音乐场景不支持恢复"
                        false
                    }
                }

                // pendingTask is cleared before pausing so pause3 schedules no scene exit for a
                // brief leave.
                override fun onBriefLeave(successor: PPAudioSceneType?) {
                    pendingTask = null
                    pause3()
                }
            },
        )
        // The release runnable is created before activate() and exits the scene by this config's
        // serial code.
        pendingTask = Runnable { releaseSceneConfig(config) }
        config.activate()
    }

    /**
     * 恢复播放
     */
    fun resume3() {
        if (_player.isPlaying) {
            return
        }
        TrendLogServiceProvider.get().video.i("resume() url:$url")
        _player.resume()
    }

    /**
     * 设置播放位置
     * @param time Float
     */
    fun seek2(time: Float) {
        TrendLogServiceProvider.get().video.d("seek()")
        _player?.seek(time)
    }

    /**
     * 停止播放
     */
    fun release3() {
        TrendLogServiceProvider.get().video.d("release() hashcode = ${hashCode()}")
        // The order is: stop playback, detach the listener, stop preloads, drop the callbacks,
        // then run the release runnable, which also nulls pendingTask.
        _player.stopPlay(true)
        _player.setVodListener(null)
        preloadExecuteTask.forEach { stopPreload2(it) }
        preloadExecuteTask.clear()
        progressListener = null
        eventListener = null
        pendingTask?.run()
    }

    fun getDuration2(): Float {
        return _player.duration
    }

    fun getVideoHeight(): Int {
        return _player.height
    }

    fun getVideoWidth(): Int {
        return _player.width
    }

    /**
     * 是否已经在播放
     * @return Boolean
     */
    fun isPlaying2() = _player.isPlaying

    /**
     * 停止预加载任务
     */
    fun stopPreload2(taskID: Int) {
        TXVodPreloadManager.getInstance(context).stopPreload(taskID)
    }

    /**
     * Every event except 2005 is logged, and any negative code first reaches eventListener as -1.
     * For example, -6006 gives eventListener(-1) followed by a decode-error log line. Only 2013,
     * 2003, 2004, 2006 and 2007 are forwarded with their own code, and 2005 goes to
     * progressListener.
     */
    override fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle) {
        // 2005：播放进度事件
        if (event != 2005) {
            if (event < 0) {
                TrendLogServiceProvider.get().video.w("onPlayEvent event = $event, url: $url")
                eventListener?.invoke(-1)
            } else
                TrendLogServiceProvider.get().video.i("onPlayEvent event = $event, url: $url")
        }
        when (event) {
            -6010 -> {
                TrendLogServiceProvider.get().video.d("视频后处理错误")
            }

            -6009 -> {
                TrendLogServiceProvider.get().video.d("视频渲染错误")
            }

            -6007 -> {
                TrendLogServiceProvider.get().video
                    .d("音频解码错误，音频格式不支持")
            }

            -6006 -> {
                TrendLogServiceProvider.get().video
                    .d("视频解码错误，视频格式不支持")
            }

            -6004 -> {
                TrendLogServiceProvider.get().video
                    .d("系统播放器播放错误")
            }

            -2305 -> {
                TrendLogServiceProvider.get().video
                    .d("HLS 解密 key 获取失败")
            }

            -2301 -> {
                TrendLogServiceProvider.get().video
                    .d("视频数据错误导致重试亦不能恢复正常播放")
            }

            2017 -> {
                TrendLogServiceProvider.get().video
                    .d("FIRST_VIDEO_PACKET 播放器收到首帧数据包事件")
            }

            2019 -> {
                TrendLogServiceProvider.get().video.d("Seek 完成")
            }

            6001 -> {
                TrendLogServiceProvider.get().video.d("循环播放，一轮播放结束")
            }

            2013 -> {
                TrendLogServiceProvider.get().video
                    .d("PLAY_PREPARED, media width: ${_player.width}, height: ${_player.height}")
                prepared = true
                eventListener?.invoke(2013)
            }

            2014 -> {
                TrendLogServiceProvider.get().video.d("PLAY_LOADING_END")
            }

            2003 -> {
                TrendLogServiceProvider.get().video
                    .d("RCV_FIRST_I_FRAME")
                eventListener?.invoke(2003)
            }

            2004 -> {
                TrendLogServiceProvider.get().video.d("PLAY_BEGIN")
                eventListener?.invoke(2004)
            }

            2005 -> {
                // Both values are in milliseconds; Bundle.getInt returns 0 when a key is missing.
                val progress = param.getInt("EVT_PLAY_PROGRESS_MS")
                val duration = param.getInt("EVT_PLAY_DURATION_MS")
                progressListener?.invoke(progress, duration)
            }

            2006 -> {
                TrendLogServiceProvider.get().video.d("PLAY_END")
                eventListener?.invoke(2006)
            }

            2007 -> {
                TrendLogServiceProvider.get().video.d("PLAY_LOADING")
                eventListener?.invoke(2007)
            }
        }
    }

    override fun onNetStatus(p0: TXVodPlayer, bundle: Bundle) {
    }

    /**
     * Clears pendingTask after exiting so a later pause3 or release3 does not exit the same scene
     * again.
     */
    private fun releaseSceneConfig(config: PPAudioSceneConfig) {
        PPAudioSceneManager.exitBySerial(config.serialCode)
        pendingTask = null
    }
}
