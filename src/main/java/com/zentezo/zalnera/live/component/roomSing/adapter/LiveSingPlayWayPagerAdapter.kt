/*
 * Provides a fixed two-page adapter in which page 0 is a send-gift view and page 1 is a play-way
 * list view, both filled from a single LiveSingPlayWayBean. setPlayWay stores the bean and rebinds
 * every page, and bindPage hands each page its slice of the bean plus the matching click listener.
 * The listeners are read only at bind time, so setting them has no effect on pages already bound
 * until the next rebind.
 */
package com.zentezo.zalnera.live.component.roomSing.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomSing.widget.LiveSingPlayWayListView
import com.zentezo.zalnera.live.component.roomSing.widget.LiveSingPlayWaySendGiftView
import com.zentezo.zalnera.live.service.roomSing.bean.LiveSingPlayWayBean
import com.zentezo.zalnera.live.service.roomSing.bean.LiveSingPlayWayInfo
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct

class LiveSingPlayWayPagerAdapter : RecyclerView.Adapter<LiveSingPlayWayPagerAdapter.PageHolder>() {

    /**
     * Null until setPlayWay is called; while null, both pages are bound with null data.
     */
    private var playWay: LiveSingPlayWayBean? = null
    /**
     * Forwarded to the send-gift page in bindPage; replacing it does not notify the adapter, so it
     * reaches the page only on the next bind.
     */
    private var sendGiftClickListener: Function3<List<Long>, Boolean, LiveGiftProduct?, Unit>? = null
    /**
     * Forwarded to the list page in bindPage; like the gift listener, it takes effect on the next
     * bind.
     */
    private var requestPlayClickListener: Function1<LiveSingPlayWayInfo, Unit>? = null

    fun setPlayWay(data: LiveSingPlayWayBean?) {
        MethodTracer.i(8276)
        playWay = data
        notifyDataSetChanged()
        MethodTracer.o(8276)
    }

    /**
     * Using the position as the view type gives each page its own type, so createPage can choose
     * the view class from viewType alone.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        MethodTracer.i(8279)
        val holder = createPage(parent, viewType)
        MethodTracer.o(8279)
        return holder
    }

    fun createPage(parent: ViewGroup, viewType: Int): PageHolder {
        MethodTracer.i(8277)
        // viewType 0 is position 0, the gift page; any other value (only 1, given two items)
        // builds the list page.
        val view = if (viewType == 0) {
            LiveSingPlayWaySendGiftView(
                parent.context
            )
        } else {
            LiveSingPlayWayListView(
                parent.context
            )
        }
        // Each page is sized to fill the parent.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val holder = PageHolder(
            view
        )
        MethodTracer.o(8277)
        return holder
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        MethodTracer.i(8280)
        bindPage(holder, position)
        MethodTracer.o(8280)
    }

    fun bindPage(holder: PageHolder, position: Int) {
        MethodTracer.i(8278)
        val playWay = this.playWay
        val itemView = holder.itemView
        // Dispatch goes by the view's class rather than the position, so each page gets the field
        // of playWay that fits its view.
        if (itemView is LiveSingPlayWaySendGiftView) {
            itemView.setData(playWay?.sendGiftPageBean)
            itemView.setOnSendGiftClickListener(sendGiftClickListener)
        } else if (itemView is LiveSingPlayWayListView) {
            itemView.setData(playWay?.singPlayWay)
            itemView.setOnRequestPlayClickListener(requestPlayClickListener)
        }
        MethodTracer.o(8278)
    }

    /**
     * The page count is always two, whatever playWay holds, including null.
     */
    override fun getItemCount(): Int = 2

    fun setSendGiftClickListener(listener: Function3<List<Long>, Boolean, LiveGiftProduct?, Unit>?) {
        sendGiftClickListener = listener
    }

    fun setRequestPlayClickListener(listener: Function1<LiveSingPlayWayInfo, Unit>?) {
        requestPlayClickListener = listener
    }

    companion object

    class PageHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
