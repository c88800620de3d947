/*
 * Base for top notifications that hold the host activity and view only weakly, so a toast never
 * keeps them alive. Subclasses call super.show() and super.dismiss() before doing their own window
 * work.
 */
package com.zalnera.common.notification.toppush.toast

import android.app.Activity

import com.zalnera.common.notification.toppush.IToastTopListenter
import com.zalnera.common.notification.toppush.ToastTop
import com.zalnera.common.notification.toppush.widgets.ITopPushView

import java.lang.ref.WeakReference

abstract class ITopToast(mActivity: WeakReference<Activity>) {

    val activityRef: WeakReference<Activity> = mActivity
    var viewRef: WeakReference<ITopPushView>? = null

    private var listener: IToastTopListenter? = null
    var duration: Int = ToastTop.LENGTH_LONG

    fun setView(view: WeakReference<ITopPushView>) {
        viewRef = view
    }

    /**
     * Called before the dismiss timer is (re)started; a toast with its own pending dismissal
     * cancels it here.
     */
    open fun cancelDismiss() {
    }

    open fun show() {
        listener?.onShowed()
    }

    open fun dismiss() {
        val activity = activityRef.get()
        activity?.run {
            // When the activity is finishing or destroyed, both references are cleared instead. A
            // subclass dismiss() that runs afterwards then finds a null activity and returns
            // early.
            if (!isFinishing && !isDestroyed) {
                viewRef?.get()?.run {
                    dismiss()
                    listener?.onDismissed()
                }
            } else {
                activityRef.clear()
                viewRef?.clear()
            }
        }
    }
}
