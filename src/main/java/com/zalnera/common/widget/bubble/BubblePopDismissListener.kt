package com.zalnera.common.widget.bubble

/**
 * 弹窗关闭回调
 */
interface BubblePopDismissListener {
    /**
     * 弹窗关闭回调
     */
    fun onDismiss()
}
