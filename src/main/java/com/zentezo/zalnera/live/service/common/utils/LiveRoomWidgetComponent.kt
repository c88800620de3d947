/*
 * Keeps a weak reference to the most recent H5 container layout, so live-room code can push widget
 * areas to it without keeping it alive. createContainer registers a shared lifecycle observer,
 * stores the lifecycle, creates the layout and returns it. The two setters forward to that layout
 * while it is still reachable and otherwise do nothing. When the stored lifecycle is destroyed,
 * both references are cleared.
 */
package com.zentezo.zalnera.live.service.common.utils

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.common.widget.H5ContainerFrameLayout
import java.lang.ref.WeakReference
import com.dorvinia.cylavik.common.base.models.bean.live.WidgetArea

object LiveRoomWidgetComponent {

    private var lifecycleRef: WeakReference<Lifecycle>? = null
    private var layoutRef: WeakReference<H5ContainerFrameLayout>? = null

    /**
     * One lazily created observer is shared by every lifecycle passed to createContainer, and on
     * destroy it removes itself from whichever lifecycle fired.
     */
    private val lifecycleObs: DefaultLifecycleObserver by lazy {
        MethodTracer.i(12635);
        MethodTracer.i(12634);
        val o = object :
            DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                MethodTracer.i(12633);
                owner.lifecycle.removeObserver(this)
                // An identity check keeps an older room from clearing a newer one. If container
                // A's lifecycle is replaced by B's through a second createContainer, destroying A
                // leaves B's references intact.
                if (lifecycleRef?.get() === owner.lifecycle) {
                    layoutRef?.clear()
                    lifecycleRef?.clear()
                }
                MethodTracer.o(12633);
            }
        }
        MethodTracer.o(12634);
        MethodTracer.o(12635);
        o;
    }


    private fun getLifecycleObserver(): DefaultLifecycleObserver {
        MethodTracer.i(12636);
        val h5ClearMemoryLifecycleObserver = lifecycleObs
        MethodTracer.o(12636);
        return h5ClearMemoryLifecycleObserver;
    }

    @JvmStatic
    fun createContainer(lifecycle: Lifecycle, context: Context): ViewGroup? {
        MethodTracer.i(12637);
        lifecycle.addObserver(getLifecycleObserver())
        lifecycleRef = WeakReference(lifecycle)
        val newLayout = H5ContainerFrameLayout(context)
        layoutRef = WeakReference(newLayout)
        // A local strong reference keeps the new layout alive until it is returned.
        val layout = newLayout
        MethodTracer.o(12637);
        return layout;
    }

    @JvmStatic
    fun setWidgetAreas(widgetAreas: List<WidgetArea?>) {
        MethodTracer.i(12638);
        // This is a no-op when no container was created or the layout has been garbage collected.
        layoutRef?.get()?.setWidgetAreas(widgetAreas)
        MethodTracer.o(12638);
    }

    @JvmStatic
    fun setWidgetSlideAreas(widgetSlideAreas: List<WidgetArea?>) {
        MethodTracer.i(12639);
        layoutRef?.get()?.setWidgetSlideAreas(widgetSlideAreas)
        MethodTracer.o(12639);
    }
}
