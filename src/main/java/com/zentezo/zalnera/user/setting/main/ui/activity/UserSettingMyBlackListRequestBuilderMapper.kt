/*
 * Function-type object, so it can be passed wherever a builder-to-message lambda is expected; each
 * call is traced under one fixed MethodTracer id.
 */
package com.zentezo.zalnera.user.setting.main.ui.activity

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPGetUserBlacklist

// Builds the blacklist response from the received protobuf builder.
internal object UserSettingMyBlackListRequestBuilderMapper : (ResponsePPGetUserBlacklist.Builder) -> ResponsePPGetUserBlacklist {
    override fun invoke(pbResp: ResponsePPGetUserBlacklist.Builder): ResponsePPGetUserBlacklist {
        MethodTracer.i(33649)
        val build = pbResp.build()
        // The exit trace comes after build(), so a throwing build() never reaches it.
        MethodTracer.o(33649)
        return build
    }
}
