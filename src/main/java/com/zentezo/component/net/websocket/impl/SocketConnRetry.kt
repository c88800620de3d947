/*
 * Schedules and runs reconnects for websocket configs, keyed by appId, on the main thread.
 * addRetryConfig stores a config, then retryConnect posts a delayed main-looper message whose what
 * is appId.hashCode() and whose delay grows with that config's retryTime. The handler rechecks the
 * network and SocketPool, then launches WSPushManager.connect and raises retryTime up to 12. A
 * network listener, registered at construction, closes all sockets when the network is lost and
 * reconnects every stored config once it returns. setContext should be called first, because
 * network checks pass while no context is held.
 */
package com.zentezo.component.net.websocket.impl

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.zentezo.component.net.websocket.WSPushManager
import com.zentezo.component.net.websocket.model.ConnConfige
import com.dorvinia.socket.network.receiver.NetStatusListener
import com.dorvinia.socket.network.receiver.NetStatusManager
import com.dorvinia.socket.network.receiver.NetType
import com.dorvinia.socket.network.util.LogUtils
import com.dorvinia.socket.network.util.NetWorkUtils
import com.dorvinia.socket.network.util.TAGUtils
import java.lang.ref.SoftReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 重试连接
 */
internal class SocketConnRetry : CoroutineScope {
    // 此处使用自定义CoroutineScope进行线程控制
    private val coroutineCtx = Dispatchers.Main

    /**
     * Blocks started with launch run on the main dispatcher, the same thread the handler uses.
     */
    override val coroutineContext: CoroutineContext = coroutineCtx

    // 内置配置表
    private val configMapDelegate = lazy {
        hashMapOf<String, ConnConfige>()
    }

    private fun getConfigMap() = configMapDelegate.value

    private var context: SoftReference<Context>? = null

    /**
     * Starts as true until setContext reads the real status; it lets onLost close sockets once per
     * outage and lets onAvailable retry only after a loss.
     */
    private var isHaveNetWork = true

    //检测是否有网络
    private fun checkNetWorkAvailable(
        tag: String
    ): Boolean {
        // With no context, or once the soft reference is cleared, the check is skipped and reports
        // the network as available.
        context?.get()?.let {
            if (!NetWorkUtils.isNetWorkAvailable(it)) {
                LogUtils.warn(TAG, "retry connect error ,net work error :tag=$tag")
                return false
            }
        }
        return true
    }


