/*
 * A vertical RecyclerView that shows play-way entries and relays taps on them to one
 * caller-supplied callback. Data flows in through setData to the adapter it owns, and clicks flow
 * back from that adapter's item listener to requestPlayListener.
 */
package com.zentezo.zalnera.live.component.roomSing.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.live.service.roomSing.bean.LiveSingPlayWayInfo
import com.zalnera.base.ext.getDp
import com.dorvinia.cylavik.common.base.views.widget.LinearItemDecoration

/**
 * 直播间点歌台玩法列表View
 */
class LiveSingPlayWayListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val adapter = LiveSingPlayWayListAdapter()

    /**
     * Nullable and replaceable at any time; while it is null, item clicks are ignored.
     */
    private var requestPlayListener: ((LiveSingPlayWayInfo) -> Unit)? = null

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        setAdapter(adapter)
        // With no item animator, changed rows are redrawn in place without the default change
        // animation.
        itemAnimator = null
        overScrollMode = View.OVER_SCROLL_NEVER
        addItemDecoration(
            LinearItemDecoration(getDp(16f), getDp(10f),  getDp(50f))
        )
        // The field is read at click time, not captured here, so a listener set after construction
        // still receives clicks.
        adapter.setItemClickListener {
            requestPlayListener?.invoke(it)
        }
    }

    fun setData(list: List<LiveSingPlayWayInfo>?) {
        adapter.replaceItems(list)
    }


    fun setOnRequestPlayClickListener(listener: ((LiveSingPlayWayInfo) -> Unit)?) {
        this.requestPlayListener = listener
    }
}
