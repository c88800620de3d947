/*
 * Lays out one more-menu entry built in code: an icon above its name, centred horizontally in a
 * vertical LinearLayout, filled from a MenuItemBean by bindData.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zentezo.zalnera.live.service.roomToolbar.bean.MenuItemBean
import com.dorvinia.cylavik.library.LZImageLoader

/**
 * One entry of the room's more menu (the root of live_item_control_more): the menu item's icon
 * above its name.
 */
class LiveControlMoreItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val iconView = ImageView(context)
    private val nameView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(nameView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun bindData(data: MenuItemBean) {
        nameView.text = data.name
        // An empty icon URL skips loading, so the view keeps whatever image it showed before; the
        // name is always replaced.
        if (data.icon.isNotEmpty()) {
            LZImageLoader.getInstance().displayImage(data.icon, iconView)
        }
    }
}
