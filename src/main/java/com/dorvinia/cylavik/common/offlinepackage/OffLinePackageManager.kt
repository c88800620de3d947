/*
 * Maps a web page URL to a locally unpacked offline copy and decides when offline package data is
 * fetched and downloaded. A singleton builds its storage directories once at init and registers an
 * app run-status listener. Each time the app goes to the background, the listener asks a lazily
 * created downloader, which holds the package list, to download each package while idle.
 * getConfigPackage schedules the package-data request on the task executor. getOffLinePackage and
 * findPackageByUrl both pick the first package whose url starts with the page's scheme, host and
 * path, with query and fragment dropped.
 */
package com.dorvinia.cylavik.common.offlinepackage

import android.app.Activity
import android.net.Uri
import android.os.Environment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.AppRunStatusListenerDelegate
import com.zalnera.base.utils.PPFilePathHelper
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.EmptyUtils
import com.dorvinia.cylavik.common.base.utils.FileDeleteUtils
import com.dorvinia.cylavik.common.base.utils.FileUtils
import com.dorvinia.cylavik.common.base.utils.ZalneRaExternalPath
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.rds.BaseRdsUtil
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zalnera.offlinepackage.IOffLinePackageManager

import java.io.File

import org.json.JSONObject

/**
 * 离线包管理
 */
object OffLinePackageManager : IOffLinePackageManager {

    /**
     * External-storage directory that getOffLinePackage deletes on every lookup that gets as far
     * as building the prefix; it is separate from basePath and its subdirectories.
     */
    private val offLinePackageDir = Environment.getExternalStorageDirectory().absolutePath + ZalneRaExternalPath.appDirPath + "/OffLinePackage/"
    /**
     * Kotlin's default lazy is synchronized, so the downloader is created once, on first use, even
     * across threads.
     */
    private val downloaderLazy = lazy { OffLinePackageDownloader() }
    var basePath: String
        private set
    private var downloadRecordDir: String
    var unzipDir: String
        private set
    var zipDir: String
        private set
    /**
     * Starts true and is flipped by the run-status listener; doOnBackground checks it again for
     * each package, so returning to the foreground during the loop stops further idle downloads
     * from being scheduled.
     */
    private var isForeground = true

    private fun getDownloader(): OffLinePackageDownloader {
        return downloaderLazy.value
    }

    /**
     * The three working directories are plain string children of basePath, and the listener is
     * registered once because object initialisation runs once.
     */
    init {
        basePath = PPFilePathHelper.getOffLinePackagePath()
        // 下载记录目录
        downloadRecordDir = basePath + "DOWNLOAD_RECORD/"
        // zip解压目录
        unzipDir = basePath + "UNZIP/"
        // zip包存放目录
        zipDir = basePath + "ZIP/"
        AppRunStatusListenerDelegate.instance.addListener(object : AppRunStatusListenerDelegate.OnRunStatusListener {
            override fun onAppBackground() {
                MethodTracer.i(101977)
                isForeground = false
                doOnBackground()
                MethodTracer.o(101977)
            }

            override fun onAppForeground() {
                MethodTracer.i(101976)
                isForeground = true
                MethodTracer.o(101976)
            }
        })
    }

    private fun doOnBackground() {
        MethodTracer.i(101990)
        Logz.tag("OffLinePackageManager").d("doOnBackground")
        // Locks on the object so that two background events never walk the downloader's package
        // list at the same time.
        synchronized(this) {
            getDownloader().packages?.forEach {
                if (!isForeground) {
                    getDownloader().downloadWhenIdle(it)
                }
            }
        }
        MethodTracer.o(101990)
    }

    private fun requestConfigPackage() {
        MethodTracer.i(101996)
        getDownloader().requestPackageData()
        MethodTracer.o(101996)
    }

    override fun getConfigPackage() {
        MethodTracer.i(101991)
        // Returns at once; the request runs about 3000 ms later on MyTaskExecutor.
        MyTaskExecutor.executeDelayed(Runnable { requestConfigPackage() }, 3000L)
        MethodTracer.o(101991)
    }

