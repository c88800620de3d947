package com.zentezo.zalnera.user.profile.adapter

import android.content.Context
import android.view.View
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.WallGift
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserGiftWallActivity
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

/**
 * The profile card's gift wall cell of a plain gift (not high value, not the "more" cell): icon,
 * name and count through [GiftWallItemVH]. A tap opens the user's whole gift wall on the card's
 * tab ([type]). Declared nowhere in the tree; written from the card (`UserPlusCardTitleInfoView`),
 * which builds it with the user and the tab.
 */
class GiftWallNormalItemProvider(
    private val userId: Long,
    private val type: Int
) : LzItemProvider<WallGift>() {

    override fun layout(): Int = R.layout.user_profile_item_gift_wall

    override fun viewType(): Int = R.layout.user_profile_item_gift_wall

    override fun isInstance(item: Any, position: Int): Boolean =
        item is WallGift && !item.isMoreEntrance && !item.isHighValue

    override fun create(view: View): LzViewHolder<WallGift> = GiftWallItemVH(view)

    override fun convert(context: Context, holder: DevViewHolder<*>, item: ItemBean, position: Int) {
        (holder as GiftWallItemVH).setData(item as WallGift, position)
    }

    override fun onClick(context: Context, holder: DevViewHolder<*>, item: ItemBean, position: Int) {
        super.onClick(context, holder, item, position)
        UserProfileUserGiftWallActivity.toUserGiftWallActivity(context, userId, type)
    }
}
