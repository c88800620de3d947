/*
 * Keeps one H5ContainerFrameLayout per current lifecycle in a process-wide object and forwards
 * widget areas to it. createLayout must run first: it registers the shared observer and replaces
 * both weak references, so only the most recently created container receives setWidgetAreas and
 * setWidgetSlideAreas. Before that call, or once the container is collected or the current
 * lifecycle is destroyed, both setters do nothing.
 */
package com.zentezo.zalnera.livebusiness.kotlin.component.widget

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zentezo.zalnera.live.component.common.widget.H5ContainerFrameLayout
import com.dorvinia.cylavik.common.base.models.bean.live.WidgetArea
import java.lang.ref.WeakReference

object LiveRoomWidgetComponent {

    private var lifecycleRef: WeakReference<Lifecycle>? = null

    private var containerRef: WeakReference<H5ContainerFrameLayout>? = null


    private val lifecycleObs by lazy {
        object : DefaultLifecycleObserver {
            /**
             * On destroy, the observer removes itself; if this is the current lifecycle, both
             * references are dropped, so later setWidgetAreas calls do nothing.
             */
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                if (lifecycleRef?.get() !== owner.lifecycle) return
                containerRef?.clear()
                lifecycleRef?.clear()
            }
        }
    }


    @JvmStatic
    fun createLayout(
        lifecycle: Lifecycle,
        context: Context,
    ): ViewGroup? {
        lifecycle.addObserver(lifecycleObs)
        lifecycleRef = WeakReference(lifecycle)
        // The object holds the container only weakly, so it stays alive only through whatever
        // keeps the returned view.
        containerRef = WeakReference(H5ContainerFrameLayout(context))
        return containerRef?.get()
    }

    @JvmStatic
    fun setWidgetAreas(widgetAreas: List<WidgetArea>) {
        containerRef?.get()?.setWidgetAreas(widgetAreas)
    }

    @JvmStatic
    fun setWidgetSlideAreas(widgetSlideAreas: List<WidgetArea>) {
        containerRef?.get()?.setWidgetSlideAreas(widgetSlideAreas)
    }
}