    fun clearCache() {
        MethodTracer.i(101995)
        try {
            // basePath is deleted first, so the three subdirectory deletions that follow act on
            // paths inside it. One try block covers all four, so an exception skips every later
            // deletion and is only printed.
            FileUtils.deleteDirectory(basePath)
            FileUtils.deleteDirectory(downloadRecordDir)
            FileUtils.deleteDirectory(unzipDir)
            FileUtils.deleteDirectory(zipDir)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MethodTracer.o(101995)
    }

    fun downloadPackage(data: OffLinePackageData?) {
        MethodTracer.i(101994)
        // A null argument is ignored; otherwise the download starts at once rather than waiting
        // for the background idle path.
        data?.let {
            getDownloader().downloadNow(data)
        }
        MethodTracer.o(101994)
    }

    /**
     * Returns an empty string when there is no replacement, the literal "null" when a redirect
     * action ran and the activity was finished, and otherwise a file URL. Result code 1 means no
     * package matched, and code 2 means a package matched but its entrance file is missing.
     */
    override fun getOffLinePackage(activity: Activity, url: String?): String {
        MethodTracer.i(101992)
        if (TextUtils.isNullOrEmpty(url)) {
            MethodTracer.o(101992)
            return ""
        }
        Logz.tag("OffLinePackageManager").d("befor url:%s", url)
        if (EmptyUtils.isEmpty2(getDownloader().packages)) {
            Logz.tag("OffLinePackageManager").d("after url:%s", url)
            MethodTracer.o(101992)
            return ""
        }

        val uri = Uri.parse(url)
        if (EmptyUtils.isEmpty2(uri)) {
            MethodTracer.o(101992)
            return ""
        }
        val prefix = String.format("%s://%s%s", uri.scheme, uri.host, uri.path)
        Logz.tag("OffLinePackageManager").i("ready prefix: %s", prefix)
        FileDeleteUtils.deletePath(offLinePackageDir)

        // The package list is checked again after the deletion, and this path reports result code
        // 1.
        if (!EmptyUtils.isNotEmpty(getDownloader().packages)) {
            BaseRdsUtil.reportReplaceResult(url!!, "", 1)
            MethodTracer.o(101992)
            return ""
        }

        // Only the first matching package decides the result, because every branch inside the
        // match returns.
        getDownloader().packages?.forEach {
            //拼接的前缀地址能匹配上
            if (!EmptyUtils.isEmpty2(it.url) && it.url.startsWith(prefix)) {
                val filePath = unzipDir + it.filePath
                val path = File(filePath)
                // filePath and version are joined without a separator, so any separator between
                // them must already be part of filePath.
                val entrancePath = unzipDir + it.filePath + it.version
                val entrance = File(entrancePath)
                //根据版本找到入口文件，入口文件存在
                if (entrance.exists()) {
                    Logz.tag("OffLinePackageManager").i("file path:%s", path.absolutePath)
                    Logz.tag("OffLinePackageManager").i("entrance file path:%s", entrance.absolutePath)
                    val query = uri.query
                    val fragment = uri.fragment
                    val builder = StringBuilder()
                    // The local url is built from the absolute path of the entrance file. The
                    // original query and fragment are then appended, so the page
                    // keeps its parameters.
                    val filePrefix = String.format("file://%s", entrance.absolutePath)
                    builder.append(filePrefix)
                    Logz.tag("OffLinePackageManager").i("query:%s", query)
                    if (!TextUtils.isNullOrEmpty(query)) {
                        builder.append("?")
                        builder.append(query)
                    }
                    Logz.tag("OffLinePackageManager").i("fragment:%s", fragment)
                    if (!TextUtils.isNullOrEmpty(fragment)) {
                        builder.append("#")
                        builder.append(fragment)
                    }
                    val offLineUrl = builder.toString()
                    Logz.tag("OffLinePackageManager").i("after url:%s", offLineUrl)
                    BaseRdsUtil.reportReplaceResult(url!!, offLineUrl)
                    MethodTracer.o(101992)
                    return offLineUrl
                } else {
                    BaseRdsUtil.reportReplaceResult(url!!, "", 2)
                    if (!EmptyUtils.isEmpty2(it.checksum)) {
                        // The checksum field is read as an action JSON, and the JSONObject
                        // constructor throws out of this method if the text is not valid JSON.
                        val jsonObject = JSONObject(it.checksum)
                        val action = Action.parseJson(jsonObject, "")
                        // type 为 1 时不跳转，返回空串
                        if (action.type != 1) {
                            // The action runs with the application context before the calling
                            // activity is finished. The caller then gets "null", which is distinct
                            // from the empty string used for no replacement.
                            ModuleServiceUtil.HostService.actionService.action(action, ApplicationContext.getAppContext())
                            activity.finish()
                            val nullUrl = "null"
                            Logz.tag("OffLinePackageManager").d("after url:null")
                            MethodTracer.o(101992)
                            return nullUrl
                        }
                    } else {
                        Logz.tag("OffLinePackageManager").d("after url:%s", url)
                    }
                    MethodTracer.o(101992)
                    return ""
                }
            }
        }

        // Reached only when no package url starts with the prefix.
        BaseRdsUtil.reportReplaceResult(url!!, "", 1)
        MethodTracer.o(101992)
        return ""
    }

    /**
     * 根据url找到对应的离线包数据
     */
    fun findPackageByUrl(url: String?): OffLinePackageData? {
        // Uses the same first-prefix-match rule as getOffLinePackage, but it deletes no directory,
        // reports no result and does not check for an entrance file.
        MethodTracer.i(101993)
        if (TextUtils.isNullOrEmpty(url)) {
            MethodTracer.o(101993)
            return null
        }
        if (EmptyUtils.isEmpty2(getDownloader().packages)) {
            MethodTracer.o(101993)
            return null
        }

        val uri = Uri.parse(url)
        if (EmptyUtils.isEmpty2(uri)) {
            MethodTracer.o(101993)
            return null
        }
        val prefix = String.format("%s://%s%s", uri.scheme, uri.host, uri.path)
        Logz.tag("OffLinePackageManager").i("ready prefix: %s", prefix)
        if (!EmptyUtils.isNotEmpty(getDownloader().packages)) {
            MethodTracer.o(101993)
            return null
        }

        getDownloader().packages?.forEach {
            //拼接的前缀地址能匹配上
            if (!EmptyUtils.isEmpty2(it.url) && it.url.startsWith(prefix)) {
                MethodTracer.o(101993)
                return it
            }
        }
        //没有找到对应的离线包数据
        MethodTracer.o(101993)
        return null
    }

}
