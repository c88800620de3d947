/*
 * Maps a URL and a priority to the files it is downloaded into. The name is the URL's MD5 plus the
 * extension guessed from the URL. The temporary name adds ".tmp", and the folder depends on the
 * priority. For example, if the extension found is "js", the files are "<md5>.js" and
 * "<md5>.js.tmp" in the same folder.
 */
package com.dorvinia.cylavik.sdk.webview.cache.download

import android.content.Context
import com.zentezo.component.basetool.algorithm.Md5Util
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.sdk.webview.cache.request.ResponseCacheInfoBean
import com.dorvinia.cylavik.sdk.webview.cache.utils.CacheFilePathUtils
import com.dorvinia.cylavik.sdk.webview.cache.utils.MimeTypeMapUtils
import com.dorvinia.cylavik.sdk.webview.utils.LogUtils
import java.io.File

/**
 * 缓存任务
 * 将url映射为标识符
 */
class CacheFileTask(
        context: Context,
        val url: String,
        val priority: Int
) {
    /**
     * 将url映射为标识符
     */
    var fileName: String = ""
        private set
    /**
     * 缓存文件的临时名称
     */
    var tempFileName: String = ""
        private set
    /**
     * 缓存目标文件夹
     */
    private var cacheDir: String = ""

    init {
        try {
            // If hashing or the extension lookup throws, CacheFilePathUtils.getStaticFileName
            // supplies the name instead.
            fileName = Md5Util.getMD5String(url) + "." + MimeTypeMapUtils.getFileExtension(url)
        } catch (e: Exception) {
            LogUtils.logErrorWithThrowable("LZRushWeb", e)
            fileName = CacheFilePathUtils.getStaticFileName(url)
        }
        // The temporary file sits in the same folder as the final one, so the rename after
        // download stays within that folder.
        tempFileName = fileName + ".tmp"
        cacheDir = CacheFilePathUtils.getPriorityDirPath(
                context,
                priority
        )
    }

    fun getCacheDirFile(): File {
        MethodTracer.i(71937)
        val folder = File(cacheDir)
        MethodTracer.o(71937)
        return folder
    }

    /**
     * 获取缓存文件
     */
    fun getCacheFile(): File {
        MethodTracer.i(71936)
        // The path is built by joining strings with the separator, so cacheDir must not end in a
        // separator to avoid a doubled one.
        val file = File(cacheDir + File.separator + fileName)
        MethodTracer.o(71936)
        return file
    }

    /**
     * 获取缓存文件的临时文件
     */
    fun getTempFile(): File {
        MethodTracer.i(71935)
        val file = File(cacheDir + File.separator + tempFileName)
        MethodTracer.o(71935)
        return file
    }

    /**
     * Only the URL and priority are copied, and DownloadListenerImpl uses them to remove the entry
     * from the download set.
     */
    fun toCacheResource(): ResponseCacheInfoBean.CacheResource {
        MethodTracer.i(71940)
        val resource = ResponseCacheInfoBean.CacheResource()
        resource.url = url
        resource.priority = priority
        MethodTracer.o(71940)
        return resource
    }
}
