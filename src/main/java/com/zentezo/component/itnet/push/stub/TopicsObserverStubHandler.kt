/*
 * Receives topic subscription results through the ITopicsObserver binder stub and passes them to
 * each registered TopicsObserver as a SubscribeResult. Registration and removal take the instance
 * lock, which dispatch also briefly uses.
 */
package com.zentezo.component.itnet.push.stub

import android.os.Bundle
import com.zentezo.component.itnet.push.aidl.ITopicsObserver
import com.zentezo.component.itnet.push.model.SubscribeResult
import com.zentezo.component.itnet.push.observer.TopicsObserver
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class TopicsObserverStubHandler : ITopicsObserver.Stub() {

    /**
     * A plain list, guarded in add and remove; onSubscribe iterates a copy taken under the lock.
     */
    val topicObservers: MutableList<TopicsObserver> by lazy {
        mutableListOf<TopicsObserver>()
    }

    /**
     * Returns false for an observer already in the list.
     */
    @Synchronized
    fun addTopicsObserver(topicsObserver: TopicsObserver): Boolean {
        MethodTracer.i(87448)
        try {
            return if (topicObservers.contains(topicsObserver)) {
                false
            } else {
                topicObservers.add(topicsObserver)
            }
        } finally {
            MethodTracer.o(87448)
        }
    }

    @Synchronized
    fun removeTopicsObserver(topicsObserver: TopicsObserver): Boolean {
        MethodTracer.i(87449)
        try {
            return topicObservers.remove(topicsObserver)
        } finally {
            MethodTracer.o(87449)
        }
    }

    override fun onSubscribe(appId: String?, topic: String?, subscribeResult: Bundle?) {
        MethodTracer.i(87450)
        // Lets the Bundle unparcel this module's classes before conversion.
        subscribeResult?.classLoader = TopicsObserverStubHandler::class.java.classLoader
        subscribeResult?.let {
            // Observers may add or remove themselves during the callback without affecting this
            // loop. Null appId or topic becomes an empty string, and each observer gets its own
            // bundleToBean conversion.
            for (tObserver in synchronized(this) { topicObservers.toList() }) {
                tObserver.onSubscribe(appId ?: "", topic ?: "", SubscribeResult.bundleToBean(subscribeResult))
            }
        }
        MethodTracer.o(87450)
    }
}
