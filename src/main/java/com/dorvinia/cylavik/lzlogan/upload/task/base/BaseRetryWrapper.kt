/*
 * Retries uploads of log files whose records show they were not sent. reUploadLoganFiles splits
 * the pending records into two filtered lists and passes them, Lizhi first, to retryLizhiLogs and
 * then retrySdkLogs. Each retry does nothing unless its list is non-empty and Logz reports uploads
 * enabled. Lizhi files go to Logan.j as one batch with code 1, while each SDK file gets its own
 * call with code 2, its base name and its syncId. Failures are logged, not rethrown.
 */
package com.dorvinia.cylavik.lzlogan.upload.task.base

import android.content.Context
import android.util.Pair
import com.dianping.logan.Logan
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.lzlogan.database.tables.LoganUFileModel
import com.dorvinia.cylavik.lzlogan.upload.RealSendRunnable
import com.dorvinia.cylavik.lzlogan.utils.FileDisposeUtils

abstract class BaseRetryWrapper {

    /**
     * 存在上次上报不成功的文件重新上传
     *
     * @param context
     * @param needReUpload
     * @param runnable
     */
    protected fun reUploadLoganFiles(context: Context?, needReUpload: MutableList<LoganUFileModel>, runnable: RealSendRunnable?) {
        // A type 0 record passes both filters, so it is offered to both retries. For types [0, 1,
        // 2], the Lizhi list holds the 0 and 1 records and the SDK list holds the 0 and 2 records
        // whose files still exist. An exception from either filter lands in the catch below and
        // skips any step that has not run yet.
        try {
            // 只重传type为0或1的荔枝日志
            val needReUploadLizhiLog: MutableList<LoganUFileModel>? = FileDisposeUtils.getTypeOneFiles(context, needReUpload)
            this.retryLizhiLogs(needReUploadLizhiLog, runnable)

            // 只重传type为0或2的SDK日志
            val needReUploadSdkLog: MutableList<LoganUFileModel>? = FileDisposeUtils.getExistingTypeTwoFiles(context, needReUpload)
            this.retrySdkLogs(needReUploadSdkLog, runnable)
        } catch (e: Exception) {
            Logz.tag("LoganTask").i("网络连接正常，存在缓存任务且重试上传失败!")
        }
    }


    /**
     * 重传荔枝日志
     *
     * @param needReUploadLizhiLog
     * @param runnable
     */
    protected fun retryLizhiLogs(needReUploadLizhiLog: MutableList<LoganUFileModel>?, runnable: RealSendRunnable?) {
        // 荔枝日志
        if (!needReUploadLizhiLog.isNullOrEmpty() && Logz.getConfig().isUploadEnabled()) {
            Logz.tag("LoganTask").i("荔枝Log文件AppConfig配置可上传")
            needReUploadLizhiLog.forEach {
                Logz.tag("LoganTask").i("荔枝Log文件：%s >> 已添加到启动重传任务", it.path)
            }

            //               开始上传文件
            try {
                // Each record becomes a (path, name) pair, and nothing on this path checks that
                // the file still exists.
                val reUploadFilePaths = needReUploadLizhiLog.map {
                    Pair(it.path, it.name)
                }

                // All Lizhi files go in one call under the fixed name "CylaVik" with no sync id,
                // unlike the per-file SDK calls below.
                Logan.j(
                    1,
                    "CylaVik", reUploadFilePaths, runnable,null,
                )
            } catch (e: Exception) {
                Logz.e(e.toString())
            }
        }
    }

    /**
     * 重传sdk日志
     *
     * @param needReUploadSdkLog
     * @param runnable
     */
    protected fun retrySdkLogs(needReUploadSdkLog: MutableList<LoganUFileModel>?, runnable: RealSendRunnable?) {
        // sdk日志
        if (!needReUploadSdkLog.isNullOrEmpty() && Logz.getConfig().isUploadEnabled()) {
            Logz.tag("LoganTask").i("SdkZip文件AppConfig配置可上传")
            needReUploadSdkLog.forEach {
                Logz.tag("LoganTask").i("SdkZip文件：%s >> 已添加到启动重传任务", it.path)
            }
            try {
                // The try wraps the whole loop, so an exception on one file stops the calls for
                // every file after it.
                for (i in needReUploadSdkLog.indices) {
                    val file = needReUploadSdkLog[i]
                    val listZip = listOf(Pair(file.path, file.name))
                    // The name argument is the file's base name, so a file named "sdk_20.zip"
                    // gives "sdk_20". getBaseName may return null.
                    Logan.j(
                        2,
                        FileDisposeUtils.getBaseName(file.name), listZip, runnable, file.syncId
                    )
                }
            } catch (e: Exception) {
                Logz.e(e.toString())
            }
        }
    }
}
