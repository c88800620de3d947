/*
 * Binds one cell of the collection-hall gift list inside a multi-type adapter: `isInstance` claims
 * `LiveGiftCollectionHallGiftListBean` items, and `convert` hands them to `bindGiftItem`. Selected
 * cells get wider padding and a dark stroked background, and their name and count texts are shown;
 * unselected cells get even padding and a plain fill. The lock view, the icon's opacity and the
 * icon image are then set from the same bean.
 */
package com.zentezo.zalnera.live.component.roomGift.adapter

import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.live.service.roomGift.bean.LiveGiftCollectionHallGiftListBean
import com.zalnera.base.ext.dp
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.livebusiness.R

class LiveGiftPanelCollectionHallProvider : LzItemProvider<ItemBean>() {

    override fun isInstance(item: Any, position: Int): Boolean = item is LiveGiftCollectionHallGiftListBean

    override fun layout(): Int = R.layout.live_gift_item_collection_hall_view

    /**
     * The layout id doubles as the view type, so each provider's type value follows from its
     * layout resource.
     */
    override fun viewType(): Int = R.layout.live_gift_item_collection_hall_view

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        // Both casts depend on `isInstance` having matched this bean; any other holder or bean
        // type would throw `ClassCastException`.
        bindGiftItem(context, holder as LzViewHolder<*>, bean as LiveGiftCollectionHallGiftListBean, position)
    }

    fun bindGiftItem(context: Context, helper: LzViewHolder<*>, data: LiveGiftCollectionHallGiftListBean, position: Int) {
        // Each branch sets padding and background, so a recycled cell never keeps the look of the
        // item it showed before.
        if (data.isSelected) {
            helper.getView<ConstraintLayout>(R.id.clGiftItem).let {
                it.setPadding(12.dp, 5.dp, 12.dp, 5.dp)
                ShapeUtils.of(0).solidColor(R.color.live_color_1d1b39).stroke(1, R.color.live_color_4d3dbeff).cornerRadius(10f).into(it)
            }
            helper.setVisible(R.id.tvGiftName, true)
            helper.setVisible(R.id.tvGiftCollectionStatus, true)
            helper.setText(R.id.tvGiftName, data.giftName)
            helper.setText(R.id.tvGiftCollectionStatus, data.countDesc)
        } else {
            helper.setGone(R.id.tvGiftName, false)
            helper.setGone(R.id.tvGiftCollectionStatus, false)
            helper.getView<ConstraintLayout>(R.id.clGiftItem).let {
                it.setPadding(5.dp, 5.dp, 5.dp, 5.dp)
                ShapeUtils.of(0).solidColor(R.color.nb_white_4).cornerRadius(10f).into(it)
            }
        }

        if (data.showLock()) {
            helper.setGone(R.id.ivGiftLock, true)
        } else {
            helper.setGone(R.id.ivGiftLock, false)
        }
        // The icon is dimmed to 0.3 only when the gift is neither lit up nor selected, so a
        // selected gift always shows at full opacity.
        if (!data.lightUp && !data.isSelected) {
            helper.getView<ImageView>(R.id.ivGiftIcon).alpha = 0.3f
        } else {
            helper.getView<ImageView>(R.id.ivGiftIcon).alpha = 1f
        }
        // A null image URL is passed on as an empty string rather than null.
        helper.setImageUrl(R.id.ivGiftIcon, data.giftImg.orEmpty())
    }
}
