/*
 * Wraps the live engine's background-music calls for a live room, keeping a local playing flag,
 * the last imported path and the current SongInfo, and saving volume, play state and song JSON to
 * SharedStorage. playSong and playSongIfIdle both run importSong first. A true result means the
 * engine just received a path, so play starts at once. Otherwise playSong toggles between pause
 * and play, while playSongIfIdle only starts playback when nothing is playing. stop pauses and
 * clears the song and path, so the next import of any path loads it again.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.engine.caller

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.dorvinia.cylavik.common.base.models.bean.SongInfo
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.liveinteractive.IInteractiveEventHandler
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveEngine
import com.dorvinia.cylavik.sdk.platformtools.db.storage.shared.SharedModel
import com.dorvinia.cylavik.sdk.platformtools.db.storage.shared.SharedStorage

/**
 * 直播间 播放背景音乐能力封装
 */
class LivePlayMusicCaller {

    /**
     * 背景音量
     */
    var volume: Float = 0.7f
        set(value) {
            MethodTracer.i(105111)
            // The field is assigned before the engine call because the getter reads it back. The
            // engine result code is only logged, and the value is saved under
            // "live_bg_music_volume" whatever the code is.
            field = value
            val code = LiveInteractiveEngine.getInstance().setMusicVolume(volume)
            PPCommonLogServiceProvider.get().doreLog.liveLog
                .d("live-> setAudioVolume = $code")
            SharedModel().apply {
                this.key = "live_bg_music_volume"
                this.value = volume.toString()
                SharedStorage.getInstance().save(this)
            }
            MethodTracer.o(105111)
        }

    /**
     * 背景音乐信息
     */
    var songInfo: SongInfo? = null
        /**
         * Only importSong, stop and clearSongInfo change this.
         */
        private set

    /**
     * 记录最后播放的音乐
     */
    private var currentPath: String? = null

    /**
     * 是否在播放背景音乐
     */
    private var playing: Boolean = false

    /**
     * 背景音乐播放状态
     */
    fun isPlaying(): Boolean {
        MethodTracer.i(105110)
        // True if either the engine reports playing or the local flag is set, so the result can
        // stay true after the flag is cleared.
        val result = LiveInteractiveEngine.getInstance().isMusicPlaying || playing
        MethodTracer.o(105110)
        return result
    }

    fun isCurrentPath(path: String?): Boolean {
        MethodTracer.i(105114)
        // A null path never matches, even when currentPath is also null.
        val result = path?.let { it == currentPath } ?: false
        MethodTracer.o(105114)
        return result
    }

    /**
     * 暂停播放音乐
     */
    private fun pauseMusicInternal() {
        MethodTracer.i(105109)
        val resultCode = LiveInteractiveEngine.getInstance().pauseMusicPlay()
        PPCommonLogServiceProvider.get().doreLog.liveLog
            .d("live->pauseMusic ,resultCode:$resultCode")
        // The flag and the saved state become false whatever resultCode the engine returned.
        playing = false
        SharedModel().apply {
            this.key = "live_bg_music_is_play"
            this.value = "false"
            SharedStorage.getInstance().save(this)
        }
        MethodTracer.o(105109)
    }

    /**
     * 播放音乐
     */
    private fun playMusicInternal() {
        MethodTracer.i(105108)
        val resultCode = LiveInteractiveEngine.getInstance().startMusicPlay()
        PPCommonLogServiceProvider.get().doreLog.liveLog
            .d("live->playMusic ,resultCode:$resultCode")
        // The local flag and the saved "live_bg_music_is_play" both follow the engine result code.
        playing = resultCode == 0
        SharedModel().apply {
            this.key = "live_bg_music_is_play"
            this.value = playing.toString()
            SharedStorage.getInstance().save(this)
        }
        MethodTracer.o(105108)
    }

    /**
     * 停止播放音乐
     */
    fun stop() {
        MethodTracer.i(105107)
        pauseMusicInternal()
        // Clearing songInfo and currentPath together, so a later import of the same path is
        // imported again.
        songInfo = null
        currentPath = null
        MethodTracer.o(105107)
    }

    /**
     * 进度
     */
    fun getPosition(): Long {
        MethodTracer.i(105116)
        val duration: Long = LiveInteractiveEngine.getInstance().musicPosition
        MethodTracer.o(105116)
        return duration
    }

