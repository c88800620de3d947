/*
 * Renders one interactive-play order row in a multi-type list. It styles the row background and a
 * bordered complete button, then fills the row number, play-way name, nickname, formatted order
 * time and circular avatar from a LiveInteractOrder. The adapter calls convert, which casts the
 * holder and item and hands them to bindOrderInfo. The complete button is shown only on the row at
 * position 0, and only when that order has isShowComplete set. Tapping it passes the order id and
 * play-way name to the optional callback given at construction.
 */
package com.zentezo.zalnera.live.component.roomInteractivePlay.provider

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.zentezo.component.basetool.common.DateUtil
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractOrder
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.livebusiness.R

class LiveInteractiveOrderInfoProvider(
    private val onCompleteClickCallback: ((Long, String) -> Unit)? = null
) : LzItemProvider<ItemBean>() {

    override fun layout(): Int {
        return R.layout.live_item_interactive_order_info
    }

    /**
     * The layout resource id also serves as the view type, the same value that layout() returns.
     */
    override fun viewType(): Int {
        return R.layout.live_item_interactive_order_info
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        return item is LiveInteractOrder
    }

    fun bindOrderInfo(context: Context, helper: LzViewHolder<*>, data: LiveInteractOrder, position: Int) {
        helper.itemView.apply {
            ShapeUtils.of(0)
                .solidColor(R.color.color_f5f8fa)
                .cornerRadius(12f)
                .into(this)
        }

        ShapeUtils.of(0)
            .stroke(1, R.color.color_3dbeff)
            .cornerRadius(13f)
            .into(helper.getView(R.id.tvComplete))

        // Shown one-based: position 0 displays 1 and position 4 displays 5.
        helper.setText(R.id.tvNum, "${position + 1}")
        // The name gets a leading "#"; a null name shows only the "#".
        helper.setText(R.id.tvPlayWayName, "#${data.playWayName.orEmpty()}")
        helper.setText(R.id.tvNickname, data.userName.orEmpty())
        // A null order time is passed as 0L, so it is still formatted instead of leaving the field
        // unset.
        helper.setText(R.id.tvOrderTime, DateUtil.transforTime(data.orderTime ?: 0L, "yyyy/MM/dd HH:mm"))

        GlideUtils.loadCircleCrop(context, data.portrait.orEmpty(), helper.getView(R.id.ivAvatar) as ImageView)

        // Only the first order can be marked as complete
        helper.getView<View>(R.id.tvComplete)?.apply {
            // The click listener below is set whether or not the button is visible.
            this.quickVisible(position == 0 && data.isShowComplete)
            this.click {
                // A null order id is sent as 0L and a null play-way name as an empty string.
                onCompleteClickCallback?.invoke(data.orderId ?: 0L, data.playWayName.orEmpty())
            }
        }
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, i: Int) {
        bindOrderInfo(context, holder as LzViewHolder<*>, bean as LiveInteractOrder, i)
    }
}
