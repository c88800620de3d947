/*
 * Holds a gift-wall "more" cell. It stores the creator's userId and looks up the itemBg view once,
 * without any data binding of its own.
 */
package com.zentezo.zalnera.user.profile.adapter

import android.view.View

import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.WallGift
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder

class GiftWallMoreVH(val userId: Long, val view: View) : LzViewHolder<WallGift>(view) {
    private var itemBg: View

    init {
        this.itemBg = view.findViewById(R.id.itemBg)
    }

}
