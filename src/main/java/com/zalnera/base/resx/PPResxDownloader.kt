/*
 * Downloads the files described by PPResxBean into one directory and reports each outcome through
 * the constructor callback. startDownloadIfNeeded asks needDownload whether the file at
 * getFilePath matches the bean's md5 and, if not, calls startDownload. That method submits the
 * request to PPDownloadManager with a listener from createListener. downloadingTags is the shared
 * set of keys in flight: startDownload adds to it under the instance lock, getLocalFile returns
 * null while a key is in it, and downloadAsync removes one before a forced restart.
 */
package com.zalnera.base.resx

import com.zentezo.component.basetool.algorithm.Md5Util
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.loach.download.unit.PPDownloadManager
import com.zalnera.base.utils.PPFilePathHelper
import com.dorvinia.cylavik.common.base.utils.EmptyUtils
import com.dorvinia.cylavik.common.base.utils.FileUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.download.DownloadConfiguration
import com.dorvinia.cylavik.download.DownloadException
import com.dorvinia.cylavik.download.DownloadInfo
import com.dorvinia.cylavik.download.DownloadListener
import com.dorvinia.cylavik.download.DownloadManager
import com.dorvinia.cylavik.download.DownloadRequest
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import java.io.File

/**
 * 资源下载器
 */
class PPResxDownloader(private val onDownloadResult: (key: String?, isFinish: Boolean) -> Unit) {

    /**
     * Read once in init; getFilePath joins it to the file name with no separator, so it has to end
     * with one.
     */
    private var downloadDir: String  // 下载资源目录
    /**
     * Every use in this class sits inside synchronized(this). Within this class, only
     * downloadAsync removes entries.
     */
    val downloadingTags = mutableListOf<String>()

    init {
        downloadDir = PPFilePathHelper.getResxDir()
        // Every new instance initialises the shared DownloadManager again, with setThreadNum(1)
        // and setMaxTaskNum(1).
        val downloadConfiguration = DownloadConfiguration.Builder()
            .setThreadNum(1)
            .setMaxTaskNum(1).build()
        DownloadManager.getInstance()
            .init(ApplicationContext.getAppContext(), downloadConfiguration)
    }

    /**
     * Removes the DownloadManager record and the file for this key, then clears resxFilePath so
     * the bean no longer points at the removed file.
     */
    private fun deleteResx(data: PPResxBean) {
        MethodTracer.i(52931)
        PPResxManager.getLogTree().d("deleteResx...." + data.resourceKey)
        DownloadManager.getInstance().delete(data.resourceKey)
        FileUtils.deleteFileAt(getFilePath(data))
        data.resxFilePath = ""
        MethodTracer.o(52931)
    }

    /**
     * Each request gets its own listener. Only the completed, canceled and failed callbacks act.
     * Each one calls onDownloadResult first and then reports code 0 for success, or code 1 with a
     * message. A null tag still reaches onDownloadResult but is not reported.
     */
    private fun createListener(): DownloadListener {
        MethodTracer.i(52933)
        val listener = object : DownloadListener {
            override fun onConnecting(tag: String?) {
            }

            override fun onConnected(
                tag: String?,
                totalLength: Long,
                isRangeSupport: Boolean
            ) {
            }

            override fun onStarted(tag: String?) {
                MethodTracer.i(52923)
                PPResxManager.getLogTree().i("onStarted download tag:%s", tag)
                MethodTracer.o(52923)
            }

            override fun onProgress(
                tag: String?,
                finished: Long,
                total: Long,
                progress: Int
            ) {
            }

            override fun onCompleted(tag: String?) {
                MethodTracer.i(52925)
                PPResxManager.getLogTree().i("onCompleted download tag:%s", tag)
                onDownloadResult(tag, true)
                if (tag != null) {
                    PPResxRdsUtil.reportDownloadResult(tag, 0, "")
                }
                MethodTracer.o(52925)
            }

            override fun onDownloadPaused(tag: String?) {
            }

            override fun onDownloadCanceled(tag: String?) {
                MethodTracer.i(52924)
                onDownloadResult(tag, false)
                if (tag != null) {
                    PPResxRdsUtil.reportDownloadResult(tag, 1, "onDownloadCanceled")
                }
                MethodTracer.o(52924)
            }

            override fun onFailed(tag: String?, e: DownloadException?) {
                MethodTracer.i(52922)
                PPResxManager.getLogTree().e(
                    "onFailed download tag:%1s, \n %2s",
                    tag,
                    e.toString()
                )
                onDownloadResult(tag, false)
                if (tag != null) {
                    PPResxRdsUtil.reportDownloadResult(tag, 1, "onFailed: $e")
                }
                MethodTracer.o(52922)
            }
        }
        MethodTracer.o(52933)
        return listener
    }

