package com.zentezo.zalnera.live.component.roomGift.ui.widget

import android.view.ViewGroup
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.widget.WalrusAnimView
import com.zalnera.base.ext.setGone
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect

/**
 * Type 2 counts as the old web format only when the effect is not flagged as a new web resource.
 */
private val LiveWebAnimEffect.isOldH5Resource: Boolean
    get() = giftResourceType == 2 && !isNewH5Resource

// 获取动画类型
private fun LiveWebAnimEffect.getWalrusType(): WalrusAnimType? {
    // Maps the numeric resource type to a player type; any value outside 2 to 7, including 1,
    // yields null.
    val type = when(giftResourceType) {
        2 -> {
            WalrusAnimType.TYPE_WEB
        }
        3 -> {
            WalrusAnimType.TYPE_SVGA
        }
        4 -> {
            WalrusAnimType.TYPE_VAP
        }
        5 -> {
            WalrusAnimType.TYPE_PAG
        }
        6 -> {
            WalrusAnimType.TYPE_PAINT
        }
        7 -> {
            WalrusAnimType.TYPE_TREASURE
        }
        else -> null
    }
    return type
}

/**
 * Hides every child of the first child view rather than the view itself; does nothing when there
 * are no children or the first child is not a ViewGroup.
 */
private fun WalrusAnimView.hideAnimView() {
    MethodTracer.i(5034)
    if (childCount > 0) {
        val childView = getChildAt(0)
        if (childView is ViewGroup) {
            (0 until childView.childCount).forEach {
                childView.getChildAt(it)?.setGone()
            }
        }
    }
    MethodTracer.o(5034)
}
