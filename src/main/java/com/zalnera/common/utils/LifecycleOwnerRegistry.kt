/*
 * Ties a LifecycleOwner to a View's window attachment: it is RESUMED while the view is attached
 * and DESTROYED once it detaches. attach keeps one owner per view in a view tag and returns that
 * stored owner on later calls. On detach, destruction runs at once when forceDetachNow is set;
 * otherwise it is posted 50 ms later, and a reattach in that time cancels it.
 */
package com.zalnera.common.utils

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.commonbusiness.R

class LifecycleOwnerRegistry private constructor(
        val view: View,
        // 是否强制立即析构, 当预期owner不在view被detach之后仍然需要时置true
        private val forceDetachNow: Boolean
) : LifecycleOwner, View.OnAttachStateChangeListener {
    init {
        view.addOnAttachStateChangeListener(this)
    }

    /**
     * Built during construction because lifecycle reads it. It starts RESUMED if the view is
     * already attached, since the listener added in init never hears that earlier attach, and
     * CREATED otherwise.
     */
    private val registry: LifecycleRegistry by lazy {
        MethodTracer.i(48333)
        LifecycleRegistry(this)
                .also {
                    it.currentState = if (view.isAttachedToWindow)
                        Lifecycle.State.RESUMED
                    else
                        Lifecycle.State.CREATED
                }
                .also { MethodTracer.o(48333) }
    }

    /**
     * One shared instance, so removeCallbacks can find and cancel the posted copy.
     */
    private val detachRunnable: Runnable = Runnable { runDetach(this) }

    override val lifecycle: Lifecycle = registry

    override fun onViewAttachedToWindow(v: View) {
        MethodTracer.i(48337)
        // A detach followed by a reattach within 50 ms cancels the pending destroy and keeps this
        // owner alive.
        v.removeCallbacks(detachRunnable)
        registry.currentState = Lifecycle.State.RESUMED
        MethodTracer.o(48337)
    }

    override fun onViewDetachedFromWindow(v: View) {
        MethodTracer.i(48338)
        if (forceDetachNow) {
            detachRunnable.run()
        } else {
            // Removing first leaves at most one pending destroy after repeated detaches.
            v.removeCallbacks(detachRunnable)
            v.postDelayed(detachRunnable, 50)
        }
        MethodTracer.o(48338)
    }

    private fun destroy() {
        MethodTracer.i(48335)
        registry.currentState = Lifecycle.State.DESTROYED
        // With the listener removed, later attach events cannot move the state on from DESTROYED.
        view.removeOnAttachStateChangeListener(this)
        MethodTracer.o(48335)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun attach(v: View, forceDetachNow: Boolean = false): LifecycleOwner {
            MethodTracer.i(48329)
            (v.getTag(R.id.commom_id_lifecycle_owner))
                    .let {
                        // An existing owner is reused as is, so the forceDetachNow passed here is
                        // then ignored.
                        if (it is LifecycleOwnerRegistry)
                            it
                        else
                            LifecycleOwnerRegistry(v, forceDetachNow)
                                    .also { r -> v.setTag(R.id.commom_id_lifecycle_owner, r) }
                    }
                    .also {
                        MethodTracer.o(48329)
                        return it
                    }
        }

        @JvmStatic
        fun detach(v: View) {
            // This does not cancel a destroy that is already posted; when it runs, the tag check
            // in runDetach stops it from clearing a newer owner.
            MethodTracer.i(48331)
            (v.getTag(R.id.commom_id_lifecycle_owner) as? LifecycleOwnerRegistry)
                    ?.also { it.destroy() }
                    ?.also { v.setTag(R.id.commom_id_lifecycle_owner, null) }
            MethodTracer.o(48331)
        }

        @JvmStatic
        fun isAttached(v: View): Boolean {
            // This reports only that an owner is stored, not whether the view is attached to a
            // window.
            MethodTracer.i(48332)
            (v.getTag(R.id.commom_id_lifecycle_owner) is LifecycleOwnerRegistry).let {
                MethodTracer.o(48332)
                return it
            }
        }

        private fun runDetach(r: LifecycleOwnerRegistry) {
            MethodTracer.i(48339)
            // Destroys this owner and clears the tag only when it still holds it, so a later attach
            // call builds a fresh owner instead of returning a destroyed one.
            r.destroy()
            if (r.view.getTag(R.id.commom_id_lifecycle_owner) === r) {
                r.view.setTag(R.id.commom_id_lifecycle_owner, null)
            }
            MethodTracer.o(48339)
        }

    }
}
