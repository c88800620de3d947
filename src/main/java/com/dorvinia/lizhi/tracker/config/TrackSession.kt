/*
 * Derives one session id per process from device id, app key and current time, hashed with MD5.
 */
package com.dorvinia.lizhi.tracker.config

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.lizhi.identify.DeviceIdManger
import com.dorvinia.lizhi.tracker.util.MD5StringUtil

object TrackSession {

    /**
     * Computed once, when the object is first touched, so Configurator.appKey must be set before
     * then or the id is built from whatever value it held.
     */
    val sessionId: String = generateSessionId()

    private fun generateSessionId(): String {
        MethodTracer.i(64626)
        val originId = DeviceIdManger.deviceId + Configurator.appKey + System.currentTimeMillis()
        val encrypt = with(MD5StringUtil) { originId.md5() }
        MethodTracer.o(64626)
        return encrypt
    }
}
