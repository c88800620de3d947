/*
 * Sums left or top offsets up the parent chain, stopping at the view whose parent is the root
 * view, to get a position relative to the root view.
 */
package com.zentezo.zalnera.standard.tooltip.util

import android.view.View

/** 获取View相对根View的x坐标 */
fun View.getRelativeLeft(): Int {
    return if (this.parent == this.rootView) {
        this.left
    } else {
        this.left + (this.parent as View).getRelativeLeft()
    }
}

/** 获取View相对根View的y坐标 */
fun View.getRelativeTop(): Int {
    return if (this.parent == this.rootView) {
        this.top
    } else {
        this.top + (this.parent as View).getRelativeTop()
    }
}
