/*
 * Draws one selectable row of a song picker, with a title, a time, and either a checked/unchecked
 * icon pair or an added label. bind stores a SongSelectionState and a listener and calls
 * updateViews. updateViews shows the label when BackgroundMusicManager.getInstanceAsLive() reports
 * the song as added, and otherwise shows the icon that matches isChecked. A tap runs
 * notifySelection, which flips isChecked on the bound state object itself, swaps the icons and
 * reports the new state. Taps on an added song do nothing.
 */
package com.zentezo.zalnera.livebusiness.kotlin.music.view

import android.content.Context
import androidx.annotation.LayoutRes
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.zentezo.zalnera.livebusiness.kotlin.music.model.SongSelectionState
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.livebusiness.R
import com.zentezo.zalnera.live.service.roomToolbar.manager.BackgroundMusicManager
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.models.bean.SongInfo

/**
 * 直播间歌曲选择项
 */
class SimpleSongItem(context: Context?) : RelativeLayout(context) {

    private var songItem: SongSelectionState? = null
    private var itemSelectListener: OnItemSelectListener? = null

    private lateinit var titleView: TextView
    private lateinit var timeView: TextView
    private lateinit var unCheckedIcon: IconFontTextView
    private lateinit var checkedIcon: IconFontTextView
    /**
     * Declared nullable, but updateViews uses it with !!, so the layout has to contain added_item.
     */
    private var addedLabel: TextView? = null

    init {
        initViews(context)
    }

    private fun initViews(context: Context?) {
        View.inflate(context, getLayoutId(), this)
        // Keeps each row at least 60 dp tall, converted to pixels for the screen density.
        minimumHeight = DensityUtils.dpToPx(context, 60f)
        titleView = findViewById<View>(R.id.music_title) as TextView
        timeView = findViewById<View>(R.id.music_time) as TextView
        unCheckedIcon = findViewById<View>(R.id.unCheck_item) as IconFontTextView
        checkedIcon = findViewById<View>(R.id.isCheck_item) as IconFontTextView
        addedLabel = findViewById<View>(R.id.added_item) as TextView?
        setOnClickListener {
            notifySelection()
        }
    }

    protected fun notifySelection() {
        if (addedLabel?.visibility == View.VISIBLE) {
            return
        }
        songItem?.let {
            // The flip is made on the bound object, so anything holding the same
            // SongSelectionState sees the new value.
            it.isChecked = !it.isChecked
            if (it.isChecked) {
                unCheckedIcon.visibility = View.INVISIBLE
                checkedIcon.visibility = View.VISIBLE
            } else {
                unCheckedIcon.visibility = View.VISIBLE
                checkedIcon.visibility = View.INVISIBLE
            }
        }
        // The listener receives the state after the toggle, and nothing while no state is bound.
        songItem?.let { item ->
            itemSelectListener?.onItemSelect(item.isChecked, item.songInfo)
        }
    }

    @LayoutRes
    protected fun getLayoutId(): Int {
        return R.layout.activity_songs_list_pp_item
    }

    fun bind(songItem: SongSelectionState?, listener: OnItemSelectListener?) {
        this.songItem = songItem
        this.itemSelectListener = listener
        updateViews()
    }


    /**
     * Does nothing while the state or its songInfo is null. Added songs hide both icons with GONE,
     * while the check toggle uses INVISIBLE so the hidden icon keeps its space.
     */
    private fun updateViews() {
        songItem?.let {
            it.songInfo?.let { songInfo ->
                titleView.text = songInfo.getName()
                timeView.text = songInfo.getTime()
                val manager = BackgroundMusicManager.getInstanceAsLive()
                if (manager.isAdded(songInfo)) {
                    unCheckedIcon.visibility = View.GONE
                    checkedIcon.visibility = View.GONE
                    addedLabel!!.visibility = View.VISIBLE
                } else {
                    addedLabel!!.visibility = View.GONE
                    if (it.isChecked) {
                        unCheckedIcon.visibility = View.INVISIBLE
                        checkedIcon.visibility = View.VISIBLE
                    } else {
                        unCheckedIcon.visibility = View.VISIBLE
                        checkedIcon.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    interface OnItemSelectListener {
        fun onItemSelect(checked: Boolean, songInfo: SongInfo?)
    }


}
