/*
 * Queues login alerts and shows them in one pass. A single shared instance, reached through get,
 * holds the pending list. dispatch calls show on each entry with the given Context and then
 * empties the list.
 */
package com.zalnera.login.utils

import android.content.Context

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 登录相关弹窗调度器：持有待展示的 [ILoginAlert] 对象，
 * 通过 [dispatch] 依次触发 [ILoginAlert.show]。
 */
public class LoginAlertDispatcher {
    private val pendingAlerts = ArrayList<ILoginAlert<*>>()

    /**
     * 依次展示所有待展示的 [ILoginAlert]，单个弹窗出错只记录日志，最后清空队列。
     */
    public fun dispatch(context: Context) {
        MethodTracer.i(28939)
        // Each show runs in its own try block, so an Exception from one alert is logged and the
        // remaining alerts are still shown.
        pendingAlerts.forEach {
            try {
                it.show(context)
            } catch (e: Exception) {
                Logz.e(e)
            }
        }
        // The list is emptied only after the loop, so each queued alert is shown once per
        // dispatch.
        clearAlerts()
        MethodTracer.o(28939)
    }



    public fun clearAlerts() {
        MethodTracer.i(28940)
        pendingAlerts.clear()
        MethodTracer.o(28940)
    }

   public companion object {
      private var instance: LoginAlertDispatcher? = null

        private fun getInstance(): LoginAlertDispatcher? {
            MethodTracer.i(28936)
            if (instance == null) {
                instance = LoginAlertDispatcher()
            }
            MethodTracer.o(28936)
            return instance
        }
        /**
         * get is synchronized, so concurrent first calls create only one instance; the !! holds
         * because getInstance has just assigned it.
         */
        @Synchronized
        public fun get(): LoginAlertDispatcher {
            MethodTracer.i(28937)
            val dispatcher = getInstance()!!
            MethodTracer.o(28937)
            return dispatcher
        }
    }

}
