/*
 * Re-uploads stored log file records that match a given list of upload items. runTask queues the
 * work with IUTask.execute, and execute then queries the DAO with queryFiles(false). It keeps only
 * records whose path and name both match a pending item and whose status is 0, and hands them to
 * the inherited reUploadLoganFiles. Instances come only from Builder, because the constructor is
 * private.
 */
package com.dorvinia.cylavik.lzlogan.upload.task

import android.content.Context
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.lzlogan.database.daos.LoganUFileDao
import com.dorvinia.cylavik.lzlogan.database.tables.LoganUFileModel
import com.dorvinia.cylavik.lzlogan.upload.RealSendRunnable
import com.dorvinia.cylavik.lzlogan.upload.task.base.BaseRetryWrapper
import com.dorvinia.cylavik.lzlogan.upload.task.base.UploadItem
import com.dorvinia.cylavik.lzlogan.upload.task.base.interfaces.IUTask

class NetRetryUTask private constructor(private val pendingItems: List<UploadItem>) : BaseRetryWrapper(), IUTask {
    override fun runTask(context: Context?, runnable: RealSendRunnable) {
        // A null context returns before anything is queued, so no query runs.
        if(context == null) {
            return
        }
        IUTask.execute {
            // An empty item list skips the database query entirely.
            if (!pendingItems.isNullOrEmpty()) {
                try {
                    execute(context, runnable)
                } catch (ex: Exception) {
                    Logz.e(ex.toString())
                }
            }
        }
    }

    private fun execute(context: Context, runnable: RealSendRunnable) {
        // If queryFiles returns null, the trailing ?: return ends the method with nothing logged
        // or uploaded.
        val files: MutableList<LoganUFileModel> = LoganUFileDao.getInstance(context).queryFiles(false)?.filter model@{ model ->
            if (pendingItems.isNullOrEmpty()) {
                return@model false
            }
            // The first item that matches both path and name decides the result. For an item (p,
            // a) and a record (p, a) with status 1, the record is dropped, whatever later items
            // hold.
            for (item in pendingItems) {
                if (item.path == model.path && item.name == model.name) {
                    return@model model.status == 0
                }
            }
            return@model false
        }?.toMutableList() ?: return
        Logz.tag("LoganTask").i("NetRetryUTask - 重传上传其他待上传项，需要重传的项数：%d", files.size)
        reUploadLoganFiles(context, files, runnable)
    }

    class Builder {
        fun build(needReUpload: List<UploadItem>) = NetRetryUTask(needReUpload)
    }
}
