/*
 * Retries every stored record that queryFiles(false) returns, with no filtering by item. runTask
 * queues work through IUTask.execute with a delayTime of 1500. It then posts to the main thread
 * and passes a block to Logan.a, and that block runs retryUnfinished. retryUnfinished prepares the
 * DAO, queries the records, logs their count and hands them to the inherited reUploadLoganFiles.
 */
package com.dorvinia.cylavik.lzlogan.upload.task

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dianping.logan.Logan
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.lzlogan.database.daos.LoganUFileDao
import com.dorvinia.cylavik.lzlogan.upload.RealSendRunnable
import com.dorvinia.cylavik.lzlogan.upload.task.base.BaseRetryWrapper
import com.dorvinia.cylavik.lzlogan.upload.task.base.interfaces.IUTask

class StartRetryUTask : BaseRetryWrapper(), IUTask {
    override fun runTask(context: Context?, runnable: RealSendRunnable) {
        IUTask.execute(delayTime = 1500) {
            // The null check runs only after the delay, so the task is queued even for a null
            // context.
            if(context == null) {
                return@execute
            }
            // Posting to the main looper makes the Logan.a call happen on the main thread.
            Handler(Looper.getMainLooper()).post {
                Logan.a {
                    retryUnfinished(context, runnable)
                }
            }
        }
    }

    private fun retryUnfinished(context: Context, runnable: RealSendRunnable) {
        // Any exception from prepare, the query or the re-upload is caught here and logged as
        // text.
        try {
            // prepare is called on the instance for Logz.getContext() before any files are queried.
            LoganUFileDao.getInstance(Logz.getContext()).prepare()
            val files = LoganUFileDao.getInstance(context).queryFiles(false)
            // A null or empty result returns before logging, so nothing is uploaded.
            if (files == null || files.isEmpty()) {
                return
            }
            Logz.tag("LoganTask").i("StartRetryUTask - 重传上传其他待上传项，需要重传的项数：%d", files.size)
            reUploadLoganFiles(context, files, runnable)
        } catch (ex: Exception) {
            Logz.e(ex.toString())
        }
    }

    class Builder {
        fun build(): StartRetryUTask {
            return StartRetryUTask()
        }
    }
}
