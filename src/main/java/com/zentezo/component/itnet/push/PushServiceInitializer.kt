/*
 * Startup initializer that registers a PushServiceHandler as binder type 0. ITNetPush requests
 * that same type through binderFactory.generateBinder(0) when it resolves IPushService.
 */
package com.zentezo.component.itnet.push

import android.content.Context
import androidx.annotation.Keep
import com.zentezo.component.basetool.startup.Initializer
import com.zentezo.component.itnet.base.service.registerBinder
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.push.service.PushServiceHandler
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

@Keep
class PushServiceInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        MethodTracer.i(74001)
        createService(context)
        MethodTracer.o(74001)
    }

    /**
     * create delegates here, so the registration can also be run directly.
     */
    fun createService(context: Context) {
        MethodTracer.i(73999)
        LogUtils.debug("PUSH:ITNetPush", "PushServiceInitializer")
        // 0 is the push binder type
        registerBinder(0, PushServiceHandler())
        MethodTracer.o(73999)
    }

}
