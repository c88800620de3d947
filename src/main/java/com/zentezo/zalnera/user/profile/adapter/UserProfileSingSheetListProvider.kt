package com.zentezo.zalnera.user.profile.adapter

import android.content.Context
import android.view.View
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.adapter.holder.UserProfileSingSheetListViewHolder
import com.zentezo.zalnera.user.profile.bean.UserProfileSingSheetBean

/**
 * The sing tab's song sheet cells (written from its callers: the tab lists it beside the add provider, and tells
 * the cells apart by the layout `user_profile_sing_sheet_list_item_view` as their view type): every sheet that is
 * not the add entry, its picture in a `UserProfileSingSheetListViewHolder`.
 */
class UserProfileSingSheetListProvider :
    ItemProvider<UserProfileSingSheetBean, UserProfileSingSheetListViewHolder>() {

    override fun layout(): Int = R.layout.user_profile_sing_sheet_list_item_view

    override fun viewType(): Int = R.layout.user_profile_sing_sheet_list_item_view

    override fun create(view: View): UserProfileSingSheetListViewHolder = UserProfileSingSheetListViewHolder(view)

    override fun isInstance(item: Any, position: Int): Boolean =
        item is UserProfileSingSheetBean && !item.isAddItem()

    override fun convert(
        context: Context,
        helper: UserProfileSingSheetListViewHolder,
        data: UserProfileSingSheetBean,
        position: Int
    ) {
        helper.bindSheet(data)
    }
}
