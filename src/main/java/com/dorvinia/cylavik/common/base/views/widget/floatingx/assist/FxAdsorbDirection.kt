package com.dorvinia.cylavik.common.base.views.widget.floatingx.assist

/**
 * FxView 停靠模式
 */
enum class FxAdsorbDirection {

    /** 吸顶 */
    TOP,

    /** 靠左 */
    LEFT,

    /** 靠右 */
    RIGHT,

    /** 沉底 */
    BOTTOM,

    /** 靠上或靠下 */
    TOP_OR_BOTTOM,

    /** 靠左或靠右 */
    LEFT_OR_RIGHT,
}
