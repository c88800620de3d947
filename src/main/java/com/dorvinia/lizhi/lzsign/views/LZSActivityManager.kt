/*
 * Keeps a process-wide list of open BaseActivity screens so they can be finished one by one, by
 * class, or all at once. Whenever that list ends up empty after a removal, each listener in
 * LZSign.onLZSCloseListeners is told through onLZSClose.
 */
package com.dorvinia.lizhi.lzsign.views

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.lizhi.lzsign.LZSign
import com.dorvinia.lizhi.lzsign.base.BaseActivity
import com.dorvinia.lizhi.lzsign.utils.LogUtils

internal object LZSActivityManager {

    private val activities = mutableListOf<BaseActivity>()

    fun addActivity(activity: BaseActivity) {
        MethodTracer.i(62838)
        activities.add(activity)
        MethodTracer.o(62838)
    }

    fun removeActivity(activity: BaseActivity) {
        MethodTracer.i(62839)
        // Untracked activities are ignored, so they are not finished and listeners are not
        // notified.
        if (activities.contains(activity)) {
            activity.finish()
            activities.remove(activity)
            LogUtils.debug("LZSign", "close")
            if (activities.size <= 0) {
                for (closeListener in LZSign.onLZSCloseListeners) {
                    closeListener.onLZSClose()
                }
            }
        }
        MethodTracer.o(62839)
    }

    fun removeActivityByClass(clazz: Class<*>) {
        MethodTracer.i(62840)
        // Matches the exact runtime class, so subclasses are not matched, and only the first match
        // is removed.
        activities.find { it::class.java == clazz }?.let { removeActivity(it) }
        MethodTracer.o(62840)
    }

    fun finishAll() {
        MethodTracer.i(62841)
        for (activity in activities) {
            activity.finish()
        }
        activities.clear()
        LogUtils.debug("LZSign", "close")
        // After clear the list is always empty, so listeners are notified on every call, even when
        // no activity was tracked.
        if (activities.size <= 0) {
            for (closeListener in LZSign.onLZSCloseListeners) {
                closeListener.onLZSClose()
            }
        }
        MethodTracer.o(62841)
    }
}
