/*
 * Holds a process-wide IP string and calls every registered watcher with each newly assigned
 * value.
 */
package com.zentezo.component.basetool.ip

import java.util.concurrent.CopyOnWriteArrayList

object MyIP {
    private val ipChangeListeners by lazy {
        CopyOnWriteArrayList<(String) -> Unit>()
    }

    /**
     * Watchers fire on every assignment, even an unchanged value, on the caller's thread.
     */
    var myIp: String = ""
        set(value) {
            field = value
            ipChangeListeners.forEach {
                it.invoke(value)
            }
        }

    fun addIpWatcher(onIp: (String) -> Unit) {
        ipChangeListeners.add(onIp)
    }

    fun removeIpWatcher(onIp: (String) -> Unit) {
        ipChangeListeners.remove(onIp)
    }

}
