/*
 * Holds a list of unique topic strings and exposes it to the binder peer through
 * ITopicsProvider.getTopics.
 */
package com.zentezo.component.itnet.push.stub

import com.zentezo.component.itnet.push.aidl.ITopicsProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.CopyOnWriteArrayList

class TopicsProviderHandler : ITopicsProvider.Stub() {

    private val mTopics = CopyOnWriteArrayList<String>()

    fun addTopics(topics: String) {
        MethodTracer.i(87504)
        try {
            // The contains check is only a fast path; addIfAbsent makes the check and the add
            // atomic.
            if (mTopics.contains(topics)) {
                return
            }
            mTopics.addIfAbsent(topics)
        } finally {
            MethodTracer.o(87504)
        }
    }

    /**
     * Removes all topics.
     */
    fun clearTopics() {
        MethodTracer.i(87505)
        try {
            mTopics.clear()
        } finally {
            MethodTracer.o(87505)
        }
    }

    /**
     * Returns the live list, not a copy, so in-process callers see later changes and can change
     * mTopics through it.
     */
    override fun getTopics(): MutableList<String> {
        return mTopics
    }

    /**
     * Returns false when the topic is absent.
     */
    fun removeTopic(topic: String): Boolean {
        MethodTracer.i(87506)
        try {
            return mTopics.remove(topic)
        } finally {
            MethodTracer.o(87506)
        }
    }
}
