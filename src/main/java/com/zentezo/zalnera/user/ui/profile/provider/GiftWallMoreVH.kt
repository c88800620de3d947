/*
 * Holds the user id alongside a gift wall tile view and looks up its itemBg child when the holder
 * is created.
 */
package com.zentezo.zalnera.user.ui.profile.provider

import android.view.View
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.WallGift
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder

/**
 * 礼物墙"更多"按钮 ViewHolder
 */
class GiftWallMoreVH(val userId: Long, val view: View) : LzViewHolder<WallGift>(view) {
    private var itemBg: View = view.findViewById(R.id.itemBg)
}
