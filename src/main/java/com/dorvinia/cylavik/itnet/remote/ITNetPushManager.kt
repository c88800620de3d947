/*
 * Keeps one ITNetPush per appId and adapts the websocket-layer connection, push and topic
 * observers to push-layer observers. Each adapter is stored under the caller's observer so that
 * the matching remove call can hand the same adapter back to the push layer. Per-app observers
 * added before connect are kept in these maps and attached when connect creates or fetches that
 * app's push. A null or empty appId registers the observer on ITNetPush's static all-apps hooks
 * instead. Most other calls reach the push only if connect has already created it for that appId;
 * otherwise they do nothing or return a failure value.
 */
package com.dorvinia.cylavik.itnet.remote

import androidx.annotation.Keep

import com.zentezo.component.itnet.base.ITNet
import com.zentezo.component.itnet.base.ext.getOrCreate
import com.zentezo.component.itnet.push.ITNetPush
import com.zentezo.component.itnet.push.push
import com.zentezo.component.itnet.push.model.ConnConfig
import com.zentezo.component.itnet.push.observer.AliasObserver
import com.zentezo.component.net.websocket.model.ConnConfige
import com.zentezo.component.net.websocket.observer.Callback
import com.zentezo.component.net.websocket.observer.ConnStatusObserver
import com.zentezo.component.net.websocket.observer.PushObserver
import com.zentezo.component.net.websocket.observer.TopicsObserver

import java.util.concurrent.ConcurrentHashMap

@Deprecated("请使用ITNet.get().push 替代")
@Keep
object ITNetPushManager {

    /**
     * One ITNetPush per appId, filled only by getITNetPush through connect. Every per-app call
     * looks its push up here, so before connect those calls find nothing.
     */
    private val pushList: ConcurrentHashMap<String, ITNetPush>

    // key: appId
    private val connStatusMap: ConcurrentHashMap<String, ConcurrentHashMap<ConnStatusObserver, com.zentezo.component.itnet.push.observer.ConnStatusObserver>>

    /**
     * Adapters for connection observers registered with a null or empty appId. They go to the
     * static ITNetPush registry, so connect never replays them.
     */
    private val connAllStatusMap: ConcurrentHashMap<ConnStatusObserver, com.zentezo.component.itnet.push.observer.ConnStatusObserver>

    // key: appId
    private val pushObserverMap: ConcurrentHashMap<String, ConcurrentHashMap<PushObserver, com.zentezo.component.itnet.push.observer.PushObserver>>

    /**
     * Adapters for push observers registered with a null or empty appId. Like connAllStatusMap,
     * these bypass per-app replay.
     */
    private val pushAllObserverMap: ConcurrentHashMap<PushObserver, com.zentezo.component.itnet.push.observer.PushObserver>

    /**
     * key: appId. The per-app push listeners of the binder push path (PushObserverListener); the
     * offline-push interceptor hands a message to the app's listener when it delivers outside,
     * else caches it.
     */
    internal val pushListenerMap = ConcurrentHashMap<String, PushObserverListener>()

    // key: appId
    private val topicsObserverMap: ConcurrentHashMap<String, ConcurrentHashMap<TopicsObserver, com.zentezo.component.itnet.push.observer.TopicsObserver>>


    init {
        pushList = ConcurrentHashMap()
        connStatusMap = ConcurrentHashMap()
        connAllStatusMap = ConcurrentHashMap()
        pushObserverMap = ConcurrentHashMap()
        pushAllObserverMap = ConcurrentHashMap()
        topicsObserverMap = ConcurrentHashMap()
    }

    /**
     * getOrPut runs the lambda only when appId has no push yet, so the global deviceID is set only
     * then. A later connect for the same appId with a different deviceId or hostApp reuses the
     * cached push unchanged. connect is the only caller and is synchronized, so the lambda is not
     * raced.
     */
    private fun getITNetPush(appId: String, hostApp: String? = null, deviceId: String) = (pushList.getOrPut(appId) {
        ITNet.CommonProperty.deviceID = deviceId
        ITNet.get(appId = appId, hostApp = hostApp).push()
    })


