/*
 * ITClient sends requests through the shared TaskManager using a per-client IDLConfig, and its
 * companion holds per-appId host registration and WebSocket status helpers. The config comes from
 * setConfig or is built lazily on first use with a fallback header, and the deprecated builder
 * calls change that same object, so a later setConfig replaces it. A client made with a
 * FragmentManager attaches an empty Fragment whose lifecycle drives cleanup. enqueue records each
 * task id, and on destroy those tasks are cancelled and the client is dropped from clientMap.
 */
package com.zentezo.itnet.lthrift

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest
import com.zentezo.component.itnet.transport.interfaces.protocol.ws.customAuthority
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.common.getTag
import com.zentezo.itnet.lthrift.common.isWebsocketEnable
import com.zentezo.itnet.lthrift.service.Dispatcher
import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.IHeader
import com.zentezo.itnet.lthrift.service.ITHost
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.itnet.lthrift.service.Requester
import com.zentezo.itnet.lthrift.service.TaskManager
import com.zentezo.itnet.lthrift.transport.LTransport
import com.zentezo.itnet.lthrift.utils.clientScope
import com.zentezo.itnet.lthrift.utils.dispatch
import com.zentezo.itnet.lthrift.websocket.ConnectStatus
import com.zentezo.itnet.lthrift.websocket.parseConnectStatus
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@Keep
@Suppress("unused")
open class ITClient {

    /**
     * Stays uninitialized until setConfig or the first getConfig call.
     */
    private lateinit var config: IDLConfig

    /**
     * Non-null only when the protected constructor got a FragmentManager; enqueue treats it as the
     * sign that task ids must be recorded.
     */
    private var fragment: Fragment? = null

    /**
     * Ids of tasks enqueued by a lifecycle-bound client; a concurrent queue lets enqueue and
     * onDestroy touch it without a lock.
     */
    private val taskIdQueue by lazy {
        ConcurrentLinkedQueue<Long>()
    }

    companion object {

        internal val TAG = getTag() + ".ITClient"

        @JvmStatic
        @SuppressLint("UnusedDeclaration")
        fun getConnectStatus(appId: String): ConnectStatus {
            MethodTracer.i(72905)
            val wsUrls = ITHost.getWsUrls(appId, emptyList())
            // With no WebSocket URL registered for the appId, it reports IDL without any network
            // call.
            if (wsUrls.isEmpty()) {
                LogUtils.error(TAG, "getConnectStatus: wsUrls is empty")
                MethodTracer.o(72905)
                return ConnectStatus.IDL
            }
            val builder = HttpRequest.Builder()
            // Only the first registered URL is checked.
            builder.url(wsUrls[0])

            // runBlocking blocks the calling thread until the dispatcher returns the state, which
            // parseConnectStatus maps to a ConnectStatus.
            return runBlocking {
                val state = dispatch.getHttpWsConnectionState(builder.build())
                parseConnectStatus(state)
            }.also {
                MethodTracer.o(72905)
            }
        }

        @Deprecated(message = "后续根据配置的URLs来判断所走的协议，不再使用该方法，该方法都是true，后续将删除")
        @JvmStatic
        val isWebSocketEnable: Boolean
            get() {
                MethodTracer.i(72903)
                val enable = isWebsocketEnable()
                MethodTracer.o(72903)
                return enable
            }

        @JvmStatic
        fun preConnect(appId: String, connectCallback: LTransport.ConnectCallback) {
            MethodTracer.i(72904)
            val wsUrls = ITHost.getWsUrls(appId, emptyList())
            if (wsUrls.isEmpty()) {
                LogUtils.error(TAG, "preConnect: wsUrls is empty")
                // The callback is told IDL on the calling thread, since no connection attempt is
                // made.
                connectCallback.onConnectStatusChanged(ConnectStatus.IDL)
                MethodTracer.o(72904)
                return
            }
            val builder = HttpRequest.Builder()
            builder.url(wsUrls[0])
            // Unlike getConnectStatus, this also sets the authority to the first URL.
            builder.customAuthority = wsUrls[0]

            // Returns at once; the callback gets one status per flow emission, on clientScope, and
            // gets nothing if preconnectHttpWs returns null.
            clientScope.launch {
                dispatch.preconnectHttpWs(builder.build())?.collect {
                    connectCallback.onConnectStatusChanged(parseConnectStatus(it.state))
                }
            }
            MethodTracer.o(72904)
        }

        /**
         * @param[urls] 单产/泛业务域名 or 全路径
         *
         * 当前方式,是将提前注册到ITHost中
         */
        @JvmStatic
        @SuppressLint("UnusedDeclaration")
        fun setURls(appId: String, urls: List<String>) {
            MethodTracer.i(72906)
            // Delegates with Policy.DISPATCH_FIRST as the default policy.
            @Suppress("DEPRECATION")
            setURls(appId, urls, Policy.DISPATCH_FIRST)
            MethodTracer.o(72906)
        }

        /**
         * @param[policy] 根据urls自动拼接类型
         */
        @JvmStatic
        fun setURls(appId: String, urls: List<String>, policy: Policy) {
            MethodTracer.i(72907)
            // Stores the URLs and policy under appId in ITHost, where getWsUrls later reads them.
            ITHost.setPolicy(appId, urls, policy)
            MethodTracer.o(72907)
        }

        @JvmStatic
        @SuppressLint("UnusedDeclaration")
        fun removeUrls(appId: String): Boolean {
            MethodTracer.i(72908)
            LogUtils.debug(TAG, "removeUrls() remove urls, appId=$appId")
            val remove = ITHost.removePolicy(appId)
            MethodTracer.o(72908)
            return remove
        }

        @JvmField
        var clientMap: MutableMap<Context?, ITClient> = ConcurrentHashMap()
    }

