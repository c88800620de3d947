/*
 * Handles push command 4864 as mapped by NotifyPushManager. invoke logs the event, then passes the
 * command id and the raw bytes, which may be null, straight to the live module's handleWidgetPush
 * without parsing them.
 */
package com.zentezo.zalnera.inetpush

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.itnet.networkpush.BaseNetPushFunction
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil

class NetPushGetUserWidgetsFunction : BaseNetPushFunction {

    /**
     * 头像框更新
     */
    private fun handleWidgetUpdate(op: Int, data: ByteArray?) {
        MethodTracer.i(13)
        PPCommonLogServiceProvider.get().commonNetPush.i("头像框更新")
        ModuleServiceUtil.LiveService.liveCommonModuleService.handleWidgetPush(op, data)
        MethodTracer.o(13)
    }

    override fun invoke(cmdId: Int, data: ByteArray?) {
        MethodTracer.i(12)
        // The cmdId is forwarded unchanged as the op argument.
        handleWidgetUpdate(cmdId, data)
        MethodTracer.o(12)
    }
}
