/*
 * Maps download URLs to cache files under one root directory, naming each file by the digest of
 * its URL, so the same URL always resolves to the same path. setRootPath must run before any
 * lookup, because rootPath is lateinit and the path and cache checks read it. isCached looks at
 * the local file directly. The full-download check and deletion go through TekiStreamManager in
 * DOWNLOAD mode.
 */
package com.zentezo.walrus.download.walrusdownloader.file

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekistream.StreamMode
import com.zentezo.component.tekistream.TekiStreamManager
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.download.walrusdownloader.ext.digest
import com.zentezo.walrus.download.walrusdownloader.utils.LogUtils
import java.io.File
import java.io.IOException
object FileManager {
    private val TAG = "FileManager"
    /**
     * Reading this before setRootPath throws UninitializedPropertyAccessException.
     */
    private lateinit var rootPath: String

    /**
     * 设置缓存目录
     */
    fun setRootPath(root: String) {
        MethodTracer.i(65055)
        File(root).apply {
            if (!exists()) {
                mkdirs()
            }
        }
        this.rootPath = root
        // Android media scanners skip folders that hold a .nomedia file, so cached downloads stay
        // out of galleries and players.
        createNoMediaFile(rootPath)
        MethodTracer.o(65055)
    }

    fun getRootPath(): String {
        MethodTracer.i(65054)
        return rootPath.also {
            MethodTracer.o(65054)
        }
    }

    fun digestUrl(url: String): String {
        MethodTracer.i(65060)
        return url.digest().also {
            MethodTracer.o(65060)
        }
    }

    /**
     * 判断[url]对应的缓存是否已下完
     */
    fun isFullyCached(url: String): Boolean {
        MethodTracer.i(65057)
        // An empty URL returns false before rootPath is read or the stream manager is asked.
        if (url.isEmpty()) {
            MethodTracer.o(65057)
            return false
        }
        // The root directory and digest name passed here must match getCachePath, so both refer to
        // the same file.
        return TekiStreamManager.isFullyCached(
            url,
            StreamMode.DOWNLOAD,
            File(rootPath),
            digestUrl(url)
        ).also {
            MethodTracer.o(65057)
        }
    }

    /**
     * 判断[url]对应的缓存是否存在
     */
    fun isCached(url: String): Boolean {
        MethodTracer.i(65058)
        val path = getCachePath(url)
        if (path.isNullOrEmpty()) {
            MethodTracer.o(65058)
            return false
        }
        val file = File(path)
        LogUtils.debug("file[$path] is ${file.length()} length")
        // A zero-length file counts as not cached, so a file that was created but never written
        // gives false.
        return (file.exists() && file.length() > 0).also {
            MethodTracer.o(65058)
        }
    }

    /**
     * 获取[url]对应的缓存文件路径
     */
    fun getCachePath(url: String): String? {
        MethodTracer.i(65059)
        if (url.isEmpty()) {
            MethodTracer.o(65059)
            return null
        }
        // For example, root /cache and a URL whose digest is d give /cache/d.
        return File(getRootPath(), digestUrl(url)).path.also {
            MethodTracer.o(65059)
        }
    }

    fun deleteCache(url: String): Boolean {
        MethodTracer.i(65061)
        WalrusLog.i(TAG, "delete_url=$url")
        TekiStreamManager.deleteCache(url, StreamMode.DOWNLOAD)
        return true.also {
            MethodTracer.o(65061)
        }
    }

    /**
     * 在缓存目录创建 .nomedia 文件
     */
    private fun createNoMediaFile(dir: String) {
        MethodTracer.i(65056)
        try {
            File(dir, ".nomedia").apply {
                if (!exists()) createNewFile()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        MethodTracer.o(65056)
    }
}
