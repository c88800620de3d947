package com.zentezo.zalnera.user.profile.adapter.holder

import android.view.View
import android.widget.TextView
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.zentezo.zalnera.user.profile.bean.UserProfileSingSheetBean

/**
 * The sing tab's "add a song sheet" cell (written from its provider, `UserProfileSingSheetAddProvider`): it
 * shows how many of the sheets are used in its text.
 */
class UserProfileSingSheetAddViewHolder(view: View) : DevViewHolder<UserProfileSingSheetBean>(view) {

    /** Puts [text] into the text view [viewId] of the cell. */
    fun setViewText(viewId: Int, text: CharSequence?) {
        getView<TextView>(viewId).text = text ?: ""
    }
}
