/*
 * Gives paths of app-private directories under the app's files directory. dir() creates a missing
 * directory on each call and returns its absolute path with a trailing separator, so callers can
 * append file names directly.
 */
package com.zalnera.base.utils

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zalnera.loach.download.unit.LoachDownloadConfig
import java.io.File

/**
 * 本地文件目录（应用 files 目录下），每个目录以 "/" 结尾，调用方直接拼接文件名
 */
object PPFilePathHelper {

    /**
     * For example, dir("resx") gives "<filesDir>/resx/", which a caller turns into
     * "<filesDir>/resx/a.zip".
     */
    private fun dir(name: String): String {
        val dir = File(ApplicationContext.getAppContext().filesDir, name)
        // The exists() check leaves an existing directory untouched. getEffectDirPath() does not
        // go through dir(), so its directory is not created here.
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath + File.separator
    }

    /** 特效资源解压目录，子目录为特效 id */
    @JvmStatic
    fun getBasePath(): String = dir("effect")

    /** 特效下载（LoachDownloadConfig 以特效下载目录为根）解压后的目录 UNZIP，子目录为特效 id */
    @JvmStatic
    fun getEffectDirPath(): String = LoachDownloadConfig.getUnzipDir()

    /** 特效下载目录 */
    @JvmStatic
    fun getEffectDownloadDir(): String = dir("effect_download")

    @JvmStatic
    fun getResxDir(): String = dir("resx")

    @JvmStatic
    fun getAnimResDir(): String = dir("anim_res")

    @JvmStatic
    fun getAnimZipDir(): String = dir("anim_zip")

    @JvmStatic
    fun getOffLinePackagePath(): String = dir("offline_package")

    /** 以上目录所在的根目录（应用 files 目录） */
    @JvmStatic
    fun getRootDir(): String = ApplicationContext.getAppContext().filesDir.absolutePath + File.separator

    /** 目录不存在或其中没有文件时为 true */
    @JvmStatic
    fun isDirEmpty(path: String): Boolean = File(path).list().isNullOrEmpty()
}
