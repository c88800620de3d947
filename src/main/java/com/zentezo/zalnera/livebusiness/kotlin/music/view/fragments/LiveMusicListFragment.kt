/*
 * Shows the live-room music list and relays user actions and player events to a
 * LiveMusicListViewModel. initViews registers notification observers, wires the buttons, builds
 * the adapter and asks the view model for local music, whose list then arrives through
 * musicListLiveData and replaces the shown songs. Songs picked in LiveSongSelectActivity return
 * through onActivityResult, are filtered by path against the current list, appended and saved
 * through the view model. NotificationCenter events for volume, playback end, position and
 * incoming calls are forwarded to the view model in onNotify, and observers registered in
 * initViews are removed in onDestroyView. The adapter holds the same musicItems list, so each
 * change to it is followed by notifyDataSetChanged.
 */
package com.zentezo.zalnera.livebusiness.kotlin.music.view.fragments

import androidx.lifecycle.Observer
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import com.zentezo.zalnera.livebusiness.kotlin.live.mvvm.viewmodel.LiveMusicListViewModel
import com.zentezo.zalnera.livebusiness.kotlin.music.bean.MusicSong
import com.zentezo.zalnera.livebusiness.kotlin.music.activitys.LiveSongSelectActivity
import com.zentezo.zalnera.livebusiness.kotlin.music.adapters.MusicLiveListAdapter
import com.zentezo.zalnera.livebusiness.kotlin.music.view.LiveMusicControlView
import com.zalnera.common.mvvm.view.VmBaseFragment
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.common.stats.LiveCallStats
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveMusicPlayManager
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder
import com.dorvinia.cylavik.sdk.platformtools.FileFilterFactory
import com.dorvinia.cylavik.sdk.platformtools.StringUtils
import com.dorvinia.cylavik.common.base.models.bean.SongInfo

class LiveMusicListFragment : VmBaseFragment<LiveMusicListViewModel>(), NotificationObserver {

    private val logTag = "LiveMusicFragment"
    private var adapter: MusicLiveListAdapter? = null
    /**
     * This same list instance is handed to the adapter in initAdapter, so clear and addAll here
     * change what the adapter shows once it is notified; the current-song lookup and the duplicate
     * filter also scan it by path.
     */
    private val musicItems = ArrayList<MusicSong>()

    override fun getLayoutId(): Int = R.layout.fragment_live_music_pp

    override fun getViewModelClass(): Class<LiveMusicListViewModel> =
        LiveMusicListViewModel::class.java

