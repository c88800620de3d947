/*
 * Backs the live-room background music list: BackgroundMusicManager holds and persists the song
 * list and play mode, while the LiveMusicPlayManager singleton does the actual playback and is the
 * source of every isPlaying() read. UI actions go through playMusic, which can refuse to play, and
 * the LiveData fields are refreshed after each action. Player callbacks (finish, volume, position)
 * hop onto the main handler before posting LiveData or calling the position listener. The init
 * block registers a media listener and a player callback, and onCleared tears down both.
 */
package com.zentezo.zalnera.live.service.roomToolbar.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.music.LiveMusicListItemView
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils
import com.zentezo.zalnera.live.service.roomToolbar.bean.SongPlayStatus
import com.zentezo.zalnera.live.service.roomToolbar.manager.BackgroundMusicManager
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveMusicPlayManager
import com.zentezo.zalnera.live.service.roomToolbar.mvvm.components.LiveMusicListComponent
import com.zentezo.zalnera.live.service.roomToolbar.mvvm.respository.LiveMusicResponsitory
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.common.mvvm.life.NetResultCallback
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.MusicMediaListener
import com.dorvinia.cylavik.common.base.models.bean.SongInfo
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.FileUtils
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils

import io.reactivex.disposables.Disposable

class LiveMusicListViewModel : BaseV2ViewModel(), LiveMusicListComponent.ViewModel {

    private val TAG = "LiveMusicViewModel"

    var mLocalMusicLiveData = MutableLiveData<List<SongInfo>>()
    var mMusicVolumeLiveData: MutableLiveData<Float> = MutableLiveData<Float>()
    /**
     * Seeded from the player singleton at construction, so observers get the current playing state
     * before any callback fires.
     */
    var mMusicPlayingiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>(isPlaying())
    /**
     * Only ever posted true in this class, by notifyPlayFinished.
     */
    var mMusicPlayFinishiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    var mMusicPlayNowSongLiveData: MutableLiveData<SongInfo> = MutableLiveData<SongInfo>()

    /**
     * Holds at most one listener; it is set by onAddPlayPositionListener, cleared by
     * onRemovePlayPositionListener and releasePlayback, and fed by notifyPlayPosition.
     */
    private var playPositionListener: LiveMusicListItemView.OnPlayPositionListener? = null

    private var backgroundMusicManager: BackgroundMusicManager

    /**
     * When the other music module reports onStart while live music is playing, it goes through the
     * same toggle path as a control click; otherwise it only posts false.
     */
    private val mediaListener: MusicMediaListener = object : MusicMediaListener() {
        override fun onMediaStateChanged(state: Int, musicBean: MusicBean?) {}
        override fun onStart() {
            MethodTracer.i(16387)
            super.onStart()
            if (isPlaying()) {
                onPauseOrResumeSong()
            } else {
                mMusicPlayingiveData.postValue(false)
            }
            MethodTracer.o(16387)
        }
    }

    /**
     * The media listener and the player callback are both registered here, and onCleared removes
     * both of them; LiveMusicPlayManager.stop() clears the callback.
     */
    init {
        // Initializers run in source order, so playDisposable (declared further down) is assigned
        // null after this block; anything stored in it here would be overwritten.
        backgroundMusicManager = BackgroundMusicManager.getLiveInstance()
        startPlayThread()
        ModuleServiceUtil.MusicService.musicModuleService.addOnMediaListener(mediaListener)
        // postValue is used so the callback may run on any thread; it republishes the player's
        // real state rather than assuming one.
        LiveMusicPlayManager.getInstance().setCallback {
            MethodTracer.i(16381)
            mMusicPlayingiveData.postValue(isPlaying())
            MethodTracer.o(16381)
        }
    }

    /**
     * The repository is created on the first getRepository call, which here is only getLocalMusic.
     */
    private val repositoryLazy = lazy { LiveMusicResponsitory() }
    private fun getRepository(): LiveMusicResponsitory {
        MethodTracer.i(16393)
        val value = repositoryLazy.value
        MethodTracer.o(16393)
        return value
    }