    /**
     * 判断设备资源是否需要下载，需要直接开始下载
     */
    fun startDownloadIfNeeded(data: PPResxBean): Boolean {
        // A true result means only that needDownload found the file missing or mismatched. It does
        // not mean a request was submitted, because startDownload skips keys already in
        // downloadingTags.
        MethodTracer.i(52926)
        PPResxManager.getLogTree().d("checkIfNeedDownload...." + data.resourceKey)
        val res: Boolean
        if (needDownload(data)) {
            startDownload(data)
            res = true
        } else {
            res = false
        }
        MethodTracer.o(52926)
        return res
    }

    fun downloadAsync(data: PPResxBean) {
        MethodTracer.i(52928)
        // Runs on the task executor, not the caller's thread. It deletes the local resource,
        // clears the in-flight mark and then starts a new download.
        MyTaskExecutor.execute(Runnable {
            MethodTracer.i(52935)
            // Inside the lambda, this is the downloader, so this is the same lock that
            // startDownload takes. The key must be removed first because startDownload skips keys
            // still in the set. Holding the lock across all three steps keeps another thread from
            // submitting in between.
            synchronized(this) {
                deleteResx(data)
                downloadingTags.remove(data.resourceKey)
                startDownload(data)
            }
            MethodTracer.o(52935)
        })
        MethodTracer.o(52928)
    }

    /**
     * 获取下载成功的资源文件
     */
    fun getLocalFile(data: PPResxBean): File? {
        MethodTracer.i(52929)
        // While the key is marked in flight, no file is returned, even if an older copy exists on
        // disk.
        if (synchronized(this) { downloadingTags.contains(data.resourceKey) }) {
            MethodTracer.o(52929)
            return null
        }
        // A cached path is returned if it names an existing file, with no md5 check. The path is
        // set only by needDownload or by the branch below, after a successful check.
        if (EmptyUtils.isNotEmpty(data.resxFilePath)) {
            val file = File(data.resxFilePath)
            if (file.exists() && file.isFile) {
                MethodTracer.o(52929)
                return file
            }
        }
        // Example: with no cached path and a file present whose md5 differs, the result is null
        // and nothing is cached.
        val file = File(getFilePath(data))
        if (file.exists() && file.isFile && Md5Util.checkFileMd5(
                getFilePath(data),
                data.md5
            )
        ) {
            data.resxFilePath = file.absolutePath
            MethodTracer.o(52929)
            return file
        }
        MethodTracer.o(52929)
        return null
    }

    fun getFilePath(data: PPResxBean): String {
        MethodTracer.i(52930)
        // The two parts are simply joined: a directory "/x/resx/" and the key "key_font_cylavik"
        // give "/x/resx/key_font_cylavik".
        val filePath: String = downloadDir + data.getFileName()
        MethodTracer.o(52930)
        return filePath
    }

    /**
     * 判断本地是否需要下载
     */
    fun needDownload(data: PPResxBean): Boolean {
        MethodTracer.i(52927)
        var needDownload = false
        // A matching file caches its path and gives false. Otherwise the result is true, and old
        // data is deleted only if there is no download record or the record's md5 differs.
        // Example: bean md5 X and record md5 X, with a file that fails the check, gives true with
        // nothing deleted.
        val md5IsRightFile = Md5Util.checkFileMd5(getFilePath(data), data.md5)
        if (!md5IsRightFile) {
            needDownload = true
            // 没有下载记录或记录的md5不一致时，先清理旧资源
            val downloadInfo: DownloadInfo? =
                DownloadManager.getInstance().getDownloadInfo(data.resourceKey)
            if (null == downloadInfo || (downloadInfo.md5 != data.md5)) {
                deleteResx(data)
            }
        } else {
            data.resxFilePath = getFilePath(data)
        }
        MethodTracer.o(52927)
        return needDownload
    }

    /**
     * 开始下载
     */
    fun startDownload(data: PPResxBean) {
        MethodTracer.i(52932)
        synchronized(this) {
            // The check and the add run under one lock, so two calls for the same key submit only
            // one request.
            if (!downloadingTags.contains(data.resourceKey)) {
                PPResxManager.getLogTree().d("startDownload...." + data.resourceKey + ", \nurl: " + data.url)
                val req = DownloadRequest.Builder()
                    .setScannable(false)
                    .setName(data.getFileName())
                    .setMd5(data.md5)
                    .setFolder(File(downloadDir))
                    .setUri(data.url)
                    .setNotify(false)
                    .build()
                val listener = createListener()
                downloadingTags.add(data.resourceKey)
                // A bean marked needJumpInLine goes to the head of the download queue. parse never sets it.
                if (data.needJumpInLine) {
                    PPDownloadManager.submitInsertDownload(false, req, data.resourceKey, listener)
                } else {
                    PPDownloadManager.submitDownload(req, data.resourceKey, listener)
                }
            }
        }
        MethodTracer.o(52932)
    }
}
