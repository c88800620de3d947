/*
 * Extensions on string resource ids and strings show a toast through PPToast with the application
 * context, after a shared check drops empty messages and quick repeats of the last shown message.
 */
package com.zalnera.base.ext

import com.zentezo.zalnera.standard.toast.util.PPToast
import com.dorvinia.cylavik.common.base.utils.RepeatClickUtils
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

const val TOAST_DURATION = 2000L

var lastShowMsg = ""

private fun assertToastValid(msg: String): Boolean {
    // A non-empty message that differs from lastShowMsg always passes; a repeat passes only when
    // RepeatClickUtils.allowClickWithin, keyed on btn_key_3 with TOAST_DURATION, allows it.
    if (msg.isEmpty() || (msg == lastShowMsg && !RepeatClickUtils.allowClickWithin(
            "btn_key_3",
            TOAST_DURATION
        ))
    ) {
        return false
    }
    lastShowMsg = msg
    return true
}

fun Int.toastLong() {
    val msg = getString()
    if (!assertToastValid(msg)) return
    PPToast.showNormal(ApplicationContext.getAppContext(), msg)
}

fun Int.toastShort() {
    val msg = getString()
    if (!assertToastValid(msg)) return
    PPToast.showWithConfig(ApplicationContext.getAppContext(), msg) {
        type = 1
        duration = 0
        location = 2
    }
}

fun String.toastLong() {
    if (!assertToastValid(this)) return
    PPToast.showNormal(ApplicationContext.getAppContext(), this)
}

fun String.toastShort() {
    if (!assertToastValid(this)) return
    PPToast.showWithConfig(ApplicationContext.getAppContext(), this) {
        type = 1
        duration = 0
        location = 2
    }
}
