/*
 * Callback that delivers a SubscribeResult for a given app id and topic.
 */
package com.zentezo.component.net.websocket.observer

import com.zentezo.component.net.websocket.impl.SubscribeResult

internal interface TopicsObserver {
    fun onSubscribe(appId: String, topic: String, result: SubscribeResult)
}
