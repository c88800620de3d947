/*
 * Handles the goodbye push. A non-null payload is logged, parsed as PushGoodBye, and its rcode
 * decides the outcome. Only codes 2 and 3 reach LoginStatuSyncManager.confirmGoodbye, while codes
 * 1 and 4 are only logged. Any other code, or a missing rcode, does nothing.
 */
package com.zentezo.zalnera.inetpush

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.managers.LoginStatuSyncManager
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.itnet.networkpush.BaseNetPushFunction
import com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf

/**
 * 用户通知pushbye
 */
class NetPushGoodbyeFunction : BaseNetPushFunction {

    private fun handleGoodbye(data: ByteArray?) {
        MethodTracer.i(15)
        // A null payload skips both the log line and parsing.
        if (data != null) {
            PPCommonLogServiceProvider.get().commonNetPush.i("push goodbye")
            // runCatching swallows both parse failures and any exception thrown by confirmGoodbye,
            // so a malformed payload is silently dropped.
            runCatching {
                val bye = LZUserCommonPtlbuf.PushGoodBye.parseFrom(data)
                if (bye.hasRcode()) {
                    when (bye.rcode) {
                        1 -> PPCommonLogServiceProvider.get().commonNetPush.i("push goodbye,reason=system maintenance or upgrades")//系统维护 或者 系统升级
                        2, 3 -> LoginStatuSyncManager.getInstance().confirmGoodbye(bye.rcode, bye)
                        4 -> PPCommonLogServiceProvider.get().commonNetPush.i("Push GoodBye, reson=Noop exception")
                        else -> {

                        }
                    }
                }
            }
        }
        MethodTracer.o(15)
    }

    override fun invoke(cmdId: Int, data: ByteArray?) {
        MethodTracer.i(14)
        handleGoodbye(data)
        MethodTracer.o(14)
    }
}
