/*
 * Binds MenuItemBean items through LzViewHolder and adds no behaviour of its own.
 */
package com.zentezo.zalnera.live.service.roomToolbar.holder

import android.view.View
import com.zentezo.zalnera.live.service.roomToolbar.bean.MenuItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder

class LiveControlMoreMenuHolder(view: View) : LzViewHolder<MenuItemBean>(view) {

}
