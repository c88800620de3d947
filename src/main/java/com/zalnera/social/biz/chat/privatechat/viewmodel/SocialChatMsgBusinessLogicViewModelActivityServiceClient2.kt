/*
 * Builds a fresh ActivityServiceClient configured with getIDLConfig() on every invoke() call. The
 * shared INSTANCE holds no state, so one factory object can serve every caller.
 */
package com.zalnera.social.biz.chat.privatechat.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.activity.service.ActivityServiceClient
import com.zalnera.idl.getIDLConfig
import kotlin.jvm.internal.Lambda

internal class SocialChatMsgBusinessLogicViewModelActivityServiceClient2 :
    Lambda<ActivityServiceClient>(0), () -> ActivityServiceClient {

    override fun invoke(): ActivityServiceClient {
        MethodTracer.i(24383)
        val client = ActivityServiceClient()
        // The config is applied before return, so callers never receive a client that has not been
        // configured.
        client.setConfig(getIDLConfig())
        MethodTracer.o(24383)
        return client
    }

    companion object {
        @JvmField
        val INSTANCE = SocialChatMsgBusinessLogicViewModelActivityServiceClient2()
    }
}
