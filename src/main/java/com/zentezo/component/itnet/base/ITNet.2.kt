package com.zentezo.component.itnet.base

import com.zentezo.component.basetool.ipc.ContentProviderIPCInterface
import com.zentezo.component.basetool.ipc.IPCInterface
import com.zentezo.component.itnet.base.ext.gson
import com.zentezo.component.itnet.base.ext.toJson
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import org.json.JSONObject

private const val ITNET_SDK_MSG_INIT = "ITNET_MSG_INIT"

/**
 * Each call registers a new IPC listener, so calling twice invokes both listeners for every init
 * message.
 */
fun addITNetInitListener(listener: (ITNetIdentity) -> Unit) {
    MethodTracer.i(75418)
    ContentProviderIPCInterface.addMessageListener(object : IPCInterface.IPCMessageListener {
        override fun onReceive(method: String, param: String?, id: Long) {
            MethodTracer.i(75401)
            // Messages with another method name or an empty payload are ignored without logging.
            if (method == ITNET_SDK_MSG_INIT && !param.isNullOrEmpty()) {
                try {
                    val json = JSONObject(param)
                    val identity = gson.fromJson(json.getString("identity"), ITNetIdentity::class.java)
                    listener.invoke(identity)
                } catch (e: Exception) {
                    LogUtils.error("ITNet", e)
                }
            }
            MethodTracer.o(75401)
        }
    })
    MethodTracer.o(75418)
}

internal fun sendITNetInitMsg(identity: ITNetIdentity) {
    MethodTracer.i(75419)
    val json = JSONObject()
    json.put("identity", identity.toJson())
    // Only the main and ITNet service processes broadcast; other processes send nothing.
    if (isMainProcess(appContext)) {
        ContentProviderIPCInterface.send(ITNET_SDK_MSG_INIT, json.toString(), IPCInterface.ProcessType.MAIN)
    } else if (isITNetServiceProcess(appContext)) {
        ContentProviderIPCInterface.send(ITNET_SDK_MSG_INIT, json.toString(), IPCInterface.ProcessType.NON_MAIN)
    }
    MethodTracer.o(75419)
}
