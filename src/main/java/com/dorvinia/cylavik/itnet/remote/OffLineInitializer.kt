/*
 * In the main process only, registers an interceptor for offline push messages, once per process,
 * and turns ROME_PUSH messages into PushData. If the app's listener in
 * ITNetPushManager.pushListenerMap has isInvokeOutside set, the data goes straight to its push
 * observers. Otherwise it is cached through PushObserverListener.addOfflinePushMsgToCache.
 */
package com.dorvinia.cylavik.itnet.remote

import android.content.Context
import android.util.Base64
import androidx.annotation.Keep
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zentezo.component.basetool.push.addOfflinePushMsgInterceptor
import com.zentezo.component.basetool.startup.Initializer
import com.zentezo.component.net.websocket.model.PushData
import com.dorvinia.socket.network.common.isMainProcess
import com.dorvinia.socket.network.util.LogUtils
import kotlinx.atomicfu.atomic
import org.json.JSONObject

/**
 * 离线推送监听
 */
@Keep
class OffLineInitializer : Initializer<Unit>, Function2<String?, String, Boolean> {

    companion object {
        /**
         * A companion-level flag, so repeated create calls, even on new instances, register the
         * interceptor at most once. compareAndSet checks and sets it in one atomic step.
         */
        private val isRegisterListener = atomic(false)

        private val pushGson: Gson = GsonBuilder().setExclusionStrategies(object: ExclusionStrategy {
            override fun shouldSkipClass(clazz: Class<*>?): Boolean {
                return false
            }

            // The payload arrives as a Base64 string, so it is skipped here and decoded into bytes
            // separately.
            override fun shouldSkipField(f: FieldAttributes): Boolean {
                // 排除指定字段序列化
                return f.name == "payload"
            }
        }).create()

        private fun parseOffLineMsgToPushData(jsonObject: JSONObject): PushData {
            // action and _rome_push_data_ hold nested JSON as strings, so each is parsed again. A
            // missing key throws JSONException, which invoke catches.
            val action = JSONObject(jsonObject.getString("action"))
            val romePushData = JSONObject(action.getString("_rome_push_data_"))
            val payload = romePushData.getString("payload")
            // The message id comes from the outer groupId field, not from the push data.
            val msgId = jsonObject.getString("groupId")

            val data = pushGson.fromJson(romePushData.toString(), PushData.TranDate::class.java)
            data.payload = Base64.decode(payload, Base64.NO_WRAP)
            data.msgId = msgId

            return PushData().apply {
                this.data = data
                type = "offLinePush"
            }
        }
    }

    override fun create(context: Context) {
        if (isMainProcess(context) && isRegisterListener.compareAndSet(false, true)) {
            LogUtils.info("ITNET_PUSH:ITNetPushManager", "OffLineInitializer create")
            addOfflinePushMsgInterceptor(this)
        }
    }

    override fun invoke(bizType: String?, msg: String): Boolean {
        // Returning false marks the message as not handled here. Every ROME_PUSH message returns
        // true, even one that fails to parse.
        if (bizType != "ROME_PUSH") {
            return false
        }
        // Locks on an interned string literal, so every invocation in the process serializes on
        // the same monitor.
        synchronized("ITNET_PUSH:ITNetPushManager") {
            try {
                val jsonObject = JSONObject(msg)

                // 应用id
                val appId = jsonObject.getString("appId")
                val data = parseOffLineMsgToPushData(jsonObject)
                ITNetPushManager.pushListenerMap[appId]?.let { listener ->
                    if (listener.isInvokeOutside.value) {
                        LogUtils.info("ITNET_PUSH:ITNetPushManager", "receive offline push($appId), data=$data")
                        // 通知回调推送
                        listener.pushObserverList.forEach { observer ->
                            observer.onPush(appId, data)
                        }
                        // Leaves the synchronized block early so that a delivered message is not
                        // also cached.
                        return@synchronized
                    }
                }
                LogUtils.info("ITNET_PUSH:ITNetPushManager", "receive offline push($appId)," +
                        "addOfflinePushMsgToCache, data=$data")
                // 缓存离线推送
                PushObserverListener.addOfflinePushMsgToCache(appId, data)
            } catch (e: Exception) {
                LogUtils.error("ITNET_PUSH:ITNetPushManager", "OfflinePushMsgInterceptor error", e)
            }
        }
        return true
    }
}