    /**
     * The lock on the object serialises connects, so fetching the push, replaying the stored
     * adapters and connecting happen as one step per call. The defaultHosts, pingTime and
     * socketTimeOut values are copied into a push-layer ConnConfig, and connect returns whatever
     * the push's connect returns.
     */
    @Synchronized
    fun connect(config: ConnConfige) = getITNetPush(appId = config.appId, hostApp = config.hostApp, deviceId = config.deviceId)
            .also {
                // Attaches the adapters stored by add calls made before this appId was connected.
                // Those add calls returned true without attaching anything.
                connStatusMap.get(config.appId)?.forEach { observerPair ->
                    it.addConnStatusObserver(observerPair.value)
                }

                pushObserverMap.get(config.appId)?.forEach { observerPair ->
                    it.addPushObserver(observerPair.value)
                }

                topicsObserverMap.get(config.appId)?.forEach { observerPair ->
                    it.addTopicsObserver(observerPair.value)
                }

            }.connect(ConnConfig.ConfigBuilder().setUrls(config.defaultHosts).setPingTime(config.pingTime).setSocketTimeOut(config.socketTimeOut).build())


    /**
     * When no push exists for appId, the callback gets onFail with code -1. The alias list is
     * copied into a new mutable list before it is passed on.
     */
    fun setAlias(appId: String, alias: List<String>, callback: Callback? = null) {
        pushList.get(appId)?.setAlias(alias.toMutableList(), callback) ?: callback?.onFail(-1, "please connect before")
    }

    /**
     * Unlike setAlias, this leaves the callback uncalled when appId has not been connected.
     */
    fun clearAlias(appId: String, callback: Callback? = null) {
        pushList.get(appId)?.clearAlias(callback)
    }


    /**
     * The push stays in pushList, so later calls still reach it and a reconnect reuses it.
     */
    fun disConnect(appId: String) {
        pushList.get(appId)?.disConnect()
    }


    /**
     * Alias observers are not stored here, so both methods return false before connect and nothing
     * is replayed later.
     */
    fun addAliasStatusObserver(appId: String, observer: AliasObserver): Boolean = pushList.get(appId)?.addAliasStatusObserver(observer) ?: false

    fun removeAliasStatusObserver(appId: String, observer: AliasObserver): Boolean = pushList.get(appId)?.removeAliasStatusObserver(observer) ?: false


    /**
     * 添加连接观察者 appId：应用id null 表示监听所有
     */
    fun addConnStatusObserver(appId: String?, observer: ConnStatusObserver): Boolean {
        // An empty string is treated the same as null, meaning all apps.
        when (appId.isNullOrEmpty()) {
            true -> {
                // Duplicates are detected by the caller's observer as a map key, so registering
                // the same observer twice returns false.
                if (connAllStatusMap.containsKey(observer))
                    return false

                // The adapter converts the push-layer ConnInfo with parseInfo before calling the
                // caller's observer.
                val pushconnStatusObserver = object : com.zentezo.component.itnet.push.observer.ConnStatusObserver { override fun onConnStatus(remoteAppIdentity: String, info: com.zentezo.component.itnet.push.model.ConnInfo?) { observer.onConnStatus(remoteAppIdentity, com.zentezo.component.net.websocket.model.ConnInfo.parseInfo(info)) } }
                connAllStatusMap[observer] = pushconnStatusObserver

                return ITNetPush.addAllConnStatusObserver(pushconnStatusObserver)
            }

            else -> {
                // The per-app map is kept even when the app is not connected yet, so connect can
                // replay it later.
                val appConnStatusObserverMap = connStatusMap.getOrCreate(appId) { ConcurrentHashMap() }

                if (appConnStatusObserverMap.containsKey(observer))
                    return false

                val pushconnStatusObserver = object : com.zentezo.component.itnet.push.observer.ConnStatusObserver { override fun onConnStatus(remoteAppIdentity: String, info: com.zentezo.component.itnet.push.model.ConnInfo?) { observer.onConnStatus(remoteAppIdentity, com.zentezo.component.net.websocket.model.ConnInfo.parseInfo(info)) } }
                appConnStatusObserverMap[observer] = pushconnStatusObserver


                // Returns true when there is no push yet, because the adapter is pending and will
                // be attached by connect.
                return pushList.get(appId)?.addConnStatusObserver(pushconnStatusObserver) ?: true
            }
        }
    }


    /**
     * 删除连接观察者 appId：应用id null 表示监听所有
     */
    fun removeConnStatusObserver(appId: String?, observer: ConnStatusObserver): Boolean {
        when (appId.isNullOrEmpty()) {
            true -> {
                // The adapter is taken out of the map first; an unknown observer returns false
                // without touching ITNetPush.
                val pushconnStatusObserver = connAllStatusMap.remove(observer) ?: return false

                return ITNetPush.removeAllConnStatusObserver(pushconnStatusObserver)
            }

            else -> {
                val appConnStatusObserverMap = connStatusMap.get(appId) ?: return false

                val pushconnStatusObserver = appConnStatusObserverMap.remove(observer) ?: return false

                // Returns true when not connected, since removing the adapter from the map already
                // stops connect from replaying it.
                return pushList.get(appId)?.removeConnStatusObserver(pushconnStatusObserver) ?: true
            }
        }
    }


