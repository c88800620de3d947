/*
 * Fetches a remote JSON config for the cashier's native resources and, when it names a new
 * archive, downloads it, checks its MD5, unzips it and installs it into the unzip directory.
 * preDownloadResource runs the whole sequence in one CashierScope coroutine: checkConfigUpdate,
 * then downloadAndVerifyFileWithRetry, unzipFileWithRetry and onUnzipSuccess. The delegate's
 * enableNativeResourceLoading flag is cleared once an update is found and set again only after a
 * successful install or when no update is needed. The config hash saved in shared preferences
 * decides whether a later run counts as up to date. Network steps retry after randomized, growing
 * delays, unzip retries once at once, and each outcome is reported through CashierEventReporter.
 */
package com.zentezo.component.cashier.delegate.resource

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.zentezo.component.basetool.algorithm.Md5Util
import com.zentezo.component.basetool.io.ZipUtils
import com.zentezo.component.cashier.delegate.CashierManagerDelegate
import com.zentezo.component.cashier.delegate.CashierScope
import com.zentezo.component.cashier.delegate.CashierSharedPreferences
import com.zentezo.component.cashier.delegate.bean.NativeResourceConfigFile
import com.zentezo.component.cashier.delegate.resource.exception.RetriesExceededException
import com.zentezo.component.cashier.event.CashierEventReporter
import com.zentezo.component.cashier.event.CashierOfflineUpdateResult
import com.zentezo.component.cashier.utils.CashierFilePathUtils
import com.zentezo.component.cashier.utils.CashierURLUtils
import com.zentezo.component.cashier.utils.gson
import com.zentezo.component.cashier.utils.logE
import com.zentezo.component.cashier.utils.logI
import com.zentezo.component.cashier.utils.logW
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.File
import java.io.UnsupportedEncodingException
import kotlin.io.NoSuchFileException
import kotlin.io.deleteRecursively
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CashierPreDownloadManager(
    private val context: Context,
    private val delegate: CashierManagerDelegate,
) {

    private val downloader = CashierPreDownloadRequester()
    private val cashierSp = CashierSharedPreferences(context)
    /**
     * Holds the most recently launched job so that a later call can tell whether a run is still
     * active.
     */
    private var lastJob: Job? = null

    companion object {
        private const val DEFAULT_CONFIG_JSON_FILE = "pack/latest.json"
    }

    /**
     * Keeps at most one run going. If the previous job is still active, a helper coroutine cancels
     * it, waits for it to finish, and then calls this method again on the main thread, where the
     * now inactive job lets a fresh run start.
     */
    fun preDownloadResource() {
        MethodTracer.i(68659)
        val job = lastJob
        if (job?.isActive != true) {
            lastJob = CashierScope.launch {
                val unzipDir = CashierFilePathUtils.getUnzipDir(context)
                val unzipTempDir = CashierFilePathUtils.getUnzipTempDir(context)
                val downloadFile = CashierFilePathUtils.getCacheFile(context)
                try {
                    // A null result means either that the stored hash matches and the unzip
                    // directory is non-empty, or that the config came back empty or could not be
                    // parsed. Both cases enable loading below.
                    val updatedConfig = checkConfigUpdate(unzipDir)
                    if (updatedConfig == null) {
                        logI("no remote config updated")
                        delegate.enableNativeResourceLoading = true
                        return@launch
                    }
                    // From here on, loading stays disabled until the install succeeds. Any
                    // exception caught below leaves the flag false.
                    delegate.enableNativeResourceLoading = false
                    downloadAndVerifyFileWithRetry(updatedConfig)
                    // The URL is passed only so that unzip failures can be reported against the
                    // archive's address.
                    unzipFileWithRetry(
                        downloadFile,
                        unzipTempDir,
                        fileUrl = updatedConfig.getRealFullPath(getConfigJsonUrl())
                    )
                    onUnzipSuccess(unzipDir, unzipTempDir, updatedConfig, downloadFile)
                    delegate.enableNativeResourceLoading = true
                    logI("native resource download succeed")
                } catch (e: Exception) {
                    logE("pre download failed due to ${e.message}")
                }
            }
        } else {
            CashierScope.launch {
                lastJob?.cancelAndJoin()
                withContext(Dispatchers.Main) {
                    preDownloadResource()
                }
            }
            logI("already existed active pre download job, waiting...")
        }
        MethodTracer.o(68659)
    }

    /**
     * 执行 block 期间禁用 native 资源加载
     **/
    private fun onDisableNativeResourceLoading(block: () -> Unit) {
        MethodTracer.i(68660)
        delegate.enableNativeResourceLoading = false
        block.invoke()
        delegate.enableNativeResourceLoading = true
        MethodTracer.o(68660)
    }

    /**
     *如果 lastMd5 与本次md5配置相同且当前目录有文件，判断是否需要更新
     **/
    private suspend fun checkConfigUpdate(unzipDir: File): NativeResourceConfigFile.Config? {
        MethodTracer.i(68661)
        val updatedConfig = requestNativeResourceConfig()
        if (cashierSp.lastMd5 == updatedConfig?.hash && unzipDir.exists()) {
            val curDirFileSize = unzipDir.list()?.size ?: 0
            if (curDirFileSize > 0) {
                MethodTracer.o(68661)
                return null
            }
        }
        MethodTracer.o(68661)
        return updatedConfig
    }

    /**
     * Makes up to four attempts, with retry counting 3, 2, 1, 0. A failed attempt at 3, 2 or 1
     * waits about 5–9 s, 20–29 s or 40–49 s, and a failure at 0 throws RetriesExceededException.
     */
    private suspend fun requestNativeResourceConfig(
        retry: Int = 3,
    ): NativeResourceConfigFile.Config? {
        MethodTracer.i(68663)
        // A non-https config URL fails at once, before any request, and is not retried.
        if (!getConfigJsonUrl().startsWith("https:")) {
            CashierEventReporter.reportCashierOfflineUpdateResult(
                CashierOfflineUpdateResult.RESULT_UNZIP_FAILED,
                getConfigJsonUrl(),
                "config file url should be startsWith 'https'"
            )
            MethodTracer.o(68663)
            throw IllegalStateException("config file url should be startsWith 'https'")
        }
        val configFileContent =
            try {
                downloader.readContentFromUrl(
                    getConfigJsonUrl()
                )
            } catch (e: Exception) {
                logE(e)
                CashierEventReporter.reportCashierOfflineUpdateResult(
                    CashierOfflineUpdateResult.RESULT_REQUEST_CONFIG_FAILED,
                    getConfigJsonUrl(),
                    e.message
                )
                null
            }
        // Only null content is retried, whether it was returned or produced by a caught exception.
        // Empty content or unparseable JSON falls through and yields null without a retry.
        if (configFileContent == null && retry > 0) {
            val retryDelayTime = getRetryDelayTime(retry)
            logE("read remote json config error, retrying within $retryDelayTime")
            delay(retryDelayTime)
            MethodTracer.o(68663)
            return requestNativeResourceConfig(retry - 1)
        }
        if (configFileContent == null && retry == 0) {
            MethodTracer.o(68663)
            throw RetriesExceededException("request config")
        }
        val config: NativeResourceConfigFile? =
            if (configFileContent.isNullOrEmpty()) {
                null
            } else {
                try {
                    gson.fromJson<NativeResourceConfigFile>(
                        configFileContent,
                        object : TypeToken<NativeResourceConfigFile>() {}.type
                    )
                } catch (e: Exception) {
                    logW("failed to parse json: $configFileContent")
                    null
                }
            }
        MethodTracer.o(68663)
        return config?.config
    }

    private fun getConfigJsonUrl(): String {
        MethodTracer.i(68658)
        return CashierURLUtils.appendUrl(delegate.urlWithoutFileName, DEFAULT_CONFIG_JSON_FILE)
            .apply {
                MethodTracer.o(68658)
            }
    }

    /**
     * When this method returns, the result is always true, because failure after the last attempt
     * throws instead. Attempts run with retry 3, 2, 1 and 0 and use the same delays as the config
     * request. Exceptions thrown by downloadAndVerifyFile, such as a non-https URL, escape without
     * a retry.
     */
    private suspend fun downloadAndVerifyFileWithRetry(
        updatedConfig: NativeResourceConfigFile.Config,
        retry: Int = 3,
    ): Boolean {
        MethodTracer.i(68665)
        if (downloadAndVerifyFile(updatedConfig)) {
            MethodTracer.o(68665)
            return true
        } else if (retry <= 0) {
            MethodTracer.o(68665)
            throw RetriesExceededException("download")
        }
        val retryDelayTime = getRetryDelayTime(retry)
        logE("download file and verify retrying within $retryDelayTime")
        delay(retryDelayTime)
        MethodTracer.o(68665)
        return downloadAndVerifyFileWithRetry(updatedConfig, retry - 1)
    }

    /**
     * 下载文件并校验 hash
     **/
    private suspend fun downloadAndVerifyFile(updatedConfig: NativeResourceConfigFile.Config): Boolean {
        MethodTracer.i(68667)
        val cacheFile = CashierFilePathUtils.getCacheFile(context)
        // A cache file left by an earlier run is reused when its MD5 already matches the config
        // hash, so no request is made.
        if (cacheFile.exists() && Md5Util.checkFileMd5(
                cacheFile.path,
                updatedConfig.hash
            )
        ) {
            logI("file already existed and md5 is valid, skipping download")
            MethodTracer.o(68667)
            return true
        }
        logI("start downloading file ${cacheFile.path}")
        val url = updatedConfig.getRealFullPath(getConfigJsonUrl())
        if (!url.startsWith("https:")) {
            CashierEventReporter.reportCashierOfflineUpdateResult(
                CashierOfflineUpdateResult.RESULT_UNZIP_FAILED,
                url,
                "download file url should be startsWith 'https'"
            )
            MethodTracer.o(68667)
            throw IllegalStateException("download file url should be startsWith 'https'")
        }
        try {
            downloader.download(url, cacheFile)
        } catch (e: Exception) {
            logE(e)
            CashierEventReporter.reportCashierOfflineUpdateResult(
                CashierOfflineUpdateResult.RESULT_DOWNLOAD_FAILED,
                url,
                e.message
            )
            MethodTracer.o(68667)
            return false
        }
        logI("download file succeed")
        if (!Md5Util.checkFileMd5(cacheFile.path, updatedConfig.hash)) {
            CashierEventReporter.reportCashierOfflineUpdateResult(
                CashierOfflineUpdateResult.RESULT_HASH_VERIFY_FAILED,
                url,
                "file md5 invalid"
            )
            // The mismatching file is removed, so it does not stay in the cache slot that the next
            // attempt reuses.
            cacheFile.delete()
            logE("file md5 invalid, deleted file")
            MethodTracer.o(68667)
            return false
        }
        logI("file md5 is valid")

        MethodTracer.o(68667)
        return true
    }

    /**
     * With the default retry of 1, unzipping is tried twice with no delay in between. Only a false
     * result is retried. Exceptions rethrown by unzipFile propagate at once.
     */
    private fun unzipFileWithRetry(
        downloadFile: File,
        unzipTempDir: File,
        retry: Int = 1,
        fileUrl: String
    ) {
        MethodTracer.i(68668)
        if (!unzipFile(downloadFile, unzipTempDir, fileUrl)) {
            if (retry > 0) {
                unzipFileWithRetry(downloadFile, unzipTempDir, retry - 1, fileUrl)
            } else {
                MethodTracer.o(68668)
                throw RetriesExceededException("unzip")
            }
        }
        MethodTracer.o(68668)
    }

    private fun unzipFile(downloadFile: File, unzipTempDir: File, fileUrl: String): Boolean {
        MethodTracer.i(68670)

        fun reportError(fileUrl: String, e: Throwable) {
            MethodTracer.i(68673)
            CashierEventReporter.reportCashierOfflineUpdateResult(
                CashierOfflineUpdateResult.RESULT_UNZIP_FAILED,
                fileUrl,
                e.message
            )
            MethodTracer.o(68673)
        }

        // The catch order matters. The two specific exceptions are reported and rethrown, which
        // skips the retry, while any other exception is reported and turned into false.
        try {
            if (!downloadFile.exists()) {
                logI("zip file is not existed")
                // This uses kotlin.io's NoSuchFileException, so the matching catch below rethrows
                // it instead of the generic handler returning false.
                throw NoSuchFileException(downloadFile)
            }
            logI("start unzip file ${downloadFile.path}")
            ZipUtils.upZipFile(downloadFile, unzipTempDir.path)
            logI("unzip success")
        } catch (e: UnsupportedEncodingException) {
            reportError(fileUrl, e)
            MethodTracer.o(68670)
            throw e
        } catch (e: NoSuchFileException) {
            reportError(fileUrl, e)
            MethodTracer.o(68670)
            throw e
        } catch (e: Exception) {
            reportError(fileUrl, e)
            logE("unzip failed ${e.message}")
            MethodTracer.o(68670)
            return false
        }
        MethodTracer.o(68670)
        return true
    }

    /**
     * The old directory is deleted before the rename, so between these two steps no installed
     * directory exists. The hash is saved only after the rename succeeds. If the rename fails, the
     * stored hash stays old and the next run treats the config as an update.
     */
    private fun onUnzipSuccess(
        unzipDir: File,
        unzipTempDir: File,
        updatedConfig: NativeResourceConfigFile.Config,
        downloadFile: File
    ) {
        MethodTracer.i(68671)
        unzipDir.deleteRecursively()
        if (!unzipTempDir.renameTo(unzipDir)) {
            MethodTracer.o(68671)
            throw IllegalStateException("rename unzip dir failed")
        }
        // A null hash is stored as an empty string.
        cashierSp.lastMd5 = updatedConfig.hash.orEmpty()
        // 删除压缩文件
        downloadFile.delete()
        CashierEventReporter.reportCashierOfflineUpdateResult(CashierOfflineUpdateResult.RESULT_SUCCESS)
        MethodTracer.o(68671)
    }

    /**
     * Converts the remaining retry count into a delay in milliseconds. Random.nextInt's upper
     * bound is exclusive, so a count of 3 gives whole seconds from 5 to 9. For example, a draw of
     * 7 returns 7000. A count of 2 gives 20–29 s, and every other value gives 40–49 s.
     */
    private fun getRetryDelayTime(currentRetryTime: Int): Long {
        MethodTracer.i(68672)
        val delayTime = when (currentRetryTime) {
            3 -> {
                // 第一次重试延迟 5~10s
                Random.nextInt(5, 10)
            }
            2 -> {
                // 第二次重试延迟 20~30s
                Random.nextInt(20, 30)
            }
            else -> {
                // 其余重试延迟 40~50s
                Random.nextInt(40, 50)
            }
        }.times(
            1000
        ).toLong()
        MethodTracer.o(68672)
        return delayTime
    }
}
