/*
 * Drives the live-room background music panel: BackgroundMusicManager holds the song list, the
 * play order and their persistence, the LiveMusicPlayManager singleton plays the songs, and the
 * list, volume, playing, finished and current-song state are published as LiveData. Player
 * callbacks (onPlayFinish, onVolumeChange, onMusicPostionChanged) post to the main thread before
 * they touch LiveData or the progress listener. List edits persist through save(), but a single
 * addMusic does not call it, so batch adds save once at the end.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.livebusiness.kotlin.live.mvvm.repository.LiveMusicListRepository
import com.zentezo.zalnera.livebusiness.kotlin.live.mvvm.components.LiveMusicListComponent
import com.zentezo.zalnera.livebusiness.kotlin.music.adapter.MusicAdapter
import com.zentezo.zalnera.livebusiness.kotlin.music.view.LiveMusicListItemView
import com.zalnera.common.mvvm.life.NetResultCallback
import com.zalnera.common.mvvm.repository.BaseRepository
import com.zalnera.common.mvvm.viewmodel.BaseViewModel
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.livebusiness.common.stats.LiveCallStats
import com.zentezo.zalnera.live.service.roomToolbar.manager.BackgroundMusicManager
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveMusicPlayManager
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.AppHandlers
import com.dorvinia.cylavik.sdk.platformtools.FileFilterFactory
import com.dorvinia.cylavik.common.base.models.bean.SongInfo
import io.reactivex.disposables.Disposable

class LiveMusicListViewModel : BaseViewModel(), LiveMusicListComponent.ViewModel {
    /**
     * 播放进度监听
     */
    private var playPositionListener: LiveMusicListItemView.OnPlayPositionListener? = null

    /**
     * 定时刷新播放进度
     */
    private var playDisposable: Disposable? = null
    /**
     * Creates a new repository on each call instead of reusing one.
     */
    override fun getBaseRepository(): BaseRepository {
        return createRepository() as BaseRepository
    }

    override fun createRepository(): LiveMusicListRepository {
        return LiveMusicListRepository()
    }

    /**
     * Cancels the progress subscription and drops the listener, so the view model no longer holds
     * the listener once it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposePlayThread()
    }

    private val TAG = "LiveMusicViewModel"

    /**
     * 歌曲列表
     */
    val musicListLiveData = MutableLiveData<List<SongInfo>>()

    /**
     * Kotlin runs initializers in declaration order, so this block has to stay below TAG and
     * playDisposable; if it moved above TAG, the log call in startPlayThread would see TAG still
     * null.
     */
    init {
        startPlayThread()
    }

    /**
     * 音量
     */
    val volumeLiveData = MutableLiveData<Float>()

    /**
     * 播放中
     */
    val playingLiveData = MutableLiveData<Boolean>()

    /**
     * 歌曲播放结束
     */
    val playFinishedLiveData = MutableLiveData<Boolean>()

    /**
     * 当前的歌曲
     */
    val currentSongLiveData = MutableLiveData<SongInfo>()

    private val backgroundMusicManager = BackgroundMusicManager.getInstance()

    private val musicAdapter = MusicAdapter()

    private val songAdapter = MusicAdapter()

    /**
     * Logs only when the player reports playing and no progress subscription is held; it runs
     * again after every play request and from onCheckPlaySong.
     */
    private fun startPlayThread() {
        if (isPlaying()) {
            if (playDisposable == null) {
                Logz.tag(TAG).i("start runningPlayThread !!!")
            }

        }
    }

    /**
     * playDisposable is cleared only when it was still live; the listener is removed in every
     * case.
     */
    private fun disposePlayThread() {
        playDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                playDisposable = null
            }
        }

        // 移除播放进度监听
        onRemovePlayPositionListener()
    }

    /**
     * Does nothing when there is no repository. The loaded songs replace the manager's list and
     * are refreshed, and the LiveData then gets the manager's list, not the raw result.
     */
    override fun getLocalMusic() {
        getRepository()?.let { respository ->
            respository.getLocalMusicData(object : NetResultCallback<List<SongInfo>>() {
                override fun onResult(data: List<SongInfo>) {
                    backgroundMusicManager.setMusicList(data)
                    backgroundMusicManager.refresh() //刷新数据
                    musicListLiveData.value = backgroundMusicManager.getMusicList()
                }
            })
        }
    }

    override fun addMusic(songInfo: SongInfo) {
        backgroundMusicManager.addMusic(songInfo)
    }

    /**
     * Each song goes through the single-song add, which does not persist; save runs once
     * afterwards, even for an empty list. The list LiveData is not updated here.
     */
    override fun addMusic(songInfos: List<SongInfo>) {
        songInfos.forEach {
            addMusic(it)
        }
        backgroundMusicManager.save()
    }

    override fun saveOrder(order: Int) {
        backgroundMusicManager.setOrder(order)
        backgroundMusicManager.save()
    }

    override fun removeMuisc(songInfo: SongInfo) {
        backgroundMusicManager.removeMusic(songInfo)
        backgroundMusicManager.save()
        musicListLiveData.value = backgroundMusicManager.getMusicList()

    }

    /**
     * Publishes the current song only while it is playing, so a paused or missing song leaves
     * currentSongLiveData unchanged.
     */
    override fun onCheckPlaySong() {
        var music = LiveMusicPlayManager.getInstance().getCurrentSong()
        val musicIsPlaying = isPlaying()
        if (music != null && musicIsPlaying) {
            currentSongLiveData.value = music
            startPlayThread()
        }
    }

    override fun onPlaySong(songInfo: SongInfo, reset: Boolean) {
        playMusic(songInfo, reset)
        playingLiveData.value = isPlaying()
    }

    /**
     * When the player's current song is the one the manager marks as current, the reset flag is
     * true if fewer than 80 units remain or the position is 0; for example, length 5000 and
     * position 4950 gives 50 < 80, so it resets. Otherwise it starts the first list entry without
     * reset and reports the play; an empty list plays nothing and only refreshes playingLiveData.
     */
    override fun onPauseOrResumeSong() {
        var song = LiveMusicPlayManager.getInstance().getCurrentSong()
        if (song != null && backgroundMusicManager.isCurrentSong(song)) {
            //此处代表当前选中项是正在播放中的音乐, 需要调用播放器暂停或继续播放
            var musicPosition = LiveMusicPlayManager.getInstance().getPosition()
            var musicLength = LiveMusicPlayManager.getInstance().getLength()
            Logz.tag(TAG).i("onMusicControlClick song pause or resume now  position=%s,musicLength=%s", musicPosition, musicLength)
            playMusic(song, musicLength - musicPosition < 80 || musicPosition == 0L)
        } else {
            //此处代表当前选中项不是正在播放的曲目, 则按照点击顺序播放音乐
            Logz.tag(TAG).i("onMusicControlClick song replay now")
            val musicList = backgroundMusicManager.getMusicList()
            if (musicList.size > 0) {
                val first = backgroundMusicManager.getMusicList().get(0)
                playMusic(first, false)
                LiveCallStats.reportMusicPlay()
            }
        }
        playingLiveData.value = isPlaying()
    }

    /**
     * LiveData.setValue must run on the main thread, so both updates are posted there.
     */
    override fun onPlayFinish() {
        AppHandlers.MainThreadPoster.post {
            playFinishedLiveData.value = true
            musicListLiveData.value = backgroundMusicManager.getMusicList()
        }
    }

    /**
     * Single loop replays the current song and sequence plays the next one. A next song whose file
     * is gone is removed and saved, and the method returns early, so no finished notification is
     * posted. Any other order plays nothing but still notifies.
     */
    override fun onPlayFinishBefor() {
        if (backgroundMusicManager.getOrder() == BackgroundMusicManager.ORDER_SINGLE_LOOP) {
            // 单曲循环
            val currentSongInfo = LiveMusicPlayManager.getInstance().getCurrentSong()
            playSong(currentSongInfo)

        } else if (backgroundMusicManager.getOrder() == BackgroundMusicManager.ORDER_SEQUENCE) {
            // 顺序播放
            val currentSongInfo = backgroundMusicManager.getNextSong()
            if (currentSongInfo != null) {
                if (!FileFilterFactory.fileExists(currentSongInfo.path)) {
                    backgroundMusicManager.getMusicList().remove(currentSongInfo)
                    backgroundMusicManager.save()
                    return
                }
                playSong(currentSongInfo)
            }
        }
        Logz.tag("LiveMusicViewModel").d("NOTIFICATION_KEY_MUSIC_PLAY_FINISHED")
        NotificationCenter.getInstance().postNotification("music_play_finished")
    }

    fun playSong(info: SongInfo) {
        playMusic(info, true)
    }

    /**
     * z is passed to the player as its reset flag; playSong always passes true.
     */
    private fun playMusic(info: SongInfo?, z: Boolean) {
        LiveMusicPlayManager.getInstance().play(info, z)
        Logz.tag(TAG).i("playMusicEngine songName:%s , reset:%s", info?.name, z)
        startPlayThread()
    }

    fun isPlaying(): Boolean {
        return LiveMusicPlayManager.getInstance().isPlaying()
    }

    override fun onVolumeChange(volume: Float) {
        Logz.tag(TAG).i("onVolumeChange=%s", volume)
        AppHandlers.MainThreadPoster.post {
            volumeLiveData.value = volume
        }
    }

    override fun onMusicControlClick() {
        onPauseOrResumeSong()
    }

    override fun onResetMusic() {
        LiveMusicPlayManager.getInstance().reset()
    }

    override fun onAddPlayPositionListener(listenter: LiveMusicListItemView.OnPlayPositionListener?) {
        playPositionListener = listenter
    }

    override fun onRemovePlayPositionListener() {
        playPositionListener = null
    }

    /**
     * The length is read on the calling thread. The listener is read when the posted block runs,
     * so a removal before then skips the call.
     */
    override fun onMusicPostionChanged(position: Long) {
        var length = LiveMusicPlayManager.getInstance().getLength()
        Logz.tag(TAG).d("onMusicPostionChanged length:%s,position:%s", length, position)
        AppHandlers.MainThreadPoster.post {
            playPositionListener?.onPlayPosition(length, position)
        }
    }
}
