/*
 * Renders one seat cell from a LiveSimpleFunSeat. The border of the avatar frame and the fill of
 * the seat-number badge change colour with isSelected. The avatar is loaded with a circle crop,
 * and the badge shows the seat number. convert casts the holder and item and hands them to
 * bindSeat.
 */
package com.zentezo.zalnera.live.component.roomInteractivePlay.provider

import android.content.Context
import android.widget.ImageView
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveSimpleFunSeat
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.livebusiness.R

class LiveInteractiveOrderSeatProvider : LzItemProvider<ItemBean>() {

    override fun layout(): Int {
        return R.layout.live_item_interactive_order_seat
    }

    override fun viewType(): Int {
        return R.layout.live_item_interactive_order_seat
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        return item is LiveSimpleFunSeat
    }

    fun bindSeat(context: Context, helper: LzViewHolder<*>, data: LiveSimpleFunSeat, position: Int) {
        helper.itemView.apply {
            // Both the selected and the unselected branches set a colour, so rebinding a recycled
            // cell always replaces the border and badge colours from its previous seat.
            ShapeUtils.of(1)
                .stroke(1, if (data.isSelected) R.color.color_3dbeff else R.color.nb_black_10)
                .into(helper.getView(R.id.flAvatar))
            ShapeUtils.of(0)
                .cornerRadius(40f)
                .solidColor(if (data.isSelected) R.color.color_3dbeff else R.color.nb_black_50)
                .into(helper.getView(R.id.tvSeatIndex))
        }

        // A null avatar URL is passed as an empty string.
        GlideUtils.loadCircleCrop(context, data.userAvatar.orEmpty(), helper.getView(R.id.ivAvatar) as ImageView)
        // The seat field is zero-based: seat 0 is labelled 1 and seat 7 is labelled 8.
        helper.setText(R.id.tvSeatIndex, "${data.seat + 1}")
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, i: Int) {
        bindSeat(context, holder as LzViewHolder<*>, bean as LiveSimpleFunSeat, i)
    }
}
