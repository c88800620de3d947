/*
 * Binds one LiveInteractOrder into the order-info row. Each bind restyles the row background and
 * the outline of the complete button. It then fills in the 1-based row number, the play way name,
 * the nickname, the formatted order time and a circle-cropped avatar. The complete button shows
 * only on the first row when the order's isShowComplete is set, and a click hands the order id and
 * play way name to the optional callback.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.provider

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.zentezo.component.basetool.common.DateUtil
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.livebusiness.R
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractOrder

/**
 * Shows one interactive-play order; only the first row can show the complete button.
 */
class LiveInteractiveOrderInfoProvider(
    private val onCompleteClickCallback: ((Long, String) -> Unit)? = null
) : LzItemProvider<LiveInteractOrder>() {

    override fun layout(): Int {
        return R.layout.live_item_interactive_order_info
    }

    override fun viewType(): Int {
        return R.layout.live_item_interactive_order_info
    }

    /**
     * Matching is by class alone; the position argument is ignored.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        return item is LiveInteractOrder
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<*>,
        item: ItemBean,
        position: Int
    ) {
        // Both casts assume the adapter passes an LzViewHolder and a LiveInteractOrder; any other
        // type throws ClassCastException.
        val helper = holder as LzViewHolder<*>
        val data = item as LiveInteractOrder
        helper.itemView.run {
            // Shapes are rebuilt on every bind, so a recycled row always ends up with the same
            // background and button outline.
            ShapeUtils.of(0)
                .solidColor(R.color.color_f5f8fa)
                .cornerRadius(12f)
                .into(this)
            ShapeUtils.of(0)
                .stroke(1, R.color.color_3dbeff)
                .cornerRadius(13f)
                .into(helper.getView(R.id.tvComplete))
        }
        // Numbering is 1-based: position 0 shows "1", position 4 shows "5".
        helper.setText(R.id.tvNum, (position + 1).toString())
        // A null play way name still renders the "#" prefix on its own.
        helper.setText(R.id.tvPlayWayName, "#${data.playWayName ?: ""}")
        helper.setText(R.id.tvNickname, data.userName ?: "")
        // A null order time is passed as 0L, and the pattern gives year/month/day hour:minute.
        helper.setText(R.id.tvOrderTime, DateUtil.transforTime((data.orderTime ?: 0L), "yyyy/MM/dd HH:mm"))
        GlideUtils.loadCircleCrop(context, data.portrait ?: "", helper.getView(R.id.ivAvatar) as ImageView)
        helper.getView<View>(R.id.tvComplete)?.run {
            // Visibility is recomputed on every bind, so a recycled row hides the button again; an
            // order with isShowComplete at position 2 still shows no button.
            quickVisible(position == 0 && data.isShowComplete)
            click {
                // A missing order id is sent as 0 and a missing name as an empty string; with no
                // callback the click does nothing.
                onCompleteClickCallback?.invoke(data.orderId ?: 0, data.playWayName ?: "")
            }
        }
    }
}
