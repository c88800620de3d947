/*
 * Binds a LiveSimpleFunSeat into a seat cell: a stroked avatar frame, a rounded index badge, a
 * circle-cropped avatar and a 1-based seat number. The frame and badge colors come only from the
 * seat's isSelected flag at bind time. No state is kept here, so a change in selection shows only
 * after the adapter binds the item again.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.provider

import android.content.Context
import android.widget.ImageView
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.livebusiness.R
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveSimpleFunSeat

/**
 * Shows a seat's avatar and index, highlighted while the seat is selected.
 */
class LiveInteractiveOrderSeatProvider : LzItemProvider<LiveSimpleFunSeat>() {
    override fun layout(): Int {
        return R.layout.live_item_interactive_order_seat
    }

    override fun viewType(): Int {
        return R.layout.live_item_interactive_order_seat
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        return item is LiveSimpleFunSeat
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<*>,
        item: ItemBean,
        position: Int
    ) {
        val helper = holder as LzViewHolder<*>
        val data = item as LiveSimpleFunSeat
        helper.itemView.run {
            // Both branches set a stroke color, so a reused cell loses the highlight when its new
            // seat is not selected.
            ShapeUtils.of(1)
                .stroke(1, if (data.isSelected) R.color.color_3dbeff else R.color.nb_black_10)
                .into(helper.getView(R.id.flAvatar))
            // The badge fill follows the same selected/unselected switch as the frame, so the two
            // always match.
            ShapeUtils.of(0)
                .cornerRadius(40f)
                .solidColor(if (data.isSelected) R.color.color_3dbeff else R.color.nb_black_50)
                .into(helper.getView(R.id.tvSeatIndex))
        }
        // A null avatar URL is passed to Glide as an empty string.
        GlideUtils.loadCircleCrop(context, data.userAvatar ?: "", helper.getView(R.id.ivAvatar) as ImageView)
        // The stored seat is shown plus one: seat 0 shows "1".
        helper.setText(R.id.tvSeatIndex, (data.seat + 1).toString())
    }
}
