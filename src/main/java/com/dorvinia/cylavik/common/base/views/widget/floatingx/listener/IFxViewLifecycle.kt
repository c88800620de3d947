package com.dorvinia.cylavik.common.base.views.widget.floatingx.listener

import com.dorvinia.cylavik.common.base.views.widget.floatingx.view.FxViewHolder

/**
 * Callbacks of a floating view's life (written from its callers): [initView] runs once, when the
 * content view has been made, with the holder over it.
 */
interface IFxViewLifecycle {

    fun initView(holder: FxViewHolder) {}
}