    @Deprecated(message = "请使用setConfig()方法")
    fun headerProvider(header: IHeader): ITClient {
        MethodTracer.i(73142)
        // Mutates the current config, first building the fallback one if none was set.
        getConfig().header = header
        MethodTracer.o(73142)
        return this
    }

    /**
     * Synchronized so threads racing on first use share one fallback config instead of each
     * building its own; the fallback header has zero numeric fields, empty strings and null extra.
     */
    @Synchronized
    private fun getConfig(): IDLConfig {
        MethodTracer.i(73141)
        if (!this::config.isInitialized) {
            config = IDLConfig.Builder()
                    .withHeader(object : IHeader {
                        override val uid: Long = 0

                        override val sessionKey: String = ""

                        override val appId: String = ""

                        override val lang: String = ""

                        override val channel: String = ""

                        override val stage: Int = 0

                        override val deviceId: String = ""

                        override val extra: Map<String, String>? = null
                    })
                    .build()
        }
        MethodTracer.o(73141)
        return config
    }

    @Deprecated(message = "请使用setConfig()方法")
    open fun observerOn(dispatcher: Dispatcher): ITClient? {
        MethodTracer.i(73143)
        // Changes the dispatcher on whichever config getConfig returns.
        getConfig().dispatcher = dispatcher
        MethodTracer.o(73143)
        return this
    }

    /**
     * 如果使用此方法添加配置,[headerProvider],[observerOn],[transferProtocol]等方法将会失效
     */
    fun setConfig(config: IDLConfig) {
        MethodTracer.i(73139)
        // Replaces the whole config object, including anything set earlier through the deprecated
        // calls.
        this.config = config
        MethodTracer.o(73139)
    }

    @Deprecated(message = "请使用setConfig()方法")
    fun transferProtocol(transferProtocol: TransferProtocol): ITClient {
        MethodTracer.i(73144)
        this.getConfig().transferProtocol = transferProtocol
        MethodTracer.o(73144)
        return this
    }

    @SuppressLint("UnusedDeclaration")
    constructor()

    @SuppressLint("UnusedDeclaration")
    protected constructor(fm: FragmentManager?) {
        // Without a FragmentManager there is no lifecycle tracking: fragment stays null and
        // enqueue records no ids.
        fm ?: return
        // 通过空Fragment感知宿主生命周期, 销毁时取消未完成的任务
        val f = Fragment().also {
            // Container id 0 adds the Fragment without a view, and commitAllowingStateLoss lets
            // the add go through even after the host saved its state.
            fm.beginTransaction().add(0, it).commitAllowingStateLoss()
        }
        fragment = f
        f.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            @SuppressLint("UnusedDeclaration")
            fun onDestroy() {
                MethodTracer.i(72732)
                LogUtils.debug(TAG, "onDestroy() ITClient onDestroy")
                // Cancels each recorded id through the config's transport; ids are removed only
                // here, so finished tasks are cancelled too.
                taskIdQueue.forEach { taskId ->
                    config.transport.cancel(taskId)
                }
                taskIdQueue.clear()

                // Drops this client from clientMap once its host is destroyed.
                removeClient(this@ITClient)
                MethodTracer.o(72732)
            }
        })
        LogUtils.debug(TAG, "ITClient() new instance: $this")
    }


    private fun removeClient(that: ITClient) {
        MethodTracer.i(73137)
        // Linear scan that stops at the first match, so a client stored under several keys loses
        // only one entry per call.
        for (key in clientMap.keys) {
            if (that === clientMap[key]) {
                clientMap.remove(key)
                LogUtils.debug(TAG, "removeClient() remove $that")
                MethodTracer.o(73137)
                return
            }
        }
        MethodTracer.o(73137)
    }

    @SuppressLint("UnusedDeclaration")
    fun enqueue(requester: Requester, callback: MethodCallback<Any?>?): Future {
        MethodTracer.i(73140)
        // Uses getConfig(), so a client that never got setConfig() or a deprecated builder call
        // runs with the fallback config.
        return TaskManager.taskManager.enqueue2(getConfig(), requester, callback).also { future ->
            this.fragment?.also {
                // Only lifecycle-bound clients record the id, so that onDestroy can cancel the
                // task.
                taskIdQueue.add(future.task.taskId)
            }
        }.also {
            MethodTracer.o(73140)
        }
    }
}
