package com.zentezo.component.net.websocket

import com.zentezo.component.net.websocket.impl.TopicStatus

/**
 * Forwards a topic status change to the appId's topic observer, if one is registered.
 */
internal class SubscribeTopicCallBack(private val appId: String, private val topic: String) : (TopicStatus, Throwable?) -> Unit {
    override fun invoke(status: TopicStatus, throwable: Throwable?) {
        WSPushManager.topicObservers[appId]?.apply {
            notifySubscribe(this, appId, topic, status, throwable)
        }
    }
}