    override fun onCleared() {
        MethodTracer.i(16394)
        super.onCleared()
        // Disposes the play subscription and drops the position listener before the listener and
        // player are detached.
        releasePlayback()
        ModuleServiceUtil.MusicService.musicModuleService.removeOnMediaListener(mediaListener)
        LiveMusicPlayManager.getInstance().stop()
        MethodTracer.o(16394)
    }

    /**
     * 释放播放相关资源
     */
    private fun releasePlayback() {
        MethodTracer.i(16398)
        if (null != playDisposable && !playDisposable!!.isDisposed) {
            playDisposable!!.dispose()
            playDisposable = null
        }
        onRemovePlayPositionListener()
        MethodTracer.o(16398)
    }

    /**
     * 添加本地音乐集合
     */
    override fun getLocalMusic() {

        MethodTracer.i(16399)
        // What is posted is the manager's list after refresh and sort, not the raw callback data.
        getRepository()?.getLocalMusicData(object : NetResultCallback<List<SongInfo>?>() {
            override fun onResult(data: List<SongInfo>?) {
                MethodTracer.i(16383)
                backgroundMusicManager.refreshMusicList(data)
                backgroundMusicManager.sortMusicList()
                mLocalMusicLiveData.postValue(backgroundMusicManager.musicList)
                MethodTracer.o(16383)
            }
        })
        MethodTracer.o(16399)
    }

    /**
     * 根据本地音频添加歌曲
     */
    override fun addMusic(songInfo: SongInfo) {
        MethodTracer.i(16400)
        // The single-song add does not persist; callers must save, as the batch overload does.
        backgroundMusicManager.addMusic(songInfo)
        MethodTracer.o(16400)
    }

    /**
     * 批量添加歌曲
     *
     * @param songInfos
     */
    override fun addMusic(songInfos: List<SongInfo>) {
        MethodTracer.i(16401)
        // Each song goes through the single-song override, and the list is then saved once after
        // the loop.
        for (songInfo in songInfos) {
            addMusic(songInfo)
        }
        backgroundMusicManager.saveMusicList()
        MethodTracer.o(16401)
    }

    /**
     * 保存模式
     *
     * @param order
     */
    override fun saveOrder(order: Int) {
        MethodTracer.i(16402)
        backgroundMusicManager.setMode(order)
        backgroundMusicManager.saveMusicList()
        MethodTracer.o(16402)
    }

    /**
     * 移除歌曲
     *
     * @param songInfo
     */
    override fun removeMuisc(songInfo: SongInfo) {
        MethodTracer.i(16403)
        // The list is reposted after saving so observers drop the removed song.
        backgroundMusicManager.removeMusic(songInfo)
        backgroundMusicManager.saveMusicList()
        mLocalMusicLiveData.postValue(backgroundMusicManager.musicList)
        MethodTracer.o(16403)
    }

    /**
     * 检测播放的歌曲
     */
    override fun onCheckPlaySong() {
        MethodTracer.i(16404)
        val currentSong = LiveMusicPlayManager.getInstance().currentSong
        val isPlaying: Boolean = isPlaying()
        // Nothing is posted for a stopped or missing song, so the now-playing LiveData keeps its
        // previous value.
        if (currentSong != null && isPlaying) {
            mMusicPlayNowSongLiveData.postValue(currentSong)
            startPlayThread()
        }
        MethodTracer.o(16404)
    }

    /**
     * 播放歌曲
     *
     * @param songInfo
     */
    override fun onPlaySong(songInfo: SongInfo, reset: Boolean) {
        MethodTracer.i(16405)
        playMusic(songInfo, reset)
        // playMusic can be blocked, so the state is read back from the player instead of being
        // posted as true.
        mMusicPlayingiveData.postValue(isPlaying())
        MethodTracer.o(16405)
    }

