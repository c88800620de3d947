/*
 * Shows one floating container inside a given ViewGroup. show builds the container on first use
 * with the group's context, adds it only when it has no parent, and makes it visible, which also
 * undoes a click's GONE. cancel removes the container and drops it, so the next show builds a new
 * one with fresh placement. isShow is true while the container has a parent.
 */
package com.dorvinia.cylavik.common.base.views.widget.floatingx.imp.scope

import android.view.View
import android.view.ViewGroup
import com.dorvinia.cylavik.common.base.views.widget.floatingx.assist.helper.FxScopeHelper
import com.dorvinia.cylavik.common.base.views.widget.floatingx.listener.control.IFxScopeControl
import com.dorvinia.cylavik.common.base.views.widget.floatingx.view.FxManagerView

/** Shows a floating view inside one container of a page (from [FxScopeHelper.toControl]). */
class FxScopeControlImp(private val helper: FxScopeHelper, private val group: ViewGroup) : IFxScopeControl {

    private var managerView: FxManagerView? = null

    override fun show() {
        val view = managerView ?: FxManagerView(group.context, helper).init().also { managerView = it }
        if (view.parent == null) {
            group.addView(view, view.placement())
            helper.log("scope show")
        }
        view.visibility = View.VISIBLE
    }

    override fun cancel() {
        managerView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        managerView = null
        helper.log("scope cancel")
    }

    override fun isShow(): Boolean = managerView?.parent != null

    override fun getView(): View? = managerView?.contentView

    override fun getManagerView(): View? = managerView

    override fun getY(): Float = managerView?.y ?: 0f
}
