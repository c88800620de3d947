/*
 * Controls a live session's background music through a lazily fetched engine music caller, and
 * saves the play flag, volume and song JSON to SharedStorage. Every read goes through the nullable
 * musicEngine, so queries fall back to defaults when there is no engine: volume 1.0, duration and
 * position 0, not playing. applySongData decides whether a song must be loaded into the engine,
 * and setSongData and playSong then choose between playing and pausing based on its result.
 * currentSong and callback persist between calls; reset and clearSongInfo drop the song, and
 * runCallback invokes whatever setCallback stored last.
 */
package com.zentezo.zalnera.live.service.common.engine.caller

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.dore2.PPDoreEngineManager
import com.zalnera.dore2.caller2.IEngineMusicCaller2
import com.dorvinia.cylavik.common.base.models.bean.SongInfo
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.sdk.platformtools.db.storage.shared.SharedModel
import com.dorvinia.cylavik.sdk.platformtools.db.storage.shared.SharedStorage

class LivePlayMusicCaller {
    /**
     * Built on first access from PPDoreEngineManager.getMusicCaller(1) and cached by lazy, so
     * every later read returns that same result, null included.
     */
    private val mMusicImpl by lazy {
        MethodTracer.i(11986)
        val iEngineMusicCaller2 = PPDoreEngineManager.getMusicCaller(1)
        MethodTracer.o(11986)
        iEngineMusicCaller2
    }

    private val musicEngine: IEngineMusicCaller2?
        get() {
            MethodTracer.i(11988)
            val iEngineMusicCaller2 = mMusicImpl
            MethodTracer.o(11988)
            return iEngineMusicCaller2
        }

    private var currentSong: SongInfo? = null
    private var callback: (() -> Unit)? = null

    /**
     * Turns music off, logs, and stores "false" under live_bg_music_is_play; muteMusic turns music
     * off without logging or storing.
     */
    private fun pauseMusic() {
        MethodTracer.i(11992)
        musicEngine?.musicOn = false
        PPCommonLogServiceProvider.get().doreLog.liveLog.d("live->pauseMusic")
        val sharedModel = SharedModel().apply {
            key = "live_bg_music_is_play"
            value = "false"
        }
        SharedStorage.getInstance().save(sharedModel)
        MethodTracer.o(11992)
    }

    private fun playMusic() {
        MethodTracer.i(11991)
        // Returns before touching the engine or storage when the live module service reports music
        // can't play, so the stored play flag keeps its previous value.
        if (ModuleServiceUtil.LiveService.liveModuleService.canNotPlayMusic(false)) {
            PPCommonLogServiceProvider.get().doreLog.liveLog.d("live->playMusic blocked")
            MethodTracer.o(11991)
            return
        }
        musicEngine?.musicOn = true
        PPCommonLogServiceProvider.get().doreLog.liveLog.d("live->playMusic")
        val sharedModel = SharedModel().apply {
            key = "live_bg_music_is_play"
            value = "true"
        }
        SharedStorage.getInstance().save(sharedModel)
        MethodTracer.o(11991)
    }

    fun pausePlayback() {
        MethodTracer.i(11993)
        pauseMusic()
        MethodTracer.o(11993)
    }

    fun getMusicVolume(): Float {
        MethodTracer.i(11997)
        val musicVolume = musicEngine?.musicVolume ?: 1.0F
        MethodTracer.o(11997)
        return musicVolume
    }

    fun getSongInfo() = currentSong

    fun getMusicDuration(): Long {
        MethodTracer.i(12003)
        val musicDuration = musicEngine?.musicDuration ?: 0L
        MethodTracer.o(12003)
        return musicDuration
    }

    fun getMusicPosition2(): Long {
        MethodTracer.i(12002)
        val musicPosition = musicEngine?.musicPosition ?: 0L
        MethodTracer.o(12002)
        return musicPosition
    }

    fun isMusicPlaying(): Boolean {
        MethodTracer.i(11994)
        val isPlaying = musicEngine?.isMusicPlaying ?: false
        MethodTracer.o(11994)
        return isPlaying
    }

    /**
     * A null path gives false; otherwise the path is compared to the engine's current path, which
     * is also false when there is no engine.
     */
    fun isMusicPath(path: String?): Boolean {
        MethodTracer.i(12000)
        val isCurrentPath = path?.let {
            path == musicEngine?.musicPath
        } ?: false
        MethodTracer.o(12000)
        return isCurrentPath
    }

