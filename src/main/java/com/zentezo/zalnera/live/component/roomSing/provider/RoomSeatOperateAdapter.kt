/*
 * Shows a vertical list of text options in a RecyclerView and reports the tapped row's position to
 * a single listener. setItems replaces the whole list and redraws every row. onCreateViewHolder
 * and onBindViewHolder hand off to createInnerHolder and bindInnerHolder, and the bind step picks
 * a background by position so the list reads as one rounded block. The listener can be set before
 * or after the items, and taps made while it is unset do nothing.
 */
package com.zentezo.zalnera.live.component.roomSing.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.dorvinia.cylavik.livebusiness.R

class RoomSeatOperateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds at most one listener, and each call to setItemClickListener replaces the previous one.
     */
    private var itemClick: ((Int) -> Unit)? = null
    private val items = mutableListOf<CharSequence>()

    class InnerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val operateText: TextView = itemView.findViewById(R.id.tvOperateItem)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        MethodTracer.i(8557)
        // The cast holds because onCreateViewHolder only ever creates InnerHolder.
        bindInnerHolder(holder as InnerHolder, position)
        MethodTracer.o(8557)
    }

    /**
     * With more than one item, position 0 gets the top-rounded background, the last position gets
     * the bottom-rounded one and middle rows get the plain one. A single item gets the fully
     * rounded one. For example, with 3 items the rows are top, plain, bottom; with 2 items they
     * are top, bottom.
     */
    fun bindInnerHolder(holder: InnerHolder, position: Int) {
        MethodTracer.i(8553)
        holder.operateText.background = ContextCompat.getDrawable(
            holder.itemView.context,
            if (items.size > 1) {
                when (position) {
                    0 -> R.drawable.selector_white_black_8_top_radius_12
                    items.size - 1 -> R.drawable.selector_white_black_8_bottom_radius_12
                    else -> R.drawable.selector_white_black_8
                }
            } else {
                R.drawable.selector_white_black_8_radius_12
            }
        )
        holder.operateText.text = items[position]
        // A fresh click listener is set on every bind, so a recycled view always reports the
        // position from its latest bind.
        holder.operateText.click {
            MethodTracer.i(8550)
            MethodTracer.i(8549)
            itemClick?.invoke(position)
            MethodTracer.o(8549)
            MethodTracer.o(8550)
        }
        MethodTracer.o(8553)
    }

    fun createInnerHolder(parent: ViewGroup, viewType: Int): InnerHolder {
        MethodTracer.i(8551)
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_room_seat_operate, parent, false)
        val holder = InnerHolder(view)
        MethodTracer.o(8551)
        return holder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        MethodTracer.i(8556)
        val holder = createInnerHolder(parent, viewType)
        MethodTracer.o(8556)
        return holder
    }

    fun setItems(dataList: List<CharSequence>) {
        MethodTracer.i(8555)
        // Items are copied into this adapter's own list, so later changes to dataList are not seen
        // until setItems is called again.
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
        MethodTracer.o(8555)
    }

    fun setItemClickListener(itemClick: ((Int) -> Unit)) {
        MethodTracer.i(8554)
        this.itemClick = itemClick
        MethodTracer.o(8554)
    }

    override fun getItemCount(): Int {
        MethodTracer.i(8552)
        val count = items.size
        MethodTracer.o(8552)
        return count
    }
}
