package com.dorvinia.cylavik.common.base.views.widget.floatingx.assist

/**
 * 作用域同 [FxScopeType]
 *
 * APP 只能在 Activity 中展示
 * SYSTEM 可以在系统范围内展示
 * SYSTEM_AUTO 默认 APP，但当发生 FloatingX.detach 时，将由 [FxFrameLayout] 主动填充自身到 Activity 的 DecorView 中
 *
 */
enum class FxScopeType {

    /** App内可见 */
    APP,

    /** 系统级可见，如launcher中，if true then need overly ability */
    SYSTEM,

    /** 默认展示在App内，但当发生 FloatingX.detach 时，将由 FxFrameLayout 主动填充自身到 Activity 的 DecorView 中 */
    SYSTEM_AUTO;

    /**
     * True for SYSTEM and SYSTEM_AUTO, since either may show outside the Activity and so needs the
     * overlay permission.
     */
    val hasPermission: Boolean
        get() = this != APP
}
