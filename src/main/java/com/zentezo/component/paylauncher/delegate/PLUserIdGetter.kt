/*
 * Holds the user id supplier set through Register.setUserIdGetter; both accessors log a warning
 * when no supplier is set.
 */
package com.zentezo.component.paylauncher.delegate

import com.zentezo.component.paylauncher.util.PayLauncherLog
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

object PLUserIdGetter {

    const val TAG = "PLUserIdGetter"

    internal var userIdGetter: (() -> Long)? = null

    fun getUserId(): Long? {
        MethodTracer.i(69042)
        return (userIdGetter?.invoke() ?: run {
            PayLauncherLog.w(TAG, "未设置 userIdGetter，请在 PayLauncher 的初始化方法中调用 setUserIdGetter")
            // The early return skips the also block, so the exit trace must be called here.
            MethodTracer.o(69042)
            return null
        }).also { MethodTracer.o(69042) }
    }

    fun withUserId(withUserIdBlock: (userId: Long) -> Unit) {
        MethodTracer.i(69041)
        // The block runs only when a getter is set.
        userIdGetter?.invoke()?.let {
            withUserIdBlock.invoke(it)
        } ?: PayLauncherLog.w(TAG, "未设置 userIdGetter，请在 PayLauncher 的初始化方法中调用 setUserIdGetter")
        MethodTracer.o(69041)
    }
}
