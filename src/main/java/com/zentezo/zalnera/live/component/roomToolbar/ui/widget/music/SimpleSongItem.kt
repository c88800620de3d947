/*
 * Shows one song row with its title, duration and a checked/unchecked icon pair. When the
 * background music manager already holds the song, the row shows an added marker instead. bind
 * stores the RSongInfo and listener and then redraws the row. A tap flips the isChecked flag on
 * that same RSongInfo object, swaps the icons and reports the new state to the listener. Because
 * the flag lives in the bound object rather than in the view, the choice is still there when the
 * object is bound again. Rows marked as added ignore taps.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.widget.music

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomToolbar.bean.RSongInfo
import com.zentezo.zalnera.live.service.roomToolbar.manager.BackgroundMusicManager
import com.dorvinia.cylavik.common.base.models.bean.SongInfo
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.livebusiness.R

class SimpleSongItem : RelativeLayout {
    private lateinit var checkedIcon: IconFontTextView
    private lateinit var uncheckedIcon: IconFontTextView
    private lateinit var titleView: TextView
    private lateinit var timeView: TextView
    /**
     * Looked up with a nullable cast, yet updateView dereferences it with !!, so the inflated
     * layout must contain added_item.
     */
    private var addedView: TextView? = null

    /**
     * This object is shared with the caller, and toggleSelection changes its isChecked in place.
     */
    private var songData: RSongInfo? = null
    private var itemSelectListener: OnItemSelectListener? = null

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    private fun initView(context: Context?) {
        MethodTracer.i(9145)
        // Inflates straight into this RelativeLayout. This must happen before the findViewById
        // calls below.
        View.inflate(context, getLayoutId(), this)
        minimumHeight = ViewUtils.dpToPx(context, 60f)
        titleView = findViewById<View?>(R.id.music_title) as TextView
        timeView = findViewById<View?>(R.id.music_time) as TextView
        uncheckedIcon = findViewById<View?>(R.id.unCheck_item) as IconFontTextView
        checkedIcon = findViewById<View?>(R.id.isCheck_item) as IconFontTextView
        addedView = findViewById<View?>(R.id.added_item) as TextView?

        this.setOnClickListener {
            MethodTracer.i(9149)
            CobraClickReport.startTrace(it)
            toggleSelection()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(9149)
        }
        MethodTracer.o(9145)
    }

    protected fun toggleSelection() {
        MethodTracer.i(9146)
        // While a song shows as already added, a tap changes nothing and the listener is not
        // called.
        if (addedView != null && addedView!!.visibility == View.VISIBLE) {
            MethodTracer.o(9146)
            return
        }
        songData?.let {
            it.isChecked = !it.isChecked
            if (it.isChecked == true) {
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
                // shift when the selection flips.
                uncheckedIcon.visibility = View.INVISIBLE
                checkedIcon.visibility = View.VISIBLE
            } else {
                uncheckedIcon.visibility = View.VISIBLE
                checkedIcon.visibility = View.INVISIBLE
            }
        }
        // Nothing is reported while no item is bound.
        songData?.let { itemSelectListener?.onItemSelect(it.isChecked, it.songInfo) }
        MethodTracer.o(9146)
    }

    private fun updateView() {
        MethodTracer.i(9148)
        songData?.let {
            // When the song info is null, the row keeps whatever text and icons an earlier bind
            // left in it.
            val songInfo = it.songInfo ?: return@let
            titleView.text = songInfo.name
            timeView.text = songInfo.time
            val backgroundMusicManager = BackgroundMusicManager.getLiveInstance()
            if (backgroundMusicManager.containsMusic(songInfo)) {
                // Both icons become GONE here, so an added row cannot be toggled. updateView sets
                // them back when the song is no longer held.
                uncheckedIcon.visibility = View.GONE
                checkedIcon.visibility = View.GONE
                addedView!!.visibility = View.VISIBLE
            } else {
                addedView!!.visibility = View.GONE
                if (it.isChecked == true) {
                    uncheckedIcon.visibility = View.INVISIBLE
                    checkedIcon.visibility = View.VISIBLE
                } else {
                    uncheckedIcon.visibility = View.VISIBLE
                    checkedIcon.visibility = View.INVISIBLE
                }
            }
        }
        MethodTracer.o(9148)
    }

    /**
     * A null listener means taps still toggle the row but nothing is reported.
     */
    fun bind(rSongInfo: RSongInfo?, itemSelectListener: OnItemSelectListener?) {
        MethodTracer.i(9147)
        songData = rSongInfo
        this.itemSelectListener = itemSelectListener
        updateView()
        MethodTracer.o(9147)
    }

    @LayoutRes
    protected fun getLayoutId(): Int {
        return R.layout.activity_songs_list_pp_item
    }

    interface OnItemSelectListener {
        /**
         * Gets the new checked state and the row's song info, which may be null.
         */
        fun onItemSelect(checked: Boolean, songInfo: SongInfo?)
    }
}
