/*
 * Downloads animation effect zip archives, has the download library unzip each one into a
 * "<id>_TEMP" folder, then moves or copies that folder to "<unzipDir>/<id>" on a background
 * thread. Results go back to one registered OnDownloadListener as integer state codes on the main
 * thread, and failures are also sent to RDSPakExcutor. Callers use the single shared instance and
 * call initialize to create the folders. They should call setDownloadListener before submitting,
 * because each request keeps the listener that was set when it was submitted. clearTempFiles
 * removes leftover "_TEMP" folders.
 */
package com.zalnera.loach.download.downloader

import android.util.Log
import com.zalnera.loach.download.bean.AnimEffect
import com.zalnera.loach.download.rds.RDSPakExcutor
import com.zalnera.loach.download.taskexecutor.MyTaskExecutor
import com.zalnera.loach.download.unit.DownloadLog
import com.zalnera.loach.download.unit.LoachDownloadConfig
import com.zalnera.loach.download.unit.OnDownloadListener
import com.zalnera.loach.download.unit.PPDownloadManager
import com.dorvinia.cylavik.download.DownloadException
import com.dorvinia.cylavik.download.DownloadListener
import com.dorvinia.cylavik.download.DownloadRequest
import com.dorvinia.cylavik.sdk.platformtools.FileUtils
import java.io.File

/**
 * Has a private constructor, so the instance property is the only way to get an object.
 */
class LiveAnimResDownImpl private constructor() {

    companion object {
        private val TAG = LiveAnimResDownImpl::class.java.simpleName

        /**
         * The holder object is initialized on first access, so the single instance is built lazily
         * and only once.
         */
        val instance: LiveAnimResDownImpl
            get() = SingletonHolder.impl

        /**
         * Ids of zero or below are ignored. The path is the zip dir string followed directly by
         * the file name, so id 42 gives getZipDir() + "42.zip", which is the file that download
         * writes. Exceptions are logged and never thrown.
         */
        fun deleteDownLoadFile(effectId: Long) {
            if (effectId <= 0) {
                return
            }
            val zipFile = File(LoachDownloadConfig.getZipDir() + getDownloadFileName(effectId))
            try {
                FileUtils.deleteFile(zipFile)
            } catch (e: Exception) {
                DownloadLog.logError(Log.getStackTraceString(e))
            }
        }

        /**
         * Removes the final extracted folder, getUnzipDir() + "42" for id 42. Like
         * deleteDownLoadFile, it skips ids of zero or below and only logs failures.
         */
        fun deleteUnZipDir(effectId: Long) {
            if (effectId <= 0) {
                return
            }
            val dir = File(LoachDownloadConfig.getUnzipDir() + effectId.toString())
            try {
                FileUtils.deleteDir(dir)
            } catch (e: Exception) {
                DownloadLog.logError(Log.getStackTraceString(e))
            }
        }

        /**
         * Also used as the request name in download and downloadToTop, so both sides agree on
         * "<id>.zip".
         */
        fun getDownloadFileName(effectId: Long): String {
            return effectId.toString() + ".zip"
        }

        /**
         * For name "7" this gives getUnzipDir() + "7_TEMP". ClearTempFilesTask matches on this
         * "_TEMP" suffix.
         */
        private fun getDownloadUnZipTempPath(name: String): String {
            return LoachDownloadConfig.getUnzipDir() + name + "_TEMP"
        }
    }

    /**
     * Read once per submit and passed into each AnimDownloadListener, so changing it later does
     * not affect requests that are already queued.
     */
    private var downloadListener: OnDownloadListener? = null


    fun release() {

    }

    /**
     * Makes the zip and unzip folders the downloads go to.
     */
    fun initialize() {
        File(LoachDownloadConfig.getZipDir()).mkdirs()
        File(LoachDownloadConfig.getUnzipDir()).mkdirs()
    }

    private object SingletonHolder {
        val impl = LiveAnimResDownImpl()
    }


    fun setDownloadListener(mOnDownloadListener: OnDownloadListener) {
        downloadListener = mOnDownloadListener
    }


    /**
     * 下载礼物资源
     */
    fun download(animEffect: AnimEffect?) {
        // A null effect, or a null or empty url, is logged and dropped, so no callback ever fires
        // for it.
        if (animEffect == null || animEffect.url.isNullOrEmpty()) {
            DownloadLog.logError("download animEffect or animEffect.url is null....")
            return
        }

        // This string is the task key given to PPDownloadManager and the base of the temp path.
        // renameOrCopy rebuilds the temp path from the id it receives in the callback, so it finds
        // the folder only when that id equals this string.
        val animEffectName = animEffect.effectId.toString()

        // The archive is checked against md5 and extracted into the temp folder, not the final
        // one. The final folder only receives a fully extracted tree once the download has
        // completed.
        val downloadRequest = DownloadRequest.Builder()
                .setReplaceEnable(false)
                .setName(getDownloadFileName(animEffect.effectId))
                .setUri(animEffect.url)
                .setMd5(animEffect.md5)
                .setIntegrityEnable(true)
                .setUnzip(true)
                .setUnzipPath(getDownloadUnZipTempPath(animEffectName))
                .setFolder(File(LoachDownloadConfig.getZipDir()))
                .build()

        val downLoadListener = AnimDownloadListener(animEffect, listener = downloadListener)
        PPDownloadManager.submitDownload(downloadRequest, animEffectName, downLoadListener)
    }

