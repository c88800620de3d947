package com.zentezo.component.basetool.common

import java.util.LinkedList

interface Statistic {
    companion object {
        private val dataList by lazy { LinkedList<Pair<String, Any?>>() }

        // Buffers statistics until a real implementation is assigned to out
        private val backStatistic: Statistic = @Suppress("unused")
        object : Statistic {
            // Buffers while this is still the active output, otherwise forwards to the current
            // one.
            override fun stat(eventId: String, label: Map<String, Any?>?) {
                synchronized(dataList) {
                    if (out === this) {
                        dataList.add(Pair(eventId, label))
                    } else {
                        out.stat(eventId, label)
                    }
                }
            }

            override fun statRealtime(eventId: String, label: Map<String, Any?>?): Boolean {
                synchronized(dataList) {
                    if (out === this) {
                        dataList.add(Pair(eventId, label))
                    } else {
                        out.stat(eventId, label)
                    }
                }
                // Always false here, also when forwarded, because the event is sent through stat
                // instead of statRealtime.
                return false
            }

            override fun stat(eventId: String, label: String?) {
                synchronized(dataList) {
                    if (out === this) {
                        dataList.add(Pair(eventId, label))
                    } else {
                        out.stat(eventId, label)
                    }
                }
            }
        }

        var out: Statistic = backStatistic
            set(value) {
                field = value
                synchronized(dataList) {
                    dataList.forEach {
                        val c = it.second
                        // Buffered labels are either maps or strings; null goes to the map
                        // overload because the two cannot be told apart.
                        if (c == null || c is Map<*, *>) {
                            value.stat(it.first, it.second as Map<String, Any?>?)
                        } else if (c is String) {
                            value.stat(it.first, it.second as String?)
                        }
                    }
                    dataList.clear()
                }
            }

    }

    fun stat(eventId: String, label: Map<String, Any?>?)
    /**
     * Defaults to false, meaning the event was not sent in real time.
     */
    fun statRealtime(eventId: String, label: Map<String, Any?>?): Boolean {
        return false
    }

    fun stat(eventId: String, label: String?)
}