    //handler处理连接消息
    private val handler =
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // retryConnect puts the appId into the message Bundle under APP_ID_KEY.
                val appId = msg.data.getString(APP_ID_KEY)
                if (appId == null) {
                    LogUtils.error(TAG, "retry connect error: appID ==NULL")
                    return
                }
                getConfigMap()[appId]?.run {
                    if (!checkNetWorkAvailable("Handler check")) {
                        LogUtils.warn(TAG, "appId:$appId, not network!")
                        return
                    }
                    // An existing connection ends the attempt without raising retryTime.
                    if (SocketPool.getBestConnection(appId) != null) {
                        LogUtils.warn(TAG, "retry connect warn: appId:$appId is connected ,now connect again")
                        return
                    }

                    launch {
                        WSPushManager.connect(
                            this@run,
                            true
                        )
                    }
                    // This runs before the launched connect does, so the next retryConnect waits
                    // longer: retryTime 0 gives 0 ms, then 1 gives 5000 ms, and so on until the
                    // cap of 12 gives 60000 ms.
                    retryTime++
                    //重连次数上限为 12，即最长延迟 12 * 5 = 60 秒
                    if (retryTime > 12) {
                        retryTime = 12
                    }
                } ?: run {
                    LogUtils.warn(TAG, "not config appId:$appId,id already disconnect before?")
                    return
                }
            }
        }

    private fun addNetListener() {
        // Below API 21 no listener is registered, so network changes neither close nor reconnect
        // sockets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            NetStatusManager.addListener(object : NetStatusListener {
                override fun onAvailable(type: NetType) {
                    LogUtils.error(TAG, "onAvailable(网络恢复) type:$type")
                    if (!isHaveNetWork) {
                        isHaveNetWork = true
                        retryAllConnect()
                    }
                }

                override fun onLost() {
                    if (isHaveNetWork) {
                        SocketPool.closeAll()
                        isHaveNetWork = false
                    }
                    LogUtils.error(TAG, "net work onLost(网络断开)")
                }
            })
        }
    }

    private fun retryAllConnect() {
        LogUtils.info(TAG, "retry all connect configSize=${getConfigMap().size}")
        launch {
            // Iterating over a copy keeps the loop valid if configs are added or removed
            // meanwhile.
            getConfigMap().entries.toList().forEach {
                // The first failed check abandons every remaining entry.
                if (!checkNetWorkAvailable("retry all connect check")) return@launch
                val appId = it.key
                // Reads the map again, so an entry removed after the copy yields null and is
                // skipped.
                val config = getConfigMap()[appId]
                config?.run {
                    retryTime = 0
                }
                config?.let { cf ->
                    WSPushManager.connect(
                        cf,
                        true
                    )
                }
            }
        }
    }

    //添加一个链接配置
    fun addRetryConfig(connConfig: ConnConfige) {
        LogUtils.debug(TAG, "add retry config connConfig:$connConfig")
        // A null appId throws here, and a config with the same appId replaces the one stored
        // before.
        getConfigMap()[connConfig.appId!!] = connConfig
    }

    //清除指定appId的链接配置
    fun cleanRetryConfig(appId: String) {
        LogUtils.debug(TAG, "clean retry config appId:$appId")
        getConfigMap().remove(appId)
        // Cancels any retry already posted for this appId, because those messages use its hash
        // code as what.
        handler.removeMessages(appId.hashCode())
    }

    //开始进行重连
    fun retryConnect(appId: String?) {
        if (!checkNetWorkAvailable("retry connect check")) {
            LogUtils.warn(TAG, "retryConnect() not network! appId=$appId")
            return
        }
        if (appId == null) {
            LogUtils.error(TAG, "retryConnect() retry connect error: appID ==NULL")
            return
        }
        getConfigMap()[appId]?.run {
            // For example, retryTime 3 gives 3 * 5 * 1000 = 15000 ms.
            val delay: Long = retryTime * 5 * 1000L
            LogUtils.info(TAG, "retryConnect() post retry task, appId=$appId,delayTime=$delay")
            // Clears the earlier pending message, so each appId has at most one scheduled retry.
            handler.removeMessages(appId.hashCode())
            val data = Bundle()
            data.putString(APP_ID_KEY, appId)
            val msg = Message()
            msg.what = appId.hashCode()
            msg.data = data
            handler.sendMessageDelayed(msg, delay)
        } ?: run {
            LogUtils.warn(TAG, "retryConnect() not config appId:$appId,id already disconnect before?")
            return
        }
    }

    fun setContext(context: Context) {
        this.context = SoftReference(context)
        this.isHaveNetWork = NetWorkUtils.isNetWorkAvailable(context)
    }

    //重置指定appId的重试参数
    fun resetConfigData(appId: String?) {
        LogUtils.debug(TAG, "resetConfigData() appid=$appId")
        getConfigMap()[appId]?.run {
            retryTime = 0
        }
        // Runs even when no config matches, and a null appId gives a hash code of 0.
        handler.removeMessages(appId.hashCode())
    }

    companion object {
        const val APP_ID_KEY = "appId"
        private var TAG = "${TAGUtils.TAG_WEBSOCKET}:SocketConnRetry"
    }

    /**
     * Runs after the property initializers, so the handler and config map already exist when
     * callbacks arrive.
     */
    init {
        addNetListener()
    }
}
