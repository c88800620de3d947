/*
 * Shows a song list where each row is a LiveMusicListItemView, and tracks one current song with
 * its row position. Tapping a row toggles play/pause if it is the current song; otherwise it
 * switches to the tapped song after resetting every other song. Playback state lives on the
 * MusicSong objects, and rows are redrawn through notify calls. The host can let its listener veto
 * a tap through onClickBefor. It feeds progress in through playPositionListener and drives state
 * with selectSong, resetPlayState, setCurrentSongPlaying and clearCurrentSong.
 */
package com.zentezo.zalnera.livebusiness.kotlin.music.adapters

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.zentezo.zalnera.livebusiness.kotlin.music.bean.MusicSong
import com.zentezo.zalnera.livebusiness.kotlin.music.view.LiveMusicListItemView
import com.dorvinia.cylavik.sdk.platformtools.StringUtils

/**
 * 曲库列表
 */
class MusicLiveListAdapter(songList: ArrayList<MusicSong>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var songList: ArrayList<MusicSong> = songList

    /**
     * Set together with playingPosition; -1 there means no song is current.
     */
    private var currentSong: MusicSong? = null
    private var playingPosition = -1

    private var itemClickListener: OnItemClickListenter? = null

    private var longItemClickListener: OnLongItemClickListenter? = null

    /**
     * Updates only while the current song plays and position is above 0, and skips the last 500
     * ms. For example, len 200000 and position 50000 give progress 0.25 and a remaining time of
     * 150 seconds.
     */
    val playPositionListener = object : LiveMusicListItemView.OnPlayPositionListener {
        override fun onPlayPosition(len: Long, position: Long) {
            if (currentSong != null && currentSong!!.isPlaying && position > 0) {
                if (len - position > 500) {
                    val progress = position.toFloat() / len  //进度条
                    val showTime = StringUtils.formatTime((len - position) / 1000)  //显示剩余时间
                    currentSong?.let {
                        it.progress = progress
                        it.displayTime = showTime
                    }
                    // Payload 1 reaches bindItemWithPayloads, which falls back to a full bind of
                    // that row.
                    notifyItemChanged(playingPosition, 1)
                }
            }
        }
    }

    interface OnItemClickListenter {
        /**
         * Returning true consumes the tap, so none of the adapter's play-state handling runs.
         */
        fun onClickBefor(
            position: Int, song: MusicSong
        ): Boolean

        fun onPlaySongChange(song: MusicSong)

        fun onPlaySongPlayStatusChange()
    }

    interface OnLongItemClickListenter {
        fun onLongClick(
            position: Int,
            song: MusicSong
        )
    }

    fun setItemClickListener(listenter: OnItemClickListenter) {
        itemClickListener = listenter
    }

    fun setLongItemClickListener(listenter: OnLongItemClickListenter) {
        longItemClickListener = listenter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ItemViewHolder, position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        bindItemWithPayloads(holder as ItemViewHolder, position, payloads)
    }

    /**
     * 绑定
     */
    fun bindItem(holder: ItemViewHolder, position: Int) {
        // The position and song are captured in the click lambdas at bind time, so a row acts on
        // whatever it was last bound to.
        val song = songList[position]
        (holder.itemView as LiveMusicListItemView).apply {
            setcurPosition(position, song)
            //点击
            setOnClickListener {
                itemClickListener?.let { listener ->
                    if (listener.onClickBefor(position, song))
                        return@setOnClickListener
                }
                if (currentSong != null) {
                    // The same song is recognised by equal songInfo.path strings, not by object
                    // identity.
                    if (currentSong!!.songInfo.path.equals(song.songInfo.path)) {
                        //同一首歌：切换播放/暂停
                        song.isPlaying = !song.isPlaying
                        currentSong = song
                        playingPosition = position
                        itemClickListener?.onPlaySongPlayStatusChange();
                        // The whole list is redrawn so the toggled state shows on the current row.
                        notifyDataSetChanged()
                        return@setOnClickListener
                    }
                }
                // Clears play state on every song, restoring its displayed time to songInfo.time,
                // so only the newly tapped song shows as playing.
                for (item in songList) {
                    item.isPlaying = false
                    item.progress = 0f
                    item.displayTime = item.songInfo.time
                }
                currentSong = song
                playingPosition = position
                currentSong!!.isPlaying = true
                itemClickListener?.let { listener ->
                    listener.onPlaySongChange(currentSong!!);
                }
                notifyDataSetChanged()
            }
            setOnLongClickListener {
                longItemClickListener?.let { listener ->
                    listener.onLongClick(position, song)
                }
                // Returns false, so the long press is reported as not consumed.
                false
            }
        }
    }

    fun bindItemWithPayloads(
        holder: ItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // RecyclerView.Adapter's base implementation ignores payloads and calls the two-argument
        // onBindViewHolder, so a payload update rebinds the whole row.
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * 创建item viewholder
     */
    fun createItemHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val context = parent.context;
        val itemView = LiveMusicListItemView(context)
        return ItemViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return songList.size
    }

    /**
     * Out-of-range positions are ignored, and onPlaySongChange is not called.
     */
    fun selectSong(songPosition: Int) {
        if (songPosition < 0 || songPosition >= itemCount) {
            return
        }
        currentSong = songList[songPosition]
        playingPosition = songPosition
        currentSong!!.isPlaying = true
        notifyDataSetChanged()
    }

    /**
     * Keeps currentSong and playingPosition; only its progress and playing flag are reset.
     */
    fun resetPlayState() {
        currentSong?.progress = 0f
        currentSong?.isPlaying = false
        if (currentSong != null) {
            notifyDataSetChanged()
        }
    }

    /**
     * Returns whether a current song existed to update.
     */
    fun setCurrentSongPlaying(playing: Boolean): Boolean {
        return if (currentSong != null) {
            currentSong?.isPlaying = playing
            notifyDataSetChanged()
            return true
        } else {
            false
        }
    }

    /**
     * Forgets the current song without changing any song's flags or redrawing rows.
     */
    fun clearCurrentSong() {
        currentSong = null
        playingPosition = -1
    }

    /**
     * The item view is the holder's root view, which bindItem casts back to LiveMusicListItemView.
     */
    class ItemViewHolder(itemView: LiveMusicListItemView) : RecyclerView.ViewHolder(itemView) {
        private var musicItemView: LiveMusicListItemView? = itemView
    }

}
