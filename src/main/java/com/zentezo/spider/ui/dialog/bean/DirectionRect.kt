package com.zentezo.spider.ui.dialog.bean

/**
 * Four sides in pixels, used for a dialog's margin and padding. Built with two values it sets the
 * horizontal sides (left and right); the vertical ones stay 0.
 */
data class DirectionRect(
    var left: Int = 0,
    var right: Int = 0,
    var top: Int = 0,
    var bottom: Int = 0
)
