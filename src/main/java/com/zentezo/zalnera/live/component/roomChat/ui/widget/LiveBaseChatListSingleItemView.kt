/*
 * Chat row that applies only the row padding and the highlight background, with no avatar, medals
 * or content binding. Subclasses override bindItem and call super to keep this styling.
 * Highlighted items get a left-to-right gradient; other items have their background cleared.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.zalnera.base.ext.dp
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils

open class LiveBaseChatListSingleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    open fun bindItem(itemData: LiveComment, position: Int) {
        // 设置 padding
        setPadding(8f.dp, (if (position == 0) 16f else 5f).dp, 0, 8f.dp)

        // Clearing the background matters when this view is rebound to a new item.
        if (itemData.isHighLight) {
            ShapeUtils.of(0)
                .gradientColors(com.dorvinia.cylavik.livebusiness.R.color.white_20, com.dorvinia.cylavik.livebusiness.R.color.transparent)
                .gradientOrientation("LEFT_RIGHT")
                .into(this)
        } else {
            setBackgroundResource(0)
        }
    }
}
