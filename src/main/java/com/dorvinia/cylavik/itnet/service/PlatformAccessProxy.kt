package com.dorvinia.cylavik.itnet.service

import android.os.Build
import android.os.Bundle
import org.json.JSONObject
import java.util.UUID

/**
 * What the push link's connect (ITNetSvcStub.connect) asks of the platform before it connects:
 * the topics to start with, the device's description, and the trace id of the connect.
 */
internal val platformAccessProxy = PlatformAccessProxy()

internal class PlatformAccessProxy {

    /**
     * The topics a connect of [appId] for user [uid] starts with. None are known here: the app's
     * topics provider (set through setTopicsProvider) answers them once the link is up.
     */
    fun getTopics(appId: String?, uid: String?): List<String> = emptyList()

    /** Puts the device's description (model, brand, OS and its version, app id) into [deviceMsg]. */
    fun getDeviceMsg(appId: String?, deviceMsg: JSONObject) {
        deviceMsg.put("appId", appId ?: "")
        deviceMsg.put("model", Build.MODEL ?: "")
        deviceMsg.put("brand", Build.BRAND ?: "")
        deviceMsg.put("os", "android")
        deviceMsg.put("osVersion", Build.VERSION.RELEASE ?: "")
    }

    /**
     * The connect's trace id: the one the caller put into [confige] under "traceId", else a new one,
     * which is then kept in [confige]; it goes into [deviceMsg] under "traceId" too.
     */
    fun getAndSetTraceid(appId: String?, confige: Bundle, deviceMsg: JSONObject): String {
        val traceId = confige.getString("traceId")?.takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString()
        confige.putString("traceId", traceId)
        deviceMsg.put("traceId", traceId)
        return traceId
    }
}
