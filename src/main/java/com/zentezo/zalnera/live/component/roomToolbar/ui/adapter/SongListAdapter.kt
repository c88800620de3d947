/*
 * Backs a RecyclerView of songs. updateSongs replaces the whole list with fresh RSongInfo
 * wrappers, and RecyclerView then asks for a count, creates SimpleSongItem views and binds each
 * row to its wrapper and the current select listener. All reads go through getSongAt, which checks
 * bounds against getItemCount, so a stale position yields null and leaves the row unbound instead
 * of throwing.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.music.SimpleSongItem
import com.zentezo.zalnera.live.service.roomToolbar.bean.RSongInfo
import com.dorvinia.cylavik.common.base.models.bean.SongInfo

class SongListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var itemSelectListener: SimpleSongItem.OnItemSelectListener? = null

    /**
     * Starts empty rather than null, so getItemCount reports 0 before the first update.
     */
    private var songs: ArrayList<RSongInfo>? = ArrayList()

    class ViewHolder(itemView: SimpleSongItem) : RecyclerView.ViewHolder(itemView) {
        val songItem: SimpleSongItem? = itemView  // 保存实际的歌曲项视图引用
    }

    fun updateSongs(songList: List<SongInfo>) {
        MethodTracer.i(8965)
        songs?.clear()
        if (!songList.isEmpty()) {
            // Each SongInfo gets a new wrapper, so any state held on earlier RSongInfo objects is
            // dropped; an empty input just leaves the list cleared.
            for (i in songList.indices) {
                val songInfo = RSongInfo()
                songInfo.songInfo = songList[i]
                songs!!.add(songInfo)
            }
        }
        // A full refresh, because rows are replaced wholesale with no per-item diff.
        notifyDataSetChanged()
        MethodTracer.o(8965)
    }

    fun getSongAt(position: Int): RSongInfo? {
        MethodTracer.i(8964)
        // Example: with 3 songs, positions 0 to 2 return a song, and 3 or -1 return null.
        if (position < 0 || position >= itemCount) {
            MethodTracer.o(8964)
            return null
        }
        val songInfo = songs?.get(position)
        MethodTracer.o(8964)
        return songInfo
    }

    fun createSongHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        MethodTracer.i(8959)
        val holder = ViewHolder(SimpleSongItem(parent.context))
        MethodTracer.o(8959)
        return holder
    }

    fun bindSong(holder: ViewHolder, position: Int) {
        MethodTracer.i(8961)
        val songInfo = getSongAt(position)
        songInfo?.let {
            // The listener is read at bind time, so a listener set later reaches only rows bound
            // afterwards.
            holder.songItem?.bind(it, itemSelectListener)
        }
        MethodTracer.o(8961)
    }

    fun bindSongWithPayloads(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        MethodTracer.i(8962)
        // The base adapter's payload overload falls back to the two-argument onBindViewHolder, so
        // payloads are ignored and the row is rebound in full.
        super.onBindViewHolder(holder, position, payloads)
        MethodTracer.o(8962)
    }

    fun setOnItemSelectListener(mItemSelectListener: SimpleSongItem.OnItemSelectListener) {
        MethodTracer.i(8963)
        this.itemSelectListener = mItemSelectListener
        MethodTracer.o(8963)
    }

    override fun getItemCount(): Int {
        MethodTracer.i(8960)
        val count = songs?.size ?: 0
        MethodTracer.o(8960)
        return count
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        MethodTracer.i(8966)
        val holder = createSongHolder(parent, viewType)
        MethodTracer.o(8966)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        MethodTracer.i(8967)
        bindSong(holder as ViewHolder, position)
        MethodTracer.o(8967)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        MethodTracer.i(8968)
        bindSongWithPayloads(holder as ViewHolder, position, payloads)
        MethodTracer.o(8968)
    }
}
