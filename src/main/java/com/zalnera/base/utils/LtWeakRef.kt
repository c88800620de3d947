/*
 * Holds a value through a weak reference and, in get2, hides targets that are already collected or
 * no longer usable in the UI.
 */
package com.zalnera.base.utils

import android.app.Activity
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.lang.ref.WeakReference

/**
 * 弱引用持有对象, 防止出现内存泄漏；获取时过滤已失效的 Activity/Fragment/View
 */
@StabilityInferred(parameters = 0)
open class LtWeakRef<T>(ref: T?) {
    private val ref: WeakReference<T?> = WeakReference(ref)

    @Suppress("UNCHECKED_CAST")
    fun get2(): T? {
        MethodTracer.i(53131)
        val target = ref.get()
        // An Activity counts as gone once it is finishing, a support or framework Fragment once it
        // is not added or is detached, and a View once it leaves its window; any other type is
        // returned while it is still uncollected.
        val result = if (target is Activity) {
            if (target.isFinishing) {
                null
            } else
                target
        } else if (target is Fragment) {
            val fragment = target as Fragment
            if (fragment.isAdded && !fragment.isDetached) {
                target
            } else null
        } else if (target is android.app.Fragment) {
            val fragment = target as android.app.Fragment
            if (fragment.isAdded && !fragment.isDetached) {
                target
            } else null
        } else if (target is View) {
            val view = target as View
            if (view.isAttachedToWindow) {
                target
            } else null
        } else {
            target
        }
        MethodTracer.o(53131)
        return result
    }
}
