/*
 * Shows the local music list of a live room with a playback control bar, and lets the user add,
 * play, pause and delete songs. setupContent asks the view model for local songs, and the LiveData
 * observers set up in initData push list, now-playing, volume, finish and playing-state changes
 * into the list adapter, the control view and LiveMusicPlayManager. NotificationCenter events from
 * the player go the other way, into the view model, through onNotify. Those notification observers
 * are registered in initData and removed in onDestroyView. vb must be bound in initView before any
 * listener or observer uses it.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.fragment

import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.zalnera.live.component.roomToolbar.ui.activity.LiveSongSelectActivity
import com.zentezo.zalnera.live.component.roomToolbar.ui.adapter.MusicLiveListAdapter
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.music.LiveMusicControlView
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils
import com.zentezo.zalnera.live.service.roomToolbar.bean.PlaySongInfo
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveMusicPlayManager
import com.zentezo.zalnera.live.service.roomToolbar.mvvm.viewmodel.LiveMusicListViewModel
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.component.ui.dialog.showCommonDialog
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.common.base.models.bean.SongInfo
import com.dorvinia.cylavik.common.base.utils.FileUtils
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.FragmentLiveMusicPpBinding
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class LiveMusicListFragment : VmV2BaseFragment<LiveMusicListViewModel>(), NotificationObserver {

    /**
     * Assigned only in initView; every listener, observer and loadSongs reads it, so any use
     * before initView throws.
     */
    private lateinit var vb: FragmentLiveMusicPpBinding

    private val tag = "LiveMusicFragment"

    /**
     * Handed to the adapter in initListView; the fragment clears and fills it and then calls
     * notifyDataSetChanged so the list redraws.
     */
    private val playSongs = ArrayList<PlaySongInfo>()
    private val layout = R.layout.fragment_live_music_pp
    /**
     * Created on first access through ViewModelProvider scoped to this fragment, so later reads
     * return the same instance.
     */
    private val _viewModel by lazy {
        ViewModelProvider(this).get(LiveMusicListViewModel::class.java)
    }

    private var adapter: MusicLiveListAdapter? = null

    override fun getViewModel(): BaseV2ViewModel = _viewModel

    override fun getLayoutResId() = layout

    /**
     * Throws if the fragment is not attached when asked.
     */
    override fun getObserverContext() = context!!

    protected val model: LiveMusicListViewModel?
        get() = _viewModel

    /**
     * Starts the local song load; the result arrives through mLocalMusicLiveData, observed in
     * initData.
     */
    override fun setupContent() {
        model?.getLocalMusic()
    }

    override fun initWidgets() {
        super.initWidgets()

        // Opens song selection only while attached to an activity, and logs the same event as
        // onAddMusicClicked below; chosen songs come back through onActivityResult.
        vb.addSongButton.setOnClickListener { view: View ->
            CobraClickReport.startTrace(view)
            if (activity != null) {
                LiveSongSelectActivity.start(this@LiveMusicListFragment)
                UmsAgent.onEvent(ApplicationContext.getAppContext(), "EVENT_LIVE_LIVEHOME_MUSICBANK_ADD_CLICK")
            }
            CobraClickReport.reportSafely(0)
        }

        vb.musicTitleBack.setOnClickListener { view: View ->
            CobraClickReport.startTrace(view)
            activity?.finish()
            CobraClickReport.reportSafely(0)
        }

        vb.musicControl.apply {
            setMusicControlListener(object : LiveMusicControlView.MusicControlListener {
                override fun onPlayControlClicked() {
                    onPlayControlClick()
                }

                override fun onOrderControlClicked() {

                }

                // Only stores the volume; the mMusicVolumeLiveData observer in initData applies it
                // to LiveMusicPlayManager.
                override fun onVolumeChange(volume: Float) {
                    model?.mMusicVolumeLiveData?.value = volume
                }

                override fun onAddMusicClicked() {
                    if (activity != null) {
                        LiveSongSelectActivity.start(this@LiveMusicListFragment)
                        UmsAgent.onEvent(ApplicationContext.getAppContext(), "EVENT_LIVE_LIVEHOME_MUSICBANK_ADD_CLICK")
                    }
                }

            })
        }
    }

    override fun initData() {
        super.initData()
        registerObservers()
        // A loaded list replaces playSongs with needSave false, so songs that came from the view
        // model are not written back through addMusic. The control view and the playing-song check
        // run even when the list is null.
        model?.mLocalMusicLiveData?.observe(this, Observer { list: List<SongInfo>? ->
            list?.let {
                replaceSongs(it, false)
            }
            vb.musicControl.onSongListLoaded()
            model?.onCheckPlaySong()
        })

        // Selects the first row whose path equals the newly playing song's path and stops there;
        // if no row matches, the selection stays as it was. The stored volume is reapplied only
        // when above 0, so a missing or zero value leaves the player volume unchanged.
        model?.mMusicPlayNowSongLiveData?.observe(this, Observer {
            it?.let { newSongInfo ->
                playSongs.forEachIndexed { index: Int, playSongInfo: PlaySongInfo? ->
                    playSongInfo?.let {
                        if (it.songInfo.path == newSongInfo.path) {
                            val value = model?.mMusicVolumeLiveData?.value ?: 0f
                            if (value > 0) {
                                LiveMusicPlayManager.getInstance().setVolume(value)
                            }
                            adapter?.selectPosition(index)
                            return@Observer
                        }
                    }
                }
            }
        })

        model?.mMusicVolumeLiveData?.observe(this, Observer {
            it?.let {
                LiveMusicPlayManager.getInstance().setVolume(it)
            }
        })

        // Clears play state in the control and the adapter before onCheckPlaySong. The play result
        // is reported only if the view model says it is playing after that check.
        model?.mMusicPlayFinishiveData?.observe(this, Observer {
            vb.musicControl.apply {
                resetPlayState()
            }
            adapter?.clearPlayState()
            model?.onCheckPlaySong()
            if (model != null && model!!.isPlaying()) {
                LiveCobubEventUtils.reportMusicBankPlayResult()
            }
        })

        model?.mMusicPlayingiveData?.observe(this, Observer {
            vb.musicControl.setPlaying(it)
            // A null adapter makes this comparison false, so nothing happens. Only an explicit
            // false together with a playing state triggers onCheckPlaySong.
            if (adapter?.updateCurrentPlayState(it) == false) {
                if (it) {
                    model?.onCheckPlaySong()
                }
            }
        })
    }

    override fun initView(view: View) {
        // Must come before initListView, which reads vb.musicListView.
        vb = FragmentLiveMusicPpBinding.bind(view)
        initListView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only the song-select request that carries the result extra. The cast is
        // unchecked; a failed read or cast is logged and shows an import-error toast instead of
        // crashing.
        if (requestCode == LiveSongSelectActivity.REQUEST_SONG_SELECT_CODE && data != null && data.hasExtra(LiveSongSelectActivity.KEY_SCAN_RESULT)) {
            try {
                val songs = data.getSerializableExtra(LiveSongSelectActivity.KEY_SCAN_RESULT) as ArrayList<SongInfo>
                addSongs(songs)
            } catch (e: Exception) {
                Logz.e(e)
                ShowUtils.showToast(context, "导入出现异常")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Mirrors registerObservers in initData so the NotificationCenter no longer calls back
        // into a destroyed view.
        unregisterObservers()
    }

    /**
     * Payloads are cast directly to Float or Long, so a payload of another type throws
     * ClassCastException. For an incoming call the song is only paused when it is playing, so a
     * paused song is never resumed here.
     */
    override fun onNotify(key: String?, `object`: Any?) {
        if (key == "audio_volume_changed") {
            if (model != null) model!!.onVolumeChange(`object` as Float)
        } else if (key == "music_play_finished") {
            model?.onPlayFinish()
        } else if (key == "music_play_finished_befor") {
            model?.onPlayFinishBefor()
        } else if (key == "audio_position_changed") {
            if (model != null) model!!.onMusicPostionChanged(`object` as Long)
        } else if (key == "audio_calling_now") {
            if (model != null) {
                if (model!!.isPlaying()) {
                    model!!.onPauseOrResumeSong()
                }
            }
        }
    }


    private fun registerObservers() {
        NotificationCenter.getInstance().addObserver("audio_volume_changed", this)
        NotificationCenter.getInstance().addObserver("music_play_finished", this)
        NotificationCenter.getInstance().addObserver("music_play_finished_befor", this)
        NotificationCenter.getInstance().addObserver("audio_position_changed", this)
        NotificationCenter.getInstance().addObserver("audio_calling_now", this)
    }

    private fun unregisterObservers() {
        NotificationCenter.getInstance().removeObserver("audio_volume_changed", this)
        NotificationCenter.getInstance().removeObserver("music_play_finished", this)
        NotificationCenter.getInstance().removeObserver("music_play_finished_befor", this)
        NotificationCenter.getInstance().removeObserver("audio_position_changed", this)
        NotificationCenter.getInstance().removeObserver("audio_calling_now", this)
    }


    /**
     * The default needSave is true, but the only caller passes false.
     */
    private fun replaceSongs(result: List<SongInfo>, needSave: Boolean = true) {
        playSongs.clear()
        loadSongs(result, needSave)
    }

    /**
     * Ignores a null or empty result. Duplicates by path are dropped before loading with needSave
     * true, so a batch made only of duplicates still runs loadSongs with an empty list.
     */
    private fun addSongs(result: ArrayList<SongInfo>?) {
        //添加歌曲去重
        result?.let {
            if (it.isNotEmpty()) {
                val filterSongs = filterSongs(it)
                loadSongs(filterSongs)
            }
        }
    }

    private fun loadSongs(result: List<SongInfo>, needSave: Boolean = true) {
        if (result.size > 0) {
            playSongs.addAll(PlaySongInfo.toPlaySongList(result))
        }
        // 有暂停中的歌曲时，恢复它在列表中的剩余时长和进度
        if (!needSave && model?.isPlaying() == false && LiveMusicPlayManager.getInstance().position > 0) {
            Logz.d("dev %s", "有正在暂停的歌曲")
            val currentSong = LiveMusicPlayManager.getInstance().currentSong
            currentSong?.path?.let { path ->
                playSongs.find {
                    // Rows with an empty path never match, even if the current song's path is
                    // empty too.
                    !TextUtils.isNullOrEmpty(it.songInfo.path) && it.songInfo.path == path
                }?.let { hitSong ->
                    val length = LiveMusicPlayManager.getInstance().duration
                    val position = LiveMusicPlayManager.getInstance().position
                    Logz.d("dev 找到这条歌曲，len:%s,position:%s", length, position)
                    if (length > 0 && position > 0) {
                        val remain = length - position
                        val time = TextUtils.formatDuration(remain / 1000)
                        hitSong.curTime = time
                        hitSong.progress = position.toFloat() / length.toFloat()
                    }
                }
            }
        }
        refreshEmptyState()
        adapter?.notifyDataSetChanged()
        // Saves the incoming result, not the whole playSongs list.
        if (needSave) {
            model?.addMusic(result)
        }
        // Either the list or the empty view is shown, never both.
        if (playSongs.isNotEmpty()) {
            vb.musicListView.visibility = View.VISIBLE
            vb.songEmptyView.visibility = View.GONE
        } else {
            vb.musicListView.visibility = View.GONE
            vb.songEmptyView.visibility = View.VISIBLE
        }
    }

    private fun onPlayControlClick() {
        model?.onMusicControlClick()
    }

    /**
     * 根据原来的列表过滤，去掉已在列表中的歌曲
     */
    private fun filterSongs(items: ArrayList<SongInfo>): ArrayList<SongInfo> {
        // With an empty list the input is returned as is, nulls and in-batch duplicates included.
        if (playSongs.isEmpty()) return items
        val filterSongs = ArrayList<SongInfo>()
        items.forEach {
            it?.let { song ->
                if (playSongs.none { playSong -> playSong?.songInfo?.path == song.path }) {
                    filterSongs.add(song)
                }
            }
        }
        Logz.tag(tag).i("filterSong size:%s", filterSongs.size)
        return filterSongs
    }

    private fun refreshEmptyState() {
        val hasSongs = playSongs.size > 0
        // The standalone add button is shown only for an empty list, and the control bar only for
        // a non-empty one.
        vb.addSongButton.visibility = if (hasSongs) View.GONE else View.VISIBLE
        vb.musicControl.visibility = if (hasSongs) View.VISIBLE else View.GONE
    }

    private fun initListView() {
        adapter = MusicLiveListAdapter(playSongs)
        adapter?.setOnItemClickListener(object : MusicLiveListAdapter.OnItemClickListenter {
            // Returns true only when the file is missing, after offering a dialog whose confirm
            // action removes the song through the view model; returns false when the file exists.
            override fun onClickBefor(position: Int, songInfo: PlaySongInfo): Boolean {
                val path = songInfo.songInfo.path
                if (!FileUtils.isFileExists(path)) {
                    showCommonDialog(getString(R.string.tips),
                            getString(R.string.live_play_song_delete),
                            getString(R.string.delete),
                            getString(R.string.cancel),
                            {
                                model?.removeMuisc(songInfo.songInfo)

                            })
                    return true
                }
                return false
            }

            override fun onPlaySongChange(songInfo: PlaySongInfo) {
                // Starts the chosen song with true as the second argument and reports the play
                // result.
                model?.onPlaySong(songInfo.songInfo, true)
                LiveCobubEventUtils.reportMusicBankPlayResult()
            }

            override fun onPlaySongPlayStatusChange() {
                model?.onPauseOrResumeSong()
            }
        })

        // When a playing song is deleted, it is paused and the music is reset before the selection
        // is cleared and the song is removed.
        adapter!!.setOnLongItemClickListener(object : MusicLiveListAdapter.OnLongItemClickListenter {
            override fun onLongClick(position: Int, songInfo: PlaySongInfo) {
                showCommonDialog(
                        getString(R.string.live_play_song_delete_tip),
                        getString(R.string.live_play_song_delete_content),
                        getString(R.string.delete),
                        getString(R.string.cancel),
                        {
                            if (songInfo.play) {
                                model?.onPauseOrResumeSong()
                                model?.onResetMusic()
                            }
                            adapter?.clearSelection()
                            model?.removeMuisc(songInfo.songInfo)
                        })
            }
        })

        vb.musicListView.layoutManager = LinearLayoutManager(context)
        vb.musicListView.adapter = adapter
        (vb.musicListView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Relies on the adapter created above; the view model pushes play position updates to the
        // adapter's listener.
        model?.onAddPlayPositionListener(adapter!!.playPositionListener)
    }
}
