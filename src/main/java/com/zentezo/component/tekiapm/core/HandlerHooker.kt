/*
 * Installs a ProxyHandlerCallback as the callback of the current ActivityThread's mH handler. The
 * proxy is given the previous callback and the handler itself. Fields are read and written through
 * reflection. doHook is the entry point: once a hook has succeeded, later calls return
 * immediately.
 */
package com.zentezo.component.tekiapm.core

import android.app.Application
import android.os.Handler
import android.os.tekiapm.ProxyHandlerCallback

import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.utils.ReflectUtils
import com.zentezo.component.tekiapm.utils.Reflection

object HandlerHooker {

    private const val TAG = "HandlerHooker"

    private var isHookSucceed = false

    private fun hookInstrumentation() {
        val activityThreadClass = Class.forName("android.app.ActivityThread")
        val activityThread =
            ReflectUtils.invoke(activityThreadClass, "currentActivityThread", null)!!

        val mH = ReflectUtils.get(activityThread.javaClass, "mH", activityThread) as Handler
        // mCallback may be null, and the proxy receives it unchanged.
        val mCallback = ReflectUtils.get(mH.javaClass, "mCallback", mH) as Handler.Callback?

        val proxyHandlerCallback = ProxyHandlerCallback(mCallback, mH)

        ReflectUtils.set(mH.javaClass, "mCallback", mH, proxyHandlerCallback)
    }

    fun doHook(app: Application) {
        try {
            if (isHookSucceed) {
                return
            }
            Reflection.unseal(app)
            hookInstrumentation()
            // Set only after both steps succeed, so a failed attempt is tried again on the next
            // doHook call.
            isHookSucceed = true
        } catch (e: Throwable) {
            ApmLog.e(TAG, "failed to hook ActivityThread", e)
            return
        }
    }
}
