/*
 * Holds ILifecycleListener objects and passes each lifecycle event to all of them in insertion
 * order. The backing CopyOnWriteArrayList makes every dispatch loop walk a snapshot. A listener
 * may therefore add or remove listeners during a callback without breaking the loop, and such
 * changes take effect from the next event.
 */
package com.zentezo.walrus.bridge.lifecycle

import com.zentezo.walrus.common.life.ILifecycleListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 生命周期观察对象
 */
class LifecycleListenerManager : IListenerManager<ILifecycleListener> {
    private val lifecycleListeners = CopyOnWriteArrayList<ILifecycleListener>()

    /**
     * 清空所有事件监听
     */
    override fun removeAllListener() {
        if (lifecycleListeners.size > 0) {
            lifecycleListeners.clear()
        }
    }

    override fun getAllListener(): MutableList<ILifecycleListener> {
            // Returns a new list copy; changing it does not change the registered listeners.
            return mutableListOf<ILifecycleListener>().apply {
                addAll(lifecycleListeners)
            }
    }

    /**
     * 添加事件监听
     * @param listener ILifecycleListener
     */
    override fun addListener(listener: ILifecycleListener) {
        // Duplicates are ignored, so a listener added twice is still called once per event.
        if (lifecycleListeners.contains(listener)) {
            return
        }
        lifecycleListeners.add(listener)
    }

    override fun containListener(listener: ILifecycleListener): Boolean {
        return if (lifecycleListeners.size <= 0) {
            false
        } else lifecycleListeners.contains(listener)
    }

    /**
     * 移除事件监听
     * @param listener ILifecycleListener
     */
    override fun removeListener(listener: ILifecycleListener) {
        if (lifecycleListeners.size <= 0
            || !lifecycleListeners.contains(listener)
        ) {
            return
        }
        lifecycleListeners.remove(listener)
    }

    fun onStart() {
        for (l in lifecycleListeners) {
            l.onStart()
        }
    }

    fun onStop() {
        for (l in lifecycleListeners) {
            l.onStop()
        }
    }

    fun onResume() {
        for (l in lifecycleListeners) {
            l.onResume()
        }
    }

    fun onPause() {
        for (l in lifecycleListeners) {
            l.onPause()
        }
    }

    fun onDestroy() {
        for (l in lifecycleListeners) {
            l.onDestroy()
        }
    }

    /**
     * onDetach is the last event LifecycleFragment passes on before it clears every listener.
     */
    fun onDetach() {
        for (l in lifecycleListeners) {
            l.onDetach()
        }
    }
}
