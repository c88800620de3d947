/*
 * PAGImageView variant whose parent class is told it is visible even when the view or an ancestor
 * is hidden.
 */
package com.zalnera.common.widget.effect

import android.content.Context
import org.libpag.PAGImageView

class PagImageViewImpl(
    context: Context
) : PAGImageView(context) {

    override fun onVisibilityAggregated(isVisible: Boolean) {
        // 始终按可见处理
        super.onVisibilityAggregated(true)
    }
}
