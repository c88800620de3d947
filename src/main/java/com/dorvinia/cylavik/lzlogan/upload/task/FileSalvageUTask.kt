/*
 * Gathers another component's files and uploads them on the upload thread. It lists the regular
 * files under path whose names fully match rule and zips them into the zip depot. It then records
 * the zip as type 2 with the sync id and gives it to Logan to send through the given
 * RealSendRunnable. The caller's callback gets a code and the sync id: directly when nothing
 * matches or zipping fails, otherwise through the runnable's task state callback once the send
 * ends. If the context, tag, path or rule is missing, runTask returns without calling back.
 */
package com.dorvinia.cylavik.lzlogan.upload.task

import android.content.Context
import android.os.Environment
import android.util.Pair
import com.dianping.logan.Logan
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.lzlogan.database.daos.LoganUFileDao
import com.dorvinia.cylavik.lzlogan.upload.RealSendRunnable
import com.dorvinia.cylavik.lzlogan.upload.callback.TaskStateCallback
import com.dorvinia.cylavik.lzlogan.upload.task.base.interfaces.IUTask
import com.dorvinia.cylavik.lzlogan.utils.FileDisposeUtils
import java.io.File

/**
 * Salvages the files of another component (e.g. the RTC engines' logs): the files in path whose
 * names match rule are zipped and sent as an sdk file (type 2) under tag. path is relative to
 * external storage when fileAnchor is "1", else to the app's files dir.
 * Callback codes: 1 sent, 2 failed, 4 nothing to send.
 */
class FileSalvageUTask private constructor(
    private val tag: String?,
    private val path: String?,
    private val rule: String?,
    private val fileAnchor: String?,
    private val syncId: String?,
    private val callback: ((Int, String?) -> Unit)?
) : IUTask {

    override fun runTask(context: Context?, runnable: RealSendRunnable) {
        if (context == null || tag.isNullOrEmpty() || path.isNullOrEmpty() || rule.isNullOrEmpty()) {
            return
        }
        IUTask.execute {
            val root = if (fileAnchor == "1") Environment.getExternalStorageDirectory() else context.filesDir
            // matches needs the whole name to fit, so rule "log" skips agora.log while ".*\.log"
            // takes it.
            val regex = Regex(rule)
            // listFiles gives null when the folder is missing or unreadable, and that leads to
            // code 4, the same as an empty folder.
            val files = File(root, path).listFiles { f -> f.isFile && regex.matches(f.name) }
            if (files.isNullOrEmpty()) {
                callback?.invoke(4, syncId)
                return@execute
            }
            val depot = File(FileDisposeUtils.getZipDepotDir(context)).apply { mkdirs() }
            // The zip is named from the tag and a millisecond stamp, so tag "rtc" gives something
            // like rtc_123.zip.
            val zip = File(depot, "${tag}_${System.currentTimeMillis()}.zip")
            if (!FileDisposeUtils.createZipFile(zip.path, files.map { it.path }.toMutableList())) {
                callback?.invoke(2, syncId)
                return@execute
            }
            LoganUFileDao.getInstance(context).updateFileTypeAndSyncId(arrayOf(zip.path), 2, syncId)
            // This is set before Logan.j so that the send's result reaches this task's callback. A
            // null sync id from the send falls back to this task's own.
            runnable.setTaskStateCallback(object : TaskStateCallback {
                override fun onFinish(success: Boolean, syncId: String?) {
                    callback?.invoke(if (success) 1 else 2, syncId ?: this@FileSalvageUTask.syncId)
                }
            })
            Logz.tag("LoganTask").i("FileSalvageUTask %s: %d files in %s", tag, files.size, zip.name)
            Logan.j(2, tag, listOf(Pair(zip.path, zip.name)), runnable, syncId)
        }
    }

    class Builder : IUTask.TaskBuilder<FileSalvageUTask> {
        private var tag: String? = null
        private var path: String? = null
        private var rule: String? = null
        private var fileAnchor: String? = null
        private var syncId: String? = null
        private var callback: ((Int, String?) -> Unit)? = null

        fun setTag(tag: String?) = apply { this.tag = tag }
        fun setPath(path: String?) = apply { this.path = path }
        fun setRule(rule: String?) = apply { this.rule = rule }
        fun setFileAnchor(fileAnchor: String?) = apply { this.fileAnchor = fileAnchor }
        fun setSyncId(syncId: String?) = apply { this.syncId = syncId }

        override fun setCallback(callback: ((Int, String?) -> Unit)?): IUTask.TaskBuilder<FileSalvageUTask> {
            this.callback = callback
            return this
        }

        override fun build() = FileSalvageUTask(tag, path, rule, fileAnchor, syncId, callback)
    }
}
