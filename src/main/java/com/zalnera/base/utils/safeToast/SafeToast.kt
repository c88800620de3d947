package com.zalnera.base.utils.safeToast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Shows a toast from any thread; a toast the system refuses (a window that is gone) is dropped
 * instead of crashing the caller.
 */
object SafeToast {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun show(context: Context?, text: CharSequence?, duration: Int) {
        if (context == null || text.isNullOrEmpty()) return
        val appContext = context.applicationContext ?: context
        val task = Runnable {
            try {
                Toast.makeText(appContext, text, duration).show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else mainHandler.post(task)
    }

    /** A toast of the application context for the caller to show and update (on the main thread). */
    @JvmStatic
    fun makeText(context: Context, text: CharSequence?, duration: Int): Toast =
        Toast.makeText(context.applicationContext ?: context, text, duration)
}
