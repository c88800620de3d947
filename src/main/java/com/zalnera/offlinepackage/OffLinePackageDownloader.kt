/*
 * Downloads offline web packages as zip files through a download configuration limited to one task
 * and one thread, and unzips each into a directory named by its package hash. downloadNow inserts
 * its request ahead of others in the download queue and skips the request when a task with the
 * same tag is already running. downloadWhenIdle queues its request normally and records the
 * package URL in downloadingUrls until a listener callback reports completion, cancel or failure.
 * Both methods skip a package whose hash directory already exists, and both first clear the
 * directory of an older hash stored for the same url. requestPackageData fills packages from the
 * repository through a callback.
 */
package com.zalnera.offlinepackage

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.loach.download.unit.PPDownloadManager
import com.dorvinia.cylavik.common.base.utils.EmptyUtils
import com.dorvinia.cylavik.common.offlinepackage.OffLinePackageManager
import com.dorvinia.cylavik.common.base.utils.FileUtils
import com.dorvinia.cylavik.common.base.utils.PPRxDB
import com.dorvinia.cylavik.common.rds.BaseRdsUtil
import com.dorvinia.cylavik.download.DownloadConfiguration
import com.dorvinia.cylavik.download.DownloadException
import com.dorvinia.cylavik.download.DownloadListener
import com.dorvinia.cylavik.download.DownloadManager
import com.dorvinia.cylavik.download.DownloadRequest
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.db.storage.shared.SharedModel
import com.dorvinia.cylavik.sdk.platformtools.db.storage.shared.SharedStorage

import java.io.File
import java.util.ArrayList
import java.util.LinkedList

/**
 * Each package zip is saved in the manager's zipDir and unzipped to its unzipDir + packageHash. On
 * success, url → packageHash is stored so a newer hash for the same url can find and delete the
 * old directory.
 */
class OffLinePackageDownloader {
    /**
     * Package URLs submitted by downloadWhenIdle that are not yet finished. The listener receives
     * the same packageUrl as its tag, so completion, cancel or failure removes the entry.
     */
    private val downloadingUrls: LinkedList<String> = LinkedList()
    private val queuedUrls: LinkedList<String> = LinkedList()
    private val repository: OffLinePackageRepository

    /**
     * Holds the last non-empty list returned by the repository. An empty result leaves the
     * previous contents in place.
     */
    val packages = mutableListOf<OffLinePackageData>()

    init {
        val configuration: DownloadConfiguration = DownloadConfiguration.Builder()
            .setMaxTaskNum(1)
            .setThreadNum(1)
            .build()
        DownloadManager.getInstance().init(ApplicationContext.getAppContext(), configuration)
        this.repository =
            OffLinePackageRepository(ApplicationContext.getAppContext())
    }

