/*
 * Reports the soft-keyboard height to the listener. On each global layout of the decor view, it
 * measures the gap between the root view's bottom and the visible frame. It subtracts the smallest
 * gap seen so far and reports the result only when it changes.
 */
package com.dorvinia.lizhi.lzsign.utils

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * 软键盘高度监听：按窗口可见区域与根布局高度之差估算键盘高度，变化时回调（收起时为 0）
 */
object KeyboardUtils {

    @JvmStatic
    fun registerKeyboardHeightListener(activity: Activity, listener: (Int) -> Unit) {
        val content = activity.window.decorView
        var lastHeight = -1
        var baseline = Int.MAX_VALUE
        content.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect()
            content.getWindowVisibleDisplayFrame(visible)
            val diff = (content.rootView.height - visible.bottom).coerceAtLeast(0)
            // The smallest gap ever seen counts as no keyboard, so a fixed bottom inset is never
            // reported: a gap of 1200 over a baseline of 120 reports 1080.
            if (diff < baseline) baseline = diff
            val height = diff - baseline
            if (height != lastHeight) {
                lastHeight = height
                listener(height)
            }
        })
    }
}
