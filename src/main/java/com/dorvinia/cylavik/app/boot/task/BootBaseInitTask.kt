/*
 * The first boot step, which follows only the BOOT_START event. It records the main thread id,
 * sets the channel spec and, in non-main processes only, initialises the file model. On API levels
 * above 21 it also installs a global RxJava error handler. Any Throwable is logged with its full
 * stack trace.
 */
package com.dorvinia.cylavik.app.boot.task

import android.os.Build
import android.util.Log
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.common.base.models.file.FileModel
import com.dorvinia.cylavik.common.base.utils.PPChannelUtil
import com.dorvinia.cylavik.sdk.platformtools.LZHandlerThread
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import io.reactivex.plugins.RxJavaPlugins

class BootBaseInitTask : BootTask("BOOT_BASE_INIT_TASK", "BOOT_START") {
    override suspend fun execute() {
        try {
            // The id of whichever thread runs execute is stored as the main thread id, so this
            // value is right only if the task runs on the main thread.
            LZHandlerThread.setMainThreadId(Thread.currentThread().id)
            PPChannelUtil.setChannelSpec("YOUR_CHANNEL_KEY")
            if (!ApplicationContext.isMainProcess()) {
                FileModel.getInstance().init()
            }
            // On API 21 and below the method returns here, so RxJava keeps its default handling
            // for undeliverable errors.
            if (Build.VERSION.SDK_INT <= 21) {
                return
            }
            // Errors that reach this handler are logged by message only; no stack trace is kept.
            RxJavaPlugins.setErrorHandler { throwable ->
                Logz.e("RxJava OnErrorNotImplementedException and Catch Exception: ${throwable.message}")
            }
        } catch (e: Throwable) {
            // failures during base init are logged
            Logz.e("BootBaseInitTask failed: ${Log.getStackTraceString(e)}")
        }
    }

    companion object
}