    /**
     * @param isClearBeforeTop 是否在去top前，取消前面所下载
     */
    fun downloadToTop(animEffect: AnimEffect?, isClearBeforeTop: Boolean) {
        // Uses the same validation as download. This method differs only in the listener flag and
        // in how the request is submitted.
        if (animEffect == null || animEffect.url.isNullOrEmpty()) {
            DownloadLog.logError("downloadToTop animEffect or animEffect.url is null....")
            return
        }

        val animEffectName = animEffect.effectId.toString()
        val downloadRequest = DownloadRequest.Builder()
                .setReplaceEnable(false)
                .setName(getDownloadFileName(animEffect.effectId))
                .setUri(animEffect.url)
                .setMd5(animEffect.md5)
                .setIntegrityEnable(true)
                .setUnzip(true)
                .setUnzipPath(getDownloadUnZipTempPath(animEffectName))
                .setFolder(File(LoachDownloadConfig.getZipDir()))
                .build()

        // isToTop = true makes onFailed report "2" instead of "1" to RDSPakExcutor.
        val downLoadListener = AnimDownloadListener(animEffect, true, listener = downloadListener)
        // isClearBeforeTop is passed straight to the manager, which decides what happens to
        // downloads that were queued earlier.
        PPDownloadManager.submitInsertDownload(isClearBeforeTop, downloadRequest, animEffectName, downLoadListener)
    }


    /**
     * 下载资源列表
     */
    fun downloadList(animEffectList: List<AnimEffect>) {
        // An empty list does nothing. Each entry goes through download on its own, so an entry
        // with no url is skipped without stopping the rest.
        if (animEffectList.isEmpty()) {
            return
        }

        DownloadLog.logInfo("gift download list size = ${animEffectList.size}")
        for (animEffect in animEffectList) {
            download(animEffect)
        }
    }

    /**
     * Maps download callbacks to state codes: started 1, connecting 2, connected 3, moved into
     * place 4, failed 5, paused 6, canceled 7, progress at 100% 8. A state is forwarded only when
     * the effect url is non-null and a listener was set.
     */
    class AnimDownloadListener(effect: AnimEffect, isToTop: Boolean = false, listener: OnDownloadListener?) : DownloadListener {

        private val effect: AnimEffect = effect
        private val isToTop: Boolean = isToTop
        private val listener: OnDownloadListener? = listener

        override fun onConnecting(effectId: String) {
            DownloadLog.logDebug("gift download onConnecting effectId $effectId")
            effect.url?.let { it ->
                listener?.onDownloadState(
                        2, effectId, it)
            }
        }

        override fun onConnected(effectId: String, total: Long, isRangeSupport: Boolean) {
            DownloadLog.logDebug("gift download onConnected effectId $effectId")
            effect.url?.let { it ->
                listener?.onDownloadState(
                        3, effectId, it)
            }
        }

        override fun onStarted(effectId: String) {
            DownloadLog.logInfo("gift download onStarted effectId $effectId")
            effect.url?.let { it ->
                listener?.onDownloadState(
                        1, effectId, it)
            }
        }

        /**
         * 在后台线程重命名或拷贝临时目录，结果回调到主线程
         */
        override fun onCompleted(effectId: String) {
            DownloadLog.logInfo("gift download onCompleted effectId $effectId")
            // State 4 is not sent here. It follows only after the file work on the executor
            // succeeds, or state 5 follows if it fails.
            MyTaskExecutor.execute(RenameOrCopyTask(this, effectId))
        }

