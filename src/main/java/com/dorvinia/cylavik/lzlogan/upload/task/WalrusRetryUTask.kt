/*
 * Re-uploads type-4 files still recorded in the DAO, each with its own syncId. runTask hands the
 * work to IUTask.execute and does nothing when context is null. retryWalrusFiles queries all
 * records and keeps the existing type-4 ones. It then installs a finish callback that reports
 * state 1 or 3 per sync ID through SalvageStateReportTask, and passes each file that still exists
 * to Logan.j. Any exception stops the remaining files and is only logged.
 */
package com.dorvinia.cylavik.lzlogan.upload.task

import android.content.Context
import android.util.Pair
import com.dianping.logan.Logan
import com.zentezo.component.basetool.io.FileUtils
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.lzlogan.database.daos.LoganUFileDao
import com.dorvinia.cylavik.lzlogan.upload.RealSendRunnable
import com.dorvinia.cylavik.lzlogan.upload.callback.TaskStateCallback
import com.dorvinia.cylavik.lzlogan.upload.task.base.interfaces.IUTask
import com.dorvinia.cylavik.lzlogan.utils.FileDisposeUtils

class WalrusRetryUTask : IUTask {

    class Builder {
        fun build(): WalrusRetryUTask {
            return WalrusRetryUTask()
        }
    }

    override fun runTask(context: Context?, runnable: RealSendRunnable) {
        IUTask.execute {
            context?.let {
                retryWalrusFiles(it, runnable)
            }
        }
    }

    private fun retryWalrusFiles(context: Context, runnable: RealSendRunnable) {
        try {
            // 从数据库查询所有待上传的文件
            val uFiles = LoganUFileDao.getInstance(context).queryAllFiles()

            if (uFiles.isNullOrEmpty()) {
                Logz.tag("LoganTask").d("WalrusRetryUTask - 数据库中没有待上传的文件")
                return
            }

            // 转为 MutableList 并过滤出 type=4 的文件
            val validTypeFourFiles = FileDisposeUtils.getExistingTypeFourFiles(
                context,
                uFiles.toMutableList()
            )

            // This is set before the empty check, so it replaces the runnable's callback even when
            // nothing gets uploaded. A missing syncId is reported as "0"; 1 means success and 3
            // failure, the same codes the salvage task uses.
            runnable.setTaskStateCallback(object : TaskStateCallback {
                override fun onFinish(success: Boolean, syncId: String?) {
                    val finalSyncId = syncId ?: "0"
                    val finalState = if (success) 1 else 3
                    SalvageStateReportTask.Builder()
                        .addReport(finalSyncId, finalState)
                        .build()
                        .reportState()
                }
            })

            if (validTypeFourFiles.isNullOrEmpty()) {
                Logz.tag("LoganTask").d("WalrusRetryUTask - 没有需要上传的Walrus文件")
                return
            }

            Logz.tag("LoganTask").i("WalrusRetryUTask - 发现需要上传的Walrus文件，数量：%d", validTypeFourFiles.size)

            // Existence is checked again for each file, because a file can be removed between the
            // filter and this loop. logName is the file's base name.
            validTypeFourFiles.forEach { uFile ->
                if (FileUtils.isFileExist(uFile.path)) {
                    val logPairs = listOf(Pair(uFile.path, uFile.name))
                    val logName = FileDisposeUtils.getBaseName(uFile.name)
                    Logan.j(
                        4,
                        logName,
                        logPairs,
                        runnable,
                        uFile.syncId
                    )
                    Logz.tag("LoganTask").d("WalrusRetryUTask - ${uFile.path} 文件存在，开始进行上传。")
                } else {
                    Logz.tag("LoganTask").d("WalrusRetryUTask - ${uFile.path} 不存在了，不会进行上传。")
                }
            }
        } catch (e: Exception) {
            Logz.tag("LoganTask").e("WalrusRetryUTask 执行失败: ${e.message}")
            Logz.e(e.toString())
        }
    }
}
