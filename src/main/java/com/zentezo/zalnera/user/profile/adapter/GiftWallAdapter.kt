package com.zentezo.zalnera.user.profile.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.WallGift
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

/**
 * The profile card's gift wall cell of a high-value gift (two of the grid's three columns): icon,
 * name, count and the gift's value; a tap hands the gift to [onHighValueGiftClick] (the card shows
 * it in its highlight dialog). Declared nowhere in the tree; written from the card
 * (`UserPlusCardTitleInfoView`), which builds it with the user and the click.
 */
class GiftWallAdapter(
    private val userId: Long,
    private val onHighValueGiftClick: (WallGift) -> Unit
) : LzItemProvider<WallGift>() {

    override fun layout(): Int = R.layout.user_profile_item_gift_wall_high_value

    override fun viewType(): Int = R.layout.user_profile_item_gift_wall_high_value

    override fun isInstance(item: Any, position: Int): Boolean =
        item is WallGift && !item.isMoreEntrance && item.isHighValue

    override fun create(view: View): LzViewHolder<WallGift> = GiftWallItemVH(view)

    override fun convert(context: Context, holder: DevViewHolder<*>, item: ItemBean, position: Int) {
        val gift = item as WallGift
        (holder as GiftWallItemVH).setData(gift, position)
        holder.itemView.findViewById<TextView>(R.id.tvGiftValue)?.text = gift.giftValue.toString()
    }

    override fun onClick(context: Context, holder: DevViewHolder<*>, item: ItemBean, position: Int) {
        super.onClick(context, holder, item, position)
        onHighValueGiftClick(item as WallGift)
    }
}
