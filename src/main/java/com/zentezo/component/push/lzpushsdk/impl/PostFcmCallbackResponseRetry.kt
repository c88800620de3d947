/*
 * Retry entry point that calls checkPostFcmCallback with the same service, app id and device id,
 * and null as the last argument.
 */
package com.zentezo.component.push.lzpushsdk.impl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal suspend fun PushNetwork.postFcmCallbackResponseRetry(
    fcmService: String,
    appId: String,
    deviceId: String?
) {
    MethodTracer.i(79131);
    checkPostFcmCallback(fcmService, appId, deviceId, null)
    MethodTracer.o(79131);
}
