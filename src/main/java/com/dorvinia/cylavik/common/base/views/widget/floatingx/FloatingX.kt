package com.dorvinia.cylavik.common.base.views.widget.floatingx

import com.dorvinia.cylavik.common.base.views.widget.floatingx.assist.helper.FxAppHelper
import com.dorvinia.cylavik.common.base.views.widget.floatingx.imp.app.FxAppControlImp
import com.dorvinia.cylavik.common.base.views.widget.floatingx.listener.control.IFxAppControl

/**
 * Entry of the floating-window kit (written from its callers): [install] makes the control of an
 * app-wide floating view from its settings; [getAppControl] is the one installed last.
 */
object FloatingX {

    private var appControl: IFxAppControl? = null

    @JvmStatic
    fun install(helper: FxAppHelper): IFxAppControl = FxAppControlImp(helper).also { appControl = it }

    @JvmStatic
    fun getAppControl(): IFxAppControl? = appControl
}