    /**
     * 添加订阅信息观察者 appId：应用id null 表示监听所有
     */
    fun addPushObserver(appId: String?, observer: PushObserver): Boolean {
        when (appId.isNullOrEmpty()) {
            true -> {
                if (pushAllObserverMap.containsKey(observer))
                    return false

                // Same adapter pattern as for connection status, converting PushData with
                // parseData.
                val pushObserver = object : com.zentezo.component.itnet.push.observer.PushObserver { override fun onPush(remoteAppIdentity: String?, data: com.zentezo.component.itnet.push.model.PushData?) { observer.onPush(remoteAppIdentity, com.zentezo.component.net.websocket.model.PushData.parseData(data)) } }
                pushAllObserverMap[observer] = pushObserver

                return ITNetPush.addAllPushObserver(pushObserver)
            }

            else -> {
                val appPushObserverMap = pushObserverMap.getOrCreate(appId) { ConcurrentHashMap() }

                if (appPushObserverMap.containsKey(observer))
                    return false

                val pushObserver = object : com.zentezo.component.itnet.push.observer.PushObserver { override fun onPush(remoteAppIdentity: String?, data: com.zentezo.component.itnet.push.model.PushData?) { observer.onPush(remoteAppIdentity, com.zentezo.component.net.websocket.model.PushData.parseData(data)) } }
                appPushObserverMap[observer] = pushObserver


                // As with connection observers, true before connect means the adapter is queued
                // for replay.
                return pushList.get(appId)?.addPushObserver(pushObserver) ?: true
            }
        }
    }

    /**
     * 删除订阅信息观察者 appId：应用id null 表示监听所有
     */
    fun removePushObserver(appId: String?, observer: PushObserver): Boolean {
        when (appId.isNullOrEmpty()) {
            true -> {
                val pushObserver = pushAllObserverMap.remove(observer) ?: return false


                return ITNetPush.removeAllPushObserver(pushObserver)
            }

            else -> {
                val appPushObserverMap = pushObserverMap.get(appId) ?: return false

                val pushObserver = appPushObserverMap.remove(observer) ?: return false


                return pushList.get(appId)?.removePushObserver(pushObserver) ?: true
            }
        }
    }

    /**
     * 添加话题信息订阅观察者 比较特殊 不能监听全部
     */
    internal fun addTopicsObserver(appId: String, observer: TopicsObserver) {

        // This first check skips creating a per-app map when the observer is already known.
        if (topicsObserverMap.get(appId)?.containsKey(observer) == true)
            return

        val appTopicsObserverMap = topicsObserverMap.getOrCreate(appId) { ConcurrentHashMap() }

        if (appTopicsObserverMap.containsKey(observer))
            return

        // The appId given to onSubscribe comes from the push layer, not from the appId this
        // adapter was registered under.
        val topicsObserver = object : com.zentezo.component.itnet.push.observer.TopicsObserver {
            override fun onSubscribe(appId: String, topic: String, result: com.zentezo.component.itnet.push.model.SubscribeResult) {
                observer.onSubscribe(appId, topic, com.zentezo.component.net.websocket.impl.SubscribeResult.parseResult(result))
            }
        }
        appTopicsObserverMap[observer] = topicsObserver

        // Returns nothing; before connect the adapter is only stored, to be attached by connect.
        pushList.get(appId)?.addTopicsObserver(topicsObserver)
    }

    /**
     * 删除话题信息订阅观察者 appId：应用id 比较特殊 不能监听全部
     */
    internal fun removeTopicsObserver(appId: String, observer: TopicsObserver) {
        // Returns silently when either the app or the observer is unknown.
        val appTopicsObserverMap = topicsObserverMap.get(appId) ?: return

        val topicsObserver = appTopicsObserverMap.remove(observer) ?: return

        pushList.get(appId)?.removeTopicsObserver(topicsObserver)
    }

    /**
     * 添加接受数据订阅
     */
    fun subscribeTopic(appId: String, topic: String) {
        // Ignored before connect, and not queued for replay the way observers are.
        pushList.get(appId)?.subscribeTopic(topic)
    }

    /**
     * 取消接受数据订阅
     */
    fun unsubscribeTopic(appId: String, topic: String) {
        // Like subscribeTopic, this does nothing when appId has no push yet.
        pushList.get(appId)?.unsubscribeTopic(topic)
    }


}
