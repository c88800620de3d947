/*
 * Downloads offline packages as zip archives that the download layer unzips into a folder named by
 * the package hash, and reports start, success and failure for each. After a package completes,
 * its hash is saved in shared storage under its url. Both download methods skip a package whose
 * unzip folder already exists. Before submitting, they delete the folder, the download record and
 * the stored entry named by any hash saved earlier for that url. downloadWhenIdle tracks submitted
 * package urls in downloadingUrls, and the listener removes its tag from that list on completion,
 * cancel or failure. requestPackageData fills packages from the repository.
 */
package com.dorvinia.cylavik.common.offlinepackage

import android.content.Context

import com.zalnera.loach.download.unit.PPDownloadManager
import com.dorvinia.cylavik.common.base.utils.EmptyUtils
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
import java.util.LinkedList

/**
 * 负责跟DownloadManager交互，处理下载逻辑，以及下载回调
 */
class OffLinePackageDownloader {
    /**
     * 正在下载的包
     */
    private val downloadingUrls = LinkedList<String>()

    /**
     * 当前的数据
     */
    val packages = mutableListOf<OffLinePackageData>()

    private val queuedUrls = LinkedList<String>()
    /**
     * Source of package data for requestPackageData.
     */
    private val repository: OffLinePackageRepository

    /**
     * Configures the shared DownloadManager with one thread and one task at a time; every new
     * instance runs this init again.
     */
    init {
        val configuration = DownloadConfiguration.Builder()
            .setThreadNum(1)
            .setMaxTaskNum(1)
            .build()
        DownloadManager.getInstance().init(ApplicationContext.getAppContext(), configuration)

        val context: Context = ApplicationContext.getAppContext()
        repository = OffLinePackageRepository(context)
    }

    fun downloadNow(data: OffLinePackageData) {
        val packageManager = OffLinePackageManager
        val instance = PPDownloadManager
        // Skips a package whose url is already the tag of a running download in PPDownloadManager.
        if (instance.isRunningForTag(data.packageUrl)) {
            return
        }
        // The hash names the zip and the unzip folder, and it tags the reports; hash "abc" gives
        // zipDir/abc.zip unzipped to unzipDir + "abc".
        val tag: String = data.packageHash
        val unzipPath: String = packageManager.unzipDir + data.packageHash
        val unzip = File(unzipPath)
        // An existing folder for the current hash means this package version is already unpacked.
        if (unzip.exists()) {
            return
        }
        // When no hash is stored for the url, the nullable value is concatenated as the text
        // "null".
        val storagePath: String = packageManager.unzipDir + querySharedModel(data.url)?.value
        val storageFile = File(storagePath)
        // If the stored hash is "old" and the new hash is "new", the unzipDir + "old" folder and
        // its download record are removed before "new" is fetched.
        if (storageFile.exists()) {
            val unzipFilePath = packageManager.unzipDir + querySharedModel(data.url)?.value
            FileUtils.deleteDirectory(unzipFilePath)
            DownloadManager.getInstance()
                .delete(querySharedModel(data.url)?.value)
            SharedStorage.getInstance().remove(data.url)
        }
        // Clears any idle-download tracking for this url; downloadNow does not add the url itself.
        if (downloadingUrls.contains(data.packageUrl)) {
            Logz.tag("OffLinePackageManager")
                .i("remove element url=" + data.url)
            downloadingUrls.remove(data.packageUrl)
        }
        BaseRdsUtil.reportDownloadStart(tag)
        val builder = DownloadRequest.Builder()
        builder.setNotify(false)
        // The "?t=" parameter carries the current milliseconds, so each submission uses a
        // different URI.
        val requestBuilder = builder
            .setName("$tag.zip")
            .setUri(data.packageUrl + "?t=" + System.currentTimeMillis())
            .setUnzip(true)
            .setUnzipPath(packageManager.unzipDir + data.packageHash)
        // The package hash is handed to the request as its md5.
        val request: DownloadRequest = requestBuilder.setFolder(File(packageManager.zipDir))
            .setMd5(data.packageHash)
            .build()
        Logz.tag("OffLinePackageManager")
            .i("downloadOfflineNow url=" + data.url)
        // Unlike downloadWhenIdle, this goes through submitInsertDownload and leaves
        // downloadingUrls untouched.
        instance.submitInsertDownload(
            true,
            request,
            data.packageUrl,
            OfflinePackageDownloadListener(data)
        )
    }

