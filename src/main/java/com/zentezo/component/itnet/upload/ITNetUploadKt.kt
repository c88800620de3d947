/*
 * Creates an ITNetUpload from an ITNet instance after filling the config's app id, host app and
 * default hosts from that instance.
 */
package com.zentezo.component.itnet.upload

import com.zentezo.component.itnet.base.ITNet
import com.zentezo.component.itnet.upload.common.getHostFromDispatchCenter
import com.zentezo.component.itnet.upload.model.UploadConfig
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

fun ITNet.upload(config: UploadConfig): ITNetUpload {
    MethodTracer.i(63318)
    // apply changes the caller's config object itself, so the caller sees these values afterwards.
    config.apply {
        appId = identity.appId
        hostAPP = identity.hostApp
        getHostFromDispatchCenter(this@upload).let {
            // An empty host list leaves defaultHosts as configured; otherwise a mutable copy of
            // the list replaces it.
            if (it.isNotEmpty()) {
                defaultHosts = it.toMutableList()
            }
        }
    }.also {
        val result = ITNetUpload(it)
        MethodTracer.o(63318)
        return result
    }
}
