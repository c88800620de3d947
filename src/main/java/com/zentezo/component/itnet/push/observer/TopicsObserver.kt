/*
 * Reports the subscription result for one topic of one app id.
 */
package com.zentezo.component.itnet.push.observer

import com.zentezo.component.itnet.push.model.SubscribeResult

interface TopicsObserver {
    fun onSubscribe(appId: String, topic: String, result: SubscribeResult)
}
