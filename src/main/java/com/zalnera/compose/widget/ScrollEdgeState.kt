/*
 * Holds two mutable flags telling whether scrollable content is at its top and at its bottom, with
 * value equality over both flags.
 */
package com.zalnera.compose.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 滚动边缘检测状态
 *
 * 用于表示可滚动内容的边缘状态，包括是否在顶部和是否在底部。
 *
 */
class ScrollEdgeState(isAtTop: Boolean, isAtBottom: Boolean) {
    var isAtTop: Boolean = isAtTop
    var isAtBottom: Boolean = isAtBottom

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScrollEdgeState) return false
        return isAtTop == other.isAtTop && isAtBottom == other.isAtBottom
    }

    /**
     * Combines the two Boolean hashes as top * 31 + bottom, so true/false gives 1231 * 31 + 1237 =
     * 39398; the hash changes whenever a flag is reassigned.
     */
    override fun hashCode(): Int {
        MethodTracer.i(49850)
        val result = isAtTop.hashCode() * 31 + isAtBottom.hashCode()
        MethodTracer.o(49850)
        return result
    }

    override fun toString(): String {
        MethodTracer.i(49849)
        val string = "ScrollEdgeState(isAtTop=$isAtTop, isAtBottom=$isAtBottom)"
        MethodTracer.o(49849)
        return string
    }
}
