package com.dorvinia.cylavik.common.base.utils

import android.app.Activity
import android.view.ViewGroup

/**
 * Window set-up for the app's dialog-like activities (the privacy dialog): the window fills the
 * screen and the status bar is translucent, so the activity's own layout draws the dimmed backdrop.
 */
object ActivityWindowUtils {

    @JvmStatic
    fun applyWindowStyle(activity: Activity) {
        activity.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        CommonStatusBarUtil.setTranslucentStatusBar(activity, true)
    }
}
