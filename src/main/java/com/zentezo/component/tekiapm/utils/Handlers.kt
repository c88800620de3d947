/*
 * Posts the callback ahead of every queued message. On API 22 and above it is marked asynchronous
 * so a synchronization barrier does not hold it back.
 */
package com.zentezo.component.tekiapm.utils

import android.os.Build
import android.os.Handler
import android.os.Message

fun Handler.postAtFrontOfQueueAsync(callback: () -> Unit) {
    val msg = Message.obtain(this) {
        callback()
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
        msg.isAsynchronous = true
    }
    sendMessageAtFrontOfQueue(msg)
}