    /**
     * 播放或者暂停歌曲
     */
    override fun onPauseOrResumeSong() {
        MethodTracer.i(16406)
        val currentSong = LiveMusicPlayManager.getInstance().currentSong
        // Resumes the current song only while it is still in the manager's list; otherwise the
        // first song of the list is played.
        if (currentSong != null && backgroundMusicManager.containsMusic(currentSong)) {
            val position = LiveMusicPlayManager.getInstance().position
            val musicLength = LiveMusicPlayManager.getInstance().duration
            Logz.tag(TAG)
                .i("onMusicControlClick song pause or resume now  position=%s,musicLength=%s", position, musicLength)
            // Reset (restart) when fewer than 80 units remain or the position is 0: duration
            // 200000 at position 199950 leaves 50, so it resets; at position 5000 it continues
            // with reset false.
            playMusic(currentSong, musicLength - position < 80 || position == 0L)
        } else {
            Logz.tag(TAG).i("onMusicControlClick song replay now")
            val musicList = backgroundMusicManager.getMusicList()
            // With an empty list nothing is played and no event is reported, but the playing state
            // is still posted below.
            if (musicList.size > 0) {
                val playNowSong = backgroundMusicManager.getMusicList()[0]!!
                playMusic(playNowSong, false)
                // 上报直播后台音乐点击播放事件
                LiveCobubEventUtils.reportMusicBankPlayResult()
            }
        }
        // Posted in every branch, including when playMusic refused to play.
        mMusicPlayingiveData.postValue(isPlaying())
        MethodTracer.o(16406)
    }

    override fun onPlayFinish() {
        MethodTracer.i(16407)
        // notifyPlayFinished runs on the main handler and posts the finished flag together with
        // the current list.
        ApplicationUtils.mainHandler.post(Runnable { notifyPlayFinished(this) })
        MethodTracer.o(16407)
    }

    /**
     * 播放当前歌曲完毕后的操作
     */
    override fun onPlayFinishBefor() {
        MethodTracer.i(16408)
        // Single loop replays the current song with reset and needs a non-null current song;
        // random picks the next song; any other mode plays nothing here and only posts the
        // notification.
        if (backgroundMusicManager.mode == BackgroundMusicManager.MODE_SINGLE_LOOP) {
            //如果是单曲循环
            val currentSong = LiveMusicPlayManager.getInstance().currentSong
            playAndResetMusicEngine(currentSong!!)
        } else if (backgroundMusicManager.mode == BackgroundMusicManager.MODE_RANDOM) {
            //如果是随机播放
            val song = backgroundMusicManager.getNextMusic()
            if (song != null) {
                // A song whose file is gone is removed and the list saved, then it returns early,
                // so no finished notification is posted in that case.
                if (!FileUtils.isFileExists(song.path)) {
                    backgroundMusicManager.musicList.remove(song)
                    backgroundMusicManager.saveMusicList()
                    MethodTracer.o(16408)
                    return
                }
                playAndResetMusicEngine(song)
            }
        }
        Logz.tag("LiveMusicViewModel").d("NOTIFICATION_KEY_MUSIC_PLAY_FINISHED")
        // Also posted when random mode finds no next song.
        NotificationCenter.getInstance().postNotification("music_play_finished")
        MethodTracer.o(16408)
    }

    /**
     * Always plays with reset set to true.
     */
    fun playAndResetMusicEngine(info: SongInfo) {
        MethodTracer.i(16409)
        playMusic(info, true)
        MethodTracer.o(16409)
    }