    fun downloadNow(data: OffLinePackageData) {
        // Every return path must call MethodTracer.o with the same id passed to enter.
        MethodTracer.i(50138)
        val downLoader = PPDownloadManager
        val tag = data.packageUrl
        // The tag is the package URL, so a running task for the same URL turns this call into a
        // no-op.
        if (downLoader.isRunningForTag(tag)) {
            MethodTracer.o(50138)
            return
        }
        val packageManager = OffLinePackageManager
        val exists = packageManager.unzipDir + data.packageHash
        if (File(exists).exists()) { /*文件存在，已经下载过*/
            MethodTracer.o(50138)
            return
        }


        // Finds the hash stored for this url. When no hash is stored, Kotlin concatenates the null
        // value as the text "null", so the check looks for a directory with that literal name.
        val exists2 = packageManager.unzipDir + getSharedModel(data.url)?.value
        if (File(exists2).exists()) { /*解压目录存在，先删除掉，再重新下载*/
            val deletePath = packageManager.unzipDir + getSharedModel(data.url)?.value
            // Example: url A has stored hash h1 and new data carries hash h2. unzipDir+h2 is
            // absent but unzipDir+h1 exists, so h1's contents, its download record and the url
            // mapping are all removed before h2 is fetched.
            FileUtils.deleteDirectoryContents(deletePath)
            DownloadManager.getInstance()
                .delete(getSharedModel(data.url)?.value)
            SharedStorage.getInstance()
                .remove(data.url)
        }
        // downloadNow never adds the URL itself, so after this removal the idle path no longer
        // treats the package as in progress.
        if (downloadingUrls.contains(data.packageUrl)) {
            Logz.tag("OffLinePackageManager").i("remove element url=" + data.url)
            downloadingUrls.remove(data.packageUrl)
        }
        BaseRdsUtil.reportDownloadStart(data.packageHash)
        // The zip is saved as hash.zip in zipDir and unzipped to unzipDir+hash, and packageHash is
        // passed as the expected MD5. The current milliseconds are appended as a t query
        // parameter, so each request URI differs.
        val request = DownloadRequest.Builder()
            .setNotify(false)
            .setName(data.packageHash + ".zip")
            .setUri(data.packageUrl + "?t=" + System.currentTimeMillis())
            .setUnzip(true)
            .setUnzipPath(packageManager.unzipDir + data.packageHash)
            .setFolder(File(packageManager.zipDir))
            .setMd5(data.packageHash)
            .build()
        Logz.tag("OffLinePackageManager").i("downloadOfflineNow url=" + data.url)
        // Submits with packageUrl as the tag, which is the value the running check above and the
        // listener callbacks compare against.
        downLoader
            .submitInsertDownload(
                true,
                request!!,
                data.packageUrl,
                OfflinePackageDownloadListener(data)
            )
        MethodTracer.o(50138)
    }

    /**
     * Synchronized on this instance, so concurrent calls to this method see the contains check and
     * the later add as one step.
     */
    @Synchronized
    fun downloadWhenIdle(data: OffLinePackageData) {
        MethodTracer.i(50137)
        if (downloadingUrls.contains(data.packageUrl)) {
            MethodTracer.o(50137)
            return
        }
        val packageManager = OffLinePackageManager
        val exists = packageManager.unzipDir + data.packageHash
        if (File(exists).exists()) { /*文件存在，已经下载过*/
            MethodTracer.o(50137)
            return
        }
        // A null or empty url is skipped here because url is the key for the stored hash mapping.
        if (data.url.isNullOrEmpty()) {
            MethodTracer.o(50137)
            return
        }


        val exists2 = packageManager.unzipDir + getSharedModel(data.url)?.value
        if (File(exists2).exists()) { /*解压目录存在，先删除掉，再重新下载*/
            val deletePath = packageManager.unzipDir + getSharedModel(data.url)?.value
            FileUtils.deleteDirectoryContents(deletePath)
            DownloadManager.getInstance()
                .delete(getSharedModel(data.url)?.value)
            SharedStorage.getInstance()
                .remove(data.url)
        }
        BaseRdsUtil.reportDownloadStart(data.packageHash)
        val request = DownloadRequest.Builder()
            .setNotify(false)
            .setName(data.packageHash + ".zip")
            .setUri(data.packageUrl + "?t=" + System.currentTimeMillis())
            .setUnzip(true)
            .setUnzipPath(packageManager.unzipDir + data.packageHash)
            .setFolder(File(packageManager.zipDir))
            .setMd5(data.packageHash)
            .build()
        Logz.tag("OffLinePackageManager").i("downloadOfflinePackageIdle url=" + data.url)
        // Recorded before submitting, so a repeated call for the same package returns early until
        // a listener callback removes the entry.
        downloadingUrls.add(data.packageUrl)
        PPDownloadManager
            .submitDownload(
                request!!,
                data.packageUrl,
                OfflinePackageDownloadListener(data)
            )
        MethodTracer.o(50137)
    }