    /**
     * Pauses first, which stores "false", and then forgets the song; the engine's music path is
     * left as it is.
     */
    fun reset() {
        MethodTracer.i(11990)
        pauseMusic()
        currentSong = null
        MethodTracer.o(11990)
    }

    fun runCallback() {
        MethodTracer.i(12004)
        callback?.invoke()
        MethodTracer.o(12004)
    }

    fun muteMusic() {
        MethodTracer.i(11996)
        musicEngine?.musicOn = false
        MethodTracer.o(11996)
    }

    /**
     * Posts the current position under "audio_position_changed" only while music is playing, so a
     * paused track sends nothing.
     */
    fun notifyPositionChanged() {
        MethodTracer.i(11989)
        if (isMusicPlaying()) {
            NotificationCenter.getInstance().postNotificationWithData("audio_position_changed", getMusicPosition2())
        }
        MethodTracer.o(11989)
    }

    /**
     * A null song does nothing. If applySongData loaded the song, it plays; otherwise the song was
     * already loaded and this toggles it. For example, the same path playing with onlyPlayNewMusic
     * false gives false from applySongData, so the music pauses.
     */
    fun setSongData(songInfo: SongInfo?, onlyPlayNewMusic: Boolean) {
        MethodTracer.i(11999)
        songInfo ?: run {
            MethodTracer.o(11999)
            return
        }
        val shouldPlay = applySongData(songInfo, onlyPlayNewMusic)
        when {
            shouldPlay -> playMusic()
            else -> {
                if (isMusicPlaying()) pauseMusic()
                else playMusic()
            }
        }
        MethodTracer.o(11999)
    }

    /**
     * Works like setSongData with onlyPlayNewMusic true, but never pauses: a song that is already
     * loaded is only started if it isn't playing.
     */
    fun playSong(songInfo: SongInfo?) {
        MethodTracer.i(11998)
        songInfo ?: run {
            MethodTracer.o(11998)
            return
        }
        val shouldPlay = applySongData(songInfo, true)
        when {
            shouldPlay -> playMusic()
            else -> {
                if (!isMusicPlaying()) playMusic()
            }
        }
        MethodTracer.o(11998)
    }

    // 清除当前播放的歌曲信息
    fun clearSongInfo() {
        currentSong = null
    }

    /**
     * Stores the float as text under live_bg_music_volume, for example 0.5 becomes "0.5".
     */
    fun setMusicVolume(volume: Float) {
        MethodTracer.i(11995)
        musicEngine?.musicVolume = volume
        PPCommonLogServiceProvider.get().doreLog.liveLog.d("live-> setAudioVolume = $volume")
        val sharedModel = SharedModel().apply {
            key = "live_bg_music_volume"
            value = "$volume"
        }
        SharedStorage.getInstance().save(sharedModel)
        MethodTracer.o(11995)
    }

    fun setCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }

    /**
     * Returns true only when it loaded songInfo into the engine. A song counts as the same only if
     * its path is non-empty and equals the engine's path. It loads when the paths differ, or when
     * they match, onlyPlayNewMusic is true and nothing is playing. Example: same path, flag true,
     * paused gives a reload and true; same path while playing gives false, with nothing changed.
     */
    fun applySongData(songInfo: SongInfo?, onlyPlayNewMusic: Boolean): Boolean {
        MethodTracer.i(12001)
        songInfo ?: run {
            MethodTracer.o(12001)
            return false
        }
        val isSameMusic = songInfo?.let {
            if (TextUtils.isEmptyOrNull(songInfo.path)) false
            else songInfo.path == musicEngine?.musicPath
        } ?: false
        PPCommonLogServiceProvider.get().doreLog.liveLog.d("live->setLiveMusicData getMusicLength=%s,getMusicPosition()=%s", getMusicDuration(), getMusicPosition2())
        val shouldStart = if ((onlyPlayNewMusic && isSameMusic && !isMusicPlaying()) || !isSameMusic) {
            // Pauses before switching the path, so the old track stops and the stored flag reads
            // "false" until the caller plays again.
            pauseMusic()
            currentSong = songInfo
            musicEngine?.musicPath = songInfo?.getPath()
            songInfo?.let {
                // Song JSON is saved under live_bg_music_info only when getJsonObject returns
                // non-null.
                if (songInfo.getJsonObject() != null) {
                    val sharedModel = SharedModel().apply {
                        key = "live_bg_music_info"
                        value = songInfo.getJsonObject().toString()
                    }
                    SharedStorage.getInstance().save(sharedModel)
                }
            }
            true
        } else {
            false
        }
        MethodTracer.o(12001)
        return shouldStart
    }
}
