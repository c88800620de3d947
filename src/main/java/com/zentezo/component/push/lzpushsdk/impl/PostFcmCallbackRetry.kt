/*
 * Retry entry point that delegates to checkPostFcmCallback with unchanged arguments and null as
 * the last one.
 */
package com.zentezo.component.push.lzpushsdk.impl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal suspend fun PushNetwork.postFcmCallbackRetry(
    fcmService: String,
    appId: String,
    deviceId: String?
) {
    MethodTracer.i(79125);
    checkPostFcmCallback(fcmService, appId, deviceId, null)
    MethodTracer.o(79125);
}
