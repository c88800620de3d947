package com.dorvinia.cylavik.common.base.views.widget.floatingx.assist.helper

import android.view.ViewGroup
import com.dorvinia.cylavik.common.base.views.widget.floatingx.imp.scope.FxScopeControlImp
import com.dorvinia.cylavik.common.base.views.widget.floatingx.listener.IFxViewLifecycle
import com.dorvinia.cylavik.common.base.views.widget.floatingx.listener.control.IFxScopeControl

/**
 * Settings of a floating view bound to one container of one page (written from its callers:
 * built, given its scope settings, then made into a control over the container with [toControl]).
 */
class FxScopeHelper : FxBasisHelper() {

    /** The scope settings: whether the view is kept inside the container and drags with style. */
    class ScopeConfig(val edgeTranslation: Boolean, val moveStyleEnable: Boolean)

    fun setScopeConfig(config: ScopeConfig) {
        scopeEdgeTranslation = config.edgeTranslation
        moveStyleEnable = config.moveStyleEnable
    }

    /** A control that shows the view in [group]. */
    fun toControl(group: ViewGroup): IFxScopeControl = FxScopeControlImp(this, group)

    class Builder : FxBasisHelper.Builder<Builder, FxScopeHelper>() {
        fun getScopeConfig() = ScopeConfig(scopeEdgeTranslation, moveStyleEnable)

        fun setViewLifecycle(lifecycle: IFxViewLifecycle?): Builder = apply { viewLifecycle = lifecycle }

        override fun newHelper() = FxScopeHelper()
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
