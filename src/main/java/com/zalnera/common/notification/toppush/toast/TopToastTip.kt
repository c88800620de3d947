/*
 * Shows the top view as a custom system Toast held at the top of the screen and cancels it on
 * dismissal, using the base class's duration field.
 */
package com.zalnera.common.notification.toppush.toast

import android.app.Activity
import android.view.Gravity
import android.widget.Toast

import java.lang.ref.WeakReference

/**
 * 用于简单的系统Toast场景
 */
class TopToastTip(mActivity: WeakReference<Activity>) : ITopToast(mActivity) {

    private var toast: Toast? = null

    override fun dismiss() {
        super.dismiss()
        kotlin.runCatching {
            val activity = activityRef.get() ?: return
            if (!activity.isFinishing) {
                toast?.cancel()
            }
        }
    }

    override fun show() {
        super.show()

        kotlin.runCatching {
            val view = viewRef?.get() ?: return
            val activity = activityRef.get()

            if (activity != null && !activity.isFinishing) {
                // Each show() builds a new Toast on the application context and overwrites the
                // reference without cancelling the previous one, so dismiss() cancels only the
                // latest.
                toast = Toast(activity.applicationContext)

                toast?.run {
                    this.view = view.getTopView()
                    this.duration = this@TopToastTip.duration
                    this.setGravity(Gravity.TOP, 0, 0)
                    this.show()
                    view.show()
                }
            }
        }

    }

}
