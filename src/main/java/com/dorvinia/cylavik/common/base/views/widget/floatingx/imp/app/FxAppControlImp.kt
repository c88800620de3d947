/*
 * Keeps one floating container on whichever page the user is on while it is shown. Building this
 * object registers page lifecycle callbacks on the application. While the shown flag is set, each
 * page resume moves the same container into that page's content frame, and destroying the bound
 * page unhooks it. The dialog observer moves the container into a DialogFragment's window on
 * resume and back to the bound page on destroy. cancel removes the container, forgets it and
 * unregisters the callbacks.
 */
package com.dorvinia.cylavik.common.base.views.widget.floatingx.imp.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dorvinia.cylavik.common.base.views.widget.floatingx.assist.helper.FxAppHelper
import com.dorvinia.cylavik.common.base.views.widget.floatingx.listener.control.IFxAppControl
import com.dorvinia.cylavik.common.base.views.widget.floatingx.view.FxManagerView
import com.dorvinia.cylavik.common.base.views.widget.floatingx.view.FxViewHolder
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import java.lang.ref.WeakReference

/**
 * Shows an app-wide floating view: in the content frame of the page on top, moving to each page
 * the user comes to while it shows, keeping its place. Made by FloatingX.install.
 */
class FxAppControlImp(private val helper: FxAppHelper) : IFxAppControl {

    /**
     * Made on first attach and shared by the page callbacks and the dialog observer; null again
     * after cancel, so the next show builds a fresh one.
     */
    private var managerView: FxManagerView? = null
    private var activityRef: WeakReference<Activity>? = null
    private var shown = false

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            if (shown) attachActivity(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (activity === getBindActivity()) {
                managerView?.let { (it.parent as? ViewGroup)?.removeView(it) }
                activityRef = null
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
    /**
     * Set before the init block below runs; null when the helper has no context, and then no page
     * events are followed.
     */
    private val application = helper.context?.applicationContext as? Application

    init {
        application?.registerActivityLifecycleCallbacks(callbacks)
    }

    /** Moves the view into [activity]'s content frame (made there on first use). */
    fun attachActivity(activity: Activity) {
        // The page is still recorded, so getBindActivity returns it, while isShow stays false
        // until another page resumes.
        if (helper.activityBlackList.any { it.isInstance(activity) }) {
            managerView?.let { (it.parent as? ViewGroup)?.removeView(it) }
            activityRef = WeakReference(activity)
            return
        }
        val root = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        val view = managerView ?: FxManagerView(activity.applicationContext, helper).init().also { managerView = it }
        activityRef = WeakReference(activity)
        if (view.parent === root) return
        (view.parent as? ViewGroup)?.removeView(view)
        // Reuses the container's last layout params when it has any, so its gravity and margins
        // carry over; placement() is built only the first time.
        root.addView(view, view.layoutParams ?: view.placement())
        helper.log("attach to ${activity.javaClass.simpleName}")
    }

    override fun show() {
        shown = true
        // With no page at hand only the flag is set, and the next resumed page gets the container.
        val activity = getBindActivity() ?: ActivityTaskManager.instance.getTopActivity()
        if (activity != null) attachActivity(activity)
        // Also undoes the GONE that a click sets when clickToHide is on.
        managerView?.visibility = View.VISIBLE
    }

    override fun cancel() {
        shown = false
        managerView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        managerView = null
        activityRef = null
        application?.unregisterActivityLifecycleCallbacks(callbacks)
        helper.log("cancel")
    }

    private val dialogObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            val root = (owner as? DialogFragment)?.dialog?.window?.decorView as? ViewGroup ?: return
            val view = managerView ?: return
            if (!shown || view.parent === root) return
            (view.parent as? ViewGroup)?.removeView(view)
            // placement() also resets translationX to the helper's offsetX, so a sideways drag is
            // not kept inside a dialog.
            root.addView(view, view.placement())
        }

        override fun onDestroy(owner: LifecycleOwner) {
            if (owner !is DialogFragment) return
            val view = managerView ?: return
            val activity = getBindActivity()
            // Already back in the bound page's content frame, so there is nothing to move.
            if (activity != null && view.parent === activity.findViewById<FrameLayout>(android.R.id.content)) return
            (view.parent as? ViewGroup)?.removeView(view)
            if (shown && activity != null) attachActivity(activity)
        }
    }

    override fun getLifecycleObserver(): DefaultLifecycleObserver = dialogObserver

    override fun isShow(): Boolean = shown && managerView?.parent != null

    override fun getBindActivity(): Activity? = activityRef?.get()

    override fun getView(): View? = managerView?.contentView

    override fun getManagerView(): View? = managerView

    override fun getY(): Float = managerView?.y ?: 0f

    override fun getViewHolder(): FxViewHolder? = managerView?.viewHolder

    override fun getX(): Float = managerView?.x ?: 0f

    /**
     * Setting x and y moves the container through its translation: x 100 with left 20 gives
     * translationX 80.
     */
    override fun move(x: Float, y: Float) {
        managerView?.let {
            it.x = x
            it.y = y
        }
    }
}
