package com.dorvinia.cylavik.common.base.views.widget.floatingx.assist.helper

import com.dorvinia.cylavik.common.base.views.widget.floatingx.listener.IFxViewLifecycle

/**
 * Settings of an app-wide floating view, which follows the user from page to page
 * (written from its callers; installed through FloatingX.install).
 */
class FxAppHelper : FxBasisHelper() {

    class Builder : FxBasisHelper.Builder<Builder, FxAppHelper>() {
        fun setAppFxViewLifecycle(lifecycle: IFxViewLifecycle?): Builder = apply { viewLifecycle = lifecycle }

        override fun newHelper() = FxAppHelper()
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
