package com.zentezo.zalnera.live.service.common.utils

/**
 * Coordinates passed to onScroll are parent-relative; onDown receives raw screen coordinates.
 */
interface LiveFloatListener {

    /**
     * 当触点按下时
     */
    fun onDown(x: Float, y: Float)

    /**
     * @param anchorType 表示当前锚点位置
     * @param x 表示在父容器中的 x 坐标（left + translationX）
     * @param y 表示在父容器中的 y 坐标（top + translationY）
     * @param dragging 表示是否手势拖动过程中
     */
    fun onScroll(anchorType: Int, x: Float, y: Float, dragging: Boolean = false)
}
