/*
 * A function object that shows a no-permission toast when invoked. It uses the context of the
 * FixBytesEditText it holds. invoke only delegates to showNoPermissionToast, so both entry points
 * behave the same.
 */
package com.zentezo.zalnera.live.component.roomInfo.ui.frament

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText
import com.dorvinia.cylavik.livebusiness.R

/** 展示无权限提示 */
internal class NoPermissionToastAction(private val fixBytesEditText: FixBytesEditText) :
    () -> Unit {
    override fun invoke() {
        MethodTracer.i(5321)
        showNoPermissionToast()
        MethodTracer.o(5321)
    }

    //------------------------------ 1 方法实现
    /**
     *
     *  展示无权限修改信息提示
     */
    fun showNoPermissionToast() {
        MethodTracer.i(5320)
        // Only the edit text's context is used here; its text is never read.
        ShowUtils.showConfigToast(
            fixBytesEditText.context,
            PPResUtil.getString4(R.string.live_info_toast_no_permission)
        )
        MethodTracer.o(5320)
    }
}
