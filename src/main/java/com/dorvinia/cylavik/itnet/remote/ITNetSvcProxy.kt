/*
 * Connects the app to the ITNet push and task channels. init reads the "itnet" component config,
 * takes its appid, sets up TaskHandler with it and registers a push observer. Each push whose
 * payloadId starts with "op:" has its command id parsed and its first 9 payload bytes dropped, and
 * is then passed as a PushMessage to the handler set for that id, or else to the fallback handler.
 * enqueueTask runs init on first use and then hands the task to TaskHandler.send.
 */
package com.dorvinia.cylavik.itnet.remote

import com.zentezo.component.basetool.env.Environments
import com.zentezo.component.itnet.base.ITNet
import com.zentezo.component.itnet.base.appContext
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.push.push
import com.zentezo.component.itnet.push.model.PushData
import com.dorvinia.cylavik.base.ITNetTaskWrapper

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * ITNetSvcProxy是ITNet对业务客户端的提供的接口类，包括推送处理以及任务下发
 */
@Deprecated("请使用ITNet.get().push 替代")
object ITNetSvcProxy {

    /** The proxy itself, for Java callers that reach it as ITNetSvcProxy.instance. */
    @JvmField
    val instance: ITNetSvcProxy = this

    /**
     * Set only after init has run. enqueueTask reads it without a lock, and init checks it again
     * under its lock, so the config is read once.
     */
    private val initialized = AtomicBoolean(false)

    private var fallbackHandler: IPushHandler? = null

    /**
     * Handlers keyed by command id. setPushHandler writes this map and dispatchPush reads it.
     */
    private val handlers = ConcurrentHashMap<Int, IPushHandler>()

    private fun dispatchPush(appId: String, pushData: PushData?) {
        // A push with a null payloadId, or one not starting with "op:", is dropped without
        // logging.
        if (pushData?.data?.payloadId?.startsWith("op:") == true) {
            LogUtils.info(
                "ITNetSvcProxy", "observerWSPush() receive push message. appId=${appId}, op=${pushData.data?.payloadId}" +
                        ", payload.size=${pushData.data?.payload?.size}"
            )
            // "op:12" gives 12. A rest that is not a number makes parseInt throw
            // NumberFormatException out of dispatchPush.
            val cmdId = pushData.data?.payloadId?.replace("op:", "")?.let {
                Integer.parseInt(it)
            }
            // Pushes carry no task, so every PushMessage built here has taskId 0.
            val taskId = 0
            val buffer = handlePayload2(pushData.data?.payload)
            // The handler for cmdId is tried first, then the fallback. If neither is set, the
            // message goes nowhere.
            val message = PushMessage(taskId, cmdId ?: 0, buffer)
            (cmdId?.let { handlers[it] } ?: fallbackHandler)?.process(message)
        }
    }

    private fun handlePayload2(payload: ByteArray?): ByteArray? {
        //需要剔除推送体的前9个字节数据
        return payload?.let {
            try {
                // A 20-byte payload yields 11 bytes and a 9-byte one yields an empty array. Under
                // 9 bytes, copyOfRange throws, the error is logged and null is returned.
                return it.copyOfRange(9, it.size)
            } catch (e: Exception) {
                LogUtils.error("ITNetSvcProxy", " handlePayload() Error: ${e.message}")
            }
            null
        }
    }

    private fun registerPush(appId: String) {
        ITNet.get(appId).push().addPushObserverInside(object : com.zentezo.component.itnet.push.observer.PushObserver {
            override fun onPush(pushAppId: String?, pushData: PushData?) {
                // A null pushAppId is replaced by the appid the observer was registered with.
                dispatchPush(pushAppId ?: appId, pushData)
            }
        })
    }

    /**
     * The app's handler of the pushes of one command id; -1 sets the fallback handler, which takes the
     * pushes no command's handler takes. A null handler removes it.
     */
    fun setPushHandler(cmdId: Int, handler: IPushHandler?) {
        // The id -1 is reserved for the fallback handler, so it never enters the map.
        if (cmdId == -1) {
            fallbackHandler = handler
        } else if (handler == null) {
            handlers.remove(cmdId)
        } else {
            handlers[cmdId] = handler
        }
    }

    /** The app's net-state, certificate and auth handlers (ITNetConf hands them over; their interfaces declare no call yet). */
    @Volatile
    var netStateListener: INetStateListener? = null
        private set
    @Volatile
    var certificateHandler: ICertificateHandler? = null
        private set
    @Volatile
    var authHandler: IAuthHandler? = null
        private set

    fun setNetStateListener(listener: INetStateListener?) {
        netStateListener = listener
    }

    fun setCertificateHandler(handler: ICertificateHandler?) {
        certificateHandler = handler
    }

    fun setAuthHandler(handler: IAuthHandler?) {
        authHandler = handler
    }

    fun setForeground(isForeground: Boolean): ITNetSvcProxy {
        return this
    }

    /**
     * 取消ITNetTaskWrapper对应的任务
     * @param taskWrapper ITNetTaskWrapper
     */
    fun submitTask(taskWrapper: ITNetTaskWrapper?) {
        taskWrapper?.let {
            TaskHandler.cancel(taskWrapper)
        }
    }

    /**
     * 空实现，不执行任何操作
     * @param closeTcp 未使用
     */
    fun disconnect(closeTcp: Boolean = false) {
    }

    /**
     * 调用disconnect()，当前不执行任何操作
     */
    fun close() {
        disconnect()
    }

    /**
     * Drops the current connection, as [close] does; the next task connects again.
     */
    fun reset() {
        close()
    }


    @Synchronized
    fun init() {
        if (initialized.get()) {
            return
        }
        // With no config or no appid, neither TaskHandler nor the push observer is set up, yet the
        // flag below still becomes true, so no later call retries.
        Environments.readComponentConfigSync(appContext, "itnet")?.run {
            //获取业务侧的appid值
            this.extra?.get("appid")?.toString()?.let {
                TaskHandler.init(it)
                //注册推送监听
                registerPush(it)
            }
        }
        initialized.set(true)
    }

    /**
     * 通过ITNet任务通道下发任务
     * @param taskWrapper ITNetTaskWrapper
     * @return Boolean
     */
    fun enqueueTask(taskWrapper: ITNetTaskWrapper): Boolean {
        //未初始化时先初始化
        if (!initialized.get()) {
            // Concurrent first calls all reach init, but only the first one does the setup.
            init()
        }
        return TaskHandler.send(taskWrapper)
    }


}