        /**
         * Deletes any old real folder, then tries a rename. If the rename returns false or throws,
         * it copies the temp folder instead, and deletes the temp folder afterwards even if the
         * copy fails. It returns false when no temp folder exists, for example when the callback
         * id differs from the id used to build the temp path.
         */
        private fun renameOrCopy(effectId: String): Boolean {
            val tempDir = File(getDownloadUnZipTempPath(effectId))
            if (tempDir.exists()) {
                val realDir = File(LoachDownloadConfig.getUnzipDir(), effectId)

                // runCatching also catches a failing deleteDir. In that case no rename happens and
                // the copy fallback runs.
                val renameResult = kotlin.runCatching {
                    FileUtils.deleteDir(realDir)
                    tempDir.renameTo(realDir)
                }
                if (renameResult.isSuccess) {
                    // getOrThrow cannot throw here because isSuccess was checked first. It only
                    // unwraps the Boolean returned by renameTo.
                    val result = renameResult.getOrThrow()
                    DownloadLog.logInfo("$tempDir rename result:$result")
                    if (result) {
                        return true
                    }
                }

                try {
                    FileUtils.copyDir(tempDir, File(LoachDownloadConfig.getUnzipDir(), effectId), emptyList<String>())
                } catch (e: Exception) {
                    DownloadLog.logError(Log.getStackTraceString(e))
                    return false
                } finally {
                    FileUtils.deleteDir(tempDir)
                }
                return true
            }

            DownloadLog.logInfo("$tempDir unzip Temp dir not Found")
            return false
        }

        /**
         * Does the file work off the main thread, then posts a RenameResultTask so the listener is
         * always called on the main thread.
         */
        private class RenameOrCopyTask(owner: AnimDownloadListener, effectId: String) : Runnable {
            private val owner: AnimDownloadListener = owner
            private val effectId: String = effectId

            private class RenameResultTask(task: RenameOrCopyTask, success: Boolean, message: String) : Runnable {
                private val task: RenameOrCopyTask = task
                private val success: Boolean = success
                private val message: String = message

                override fun run() {
                    if (success) {
                        task.owner.effect.url?.let {
                            task.owner.listener?.onDownloadState(
                                    4, task.effectId, it)
                        }
                    } else {
                        // A failed move goes through onFailed with code 108, so it is reported to
                        // RDSPakExcutor and reaches the listener as state 5, the same as a
                        // download failure.
                        task.owner.onFailed(task.effectId, DownloadException(108, message))
                    }
                }

            }

            override fun run() {
                val success = owner.renameOrCopy(effectId)
                val message = "gift renameOrCopy ${if (success) "success" else "fail"} effectId $effectId"
                DownloadLog.logInfo(message)
                MyTaskExecutor.postToMainThread(RenameResultTask(this, success, message))
            }
        }

        override fun onProgress(effectId: String, finished: Long, total: Long, percent: Int) {
            // Only a value of exactly 100 is forwarded, so 99 or any lower value produces no state
            // 8 and no log.
            if (isProgressComplete(percent)) {
                DownloadLog.logInfo("gift download onProgress effectId = $effectId, total = $total, progress = $percent, finished = $finished")
                effect.url?.let {
                    listener?.onDownloadState(
                            8, effectId, it)
                }
            }
        }

        override fun onDownloadPaused(effectId: String) {
            DownloadLog.logDebug("gift download onDownloadPaused effectId $effectId")
            effect.url?.let {
                listener?.onDownloadState(
                        6, effectId, it)
            }
        }

        override fun onDownloadCanceled(effectId: String) {
            DownloadLog.logDebug("gift download onDownloadCanceled effectId $effectId")
            effect.url?.let {
                listener?.onDownloadState(
                        7, effectId, it)
            }
        }

        override fun onFailed(effectId: String, e: DownloadException) {
            DownloadLog.logError("gift download onFailed effectId $effectId")
            effect.url?.let {
                // The first string marks how the download was submitted: "1" for download or
                // downloadList, "2" for downloadToTop.
                RDSPakExcutor.get().reportDownload(effect.effectId, it,
                        if (!isToTop) "1" else "2",
                        "4", e)
            }
            effect.url?.let {
                listener?.onDownloadState(
                        5, effectId, it)
            }
        }

        private fun isProgressComplete(percent: Int): Boolean {
            return percent == 100
        }
    }

    /**
     * Returns at once, and the scan and deletion run on the executor.
     */
    fun clearTempFiles() {
        MyTaskExecutor.execute(ClearTempFilesTask)
    }

    private object ClearTempFilesTask : Runnable {
        override fun run() {
            val dir = File(LoachDownloadConfig.getUnzipDir())
            // Any exception in the scan or in deletion, including a null listFiles result, is
            // swallowed without being logged.
            kotlin.runCatching {
                if (dir.exists()) {
                    // Matches are collected first so the count can be logged before any deletion.
                    val fileList = ArrayList<File>()
                    val files = dir.listFiles()
                    for (file in files) {
                        val name = file.name
                        // Only names ending in "_TEMP" are deleted. Final "<id>" folders are kept.
                        if (name.endsWith("_TEMP")) {
                            fileList.add(file)
                        }
                    }

                    DownloadLog.logInfo("doClearTask file num=${fileList.size}")
                    for (file in fileList) {
                        FileUtils.deleteDir(file)
                    }
                }
            }
        }
    }
}
