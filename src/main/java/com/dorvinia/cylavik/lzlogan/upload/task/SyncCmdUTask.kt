/*
 * Uploads log files recorded between start and end and reports the outcome to taskCallback as a
 * numeric code with a sync id. runTask returns code 5 when uploading is disabled. Otherwise it
 * flushes logs and uses IUTask.execute with 1500 to post to the main looper a closure that passes
 * through Logan.a and Logan.i and ends in sendLogs. sendLogs keeps openable URIs, saves them and
 * fetches the files to upload. It either installs a per-file counting callback on the runnable and
 * then calls Logan.j, or reports code 4 when there is nothing to send. Codes 1 to 3 come from that
 * counting callback.
 */
package com.dorvinia.cylavik.lzlogan.upload.task

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.dianping.logan.Logan
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.lzlogan.database.daos.LoganUFileDao
import com.dorvinia.cylavik.lzlogan.upload.LogSendHelper
import com.dorvinia.cylavik.lzlogan.upload.RealSendRunnable
import com.dorvinia.cylavik.lzlogan.upload.callback.TaskStateCallback
import com.dorvinia.cylavik.lzlogan.upload.task.base.interfaces.IUTask
import com.dorvinia.cylavik.lzlogan.utils.FileDisposeUtils
import java.util.LinkedHashMap

/**
 * Description: 拉锁上传任务
 */
class SyncCmdUTask : IUTask {

    var start: Long = 0
    var end: Long = 0
    var mode = 0
    var force: Boolean = false
    /**
     * Receives the result code and sync id. It is set only through Builder.setCallback; when it is
     * null, every result is dropped.
     */
    private var taskCallback: ((Int, String?) -> Unit)? = null
    var syncId: String? = null

    /**
     * setCallback returns the IUTask.TaskBuilder type rather than Builder, so a chain that calls
     * it before setStart, setEnd, setMode, setForce or setSyncId no longer reaches those Builder
     * methods.
     */
    class Builder : IUTask.TaskBuilder<SyncCmdUTask?> {
        private var start: Long = 0
        private var end: Long = 0
        private var mode = 0
        private var force = false
        private var callback: ((Int, String?) -> Unit)? = null
        private var syncId: String? = null

        fun setStart(start: Long): Builder {
            this.start = start
            return this
        }

        fun setEnd(end: Long): Builder {
            this.end = end
            return this
        }

        fun setMode(mode: Int): Builder {
            this.mode = mode
            return this
        }

        fun setForce(force: Boolean): Builder {
            this.force = force
            return this
        }

        override fun setCallback(callback: ((Int, String?) -> Unit)?): IUTask.TaskBuilder<SyncCmdUTask?> {
            this.callback = callback
            return this
        }

        fun setSyncId(syncId: String?): Builder {
            this.syncId = syncId
            return this
        }

        override fun build(): SyncCmdUTask {
            val syncCmdUTask = SyncCmdUTask()
            syncCmdUTask.start = start
            syncCmdUTask.end = end
            syncCmdUTask.mode = mode
            syncCmdUTask.force = force
            syncCmdUTask.taskCallback = callback
            syncCmdUTask.syncId = syncId
            return syncCmdUTask
        }
    }

    /**
     * Counts one onFinish per file and reports once, when callCount reaches uploadFileCount.
     * Codes: 1 when all succeeded, 3 when all failed, 2 otherwise. The second flag tracks whether
     * every result failed. Example: 3 files with results true, false, true give code 2 after the
     * third call.
     */
    private fun addTaskCallback(runnable: RealSendRunnable, uploadFileCount: Int) {
        // 回调
        runnable.setTaskStateCallback(object : TaskStateCallback {

            // Counter state lives in this anonymous object, so each call to addTaskCallback starts
            // from zero.
            private var callCount = 0
            private var succeeded = true
            private var allFailed = true

            override fun onFinish(success: Boolean, syncId: String?) {
                succeeded = succeeded and success
                allFailed = allFailed and !success

                // The report fires only on the call where the count equals uploadFileCount; any
                // later calls increment past it and never report again.
                if (++callCount == uploadFileCount) {
                    // Prefers the id passed by the runnable, then the task's own syncId, then an
                    // empty string.
                    val tempSyncId = syncId ?: this@SyncCmdUTask.syncId ?: ""
                    taskCallback?.invoke(if (succeeded) {
                        1
                    } else if (allFailed) {
                        3
                    } else {
                        2
                    }, tempSyncId)
                }
            }

        })
    }

    private fun scheduleSend(context: Context, runnable: RealSendRunnable) {
        Logan.i {
            sendLogs(context, runnable)
        }
    }

    private fun sendLogs(context: Context, runnable: RealSendRunnable) {
        try {
            // Both bounds are passed as given; a null or empty result leads to code 4 below.
            val map = LogSendHelper.queryRecordsInRange(start, end)
            if (!map.isNullOrEmpty()) {
                val newMap = LinkedHashMap<Uri, Any>()
                for (entry in map.entries) {
                    // Unreadable URIs are skipped, so they are not saved and cannot count toward
                    // the file total.
                    if (FileDisposeUtils.canOpenUri(context, entry.key)) {
                        newMap[entry.key] = entry.value
                    }
                }

                LoganUFileDao.getInstance(context).saveRecords(newMap)

                val files = LoganUFileDao.getInstance(context).getUploadFiles(newMap, force)
                if (!files.isNullOrEmpty()) {
                    // The counter has to be installed before Logan.j, and its target is
                    // files.size, so the final code comes after the last file's result.
                    addTaskCallback(runnable, files.size)
                    // 拉锁上传
                    Logan.j(
                        1,
                        "CylaVik",
                        files,
                        runnable,
                        syncId
                    )
                } else {
                    // Code 4: records existed, but after the readability filter and the DAO's
                    // choice, which force affects, no file was left to upload.
                    taskCallback?.invoke(4, syncId ?: "")
                }
            } else {
                taskCallback?.invoke(4, syncId ?: "")
            }
        } catch (e: Exception) {
            // No code is reported on exception, so taskCallback may never be invoked for this
            // task.
            Logz.tag("LoganTask").e(e.toString())
        }
    }

    override fun runTask(context: Context?, runnable: RealSendRunnable) {
        // A null context returns without invoking taskCallback.
        if (context == null) {
            return
        }
        if (!Logz.getConfig().isUploadEnabled()) {
            Logz.tag("LoganTask").e("ThirdPartySdkUpload >> AppConfig not allow upload sdk zip")
            // Code 5 means uploading is disabled; nothing is flushed or scheduled.
            taskCallback?.invoke(5, syncId ?: "")
            return
        }
        Logz.flushAllProcess(context)
        IUTask.execute(1500L) {
            // The closure is posted to the main looper first, and Logan.a receives it there.
            Handler(Looper.getMainLooper()).post {
                Logan.a {
                    scheduleSend(context, runnable)
                }
            }
        }
    }

}
