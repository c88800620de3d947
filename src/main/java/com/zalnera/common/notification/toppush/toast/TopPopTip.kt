/*
 * Shows the top view in a PopupWindow pinned to the top of the current window and removes it,
 * waiting for the view's exit animation when it has one. show() replaces any existing popup.
 * dismiss() runs the base dismissal first, which calls the view's own dismiss() before the window
 * is torn down.
 */
package com.zalnera.common.notification.toppush.toast

import android.app.Activity
import android.view.Gravity
import android.view.WindowManager
import android.widget.PopupWindow

import com.zalnera.common.globaltips.manager.GlobalTipsManager
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.managers.PageFragmentTaskManager

import java.lang.ref.WeakReference

/**
 * 用于适配传统的通知栏场景：activity的窗口。
 */
class TopPopTip(mActivity: WeakReference<Activity>) : ITopToast(mActivity) {

    private var popupWindow: PopupWindow? = null

    override fun dismiss() {
        super.dismiss()
        kotlin.runCatching {
            val activity = activityRef.get() ?: return
            val topVIew = viewRef?.get() ?: return
            if (topVIew.exitAnimDuration() <= 0) {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    popupWindow?.dismiss()
                    popupWindow = null
                }
            } else {
                // Captures the current popup so the delayed task dismisses this one. The identity
                // check stops a popup created by a later show() from being cleared.
                val window = popupWindow
                MyTaskExecutor.postToMainDelayed({
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        window?.dismiss()
                        if (popupWindow === window) popupWindow = null
                    }
                }, topVIew.exitAnimDuration())
            }
        } // runCatching
    }

    override fun show() {
        super.show()

        kotlin.runCatching {
            val view = viewRef?.get() ?: return
            val activity = activityRef.get()

            if (activity != null && !activity.isFinishing) {
                popupWindow?.dismiss()
                popupWindow = PopupWindow(
                    view.getTopView(), WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                ).apply {
                    this.isClippingEnabled = view.clippingEnabled()
                }

                // A resumed dialog fragment's decor view is used as the anchor when one exists;
                // otherwise the activity's decor view is used.
                val dialogFragment = PageFragmentTaskManager.getResumedFragment()
                val decorView = dialogFragment?.dialog?.window?.decorView

                if (!activity.isDestroyed && !activity.isFinishing) {
                    popupWindow?.showAtLocation(
                        decorView
                            ?: activity.window.decorView,
                        Gravity.TOP, 0, 0
                    )
                    view.show()
                }

                // Runs whenever the activity was not finishing, even if the destroyed check
                // skipped showing the popup.
                GlobalTipsManager.setClipEnable(true)
            }
        }
    }

}
