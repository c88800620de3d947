/*
 * Reads a PAG file's metadata on a shared background pool and reports it through a callback,
 * without decoding images. preparse checks that the file can be read. parsePAGFile then loads it
 * with libpag, derives the duration in milliseconds and the frame count, and takes a byte estimate
 * from estimateMemorySize. Every failure, including a thrown Error, ends in onError with code -1,
 * and both outcomes are reported on the pool thread.
 */
package com.zentezo.walrus.pag

import android.content.Context
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.listener.WalrusAnimPreparseCallback
import com.zentezo.walrus.bridge.model.cache.WalrusAnimationPreparseModel
import com.zentezo.walrus.bridge.service.IAnimPreparser
import com.zentezo.walrus.common.utils.WalrusLog
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.libpag.PAGFile
/**
 * PAG 动画预解析实现（仅元信息，不解析图片）
 */
class PAGAnimPreparser : IAnimPreparser {
    companion object {
        private const val TAG = "PAGAnimPreparser"

        /**
         * A cached pool reuses idle threads and creates new ones on demand, so concurrent preparse
         * calls do not wait behind each other; every thread gets the same name.
         */
        private val threadPoolExecutor: ExecutorService = Executors.newCachedThreadPool { r ->
            Thread(r, "PAGAnimPreparser-Thread")
        }
    }

    override fun preparse(context: Context, resource: File, callback: WalrusAnimPreparseCallback) {
        threadPoolExecutor.execute {
            try {
                WalrusLog.i(TAG, "preparse: file=${resource.absolutePath}")
                if (!resource.exists() || !resource.canRead()) {
                    WalrusLog.e(TAG, "preparse: file not exists or can not read")
                    callback.onError(-1, "File not exists or can not read")
                    return@execute
                }

                // 解析 PAG 文件元信息
                val parserResult = parsePAGFile(resource)
                if (parserResult != null) {
                    WalrusLog.i(TAG,
                        "preparse success: width=${parserResult.width}, height=${parserResult.height}, " +
                                "fps=${parserResult.fps}, frameCount=${parserResult.frameCount}, " +
                                "duration=${parserResult.duration}ms"
                    )
                    callback.onSuccess(parserResult)
                } else {
                    callback.onError(-1, "Parse PAG file failed")
                }
            } catch (e: Exception) {
                WalrusLog.e(TAG, "preparse exception: ${e.message}")
                callback.onError(-1, e.message)
            } catch (e: Error) {
                WalrusLog.e(TAG, "preparse error: ${e.message}")
                callback.onError(-1, e.message)
            }
        }
    }

    /**
     * 解析 PAG 文件，提取元信息（不解析图片）
     */
    private fun parsePAGFile(file: File): WalrusAnimationPreparseModel? {
        return try {
            // A null from Load is logged and becomes a null result, which preparse reports as a
            // parse failure.
            val pagFile: PAGFile? = PAGFile.Load(file.path)
            if (pagFile == null) {
                WalrusLog.e(TAG, "parsePAGFile: PAGFile.Load returned null")
                return null
            }

            // 提取元信息
            val width = pagFile.width()
            val height = pagFile.height()
            val fps = pagFile.frameRate()
            val durationUs = pagFile.duration() // 返回的是微秒
            val durationMs = durationUs / 1000 // 转换为毫秒

            // 计算总帧数 = 持续时间(微秒) * 帧率
            val frameCount = if (fps > 0) {
                (durationUs.toDouble() / 1_000_000 * fps).toInt()
            } else {
                0
            }

            // 估算内存大小（简化计算，不包含图片）
            val estimatedSize = estimateMemorySize(pagFile, width, height)

            WalrusAnimationPreparseModel(
                width = width,
                height = height,
                frameCount = frameCount,
                fps = fps.toInt(),
                duration = durationMs,
                estimatedMemorySize = estimatedSize,
                animType = WalrusAnimType.TYPE_PAG,
                resource = file.absolutePath
            )
        } catch (e: Exception) {
            WalrusLog.e(TAG, "parsePAGFile error: ${e.message}")
            null
        } catch (e: Error) {
            WalrusLog.e(TAG, "parsePAGFile error: ${e.message}")
            null
        }
    }

    /**
     * 估算内存大小（只考虑基础开销，不含图片）
     */
    private fun estimateMemorySize(pagFile: PAGFile, width: Int, height: Int): Long {
        // 基础内存开销（不含图片）
        var size = width.toLong() * height * 4L // 只估算一帧的大小

        // 图片内存（如果有）
        val imageCount = pagFile.numImages()
        // Example: a 100x200 file gives 80,000 bytes for one 4-byte-per-pixel frame; with 3 images
        // it adds (80,000 / 4) * 3 = 60,000, for 140,000 in total. The products are computed as
        // Long so that large dimensions do not overflow Int.
        if (imageCount > 0) {
            val bitmapSize = width.toLong() * height * 4
            size += (bitmapSize / 4) * imageCount // 简化计算
        }

        return size
    }
}