    /**
     * 从服务端获取下载地址
     */
    fun requestPackageData() {
        MethodTracer.i(50136)
        Logz.tag("OffLinePackageManager").i("start requestPPOfflinePackageData")
        repository.requestPackages(object : OffLinePackageCallback {
            override fun onResult(data: ArrayList<OffLinePackageData>) {
                MethodTracer.i(50130)
                Logz.tag("OffLinePackageManager")
                    .i("onResponse OffLinePackageData size:%s", data.size)
                // Replaces the cached list only when the response has entries.
                if (EmptyUtils.isNotEmpty(data)) {
                    packages.clear()
                    packages.addAll(data)
                }
                MethodTracer.o(50130)
            }
        })
        MethodTracer.o(50136)
    }

    /**
     * 根据key从SharedModel获取SharedModel
     */
    private fun getSharedModel(key: String): SharedModel? {
        // Returns null when nothing is stored under the key, which callers pass on through
        // ?.value.
        MethodTracer.i(50140)
        val sharedModel =
            SharedStorage.getInstance().query(key)
        MethodTracer.o(50140)
        return sharedModel
    }

    /**
     * 下载完成了保存到DB
     */
    private fun saveFileMd5(data: OffLinePackageData) {
        MethodTracer.i(50139)
        // The save step stores url as the key and packageHash as the value, then returns true as
        // its result.
        PPRxDB.saveDbData(object : PPRxDB.RxSetDBDataListener<Boolean>() {
            override fun loadData(): Any {
                MethodTracer.i(50131)
                val model = SharedModel()
                model.key = data.url
                model.value = data.packageHash
                SharedStorage.getInstance()
                    .save(model)
                MethodTracer.o(50131)
                return true
            }

            override fun onSucceed2(result: Any?) {
                MethodTracer.i(50132)
                super.onSucceed2(result)
                MethodTracer.o(50132)
            }
        })
        MethodTracer.o(50139)
    }

    /**
     * One listener is created per submitted package. It reports the outcome for packageData's hash
     * and frees the tag from downloadingUrls.
     */
    inner class OfflinePackageDownloadListener(private val packageData: OffLinePackageData) : DownloadListener {
        override fun onConnecting(tag: String?) {}
        override fun onConnected(tag: String?, total: Long, isRangeSupport: Boolean) {}
        override fun onProgress(tag: String?, finished: Long, total: Long, progress: Int) {}
        /**
         * Pausing leaves the tag in downloadingUrls, so downloadWhenIdle keeps skipping that URL
         * while the task is paused.
         */
        override fun onDownloadPaused(tag: String?) {}
        override fun onCompleted(tag: String?) {
            MethodTracer.i(50129)
            Logz.tag("OffLinePackageManager").i("onCompleted download tag:%s", tag)
            BaseRdsUtil.reportDownloadSuccess(packageData.packageHash)
            // The url-to-hash mapping is saved only here. A failed or canceled download stores
            // nothing, and any older mapping was already removed when its directory existed.
            saveFileMd5(packageData)
            if (downloadingUrls.contains(tag)) {
                downloadingUrls.remove(tag)
            }
            MethodTracer.o(50129)
        }

        override fun onDownloadCanceled(tag: String?) {
            MethodTracer.i(50128)
            // Freeing the tag lets a later downloadWhenIdle call submit the package again.
            if (downloadingUrls.contains(tag)) {
                downloadingUrls.remove(tag)
            }
            MethodTracer.o(50128)
        }

        override fun onStarted(tag: String?) {
            MethodTracer.i(50127)
            Logz.tag("OffLinePackageManager").i("onStarted download tag:%s", tag)
            MethodTracer.o(50127)
        }

        override fun onFailed(tag: String?, e: DownloadException?) {
            MethodTracer.i(50126)
            Logz.tag("OffLinePackageManager").i("onFailed download tag:%s ecode: %s", tag, e?.errorCode)
            // The exception, which may be null, is reported with the hash. The tag is then freed
            // so downloadWhenIdle can retry the package.
            BaseRdsUtil.reportDownloadFailure(packageData.packageHash, e)
            if (downloadingUrls.contains(tag)) {
                downloadingUrls.remove(tag)
            }
            MethodTracer.o(50126)
        }

    }
}
