package com.zentezo.zalnera.user.profile.adapter

import android.content.Context
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.WallGift
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

/**
 * The profile card's trailing "more" cell of the gift wall (`WallGift.makeMoreEntrance()`, added when
 * the server's total exceeds the preview). Declared nowhere in the tree; written from the card
 * (`UserPlusCardTitleInfoView`), which builds it without arguments; the card's "all" link opens the
 * whole wall.
 */
class GiftWallItemProvider : LzItemProvider<WallGift>() {

    override fun layout(): Int = R.layout.user_profile_item_gift_wall_more

    override fun viewType(): Int = R.layout.user_profile_item_gift_wall_more

    override fun isInstance(item: Any, position: Int): Boolean =
        item is WallGift && item.isMoreEntrance

    override fun convert(context: Context, holder: DevViewHolder<*>, item: ItemBean, position: Int) {
    }
}
