/*
 * Lists room service cards, each row showing a name and a price line. The row's icon acts either
 * as a sort handle or as a way into the edit screen, depending on the card's top and isCanSort
 * flags. Binding happens in the RVHolder overload. It also wires the optional item click listener
 * and forwards handle touches to onSortBtnLongClickListenter.
 */
package com.zentezo.zalnera.livebusiness.kotlin.roomservice.view.adapters

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.model.RoomConsumptionCardInfo
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.view.activitys.RoomServiceAddOrEditDialogActivity
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.RVHolder
import com.dorvinia.cylavik.common.base.views.adapters.base.ViewHolder
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.livebusiness.R

/**
 * 房间服务列表适配器
 */
class RoomServiceListAdapter(list: List<RoomConsumptionCardInfo>) : BaseRecylerAdapter<RoomConsumptionCardInfo>(list) {

    /**
     * Called with the row's holder and position when its sort handle is touched.
     */
    interface OnSortBtnLongClickListenter {
        fun onClick(viewHolder: RecyclerView.ViewHolder, position: Int)
    }

    override fun onCreateViewLayoutID(parent: ViewGroup?, viewType: Int): View {
        MethodTracer.i(67059)
        return LayoutInflater.from(parent!!.context).inflate(R.layout.item_room_service_list_layout, parent, false).also {
            MethodTracer.o(67059)
        }
    }

    /**
     * Left empty because all binding is done in the RVHolder overload below.
     */
    override fun onBindViewHolder(holder: ViewHolder?, position: Int, info: RoomConsumptionCardInfo?) {}



    override fun onBindViewHolder(holder: RVHolder, position: Int) {
        MethodTracer.i(67060)
        val itemData = getItem(position)
        val itemView = getItemClickView(holder)

        if (getOnItemClickListener() != null && itemView != null) {
            itemView?.setOnClickListener {
                getOnItemClickListener().onItemClick(null, it, position, holder.itemId)
            }
        }

        itemData?.let { itemData ->
            val dragHandlerView: TextView = holder.getViewHolder()!!.getView(R.id.tv_item_service_opr_icon) as IconFontTextView
            val nameTv: TextView = holder.getViewHolder()!!.getView(R.id.tv_item_service_name) as TextView
            val valueTv: TextView = holder.getViewHolder()!!.getView(R.id.tv_item_service_value) as TextView

            // Top cards hide the handle and drop the row click, so they offer neither sorting nor
            // editing from this row.
            if (itemData.top) {
                dragHandlerView.visibility = View.GONE
                holder.itemView.setOnClickListener(null)
            } else {
                dragHandlerView.visibility = View.VISIBLE
                if (itemData.isCanSort) {
                    dragHandlerView.text = "\ue936"
                    // The callback runs for each touch event the handle receives. Returning false
                    // leaves the event unconsumed.
                    dragHandlerView.setOnTouchListener { v, event ->
                        if (onSortBtnLongClickListenter != null) {
                            onSortBtnLongClickListenter?.onClick(holder, position)
                        }
                        return@setOnTouchListener false
                    }
                    // Sortable rows clear the row click, so a tap does not open the editor.
                    holder.itemView.setOnClickListener(null)
                } else {
                    // Non-sortable cards show the other glyph and clear any touch callback left
                    // from a recycled row. Tapping the row opens the edit dialog for this card.
                    dragHandlerView.text = "\ue938"
                    dragHandlerView.setOnTouchListener(null)
                    holder.itemView.setOnClickListener {
                        RoomServiceAddOrEditDialogActivity.startEdit(holder.itemView.context, itemData)
                    }
                }
            }

            nameTv.text = itemData.name
            // For 100 coins, unitNum 2 and unit 小时, this gives 100金币/2小时. A unitNum below 1 is
            // left out, giving 100金币/小时.
            valueTv.text = String.format("%s金币/%s%s", itemData.originalCoins, if (itemData.unitNum >= 1) itemData.unitNum else "", itemData.unitName)
        }
        MethodTracer.o(67060)
    }

    /**
     * Set by the owner to receive handle touches; while it is null, those touches are ignored.
     */
    var onSortBtnLongClickListenter: OnSortBtnLongClickListenter? = null
}
