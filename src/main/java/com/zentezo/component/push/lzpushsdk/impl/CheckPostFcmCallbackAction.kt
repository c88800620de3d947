/*
 * Suspending extension that passes the FCM service, push app id and possibly null device id
 * straight to postFcmCallback.
 */
package com.zentezo.component.push.lzpushsdk.impl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal suspend fun PushNetwork.checkPostFcmCallbackAction(
    fcmService: String,
    pushAppId: String,
    deviceId: String?
) {
    MethodTracer.i(78696);
    postFcmCallback(fcmService, pushAppId, deviceId)
    MethodTracer.o(78696);
}
