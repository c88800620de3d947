/*
 * Handles the unified push (command 12298). A non-null payload is handed to PushFucBridge.invoke,
 * unless the current foreground activity is the login activity. In that case the push is logged
 * and dropped.
 */
package com.zentezo.zalnera.inetpush

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.itnet.networkpush.BaseNetPushFunction
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.lzlogan.Logz
import zalnera.kotlin.push.PushFucBridge

/**
 * 统一下发推送 cmd = 12298
 */
class NetPushNewPushFunction : BaseNetPushFunction {
    override fun invoke(cmdId: Int, data: ByteArray?) {
        MethodTracer.i(25)
        if (data != null) {
            val className = (ModuleServiceUtil.LoginService.loginModuleService.getLoginActivityClass())?.name
            val currentActivity = ActivityTaskManager.instance.getCurrentActivity()
            // Classes are compared by name. If there is neither a current activity nor a login
            // activity class, both sides are null and the push is still dropped.
            if (className == currentActivity?.javaClass?.name) {
                Logz.i("NetPushNewPushFunction --> 在登录页，不处理推送")
                MethodTracer.o(25)
                return
            }
            PushFucBridge.invoke(data)
        }
        MethodTracer.o(25)
    }

}
