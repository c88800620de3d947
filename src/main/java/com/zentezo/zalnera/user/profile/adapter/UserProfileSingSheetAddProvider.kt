/*
 * Renders the add entry in a user's song sheet grid. The entry is recognized by isAddItem on a
 * UserProfileSingSheetBean. A span count of 4 selects the small layout and short text, and any
 * other count selects the regular ones; both show the bean's upload count. The last bound holder
 * is kept so setItemAlpha can dim and disable it later.
 */
package com.zentezo.zalnera.user.profile.adapter

import android.content.Context
import android.view.View

import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.adapter.holder.UserProfileSingSheetAddViewHolder
import com.zentezo.zalnera.user.profile.bean.UserProfileSingSheetBean
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

class UserProfileSingSheetAddProvider(private val spanCount: Int) :
    ItemProvider<UserProfileSingSheetBean, UserProfileSingSheetAddViewHolder>() {

    /**
     * Holds only the most recently bound holder, and stays null until the first bind.
     */
    private var addHolder: UserProfileSingSheetAddViewHolder? = null

    override fun layout(): Int {
        return if (spanCount == 4) {
            R.layout.user_profile_sing_sheet_add_item_view_small
        } else {
            R.layout.user_profile_sing_sheet_add_item_view
        }
    }

    override fun viewType(): Int {
        return if (spanCount == 4) {
            R.layout.user_profile_sing_sheet_add_item_view_small
        } else {
            R.layout.user_profile_sing_sheet_add_item_view
        }
    }

    override fun create(view: View): UserProfileSingSheetAddViewHolder {
        return UserProfileSingSheetAddViewHolder(view)
    }

    override fun isInstance(
        item: Any,
        position: Int
    ): Boolean {
        return item is UserProfileSingSheetBean && item.isAddItem()
    }

    override fun convert(
        context: Context,
        helper: UserProfileSingSheetAddViewHolder,
        data: UserProfileSingSheetBean,
        position: Int
    ) {
        addHolder = helper
        if (spanCount == 4) {
            helper.setViewText(
                R.id.tvAddSingSheet,
                PPResUtil.getString4(R.string.user_profile_sing_sheet_add_small, data.uploadCont)
            )
        } else {
            helper.setViewText(
                R.id.tvAddSingSheet,
                PPResUtil.getString4(R.string.user_profile_sing_sheet_add, data.uploadCont)
            )
        }
    }

    /**
     * Does nothing before the first bind. Only an alpha of exactly 1 enables the item, so 0.5f
     * both dims it and disables it.
     */
    fun setItemAlpha(alpha: Float) {
        addHolder?.itemView?.alpha = alpha
        addHolder?.itemView?.isEnabled = alpha == 1f
    }
}
