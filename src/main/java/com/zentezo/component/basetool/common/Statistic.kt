/*
 * Reports statistic events through a replaceable global sink and buffers them until a real one is
 * assigned. It also offers a reflection-based check of whether RDSAgent has finished initializing.
 * The companion starts with a fallback that queues each event with its label. Assigning out
 * replays the queue into the new sink and clears it.
 */
package com.zentezo.component.basetool.common

import com.dorvinia.cylavik.rds.RDSAgent
import java.lang.reflect.Field
import java.util.LinkedList

/**
 * 判断Rds是否被成功初始化
 */
fun isRdsInited(): Boolean {
    // Any reflection failure, including a missing field or method or a non-Int value, falls
    // through to the final false.
    try {
        val companion = RDSAgent.Companion
        var field: Field? = null
        try {
            // A missing inited field is swallowed here and selects the delegate-based path below.
            field = RDSAgent::class.java.getDeclaredField("inited")
        } catch (ignore: Exception) {

        }
        // Reads inited from the instance returned by the companion's getInstance; any nonzero Int
        // counts as initialized.
        return if (field != null) {
            field.setAccessible(true)
            val mCompanionField = RDSAgent::class.java.getDeclaredField("Companion")
            val companionObject = mCompanionField.get(null)
            val getInstanceMethod = companionObject.javaClass.getDeclaredMethod("getInstance")
            (field.get(getInstanceMethod.invoke(companionObject)) as Int) != 0
        } else {
            var delegate: Any? = null
            try {
                val mDelegateMethod = RDSAgent::class.java.getDeclaredMethod("access\$getDelegate\$cp")
                delegate = mDelegateMethod.invoke(null)
            } catch (ignore: Exception) {

            }
            // No delegate, including a failed lookup, means not initialized.
            if (delegate == null) {
                false
            } else {
                val initState = delegate.javaClass.getDeclaredField("initState")
                initState.setAccessible(true)
                (initState[delegate] as Int) != 0
            }
        }
    } catch (ignore: Exception) {

    }
    return false
}

interface Statistic {
    companion object {
        /**
         * Holds buffered event ids with either a Map or a String label, and is the lock shared by
         * the fallback and the out setter.
         */
        private val dataList by lazy { LinkedList<Pair<String, Any?>>() }

        // Buffers statistics until a real implementation is assigned to out
        private val backStatistic: Statistic = @Suppress("unused")
        object : Statistic {
            override fun stat(eventId: String, label: Map<String, Any?>?) {
                synchronized(dataList) {
                    if (out === this) {
                        dataList.add(Pair(eventId, label))
                    } else {
                        out.stat(eventId, label)
                    }
                }
            }

            // Buffers or forwards exactly as the Map stat does, and returns false in both
            // branches.
            override fun statRealtime(eventId: String, label: Map<String, Any?>?): Boolean {
                synchronized(dataList) {
                    if (out === this) {
                        dataList.add(Pair(eventId, label))
                    } else {
                        out.stat(eventId, label)
                    }
                }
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
                        // Picks the overload by the stored label: null or a Map goes to the Map
                        // overload and a String to the String one, so a null label from stat(id,
                        // null as String?) is replayed through the Map overload.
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
     * Default for sinks without realtime support: it sends nothing and reports false.
     */
    fun statRealtime(eventId: String, label: Map<String, Any?>?): Boolean {
        return false
    }

    fun stat(eventId: String, label: String?)
}