    override fun initViews(view: View) {
        super.initViews(view)

        // Each view creation registers here and onDestroyView unregisters, keeping the two calls
        // paired per view lifetime.
        registerNotifications()

        requireView().findViewById<ShapeTvTextView>(R.id.tvAddSongButton).setOnClickListener {
            if (activity != null) {
                // The selector's result comes back through onActivityResult, which appends the
                // chosen songs.
                LiveSongSelectActivity.start(this)
                UmsAgent.c(
                    AppContextHolder.getContext(),
                    "EVENT_LIVE_LIVEHOME_MUSICBANK_ADD_CLICK"
                )
            }
        }

        // 标题返回按钮
        requireView().findViewById<IconFontTextView>(R.id.tvLiveMusicTitleBack)?.setOnClickListener {
            activity?.finish()
        }

        // 控制视图接口
        requireView().findViewById<LiveMusicControlView>(R.id.mLiveMusicControl)
            ?.setMusicControlListener(object : LiveMusicControlView.MusicControlListener {
                // Performs the same action as the add button, from the control view.
                override fun onAddMusicClicked() {
                    if (activity != null) {
                        LiveSongSelectActivity.start(this@LiveMusicListFragment)
                        UmsAgent.c(
                            AppContextHolder.getContext(),
                            "EVENT_LIVE_LIVEHOME_MUSICBANK_ADD_CLICK"
                        )
                    }
                }

                override fun onOrderControlClicked() {

                }

                override fun onPlayControlClicked() {
                    performMusicControlClick()
                }
            })
        // The adapter is created before the local music request, so a list delivered later is
        // shown by an adapter already set on the RecyclerView.
        initAdapter()
        // The loaded songs arrive asynchronously through musicListLiveData, observed in
        // observeViewModel.
        viewModel?.getLocalMusic()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // 播放列表
        viewModel?.musicListLiveData?.observe(this, Observer { list ->
            list?.apply {
                // isSaveSong is false because this list comes from the view model: it is not
                // written back through addMusic, and progress for a paused song is restored.
                replaceMusicList(list, false)
            }
            view?.findViewById<LiveMusicControlView>(R.id.mLiveMusicControl)?.let {
                it.updateSongInfo()
            }
            // Runs after every list change, including an empty list, since a null list skips only
            // the replacement.
            viewModel?.onCheckPlaySong()
        })
        // 歌曲选中
        viewModel?.currentSongLiveData?.observe(this, Observer { song ->
            var selectIndex = -1
            if (song != null) {
                var findItem = false
                for ((index, musicSong) in this.musicItems.withIndex()) {
                    if (musicSong != null && musicSong.getSongInfo().path == song.path) {
                        selectIndex = index
                        findItem = true
                        break
                    }
                }
                if (findItem && adapter != null) {
                    adapter?.selectSong(selectIndex)
                }
            }
        })
        // 音量变化
        viewModel?.volumeLiveData?.observe(this, Observer {
            it?.apply {
                view?.findViewById<LiveMusicControlView>(R.id.mLiveMusicControl)?.let { view ->
                    view.setVolume(it)
                }
            }
        })
        // 播放结束监听
        viewModel?.playFinishedLiveData?.observe(this, Observer {
            view?.findViewById<LiveMusicControlView>(R.id.mLiveMusicControl)?.let { view ->
                view.onPlayFinished()
            }
            adapter?.resetPlayState()
            // 检查有无歌曲播放
            viewModel?.onCheckPlaySong()
            if(viewModel?.isPlaying() == true) {
                LiveCallStats.postMusicPlayEvent()
            }
        })
        // 当前歌曲播放暂停状态监听
        viewModel?.playingLiveData?.observe(this, Observer { result ->
            view?.findViewById<LiveMusicControlView>(R.id.mLiveMusicControl)?.let { view ->
                view.updatePlayState()
            }
            // 修改adapter状态
            adapter?.let { adapt ->
                if(!adapt.setCurrentSongPlaying(result!!)) {
                    if(result) {
                        // 检查有无歌曲播放
                        viewModel?.onCheckPlaySong()
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the five observers added in registerNotifications.
        unregisterNotifications()
    }

    private fun initAdapter() {
        // The adapter shares musicItems, so later list edits need only notifyDataSetChanged.
        adapter = MusicLiveListAdapter(musicItems)
        // 点击监听
        adapter!!.setItemClickListener(object : MusicLiveListAdapter.OnItemClickListenter {
            override fun onPlaySongChange(songInfo: MusicSong) {
                viewModel?.onPlaySong(songInfo.getSongInfo(), true)
                LiveCallStats.postMusicPlayEvent()
            }

            // Returns true when the song file is missing, after offering a delete dialog whose
            // confirm removes the song through the view model; returns false when the file exists.
            override fun onClickBefor(
                position: Int,
                songInfo: MusicSong
            ): Boolean {
                // 文件不存在提示用户是否删除
                val songInfoDig = songInfo.getSongInfo()!!
                if (!FileFilterFactory.isFileExists(songInfoDig.path)) {
                    showConfirmDialog(
                        getString(R.string.tips),
                        getString(R.string.live_play_song_delete),
                        getString(R.string.cancel),
                        getString(R.string.delete),
                        Runnable {
                            viewModel?.removeMuisc(songInfo.getSongInfo())
                        })
                    return true
                }
                return false
            }

            override fun onPlaySongPlayStatusChange() {
                viewModel?.onPauseOrResumeSong()
            }

        })
        adapter!!.setLongItemClickListener(object : MusicLiveListAdapter.OnLongItemClickListenter {
            // Deleting a playing song first pauses and resets playback, then clears the adapter's
            // current song before removing it through the view model.
            override fun onLongClick(position: Int, songInfo: MusicSong) {
                showConfirmDialog(getString(R.string.live_play_song_delete_tip),
                    getString(R.string.live_play_song_delete_content),
                    getString(R.string.cancel),
                    getString(R.string.delete),
                    Runnable {
                        // 如果选中的是正在播放的歌，则先暂停之
                        if (songInfo.isPlaying()) {
                            viewModel?.onPauseOrResumeSong()
                            viewModel?.onResetMusic()
                        }
                        adapter?.clearCurrentSong()
                        viewModel?.removeMuisc(songInfo.getSongInfo())
                    })
            }
        })

        requireView().findViewById<RecyclerView>(R.id.liveMusicListView).let {
            it.setLayoutManager(
                LinearLayoutManager(
                    context
                )
            )
        }
        requireView().findViewById<RecyclerView>(R.id.liveMusicListView).let {
            it.setAdapter(adapter)
        }

        // Lets the view model push playback position updates into the adapter.
        viewModel?.onAddPlayPositionListener(adapter!!.getPlayPositionListener())
    }

    /**
     * These five keys are the ones onNotify dispatches on; unregisterNotifications must use the
     * identical strings.
     */
    private fun registerNotifications() {
        NotificationCenter.getInstance()
            .addNotificationObserver("audio_volume_changed", this)
        NotificationCenter.getInstance()
            .addNotificationObserver("music_play_finished", this)
        NotificationCenter.getInstance()
            .addNotificationObserver("music_play_finished_befor", this)
        NotificationCenter.getInstance()
            .addNotificationObserver("audio_position_changed", this)
        NotificationCenter.getInstance()
            .addNotificationObserver("audio_calling_now", this)
    }

    private fun unregisterNotifications() {
        NotificationCenter.getInstance()
            .removeNotificationObserver("audio_volume_changed", this)
        NotificationCenter.getInstance()
            .removeNotificationObserver("music_play_finished", this)
        NotificationCenter.getInstance()
            .removeNotificationObserver("music_play_finished_befor", this)
        NotificationCenter.getInstance()
            .removeNotificationObserver("audio_position_changed", this)
        NotificationCenter.getInstance()
            .removeNotificationObserver("audio_calling_now", this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for the selector's request code that carry the scan result extra are
        // handled; other results are ignored.
        if (requestCode == LiveSongSelectActivity.requestCode
            && data != null
            && data!!.hasExtra(LiveSongSelectActivity.scanResultKey)
        ) {
            try {
                // The extra is cast to ArrayList<SongInfo>; a failure here or while adding is
                // logged and reported with a toast instead of propagating.
                val infos =
                    data!!.getSerializableExtra(LiveSongSelectActivity.scanResultKey) as ArrayList<SongInfo>
                addSelectedSongs(infos)
            } catch (e: Exception) {
                Logz.e(e)
                ToastUtils.showToast(
                    context,
                    "导入出现异常"
                )
            }

        }
    }

    /**
     * 添加选择的歌曲
     */
    private fun addSelectedSongs(array: ArrayList<SongInfo>?) {
        // A null or empty selection changes nothing and saves nothing.
        if (array != null && !array.isEmpty()) {
            appendMusicList(filterDuplicateSongs(array), true)
        }
    }

    /**
     * 初始化数据列表
     */
    private fun replaceMusicList(list: List<SongInfo>, isSaveSong: Boolean) {
        // Clearing first makes this a full replacement rather than an append.
        this.musicItems.clear()
        appendMusicList(list, isSaveSong)
    }

    /**
     * 添加音乐列表
     */
    private fun appendMusicList(list: List<SongInfo>, isSaveSong: Boolean) {
        if (list.size > 0) {
            // Each SongInfo is wrapped as a MusicSong before joining the shared list.
            this.musicItems.addAll(MusicSong.fromSongInfos(list))
        }
        // For lists loaded from the view model, a paused song (player not playing but position
        // above zero) gets its remaining time and progress restored on the matching item.
        if (!isSaveSong) {
            viewModel?.let {
                if (!it.isPlaying()) {
                    if (LiveMusicPlayManager.getInstance().getCurrentPosition() > 0) {
                        Logz.d("tovan %s", "有正在暂停的歌曲")
                        val songInfo = LiveMusicPlayManager.getInstance().getCurrentSong()
                        if (songInfo != null && songInfo!!.path != null) {
                            musicItems.firstOrNull {
                                // Items match by non-empty path equal to the player's current song
                                // path; only the first match is updated.
                                it != null && !StringUtils.isNullOrEmpty(it.getSongInfo().path) && it.getSongInfo().path == songInfo!!.path
                            }.let {
                                it?.run {
                                    val len = LiveMusicPlayManager.getInstance().getDuration()
                                    val position = LiveMusicPlayManager.getInstance().getCurrentPosition()
                                    Logz.d("tovan 找到这条歌曲，len:%s,position:%s", len, position)

                                    // Example: len 200000 and position 50000 give leave 150000,
                                    // formatted from 150, and progress 0.25.
                                    if (len > 0 && position > 0) {
                                        val leave = len - position
                                        val time = StringUtils.formatTime(leave / 1000)
                                        this.setRemainTime(time);

                                        // Progress is the played fraction, from 0 to 1, since
                                        // position is below len here.
                                        val per = position / len.toFloat()
                                        this.setProgress(per);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        updateViewsVisibility()
        adapter?.notifyDataSetChanged()
        if (isSaveSong) {
            // Only songs added through the selector are persisted; the list passed is the already
            // filtered one and may be empty.
            viewModel?.addMusic(list)
        }
        // Shows the list or the empty view depending on whether any songs remain.
        if (musicItems.isNotEmpty()) {
            view?.findViewById<RecyclerView>(R.id.liveMusicListView)?.let {
                it.visibility = View.VISIBLE
            }
            view?.findViewById<LinearLayout>(R.id.liveSongEmptyView)?.let {
                it.visibility = View.GONE
            }
        } else {
            view?.findViewById<RecyclerView>(R.id.liveMusicListView)?.let {
                it.visibility = View.GONE
            }
            view?.findViewById<LinearLayout>(R.id.liveSongEmptyView)?.let {
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 控制视图显示
     */
    private fun updateViewsVisibility() {
        // noData is true when the list has songs, so then the add button is hidden and the control
        // view shown, and the reverse when the list is empty.
        val noData = this.musicItems.size > 0
        requireView().findViewById<ShapeTvTextView>(R.id.tvAddSongButton)
            .visibility = if (noData) View.GONE else View.VISIBLE
        requireView().findViewById<LiveMusicControlView>(R.id.mLiveMusicControl)
            .visibility = if (noData) View.VISIBLE else View.GONE
    }

    /**
     * 过滤长传的歌曲列表中已有的歌曲
     * @param filterList 需要过滤的列表
     * @return 过滤后列表
     */
    private fun filterDuplicateSongs(filterList: ArrayList<SongInfo>): ArrayList<SongInfo> {
        // Songs are dropped only when their path already exists in musicItems; duplicates inside
        // filterList itself are kept.
        if(this.musicItems.isNotEmpty()) {
            val list = ArrayList<SongInfo>()
            for (song in filterList) {
                if(song != null) {
                    var needAdd = true
                    for(saveSongInfo in this.musicItems) {
                        if(saveSongInfo != null && saveSongInfo.getSongInfo().path == song.path) {
                            needAdd = false
                            break
                        }
                    }
                    if(needAdd) {
                        list.add(song)
                    }
                }
            }
            Logz.tag(logTag).i("filterSong size:%s", list.size)
            return list
        }
        // With an empty current list the input is returned as is, so null entries are not removed
        // in this case.
        return filterList
    }

    private fun performMusicControlClick() {
        // Delegates the play control click to the view model.
        viewModel?.onMusicControlClick()
    }

    override fun getObserverContext(): Context {
        // Throws NullPointerException when the fragment is not attached to a context.
        return context ?: throw NullPointerException()
    }

    override fun onNotify(
        key: String?,
        sender: Any?
    ) {
        if ("audio_volume_changed" == key) {
            // The sender is cast to Float for volume and to Long for position; a sender of another
            // type throws ClassCastException.
            viewModel?.onVolumeChange(sender as Float)
        } else if ("music_play_finished" == key) {
            viewModel?.onPlayFinish()
        } else if ("music_play_finished_befor" == key) {
            viewModel?.onPlayFinishBefor()
        } else if ("audio_position_changed" == key) {
            viewModel?.onMusicPostionChanged(sender as Long)
        } else if ("audio_calling_now" == key) {
            // onPauseOrResumeSong is called only while playing, so an incoming call pauses
            // playback and never resumes it.
            viewModel?.let { viewModel ->
                if(viewModel?.isPlaying()!!) {
                    // 来电的时候暂停播放
                    viewModel?.onPauseOrResumeSong()
                }
            }
        }
    }

}
