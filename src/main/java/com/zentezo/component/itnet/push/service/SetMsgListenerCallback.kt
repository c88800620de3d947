/*
 * Receives message results for one app and forwards their PushData to the app's push observer. A
 * message is dropped when its topic is not in the app's set in topicsMap. Failed results are
 * ignored.
 */
package com.zentezo.component.itnet.push.service

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.push.impl.PushMessage
import com.zentezo.component.itnet.push.model.PushData
import com.zentezo.component.itnet.push.service.PushServiceHandlerImpl.pushObserverMap
import com.zentezo.component.itnet.push.service.PushServiceHandlerImpl.topicsMap
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.Result

internal class SetMsgListenerCallback(
    private val appId: String
) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        MethodTracer.i(85398)
        result.onSuccess {
            // This is a checked cast, so a success value that is not a PushMessage throws
            // ClassCastException.
            val message = it as PushMessage
            val pushData = message.data as? PushData
            var topic: String? = null
            if (pushData != null) {
                topic = pushData.data?.topic
                val set = topicsMap[appId]
                // When the app has no topic set, every non-empty topic counts as unsubscribed.
                val contains = set?.contains(topic) ?: false
                // For example, topic "news" against the set {"sports"} is dropped. A null or empty
                // topic, or data that is not PushData, passes; in that last case the observer
                // receives null.
                if (!topic.isNullOrEmpty() && !contains) {
                    LogUtils.warn("PUSH:PushServiceHandlerImpl", "pushMsg(): the topic Unsubscribed！$topic")
                    MethodTracer.o(85398)
                    return
                }
            }
            pushObserverMap[appId]?.callBack(appId, pushData)
        }
        MethodTracer.o(85398)
    }

}
