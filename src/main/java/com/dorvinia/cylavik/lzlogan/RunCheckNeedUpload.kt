/*
 * After a five-second delay, the main process sends a start-retry upload task and retries offline
 * logs, unless another check ran within the last five seconds.
 */
package com.dorvinia.cylavik.lzlogan

import android.content.Context
import android.os.SystemClock
import com.zentezo.component.basetool.common.ProcessUtil
import com.dorvinia.cylavik.lzlogan.upload.LogSendProxy
import com.dorvinia.cylavik.lzlogan.upload.task.StartRetryUTask
import com.dorvinia.cylavik.lzlogan.utils.FileDisposeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun runCheckNeedUpload(context: Context) {

    delay(5000)
    // Work after the delay runs on Dispatchers.Default, off the caller's thread.
    withContext(Dispatchers.Default) {
        val isMain = ProcessUtil.isInMainProcess(context)
        if (!isMain) return@withContext

        val now = System.currentTimeMillis()
        val time = now - Logz.getLastCheckTime() // 减去上次检查的时间
        if (time < 5 * 1000) { // 小于5秒不重复判断
            return@withContext
        }
        Logz.setLastRealtime(SystemClock.elapsedRealtime())

        val startRetryUTask = StartRetryUTask.Builder().build()
        LogSendProxy.getInstance()?.send(startRetryUTask)

        val oldLazyTime = FileDisposeUtils.getSyncTime(context)
        Logz.retryOffLine(oldLazyTime, Logz.isNeedRetryUpload())
        // The check time is set only after both sends, so a skipped run, for example one 4000 ms
        // after the last check, leaves it unchanged.
        Logz.setLastCheckTime(now)
    }
}
