package com.dorvinia.cylavik.common.base.views.widget.floatingx.listener

import android.view.View

import com.dorvinia.cylavik.common.base.views.widget.floatingx.view.FxViewHolder

/**
 * Callbacks of a floating view's life (written from its callers): [initView] runs once, when the
 * content view has been made, with the holder over it.
 */
interface IFxViewLifecycle {

    fun initView(holder: FxViewHolder) {}

    /** The content view made, before [initView] with its holder. */
    fun initView(view: View?) {}

    /** The floating view added to a page's window. */
    fun attach(view: View) {}

    /** The floating view taken off a page's window. */
    fun detached(view: View) {}

    /** The window visibility of the floating view changed. */
    fun windowsVisibility(visibility: Int) {}
}
