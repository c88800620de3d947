/*
 * Renders a vertical list of operation entries for a bottom sheet, one TextView row per
 * PPOperateBottomSheetItemBean. updateItems replaces the adapter's own list and redraws all rows.
 * onCreateViewHolder and onBindViewHolder hand off to createHolder and bindItemView, which style
 * each row by its position and its bean's type. Type 0 rows look muted and ignore taps; other rows
 * pass their bean to the listener given to setItemClickListener.
 */
package com.zalnera.component.ui.bottomSheet.adapter

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.component.ui.bottomSheet.bean.PPOperateBottomSheetItemBean
import com.zalnera.componentui.R
import com.dorvinia.cylavik.common.base.utils.PPResUtil

/**
 *@see [com.zalnera.component.ui.bottomSheet.fragment.PPOperateBottomSheetDialogFragment]
 */
class PPOperateBottomSheetAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own copy of the rows, changed only by updateItems, so later edits to the
     * caller's list appear only after another updateItems call.
     */
    private val items: MutableList<PPOperateBottomSheetItemBean> = mutableListOf()
    private var itemClickListener: ((PPOperateBottomSheetItemBean) -> Unit)? = null

    class InnerHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        val titleView: TextView = itemView.findViewById(R.id.tvOperateItem)
    }

    /**
     * viewType is ignored and every row uses the same layout, which is why onBindViewHolder can
     * cast any holder to InnerHolder.
     */
    fun createHolder(
        parent: ViewGroup,
        viewType: Int
    ): InnerHolder {
        MethodTracer.i(52037)
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.bottom_sheet_item_room_seat_operate, parent, false)
        return InnerHolder(inflate).apply {
            MethodTracer.o(52037)
        }
    }

    fun bindItemView(holder: InnerHolder, position: Int) {
        MethodTracer.i(52039)
        // An out-of-range position returns without touching the holder, calling MethodTracer.o
        // first just as the normal path does.
        if (position !in 0 until items.size){
            MethodTracer.o(52039)
            return
        }
        val itemBean = items[position]
        // The background depends on where the row sits, so the list reads as one rounded card.
        // With 3 items, position 0 gets a top-rounded drawable, 1 the square selector and 2 a
        // bottom-rounded one; a single item gets the fully rounded selector. Only position 0
        // checks the type, using a plain shape instead of a selector when the type is 0.
        holder.itemView.background = ContextCompat.getDrawable(holder.itemView.context, when {
            items.size > 1 -> {
                when (position) {
                    0 -> {
                        if (itemBean.type == 0) {
                            R.drawable.shape_white_top_radius_12
                        } else {
                            R.drawable.selector_white_black_8_top_radius_12
                        }
                    }

                    items.size - 1 -> R.drawable.selector_white_black_8_bottom_radius_12
                    else -> R.drawable.selector_white_black_8
                }
            }
            else -> R.drawable.selector_white_black_8_radius_12
        })
        // Type 0 rows get smaller 14sp text; every other type uses 16sp.
        holder.titleView.setTextSize(
            TypedValue.COMPLEX_UNIT_SP, if (itemBean.type == 0) { 14f } else { 16f }
        )
        // Type values other than 0, 1 and 2 fall back to the type 1 color.
        holder.titleView.setTextColor(
            PPResUtil.getColor2(
                when (itemBean.type) {
                    0 -> {
                        R.color.nb_black_30
                    }
                    1 -> {
                        R.color.nb_black_90
                    }
                    2 -> {
                        R.color.color_ff6652
                    }
                    else -> {
                        R.color.nb_black_90
                    }
                }
            )
        )
        holder.titleView.text = itemBean.text
        //设置左右偏移
        holder.titleView.translationX = itemBean.itemTranslateX
        // The listener field is read when the tap happens, not at bind time, so a listener set
        // after binding still applies; type 0 rows never reach it.
        holder.titleView.click {
            if (itemBean.type != 0) {
                itemClickListener?.invoke(itemBean)
            }
        }
        MethodTracer.o(52039)
    }

    override fun getItemCount(): Int {
        MethodTracer.i(52038)
        return items.size.apply {
            MethodTracer.o(52038)
        }
    }

    /**
     * Every visible row is rebound, which also redraws the first and last row backgrounds when the
     * item count changes.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(dataList: List<PPOperateBottomSheetItemBean>) {
        MethodTracer.i(52041)
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
        MethodTracer.o(52041)
    }

    fun setItemClickListener(itemClick: (PPOperateBottomSheetItemBean) -> Unit) {
        MethodTracer.i(52040)
        this.itemClickListener = itemClick
        MethodTracer.o(52040)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        MethodTracer.i(52042)
        val innerHolder = createHolder(parent, viewType)
        MethodTracer.o(52042)
        return innerHolder
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        MethodTracer.i(52043)
        bindItemView(holder as InnerHolder, position)
        MethodTracer.o(52043)
    }
}
