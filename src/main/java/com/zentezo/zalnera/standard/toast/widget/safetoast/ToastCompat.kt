package com.zentezo.zalnera.standard.toast.widget.safetoast

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.Toast

/**
 * Toast used on API 25: it hands everything to the wrapped toast and, when showing, drops the
 * BadTokenException that API 25 raises for a toast whose window token is already gone.
 */
class ToastCompat(context: Context, private val base: Toast) : Toast(context) {

    override fun show() {
        try {
            base.show()
        } catch (e: WindowManager.BadTokenException) {
            // the toast's window is gone: nothing to show
        }
    }

    @Deprecated("Deprecated in Java")
    override fun setView(view: View?) {
        @Suppress("DEPRECATION")
        base.view = view
    }

    @Deprecated("Deprecated in Java")
    override fun getView(): View? {
        @Suppress("DEPRECATION")
        return base.view
    }

    override fun setDuration(duration: Int) {
        base.duration = duration
    }

    override fun getDuration(): Int = base.duration

    override fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        base.setGravity(gravity, xOffset, yOffset)
    }
}
