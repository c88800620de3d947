/*
 * Keeps one ITNet instance per app id and host app pair, created on the first lookup and reused
 * for the process. Creating an instance stores a PolicyTowerBridge in its properties and sends an
 * init message carrying its identity over the content-provider IPC. In the main process, creating
 * an instance also binds the service. addITNetInitListener is the receiving side: it reads the
 * identity back from such messages and hands it to the caller. CommonProperty holds the device id
 * and channel id that all instances share.
 */
package com.zentezo.component.itnet.base

import com.zentezo.component.itnet.base.service.bindITNetService
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.base.utils.RdsUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import com.zentezo.component.basetool.ipc.ContentProviderIPCInterface
import com.zentezo.component.basetool.ipc.IPCInterface
import com.zentezo.component.itnet.base.ext.gson
import com.zentezo.component.itnet.base.ext.toJson
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import org.json.JSONObject

class ITNet private constructor(val identity: ITNetIdentity) {
    companion object {
        private const val TAG = "ITNet.SDK"
        private val itNetMap = linkedMapOf<String, ITNet>()
        @JvmStatic
        @Synchronized operator fun get(appId: String, hostApp: String? = null): ITNet {
            // The key joins appId with hostApp (null counts as empty) and is trimmed, so appId "
            // 42" and "42" share one instance.
            val key = appId + (hostApp ?: "")
            val trim = key.trim()
            // The new instance is put in the map before init runs, and both happen while the class
            // lock is held.
            return itNetMap[trim] ?: ITNet(ITNetIdentity(appId, hostApp)).apply {
                itNetMap[trim] = this
                init()
            }
        }
    }

    private fun init() {
        LogUtils.debug(TAG, "==init==")
        val policy = PolicyTowerBridge(identity)
        this.properties["policyTowerBridge"] = policy
        sendITNetInitMsg(identity)
        val mainPro = isMainProcess(getAppContext())
        if (mainPro) {
            bindITNetService(getAppContext())
        }
    }

    fun getDeviceId() = CommonProperty.getDeviceId()

    object CommonProperty {
        private const val ITNET_DEVICE_ID_KEY = "ITNET_DEVICE_ID_KEY"
        private const val ITNET_DEFAULT_DEVICE_ID = "itnetDefaultDeviceId"
        @Volatile
        lateinit var deviceID: String

        // Ensures that a set deviceID is written to the store at most once per process, on the
        // first read after it is set.
        private val isSaveDeviceId = AtomicBoolean(false)
        fun getDeviceId(): String {
            // When deviceID is unset, the last stored id is returned, or the fixed default when
            // none is stored; deviceID is not assigned here, so later calls check again.
            if (!::deviceID.isInitialized) {
                val id = itNetMMKV.getString(ITNET_DEVICE_ID_KEY, null)
                val defaultId = if (id.isNullOrEmpty()) {
                    RdsUtils.reportUnExpectedResult("base", "getDeviceId", "deviceID is not initialized,use default deviceID")
                    ITNET_DEFAULT_DEVICE_ID
                } else {
                    id
                }
                LogUtils.warn(TAG, "deviceID is not initialized,please set deviceID before，deviceId=$defaultId")
                return defaultId
            }
            if (isSaveDeviceId.compareAndSet(false, true)) {
                itNetMMKV.putString(ITNET_DEVICE_ID_KEY, deviceID)
            }

            return deviceID
        }

        // A plain field with no volatile or locking, unlike deviceID.
        private var channelID: String = ""
        fun setChannelID(channelID: String) {
            CommonProperty.channelID = channelID
        }

        fun getChannelID() = channelID
    }

    /**
     * Thread-safe map of per-instance objects; init puts the policy bridge under
     * "policyTowerBridge".
     */
    val properties = ConcurrentHashMap<String, Any>()
}

private const val ITNET_SDK_MSG_INIT = "ITNET_MSG_INIT"

/**
 * Each call adds another IPC listener, and the function has no way to remove it.
 */
fun addITNetInitListener(listener: (ITNetIdentity) -> Unit) {
    MethodTracer.i(75418)
    ContentProviderIPCInterface.addMessageListener(object : IPCInterface.IPCMessageListener {
        override fun onReceive(method: String, param: String?, id: Long) {
            MethodTracer.i(75401)
            // Only init messages with a non-empty param are parsed; bad JSON or a missing
            // "identity" is logged and dropped.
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
    // The identity is stored as a JSON string under "identity", which addITNetInitListener parses
    // back with gson.
    json.put("identity", identity.toJson())
    // The main process sends with ProcessType.MAIN and the service process sends with NON_MAIN;
    // any other process sends nothing.
    if (isMainProcess(appContext)) {
        ContentProviderIPCInterface.send(ITNET_SDK_MSG_INIT, json.toString(), IPCInterface.ProcessType.MAIN)
    } else if (isITNetServiceProcess(appContext)) {
        ContentProviderIPCInterface.send(ITNET_SDK_MSG_INIT, json.toString(), IPCInterface.ProcessType.NON_MAIN)
    }
    MethodTracer.o(75419)
}
