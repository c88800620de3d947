package com.zentezo.walrus.common.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Whether Glide may start a load with this context: not for an activity that is finishing or
 * destroyed (Glide refuses those), looked up through context wrappers.
 */
fun Context.isValidGlideContext(): Boolean {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return !context.isFinishing && !context.isDestroyed
        }
        context = context.baseContext
    }
    return true
}
