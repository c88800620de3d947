/*
 * Flushes logs for all processes, then, in the main process only, queues an offline log retry at
 * most once every five seconds.
 */
package com.dorvinia.cylavik.lzlogan

import android.content.Context
import com.zentezo.component.basetool.common.ProcessUtil
import com.dorvinia.cylavik.lzlogan.utils.FileDisposeUtils

internal class FlushAndRetryTask(private val context: Context) : () -> Unit {
    override fun invoke() {
        // Flushing runs on the calling thread; the retry check below runs later on Logz.getExecutors().
        Logz.flushAllProcess(context)

        Logz.getExecutors().execute {
            val isMain = ProcessUtil.isInMainProcess(context)
            if (isMain) {
                val now = System.currentTimeMillis()
                // Throttles against the shared last-check time: a run 3000 ms after the last check
                // is skipped and leaves that time unchanged.
                val time = now - Logz.getLastCheckTime()
                if (time >= 5 * 1000) {

                    val oldLazyTime = FileDisposeUtils.getSyncTime(context)
                    Logz.retryOffLine(oldLazyTime, Logz.isNeedRetryUpload())
                    Logz.setLastCheckTime(now)
                }
            }
        }
    }
}
