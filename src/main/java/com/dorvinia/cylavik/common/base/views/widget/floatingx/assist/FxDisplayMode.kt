/*
 * Three display modes for a floating view; only Normal reports canMove true.
 */
package com.dorvinia.cylavik.common.base.views.widget.floatingx.assist

/**
 * 展示模式
 */
enum class FxDisplayMode {

    /** 可移动，可点击 */
    Normal,

    /** 不可移动，可点击 */
    ClickOnly,

    /** 不可移动，不可点击 */
    DisplayOnly;

    val canMove: Boolean
        get() = this == Normal
}