    /**
     * Synchronized on this instance, so two calls cannot both pass the downloadingUrls check and
     * add the same url; the listener callbacks and downloadNow are not synchronized.
     */
    @Synchronized
    fun downloadWhenIdle(data: OffLinePackageData) {
        if (downloadingUrls.contains(data.packageUrl)) {
            return
        }
        val packageManager = OffLinePackageManager
        val unzipPath: String = packageManager.unzipDir + data.packageHash
        val unzip = File(unzipPath)
        if (unzip.exists()) {
            return
        }
        // The url is the shared-storage key for the hash saved on completion, so entries without
        // one are not downloaded.
        if (data.url.isNullOrEmpty()) {
            return
        }

        val storagePath: String = packageManager.unzipDir + querySharedModel(data.url)?.value
        val storageFile = File(storagePath)
        if (storageFile.exists()) {
            val unzipFilePath = packageManager.unzipDir + querySharedModel(data.url)?.value
            FileUtils.deleteDirectory(unzipFilePath)
            DownloadManager.getInstance()
                .delete(querySharedModel(data.url)?.value)
            SharedStorage.getInstance().remove(data.url)
        }

        val tag: String = data.packageHash
        BaseRdsUtil.reportDownloadStart(tag)
        val builder = DownloadRequest.Builder()
        builder.setNotify(false)
        val requestBuilder = builder
            .setName("$tag.zip")
            .setUri(data.packageUrl + "?t=" + System.currentTimeMillis())
            .setUnzip(true)
            .setUnzipPath(packageManager.unzipDir + data.packageHash)
        val request: DownloadRequest = requestBuilder.setFolder(File(packageManager.zipDir))
            .setMd5(data.packageHash)
            .build()
        Logz.tag("OffLinePackageManager")
            .i("downloadOfflinePackageIdle url=" + data.url)
        // Added before submitting, so repeat calls return early until the listener removes the
        // tag.
        downloadingUrls.add(data.packageUrl)
        PPDownloadManager.submitDownload(
            request,
            data.packageUrl,
            OfflinePackageDownloadListener(data)
        )
    }

    /**
     * 请求包数据
     */
    fun requestPackageData() {
        Logz.tag("OffLinePackageManager").i("start requestPPOfflinePackageData")
        repository.requestPPOfflinePackageData(object : OffLinePackageCallback {
            override fun onResult(data: ArrayList<OffLinePackageData>) {
                Logz.tag("OffLinePackageManager")
                    .i("onResponse OffLinePackageData size:%s", data.size)
                // An empty result keeps the previous list instead of clearing it.
                if (EmptyUtils.isNotEmpty(data)) {
                    packages.clear()
                    packages.addAll(data)
                }
            }
        })
    }

    /**
     * Keeps its own package data, so reports and the saved hash use data.packageHash whatever tag
     * the callback gets.
     */
    inner class OfflinePackageDownloadListener(private val data: OffLinePackageData) : DownloadListener {
        override fun onStarted(tag: String?) {
            Logz.tag("OffLinePackageManager")
                .i("onStarted download tag:%s", tag)
        }

        override fun onConnecting(tag: String?) {
        }

        override fun onConnected(tag: String?, total: Long, isRangeSupport: Boolean) {
        }

        override fun onProgress(tag: String?, finished: Long, total: Long, progress: Int) {
        }

        /**
         * Saves the hash before untracking, so later downloads find this version's folder through
         * the stored entry.
         */
        override fun onCompleted(tag: String?) {
            Logz.tag("OffLinePackageManager")
                .i("onCompleted download tag:%s", tag)
            BaseRdsUtil.reportDownloadSuccess(data.packageHash)
            saveFileMd5(data)
            if (tag != null) {
                if (downloadingUrls.contains(tag)) {
                    downloadingUrls.remove(tag)
                }
            }
        }

        override fun onDownloadPaused(tag: String?) {
        }

        /**
         * A cancel only stops tracking; nothing is reported or saved.
         */
        override fun onDownloadCanceled(tag: String?) {
            if (tag != null) {
                if (downloadingUrls.contains(tag)) {
                    downloadingUrls.remove(tag)
                }
            }
        }

        override fun onFailed(tag: String?, e: DownloadException?) {
            Logz.tag("OffLinePackageManager")
                .i("onFailed download tag:%s ecode: %s", tag, e?.errorCode)
            // The exception may be null and is passed on as is.
            BaseRdsUtil.reportDownloadFailure(data.packageHash, e)
            if (tag != null) {
                if (downloadingUrls.contains(tag)) {
                    downloadingUrls.remove(tag)
                }
            }
        }
    }

    /**
     * Writes url → packageHash inside PPRxDB.saveDbData; querySharedModel reads this entry in both
     * download methods to locate the previous version.
     */
    private fun saveFileMd5(data: OffLinePackageData) {
        PPRxDB.saveDbData(object : PPRxDB.RxSetDBDataListener<Boolean>() {
            override fun loadData(): Any {
                val model = SharedModel()
                model.key = data.url
                model.value = data.packageHash
                SharedStorage.getInstance().save(model)
                return true
            }

            override fun onSucceed2(data: Any?) {
                super.onSucceed2(data)
            }
        })
    }

    /**
     * Returns null-able storage entries keyed by package url.
     */
    private fun querySharedModel(key: String): SharedModel? {
        return SharedStorage.getInstance().query(key)
    }
}
