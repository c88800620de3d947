/*
 * Returns a new Handler bound to the main looper on every call, so tasks posted to it run on the
 * UI thread.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import android.os.Handler
import android.os.Looper
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal object HomeHandlerProvider : ()-> Handler{
    override fun invoke(): Handler {
        MethodTracer.i(32586)
        val handler = Handler(Looper.getMainLooper())
        MethodTracer.o(32586)
        return handler
    }
}
