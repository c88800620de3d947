/*
 * Fires a caller-supplied callback at most once per tracked play when a track's progress passes a
 * configured percentage. The shared reportFlags map holds a pending flag per work id. trackWork
 * adds an entry and reportPlayProgressIfNeeded consumes it. onPlayCompleted and setReportFlag
 * change the entry for the track MusicDataManager reports as current, so trackWork must run first
 * for any report to fire.
 */
package com.zalnera.music.manager

import com.zalnera.common.disk.datastore.CommonDataStoreServiceProvider
import com.zalnera.music.common.log.MusicLogServiceProvider

/**
 *Description: 单首音乐播放进度上报
 */
object MusicPlayProgressReportManager {
    // 上报音乐播放进度时机——播放进度百分比
    private val MUSIC_PLAYBACK_PROGRESS by lazy {
        CommonDataStoreServiceProvider.acDataConfig.getReportMusicPlayLimit()
    }

    init {
        // Reading the lazy limit here loads it as soon as the object is first used.
        MusicLogServiceProvider.get().getMusicPlayLog().i("统计播放进度百分比=$MUSIC_PLAYBACK_PROGRESS")
    }

    private val reportFlags = mutableMapOf<Long, Boolean>()

    /**
     * 执行后标记此歌曲是否上报
     */
    fun trackWork(workId: Long?) {
        val musicWorkId = MusicDataManager.getCurrentMusicLiveData().value?.workId ?: 0L
        // Switching to another id, or to null, drops the current track's entry. An id that is
        // already tracked keeps its flag, so a report already consumed is not re-armed.
        if (musicWorkId > 0 && (workId == null || workId != musicWorkId) && reportFlags.containsKey(musicWorkId)) {
            reportFlags.remove(musicWorkId)
        }
        if (!reportFlags.containsKey(workId ?: 0L)) {
            reportFlags[workId ?: 0L] = true
        }
    }

    /**
     * 清除所有已追踪的音乐歌曲
     */
    fun clearTrackedWorks() {
        reportFlags.clear()
    }

    fun onPlayCompleted() {
        val musicWorkId = MusicDataManager.getCurrentMusicLiveData().value?.workId ?: 0L
        if (musicWorkId > 0 && reportFlags.containsKey(musicWorkId)) {
            reportFlags.remove(musicWorkId)
            MusicLogServiceProvider.get().getMusicPlayLog().d("播放完成 删除音乐播放进度")
        }
    }

    /**
     * 上报播放进度
     * @param position 音乐当前的播放位置
     * @param duration 音乐的总时长
     * @param reportPlayProgress 上报播放进度的回调事件
     */
    fun reportPlayProgressIfNeeded(position: Long, duration: Long, reportPlayProgress: ((workId: Long) -> Unit)?) {
        if (duration == 0L) return
        val progress = 1f * position / duration
        val musicWorkId = MusicDataManager.getCurrentMusicLiveData().value?.workId ?: 0L
        // For example, position 45000 of duration 100000 gives 45, which fires when the limit is
        // below 45. The flag then turns false, so later ticks skip the callback.
        if (reportFlags.containsKey(musicWorkId) && reportFlags[musicWorkId] == true && progress * 100 > MUSIC_PLAYBACK_PROGRESS) {
            reportFlags[musicWorkId] = false
            reportPlayProgress?.invoke(musicWorkId)
        }
    }

    /**
     * 上报播放进度标志位，标志当前的音乐歌曲是否上报，默认true
     */
    fun setReportFlag(updatePlayProgressFlag: Boolean) {
        val musicWorkId = MusicDataManager.getCurrentMusicLiveData().value?.workId ?: 0L
        if (musicWorkId > 0 && reportFlags.containsKey(musicWorkId)) {
            reportFlags[musicWorkId] = updatePlayProgressFlag
        }
    }
}
