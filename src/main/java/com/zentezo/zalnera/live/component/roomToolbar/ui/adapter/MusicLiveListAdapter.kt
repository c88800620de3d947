/*
 * Backs the live music playlist RecyclerView, binding each PlaySongInfo to a
 * LiveMusicListItemView, while playingPosition marks the current song. A tap goes through
 * onItemClick, where the item listener may veto it. Otherwise the tap either toggles play on the
 * current song or resets every song and starts the tapped one, then redraws the list.
 * playPositionListener receives player progress, writes progress and remaining time into the
 * current song, and refreshes only that row with the progress_changed payload. selectPosition,
 * clearPlayState, clearSelection and updateCurrentPlayState all act on the song that
 * getCurrentSong resolves.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.music.LiveMusicListItemView
import com.zentezo.zalnera.live.service.roomToolbar.bean.PlaySongInfo
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.TextUtils

/**
 * 直播音乐播放列表适配器
 */
class MusicLiveListAdapter(private var songList: ArrayList<PlaySongInfo>) :
    RecyclerView.Adapter<MusicLiveListAdapter.ViewHolder>() {
    /**
     * -1 means no song is current; getCurrentSong returns null for -1 and for any index outside
     * the list.
     */
    private var playingPosition = -1

    //选歌列表事件回调
    private var itemClickListener: OnItemClickListenter? = null
    private var longItemClickListener: OnLongItemClickListenter? = null

    /**
     * 获取当前选中的歌曲信息
     */
    fun getCurrentSong(): PlaySongInfo? {
        MethodTracer.i(8953)
        // The range check also covers a list that has shrunk since the index was set; e.g. with 3
        // songs, only 0, 1 and 2 yield a song.
        val isRangePosition = (playingPosition in 0..<itemCount)
        val result = if(isRangePosition) songList[playingPosition] else null
        MethodTracer.o(8953)
        return result
    }

    // 播放位置发生改变的监听, 用于更新当前歌曲的进度条
    val playPositionListener = object : LiveMusicListItemView.OnPlayPositionListener {
        // Progress is written only when there is a current song, it is flagged playing or the
        // player reports music playing, position is positive, and more than 500 of len remains.
        // Example: len 200000 and position 50000 pass 150 to formatDuration and give progress
        // 0.25.
        override fun onPlayPosition(len: Long, position: Long) {
            MethodTracer.i(8943)
            val currentSong = getCurrentSong()
            // 剩余时长超过500ms时才更新进度
            if (currentSong != null
                && (currentSong.play || ModuleServiceUtil.LiveService.livePlayerService.isPlayingMusic())
                && position > 0 && (len - position) > 500) {
                currentSong.let { song ->
                    song.setPlay(true)
                    val currentTime = TextUtils.formatDuration((len - position) / 1000)
                    val progress = position.toFloat() / len
                    song.setProgress(progress)
                    song.setCurTime(currentTime)
                    // The payload routes this refresh to bindItemWithPayloads, so only this row's
                    // data is rebound and its click listeners are left as they are.
                    this@MusicLiveListAdapter.notifyItemChanged(playingPosition, "progress_changed")
                }
            }
            MethodTracer.o(8943)
        }
    }
    fun setOnItemClickListener(listenter: OnItemClickListenter) {
        MethodTracer.i(8944)
        this.itemClickListener = listenter
        MethodTracer.o(8944)
    }


    fun setOnLongItemClickListener(listenter: OnLongItemClickListenter){
        MethodTracer.i(8945)
        this.longItemClickListener = listenter
        MethodTracer.o(8945)

    }

    fun bindItem(holder: ViewHolder, position: Int) {
        MethodTracer.i(8946)
        // Click and long-click listeners are reattached on every full bind, so they capture this
        // row's current position and song.
        val song: PlaySongInfo? = songList[position]
        // 显示歌曲信息
        song?.let {
            (holder.itemView as LiveMusicListItemView).bind(position, it)
            (holder.itemView as LiveMusicListItemView).setOnClickListener { v ->
                onItemClick(this, position, it, v)
            }
            (holder.itemView as LiveMusicListItemView).setOnLongClickListener { v ->
                onItemLongClick(this, position, it, v)
            }
        }
        MethodTracer.o(8946)
    }

    fun bindItemWithPayloads(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        MethodTracer.i(8947)
        // Progress payloads rebind the row's data only, and getOrNull skips rows whose index is no
        // longer in the list. Any other payload list goes to the base method, which performs a
        // full bind.
        if (payloads.contains("progress_changed")) {
            val song = songList.getOrNull(position)
            song?.let {
                (holder.itemView as LiveMusicListItemView).bind(position, it)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
        MethodTracer.o(8947)
    }

    override fun getItemCount(): Int {
        MethodTracer.i(8949)
        val result = songList.size
        MethodTracer.o(8949)
        return result
    }

    fun createItemHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        MethodTracer.i(8948)
        val context = parent.getContext()
        val songView = LiveMusicListItemView(context)
        val holder = ViewHolder(songView)
        MethodTracer.o(8948)
        return holder
    }

    fun selectPosition(position: Int) {
        MethodTracer.i(8950)
        if (position in 0..<itemCount) {
            playingPosition = position
            // The !! holds because the range check just above made playingPosition a valid index;
            // the whole list then redraws.
            getCurrentSong()!!.setPlay(true)
            notifyDataSetChanged()
        }
        MethodTracer.o(8950)
    }

    fun clearPlayState() {
        MethodTracer.i(8951)
        // Only the current song is reset and its index is kept; the list redraws only when a
        // current song exists.
        getCurrentSong()?.setProgress(0f)
        getCurrentSong()?.setPlay(false)
        getCurrentSong()?.let {
            notifyDataSetChanged()
        }
        MethodTracer.o(8951)
    }

    fun clearSelection() {
        // No notify call is made, so rows keep their playing look until the next refresh.
        playingPosition = -1
    }

    fun updateCurrentPlayState(isPlaying: Boolean): Boolean {
        MethodTracer.i(8952)
        // Returns true when a current song existed and its play flag was updated, otherwise false
        // with no redraw.
        return if (getCurrentSong() != null) {
            getCurrentSong()?.setPlay(isPlaying)
            notifyDataSetChanged()
            true
        } else {
            false
        }.also {
            MethodTracer.o(8952)
        }
    }

    interface OnItemClickListenter {
        /**
         * 点击歌曲前执行的方法
         * @param position
         * @return true 不执行后续的逻辑直接返回
         */
        fun onClickBefor(position: Int, songInfo: PlaySongInfo): Boolean

        //播放新歌
        fun onPlaySongChange(songInfo: PlaySongInfo)
        //暂停，播放
        fun onPlaySongPlayStatusChange()
    }

    interface OnLongItemClickListenter {

        /**
         * 长按歌曲回调
         */
        fun onLongClick(position: Int, songInfo: PlaySongInfo): Unit

    }

    /**
     * songView only keeps a typed reference; binding reads holder.itemView instead.
     */
    class ViewHolder(itemView: LiveMusicListItemView) : RecyclerView.ViewHolder(itemView) {
        private var songView: LiveMusicListItemView = itemView
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        MethodTracer.i(8956)
        bindItem(holder, position)
        MethodTracer.o(8956)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        MethodTracer.i(8957)
        bindItemWithPayloads(holder, position, payloads)
        MethodTracer.o(8957)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        MethodTracer.i(8958)
        val holder = createItemHolder(parent, viewType)
        MethodTracer.o(8958)
        return holder
    }

    companion object {
        private fun onItemClick(
            musicLiveListAdapter: MusicLiveListAdapter,
            position: Int,
            data: PlaySongInfo?,
            view: View?
        ) {
            MethodTracer.i(8954)
            CobraClickReport.startTrace(view)
            // The current song is read before any state changes, so the comparison below uses the
            // song that was current at the time of the tap.
            val currentSong: PlaySongInfo? = musicLiveListAdapter.getCurrentSong()
            musicLiveListAdapter.itemClickListener?.let { listener ->
                // 点击之前回调
                if (listener.onClickBefor(position, data!!)) {
                    CobraClickReport.reportSafely(0)
                    MethodTracer.o(8954)
                    return
                }
            }
            // 验证歌曲是否是当前播放的歌曲
            if (currentSong != null && currentSong.getSongInfo().path.equals(data?.songInfo?.path)) {
                // 是的切换播放 暂停状态
                data!!.setPlay(!data.play)
                musicLiveListAdapter.playingPosition = position
                // 通知状态发生了改变
                musicLiveListAdapter.itemClickListener?.onPlaySongPlayStatusChange()
            } else {
                //不是，停止所有播放的歌曲
                for (song in musicLiveListAdapter.songList) {
                    // 其它歌曲全部停止
                    song.setPlay(false)
                    song.setProgress(0f)
                    song.setCurTime(song.getSongInfo().time)
                }

                musicLiveListAdapter.playingPosition = position //记录正在播放的歌曲
                data!!.setPlay(true)
                musicLiveListAdapter.itemClickListener?.onPlaySongChange(data)

            }
            // Both branches can change several rows, so the whole list is redrawn.
            musicLiveListAdapter.notifyDataSetChanged()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(8954)
        }

        private fun onItemLongClick(
            musicLiveListAdapter: MusicLiveListAdapter,
            position: Int,
            data: PlaySongInfo,
            view: View?
        ): Boolean {
            MethodTracer.i(8955)
            CobraClickReport.startTrace(view)
            // When no long-click listener is set, the press is still consumed.
            musicLiveListAdapter.longItemClickListener?.let { listener ->
                // 长按回调
                listener.onLongClick(position, data)
            }
            CobraClickReport.reportSafely(0)
            MethodTracer.o(8955)
            // Returning true marks the long press as consumed, so no click follows on release.
            return true
        }
    }
}