    /**
     * 重置播放状态
     */
    fun resetPlaying() {
        // Only the local flag is cleared; the engine state and the saved "live_bg_music_is_play"
        // value are left as they are.
        playing = false
    }

    /**
     * 通知位置改变
     */
    fun notifyPositionChanged() {
        MethodTracer.i(105106)
        // The position is posted only while isPlaying() is true.
        if (isPlaying()) {
            NotificationCenter.getInstance().postNotificationWithData("audio_position_changed", this.getPosition())
        }
        MethodTracer.o(105106)
    }

    /**
     * 播放音乐
     */
    fun playSong(songInfo: SongInfo?, forcePause: Boolean) {
        MethodTracer.i(105113)
        // A null song returns without touching the engine.
        songInfo ?: run {
            MethodTracer.o(105113)
            return
        }
        // forcePause is passed as autoResetIfMatch. For example, with forcePause true, the same
        // path and nothing playing, the song is imported again and started. With forcePause false
        // and the same path, the call toggles instead.
        if (importSong(songInfo, forcePause)) {
            //切歌了必须立即播放
            playMusicInternal()
        } else if (isPlaying()) {
            pauseMusicInternal()
        } else {
            playMusicInternal()
        }
        MethodTracer.o(105113)
    }

    /**
     * 播放音乐
     */
    fun playSongIfIdle(songInfo: SongInfo?) {
        MethodTracer.i(105112)
        songInfo ?: run {
            MethodTracer.o(105112)
            return
        }
        // Passing true means the same song is imported again and played when idle, and left alone
        // when it is already playing.
        if (importSong(songInfo, true)) {
            //切歌了必须立即播放
            playMusicInternal()
        } else if (!isPlaying()) {
            playMusicInternal()
        }
        MethodTracer.o(105112)
    }

    /**
     * 音乐增加监听
     */
    fun addEventHandler2(eventHandler: IInteractiveEventHandler) {
        MethodTracer.i(105118)
        LiveInteractiveEngine.getInstance().addEventHandler(eventHandler)
        MethodTracer.o(105118)
    }

    /**
     * 音乐移除监听
     */
    fun removeEventHandler2(eventHandler: IInteractiveEventHandler) {
        MethodTracer.i(105119)
        LiveInteractiveEngine.getInstance().removeEventHandler(eventHandler)
        MethodTracer.o(105119)
    }

    /**
     * 总长度
     */
    fun getDuration(): Long {
        MethodTracer.i(105117)
        val duration: Long = LiveInteractiveEngine.getInstance().musicDuration
        MethodTracer.o(105117)
        return duration
    }

    /**
     * currentPath is kept, so importSong still treats the same path as a match and does not import
     * it again.
     */
    fun clearSongInfo() {
        songInfo = null
    }

    /**
     * 导入音乐
     *
     * @param songInfo         音乐信息
     * @param autoResetIfMatch 重置状态
     * @return true 已重新导入音乐
     */
    fun importSong(songInfo: SongInfo?, autoResetIfMatch: Boolean): Boolean {
        MethodTracer.i(105115)
        songInfo ?: run {
            MethodTracer.o(105115)
            return false
        }
        //音乐路径不同表示已切换音乐
        val match = if (!TextUtils.isNullOrEmpty(songInfo.path)) {
            songInfo.path == currentPath
        } else {
            false
        }
        PPCommonLogServiceProvider.get().doreLog.liveLog
            .d("live->setLiveMusicData getMusicLength=%s,getMusicPosition()=%s", getDuration(), getPosition())
        // The song is imported again when the path differs, or when it matches, autoResetIfMatch
        // is set and nothing is playing. For example, the same path with autoReset false returns
        // false, and the same path with autoReset true while playing also returns false.
        if ((autoResetIfMatch && match && !isPlaying()) || !match) {
            // 非当前音乐或需重置时，重新导入音乐数据
            pauseMusicInternal()
            this.songInfo = songInfo
            LiveInteractiveEngine.getInstance().importMusicPath(songInfo.path)
            currentPath = songInfo.path
            // The song JSON is saved only when jsonObject is non-null; otherwise the previously
            // saved value stays.
            songInfo.jsonObject?.let { json ->
                SharedModel().apply {
                    this.key = "live_bg_music_info"
                    this.value = json.toString()
                    SharedStorage.getInstance().save(this)
                }
            }
            MethodTracer.o(105115)
            return true //播放
        }
        MethodTracer.o(105115)
        return false
    }
}
