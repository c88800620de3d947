/*
 * Registers itself once, and only in the main process, as an interceptor for offline push
 * messages. It turns messages whose bizType is "ROME_PUSH" into PushData for the matching app.
 * invoke parses the JSON envelope and takes the same "PUSH:ITNetPush" lock that
 * ITNetPush.addPushObserver takes. While no outside observer is registered it caches the data with
 * PushObserverStubHandler; otherwise it delivers the data straight to the handler's observers.
 * invoke returns true for every "ROME_PUSH" message, even when parsing fails, and false for any
 * other bizType.
 */
package com.zentezo.component.itnet.push

import android.content.Context
import android.util.Base64
import androidx.annotation.Keep
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import com.zentezo.component.basetool.push.addOfflinePushMsgInterceptor
import com.zentezo.component.basetool.startup.Initializer
import com.zentezo.component.itnet.base.ITNet
import com.zentezo.component.itnet.base.isMainProcess
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.base.utils.RdsUtils
import com.zentezo.component.itnet.push.model.PushData
import com.zentezo.component.itnet.push.stub.PushObserverStubHandler
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

@Keep
internal class OffLineInitializer : Initializer<Unit>, (String?, String) -> Boolean {

    companion object {
        /**
         * Guards against a second registration if create runs more than once.
         */
        private val isRegisterListener = AtomicBoolean(false)

        /**
         * Skips any field named "payload". In the JSON it is a Base64 string, and it is set
         * separately as decoded bytes.
         */
        private val pushGson = GsonBuilder()
            .setExclusionStrategies(object : ExclusionStrategy {
                override fun shouldSkipField(f: FieldAttributes): Boolean {
                    MethodTracer.i(73639)
                    val shouldSkip = f.name == "payload"
                    MethodTracer.o(73639)
                    return shouldSkip
                }

                override fun shouldSkipClass(clazz: Class<*>?): Boolean {
                    return false
                }
            })
            .create()

        /**
         * Parses an offline message: the "action" field carries the push data under "_rome_push_data_",
         * whose "payload" is Base64 encoded.
         */
        private fun parseOffLineMsgToPushData(jsonObject: JSONObject): PushData {
            MethodTracer.i(73684)
            // The action and the inner data are JSON encoded inside strings, so each is parsed
            // again. A missing key throws JSONException, which invoke catches and reports.
            val actionStr = jsonObject.getString("action")
            val actionObj = JSONObject(actionStr)
            val payloadStr = actionObj.getString("_rome_push_data_")
            val dataJO = JSONObject(payloadStr)
            val payload = dataJO.getString("payload")
            val groupId = jsonObject.getString("groupId")

            val tranDate = pushGson.fromJson(dataJO.toString(), PushData.TranDate::class.java)
            tranDate.payload = Base64.decode(payload, Base64.NO_WRAP)
            // The envelope's groupId becomes the message id.
            tranDate.msgId = groupId

            val pushData = PushData()
            pushData.data = tranDate
            pushData.type = "offLinePush"
            MethodTracer.o(73684)
            return pushData

        }
    }

    override fun create(context: Context) {
        MethodTracer.i(73706)
        createOffLine(context)
        MethodTracer.o(73706)

    }

    fun createOffLine(context: Context) {
        MethodTracer.i(73703)
        if (isMainProcess(context)) {
            // Only the first caller to flip the flag registers the interceptor.
            if (isRegisterListener.compareAndSet(false, true)) {
                LogUtils.info("PUSH:ITNetPush", "OffLineInitializer create")
                addOfflinePushMsgInterceptor(this)
            }
        }
        MethodTracer.o(73703)
    }

    override fun invoke(bizType: String?, msg: String): Boolean {
        MethodTracer.i(73704)
        return if (bizType != "ROME_PUSH") {
            MethodTracer.o(73704)
            false
        } else {
            synchronized("PUSH:ITNetPush") {
                try {
                    val msgJO = JSONObject(msg)
                    val appId = msgJO.getString("appId")
                    val data = parseOffLineMsgToPushData(msgJO)

                    // Creates the app's ITNetPush if it does not exist yet.
                    val pushObserverHandler = ITNet.get(appId).push().mPushObserverHandler
                    if (!pushObserverHandler.isInvokeOutside.get()) {
                        LogUtils.info(
                            "PUSH:ITNetPush",
                            "receive offline push($appId),addOfflinePushMsgToCache, data=$data"
                        )
                        PushObserverStubHandler.addOfflinePushMsgToCache(appId, data)
                    } else {
                        LogUtils.info("PUSH:ITNetPush", "receive offline push($appId), data=$data")
                        pushObserverHandler.pushObservers.forEach { it.onPush(appId, data) }
                    }
                } catch (e: Exception) {
                    // Parse errors are reported and logged, but invoke still returns true.
                    val message = e.message ?: ""
                    RdsUtils.reportUnExpectedResult("push", "OffLineMsgParse", message)
                    LogUtils.error("PUSH:ITNetPush", "OfflinePushMsgInterceptor error", e)
                }
            }
            MethodTracer.o(73704)
            true
        }
    }
}
