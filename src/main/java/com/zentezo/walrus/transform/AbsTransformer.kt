/*
 * Base loader that, before handing a request to a subclass, ties the load to the lifecycle of the
 * request's view and computes a key stored in request.extraInfo. load first posts the lifecycle
 * registration to the view, then derives the key from the source through resolveFileName, then
 * calls doLoad, so every doLoad implementation can read extraInfo already set.
 */
package com.zentezo.walrus.transform

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.zentezo.walrus.WalrusAnimManager
import com.zentezo.walrus.bridge.lifecycle.LifecycleFragmentManager
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.request.WalrusRequest
import com.zentezo.walrus.utils.MD5Tool
import java.io.IOException
import java.io.InputStream

abstract class AbsTransformer : LifeTransformer() {
    private val logTag = "WalrusAbsTransformer"


    /**
     * 返回转换的最终文件名称
     * @param context Context?
     * @param source String
     * @return String
     */
    private fun resolveFileName(context: Context?, source: String): String {
        var fileName = ""
        // With a scheme the key is a value from MD5Tool.md5Upper of the Uri text, without a scheme
        // it is the last path segment, and if parsing throws it is the last segment of the raw
        // source.
        var uri = runCatching {
            Uri.parse(source)
        }
        if (uri.isSuccess) {
            uri.getOrNull()?.let {
                if (!TextUtils.isEmpty(it.scheme)) {
                    when (it.scheme) {
                        "assets" -> {
                            if (null != context) {
                                var inputStream: InputStream? = null
                                try {
                                    val fileUrl = it.toString().replace("assets://", "")
                                    inputStream = context.assets.open(fileUrl)
                                    fileName = MD5Tool.md5Upper(
                                        it.toString() + inputStream.available(), this@AbsTransformer.randomName()
                                    )
                                } catch (e: Exception) {
                                    // If the asset cannot be opened, the hash uses the Uri text
                                    // alone.
                                    e.printStackTrace()
                                    fileName = MD5Tool.md5Upper(
                                        it.toString(), this@AbsTransformer.randomName()
                                    )
                                } finally {
                                    inputStream?.close()
                                }
                            } else {
                                fileName = MD5Tool.md5Upper(
                                    it.toString(), this@AbsTransformer.randomName()
                                )
                            }
                        }

                        else -> {
                            fileName = MD5Tool.md5Upper(
                                it.toString(), this@AbsTransformer.randomName()
                            )
                        }
                    }
                } else {
                    //截取文件最后的名字
                    val filePath = it.path!!
                    // E.g. /sdcard/anim/a.mp4 gives a.mp4.
                    fileName =
                        filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length)
                }
            }
        }
        if (uri.isFailure) {
            // A source ending in / has no last segment, so a generated name is used.
            fileName = if (!source.endsWith("/")) source.substring(
                source.lastIndexOf("/") + 1,
                source.length
            ) else randomName()
        }
        return fileName
    }

    private fun randomName(): String {
        return System.currentTimeMillis().toString() + "_random"
    }

    private fun registerLifecycleListener(request: WalrusRequest, transformer: LifeTransformer) {
        // If no fragment manager is found for the view context, nothing is registered.
        var contextFragmentManager = LifecycleFragmentManager.find(request.viewContext)
        contextFragmentManager?.addListener(transformer)
    }

    // cache path
    protected val cacheDir: String
        get() = WalrusAnimManager.config.cacheDir


    @Throws(IOException::class)
    override fun load(request: WalrusRequest) {
        WalrusLog.d(logTag, "load, request: ${request.source}")
        //绑定生命周期 如果Activity被回收后，结束下载
        request.viewRef?.get()?.post {
            // Runs later on the view's UI thread; if the view reference is null or cleared, the
            // load is never bound to a lifecycle.
            registerLifecycleListener(request, this@AbsTransformer)
        }
        //解析文件名作为文件 key
        request.extraInfo = resolveFileName(request.contextRef?.get(), request.source)
        WalrusLog.d(logTag, "file key is ${request.extraInfo}")
        doLoad(request)
    }

    /**
     * Called synchronously at the end of load, after extraInfo holds the key.
     */
    abstract fun doLoad(request: WalrusRequest)
}
