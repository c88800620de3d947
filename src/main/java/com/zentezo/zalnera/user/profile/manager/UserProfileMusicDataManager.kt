package com.zentezo.zalnera.user.profile.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnera.base.model.beans.MusicBean
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The profile's music list for the mini player (written from its callers: the sing tab, its view model and
 * `UserProfileMiniMusicPlayerViewManager`): whose works are listed (user and the next page's performance id),
 * the works in order, which one is current, and the playing work as LiveData for the list's play states.
 */
object UserProfileMusicDataManager {

    private var userId = 0L

    private var performanceId: String? = null

    private val musicList = CopyOnWriteArrayList<MusicBean>()

    /** -1: no current work; the next one is then the first. */
    private var currentIndex = -1

    private val playingMusic = MutableLiveData<MusicBean?>()

    /** Whose works the list holds, and the page to ask for next. */
    fun updateSource(userId: Long, performanceId: String?) {
        this.userId = userId
        this.performanceId = performanceId
    }

    fun getUserId(): Long = userId

    fun getPerformanceId(): String? = performanceId

    /** Replaces the list; the current work keeps its place when it is in the new list. */
    fun setMusicList(list: List<MusicBean>?) {
        val current = getCurrentMusic()
        musicList.clear()
        if (!list.isNullOrEmpty()) {
            musicList.addAll(list)
        }
        currentIndex = if (current != null) indexOf(current) else -1
    }

    fun appendMusicList(list: List<MusicBean>?) {
        if (!list.isNullOrEmpty()) {
            musicList.addAll(list)
        }
    }

    fun getMusicList(): List<MusicBean> = musicList

    fun getMusic(index: Int): MusicBean? = musicList.getOrNull(index)

    fun getCurrentMusic(): MusicBean? = musicList.getOrNull(currentIndex)

    /** The work playing (or paused) last, as the player reported it. */
    fun getCurPlayBean(): MusicBean? = playingMusic.value

    /** The work after the current one; null at the end of the list. */
    fun getNextMusic(): MusicBean? = musicList.getOrNull(currentIndex + 1)

    /**
     * After the next work was started: the current place moves on to the work now playing, or one on
     * (back to the first after the last) when that work is not in the list.
     */
    fun moveToNext() {
        val playing = playingMusic.value
        val playingIndex = if (playing != null) indexOf(playing) else -1
        currentIndex = when {
            playingIndex >= 0 -> playingIndex
            musicList.isEmpty() -> -1
            currentIndex + 1 >= musicList.size -> 0
            else -> currentIndex + 1
        }
    }

    /**
     * A work's new play state: it stands in the list in place of its older copy, becomes the current work and
     * is posted to the observers.
     */
    fun updateMusic(bean: MusicBean) {
        val index = indexOf(bean)
        if (index >= 0) {
            musicList[index] = bean
            currentIndex = index
        }
        playingMusic.value = bean
    }

    fun getPlayingMusicLiveData(): LiveData<MusicBean?> = playingMusic

    /** The player was closed: no list, no current work, nothing playing. */
    fun clear() {
        musicList.clear()
        currentIndex = -1
        userId = 0L
        performanceId = null
        playingMusic.value = null
    }

    private fun indexOf(bean: MusicBean): Int = musicList.indexOfFirst { it.workId == bean.workId }
}
