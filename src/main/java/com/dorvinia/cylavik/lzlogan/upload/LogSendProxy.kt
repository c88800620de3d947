/*
 * Holds one lazily created LogSendProxy, built with double-checked locking. The proxy passes each
 * upload task the context and a shared RealSendRunnable. A task runs only when the context is set,
 * uploads are enabled in the config and the call comes from the main process. An exception from a
 * task is logged as a warning under the LoganTask tag.
 */
package com.dorvinia.cylavik.lzlogan.upload

import com.zentezo.component.basetool.common.ProcessUtil
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.lzlogan.upload.task.base.interfaces.IUTask

class LogSendProxy private constructor() {

    /**
     * Requires Logz.getContext() to be set before the first getInstance call, or construction throws.
     */
    private val realSendRunnable: RealSendRunnable = RealSendRunnable(Logz.getContext()!!)

    fun send(task: IUTask?) {
        val context = Logz.getContext()
        if (context == null || realSendRunnable == null || task == null) {
            return
        }
        if (LogSendHelper.isLogEnabled() && ProcessUtil.isInMainProcess(context)) {
            try {
                task.runTask(context, realSendRunnable)
            } catch (e: Exception) {
                Logz.tag("LoganTask").w(e)
            }
        }
    }

    companion object {
        @Volatile
        private var instance: LogSendProxy? = null

        fun getInstance(): LogSendProxy? {
            if (instance == null) {
                synchronized(LogSendProxy::class.java) {
                    if (instance == null) {
                        instance = LogSendProxy()
                    }
                }
            }
            return instance
        }
    }
}
