/*
 * Startup initializer whose create method installs a new HttpClient as the client used by
 * HttpProxy; it produces Unit, so it hands no component on to other initializers.
 */
package com.zentezo.component.basetool.network

import android.content.Context
import com.zentezo.component.basetool.common.Logger
import com.zentezo.component.basetool.http.HttpProxy
import com.zentezo.component.basetool.startup.Initializer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class NetworkInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        MethodTracer.i(78122)
        Logger.out.log(3, "basetool_network.NetworkInitializer", "onCreate()~")
        HttpProxy.setHttpClient(HttpClient())
        MethodTracer.o(78122)
    }
}