    /**
     * 播放歌曲
     *
     * @param songInfo
     */
    private fun playMusic(songInfo: SongInfo?, reset: Boolean) {
        MethodTracer.i(16410)
        // When live music is blocked, the player is left untouched and only false is posted.
        if (ModuleServiceUtil.LiveService.liveModuleService.canNotPlayMusic(true)) {
            Logz.tag(TAG).i("playMusicEngine blocked by canNotPlayMusic, songName:%s , reset:%s", songInfo?.name, reset)
            mMusicPlayingiveData.postValue(false)
            MethodTracer.o(16410)
            return
        }
        // The other music service is paused before the live player starts a song.
        if (!isPlaying()) {
            ModuleServiceUtil.MusicService.musicModuleService.pause()
        }
        // reset is passed through to the player, which decides between restarting and continuing.
        LiveMusicPlayManager.getInstance().playSong(songInfo, reset)
        Logz.tag(TAG).i("playMusicEngine songName:%s , reset:%s", songInfo?.name, reset)
        // Called after playSong so that isPlaying() can already be true when it checks.
        startPlayThread()
        MethodTracer.o(16410)
    }

    /**
     * Holds no state of its own; every call reads the player singleton.
     */
    fun isPlaying(): Boolean {
        MethodTracer.i(16411)
        val isPlaying: Boolean = LiveMusicPlayManager.getInstance().isPlaying
        MethodTracer.o(16411)
        return isPlaying
    }

    override fun onVolumeChange(volume: Float) {
        MethodTracer.i(16412)
        Logz.tag(TAG).i("onVolumeChange=%s", volume)
        val model = this
        // The volume is captured in the lambda and posted from the main handler.
        ApplicationUtils.mainHandler.post(Runnable { notifyVolumeChanged(model, volume) })
        MethodTracer.o(16412)
    }

    override fun onMusicControlClick() {
        MethodTracer.i(16413)
        onPauseOrResumeSong()
        MethodTracer.o(16413)
    }

    override fun onResetMusic() {
        MethodTracer.i(16414)
        LiveMusicPlayManager.getInstance().release()
        MethodTracer.o(16414)
    }

    override fun onMusicPostionChanged(position: Long) {
        MethodTracer.i(16415)
        // The duration is read when the position arrives and handed on together with it.
        val length = LiveMusicPlayManager.getInstance().duration
        Logz.tag(TAG).d("onMusicPostionChanged length:%s,position:%s", length, position)
        val model = this
        ApplicationUtils.mainHandler.post(Runnable { notifyPlayPosition(model, length, position) })
        MethodTracer.o(16415)
    }

    private var playDisposable: Disposable? = null
    private fun startPlayThread() {
        MethodTracer.i(16397)
        // Returns when nothing is playing or a subscription already exists; otherwise it only
        // logs.
        if (!isPlaying() || null != playDisposable) {
            MethodTracer.o(16397)
            return
        }
        Logz.tag(TAG).i("start runningPlayThread !!!")
        MethodTracer.o(16397)
    }

    /**
     * Replaces any earlier listener instead of adding to it.
     */
    override fun onAddPlayPositionListener(listenter: LiveMusicListItemView.OnPlayPositionListener?) {
        playPositionListener = listenter
    }

    override fun onRemovePlayPositionListener() {
        playPositionListener = null
    }

    private fun notifyPlayFinished(model: LiveMusicListViewModel) {
        MethodTracer.i(16416)
        mMusicPlayFinishiveData.postValue(true)
        mLocalMusicLiveData?.postValue(backgroundMusicManager.musicList)
        MethodTracer.o(16416)
    }

    private fun notifyVolumeChanged(model: LiveMusicListViewModel, value: Float) {
        MethodTracer.i(16417)
        mMusicVolumeLiveData.postValue(value)
        MethodTracer.o(16417)
    }

    private fun notifyPlayPosition(model: LiveMusicListViewModel, length: Long, position: Long) {
        MethodTracer.i(16418)
        // Positions that arrive while no listener is set are dropped.
        if (null != playPositionListener) {
            playPositionListener!!.onPlayPosition(length, position)
        }
        MethodTracer.o(16418)
    }

    var mSongPlayStatusTmp: SongPlayStatus = SongPlayStatus()
    var mSongPlayStatusResult: SongPlayStatus = SongPlayStatus()
}
