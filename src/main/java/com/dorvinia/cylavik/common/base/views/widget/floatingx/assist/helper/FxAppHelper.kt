package com.dorvinia.cylavik.common.base.views.widget.floatingx.assist.helper

import com.dorvinia.cylavik.common.base.views.widget.floatingx.listener.IFxViewLifecycle

/**
 * Settings of an app-wide floating view, which follows the user from page to page
 * (written from its callers; installed through FloatingX.install).
 */
class FxAppHelper : FxBasisHelper() {

    /** Pages on which the view does not show. */
    val activityBlackList = mutableSetOf<Class<*>>()

    class Builder : FxBasisHelper.Builder<Builder, FxAppHelper>() {
        private val blackList = mutableSetOf<Class<*>>()

        fun setAppFxViewLifecycle(lifecycle: IFxViewLifecycle?): Builder = apply { viewLifecycle = lifecycle }

        fun addActivityBlackList(vararg classes: Class<*>): Builder = apply { blackList.addAll(classes) }

        override fun newHelper() = FxAppHelper().also { it.activityBlackList.addAll(blackList) }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
