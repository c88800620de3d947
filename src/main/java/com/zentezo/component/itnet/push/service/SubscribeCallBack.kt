/*
 * Holds an app id and topic, and when invoked passes the reported status, host app and optional
 * exception to the observer stored for that app id.
 */
package com.zentezo.component.itnet.push.service

import com.zentezo.component.itnet.push.model.TopicStatus
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class SubscribeCallBack(private val appId: String, private val topic: String) :

    (TopicStatus, String, Throwable?) -> Unit {

    override fun invoke(status: TopicStatus, hostApp: String, exception: Throwable?) {
        MethodTracer.i(85868)
        // If no observer is stored under appId, the safe call skips the callback and the result is
        // dropped.
        PushServiceHandlerImpl.topicObservers[appId]?.callBackSubscribe(
            appId, hostApp, topic, status, exception
        )
        MethodTracer.o(85868)
    }
}
