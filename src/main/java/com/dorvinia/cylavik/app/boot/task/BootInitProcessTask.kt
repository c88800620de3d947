/*
 * Boot task that logs a start line and then sends a single broadcast asking a receiver in this app
 * to run its initialisation.
 */
package com.dorvinia.cylavik.app.boot.task

import android.content.ComponentName
import android.content.Intent

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * 通过广播通知推送进程进行初始化
 */
internal class BootInitProcessTask(
    vararg predecessorEvents: String
) : BootTask(
    "BOOT_INIT_PROCESS_TASK",
    *predecessorEvents
) {

    override suspend fun execute() {
        MethodTracer.i(296)
        Logz.tag("ProcessInitTask").i("进程初始化任务启动")
        val context = ApplicationContext.getAppContext()
        val intent = Intent("com.zentezo.zalnera.pushprocess.rdsinit")
        // Setting an explicit component makes this an explicit broadcast, delivered only to the
        // PushProcessRDSInitReceiver class in this app's package rather than to every receiver
        // matching the action.
        intent.component =
            ComponentName(ApplicationContext.getPackageName(), "com.dorvinia.cylavik.boot.PushProcessRDSInitReceiver")
        context.sendBroadcast(intent)
        MethodTracer.o(296)
    }

    companion object
}
