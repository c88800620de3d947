package com.zentezo.walrus.common.utils

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

/**
 * Context checks of the walrus players (the file was missing; written from its caller, the PAG
 * view, which does not start an animation for a destroyed activity).
 */
object ContextUtil {

    /** Whether the activity the view lives in is destroyed (false when it has none). */
    @JvmStatic
    fun isActivityDestroyed(view: View): Boolean {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context.isDestroyed
            }
            context = context.baseContext
        }
        return false
    }
}
