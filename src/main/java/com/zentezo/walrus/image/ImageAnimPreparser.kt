/*
 * Reads an image file's width, height, frame count, duration and estimated decoded memory on a
 * background thread, then reports them through a WalrusAnimPreparseCallback. preparse checks the
 * file and calls parseImageFile, which sniffs the first six bytes for a GIF signature. GIFs take
 * the manual path: parseGifFile reads the 13-byte header for the logical screen size, then
 * estimateGifInfo reopens the file and walks its block structure to count frames. Every other file
 * gets a bounds-only BitmapFactory decode. Each parser returns a model or null, and preparse turns
 * null or any exception into onError with code -1.
 */
package com.zentezo.walrus.image

import android.content.Context
import android.graphics.BitmapFactory
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.listener.WalrusAnimPreparseCallback
import com.zentezo.walrus.bridge.model.cache.WalrusAnimationPreparseModel
import com.zentezo.walrus.bridge.service.IAnimPreparser
import com.zentezo.walrus.common.utils.WalrusLog
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
/**
 * 图片动画预解析器实现
 *
 * 用于解析 GIF 等图片格式的帧数、时长、宽高等元信息。
 */
class ImageAnimPreparser : IAnimPreparser {

    companion object {
        private const val TAG = "ImageAnimPreparser"

        // 默认 GIF fps（帧率）
        private const val DEFAULT_GIF_FPS = 10

        // GIF 文件签名常量
        private val GIF_HEADER_87A = byteArrayOf('G'.code.toByte(), 'I'.code.toByte(), 'F'.code.toByte(), '8'.code.toByte(), '7'.code.toByte(), 'a'.code.toByte())
        private val GIF_HEADER_89A = byteArrayOf('G'.code.toByte(), 'I'.code.toByte(), 'F'.code.toByte(), '8'.code.toByte(), '9'.code.toByte(), 'a'.code.toByte())

        // 单例线程池
        private val threadPoolExecutor: ExecutorService = Executors.newCachedThreadPool { r ->
            Thread(r, "ImageAnimPreparser-Thread")
        }
    }

    /**
     * 异步预解析图片文件
     *
     * @param context 上下文
     * @param resource 图片文件
     * @param callback 预解析回调
     */
    override fun preparse(
        context: Context,
        resource: File,
        callback: WalrusAnimPreparseCallback
    ) {
        // Callbacks are invoked on this pool thread, not the caller's thread; if onSuccess itself
        // throws, the catch below also calls onError.
        threadPoolExecutor.execute {
            try {
                WalrusLog.i(TAG, "preparse: file=${resource.absolutePath}")

                // A missing or unreadable file fails here before any parsing, with the same code
                // -1 used for every failure.
                if (!resource.exists() || !resource.canRead()) {
                    WalrusLog.e(TAG, "preparse: file not exists or can not read")
                    callback.onError(
                        errorCode = -1,
                        errorMessage = "File not exists or can not read"
                    )
                    return@execute
                }

                // 解析图片元信息
                val preparseModel = parseImageFile(resource)
                if (preparseModel != null) {
                    WalrusLog.i(TAG,
                        "preparse success: width=${preparseModel.width}, height=${preparseModel.height}, " +
                                "fps=${preparseModel.fps}, frameCount=${preparseModel.frameCount}, " +
                                "duration=${preparseModel.duration}ms"
                    )
                    callback.onSuccess(preparseModel)
                } else {
                    callback.onError(
                        errorCode = -1,
                        errorMessage = "Parse image file failed"
                    )
                }
            } catch (e: Exception) {
                WalrusLog.e(TAG, "preparse exception: ${e.message}")
                callback.onError(
                    errorCode = -1,
                    errorMessage = e.message
                )
            }
        }
    }

    /**
     * 解析图片文件
     *
     * 支持静态图片（PNG、JPG、WebP）和动态图片（GIF）
     *
     * @param file 图片文件
     * @return 动画预解析模型，解析失败返回null
     */
    private fun parseImageFile(file: File): WalrusAnimationPreparseModel? {
        try {
            // 判断是否为 GIF（通过文件头魔数判断）
            val isGif = isGifFile(file)

            if (isGif) {
                // 解析 GIF 文件的帧数和时长
                return parseGifFile(file)
            } else {
                // 静态图片，frameCount=1, fps=1, duration=0
                return parseStaticImage(file)
            }
        } catch (e: Exception) {
            WalrusLog.e(TAG, "parseImageFile error: ${e.message}")
            return null
        }
    }

    /**
     * 判断文件是否为 GIF 格式
     *
     * 通过检查文件头的魔数（Magic Number）来判断是否为真正的 GIF 文件，
     * 比单纯依赖文件扩展名更可靠。
     *
     * @param file 文件
     * @return 是否为 GIF
     */
    private fun isGifFile(file: File): Boolean {
        return try {
            FileInputStream(file).use { input ->
                val header = ByteArray(6)
                // A file shorter than six bytes, or one that fails to open, counts as non-GIF and
                // falls through to the BitmapFactory path.
                val readCount = input.read(header)
                if (readCount == 6) {
                    isGifHeader(header)
                } else {
                    false
                }
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 检查文件头是否为 GIF 格式
     * 支持 GIF87a 和 GIF89a 两种版本
     *
     * @param header 文件头字节数组（至少6字节）
     * @return 是否为 GIF
     */
    private fun isGifHeader(header: ByteArray): Boolean {
        // Only the first six bytes are checked, so the 13-byte array from parseGifFile passes too;
        // the byte at index 4 may be '7' or '9', which accepts both GIF87a and GIF89a.
        if (header.size < 6) return false

        // 检查 GIF87a 或 GIF89a 签名
        // GIF 结构：
        // 字节 0-2: "GIF"
        // 字节 3-5: 版本（"87a" 或 "89a"）
        return header[0] == 'G'.code.toByte() &&
                header[1] == 'I'.code.toByte() &&
                header[2] == 'F'.code.toByte() &&
                header[3] == '8'.code.toByte() &&
                (header[4] == '7'.code.toByte() || header[4] == '9'.code.toByte()) &&
                header[5] == 'a'.code.toByte()
    }

    /**
     * 解析 GIF 文件
     *
     * @param file GIF 文件
     * @return 动画预解析模型，解析失败返回null
     */
    private fun parseGifFile(file: File): WalrusAnimationPreparseModel? {
        return try {
            FileInputStream(file).use { input ->
                // 读取文件头部（足够读取 GIF 头）
                val header = ByteArray(13)
                var bytesRead = input.read(header)

                // Thirteen bytes are the 6-byte signature plus the 7-byte logical screen
                // descriptor; a shorter file yields null.
                if (bytesRead != 13) {
                    WalrusLog.e(TAG, "parseGifFile: read header failed")
                    return null
                }

                // 检查 GIF 头
                if (!isGifHeader(header)) {
                    WalrusLog.e(TAG, "parseGifFile: not a valid GIF file")
                    return null
                }

                // 解析逻辑尺寸（图像宽、高）- 从字节 6-9 读取，小端序，无符号 16 位整数
                val width = (header[6].toInt() and 0xFF) or ((header[7].toInt() and 0xFF) shl 8)
                val height = (header[8].toInt() and 0xFF) or ((header[9].toInt() and 0xFF) shl 8)

                // The values are unsigned, so only zero can fail here; a zero width or height ends
                // in onError.
                if (width <= 0 || height <= 0) {
                    WalrusLog.e(TAG, "parseGifFile: invalid dimensions")
                    return null
                }

                // 估算 GIF 帧数和时长
                val gifInfo = estimateGifInfo(file, width, height)

                // 创建预解析模型
                val gifFrameMpFps = DEFAULT_GIF_FPS
                // Example: a 100x50 GIF with 25 frames gives 100 * 50 * 4 * min(25, 10) = 200000
                // bytes.
                val estimatedMemory = width * height * 4L * gifInfo.frameCount.coerceAtMost(gifFrameMpFps)

                WalrusAnimationPreparseModel(
                    width = width,
                    height = height,
                    fps = gifFrameMpFps,
                    frameCount = gifInfo.frameCount,
                    duration = gifInfo.duration,
                    estimatedMemorySize = estimatedMemory,
                    animType = WalrusAnimType.TYPE_IMAGE,
                    resource = file.absolutePath
                )
            }
        } catch (e: Exception) {
            WalrusLog.e(TAG, "parseGifFile error: ${e.message}")
            null
        }
    }

    /**
     * 解析静态图片文件
     *
     * @param file 图片文件
     * @return 动画预解析模型
     */
    private fun parseStaticImage(file: File): WalrusAnimationPreparseModel? {
        try {
            // 使用 BitmapFactory 解析图片并获取尺寸
            val options = BitmapFactory.Options().apply {
                // With bounds-only decoding, decodeFile returns no bitmap and only fills outWidth
                // and outHeight; for undecodable data they stay non-positive and the check below
                // returns null.
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(file.absolutePath, options)

            val width = options.outWidth
            val height = options.outHeight

            if (width <= 0 || height <= 0) {
                WalrusLog.e(TAG, "parseStaticImage: invalid dimensions")
                return null
            }

            // 静态图片内存占用：宽 * 高 * 4 (ARGB_8888)
            val estimatedMemory = width * height * 4L

            // Any file without a GIF signature, animated or not, is reported as one frame at fps 1
            // with zero duration.
            return WalrusAnimationPreparseModel(
                width = width,
                height = height,
                fps = 1,
                frameCount = 1,
                duration = 0,
                estimatedMemorySize = estimatedMemory,
                animType = WalrusAnimType.TYPE_IMAGE,
                resource = file.absolutePath
            )
        } catch (e: Exception) {
            WalrusLog.e(TAG, "parseStaticImage error: ${e.message}")
            return null
        }
    }

    /**
     * GIF 信息
     */
    private data class GifInfo(
        val frameCount: Int,
        val duration: Long
    )

    /**
     * 估算 GIF 信息（帧数和时长）
     *
     * 策略：
     * 1. 在同一次文件读取中完成所有解析，避免多次 I/O
     * 2. 若找不到任何帧，使用默认值
     *
     * @param file GIF 文件
     * @param width 图片宽度
     * @param height 图片高度
     * @return GIF 预解析信息
     */
    private fun estimateGifInfo(file: File, width: Int, height: Int): GifInfo {
        /**
         * These are declared outside the try, so counts gathered before an EOF or other exception
         * in a truncated file are kept.
         */
        var frameCount = 0
        var totalDuration = 0L

        try {
            FileInputStream(file).use { raw ->
                val input = DataInputStream(BufferedInputStream(raw))
                val header = ByteArray(13)
                input.readFully(header)
                // In the packed byte at offset 10, bit 0x80 flags a global color table and the low
                // three bits N give its size of 3 * 2^(N+1) bytes; for example, N = 7 gives 3 *
                // 256 = 768 bytes, skipped here so the next read lands on the first block.
                val packed = header[10].toInt() and 0xFF
                if ((packed and 0x80) != 0) skipFully(input, 3 * (1 shl ((packed and 0x07) + 1)))

                // 按块结构遍历，跳过颜色表和数据子块
                loop@ while (true) {
                    // The walk dispatches on the block introducer: 0x21 starts an extension and
                    // 0x2C an image descriptor; any other byte, such as the 0x3B trailer, ends the
                    // walk.
                    when (input.readUnsignedByte()) {
                        0x21 -> {
                            // 检查 Graphic Control Extension (0x21 0xF9)
                            if (input.readUnsignedByte() == 0xF9) {
                                // Frames are counted by Graphic Control Extensions, not by image
                                // descriptors; each adds a fixed 100 ms, so 12 of them give 1200
                                // ms.
                                frameCount++
                                // Graphic Control Extension 后面跟着帧延时 (2 bytes, 10ms单位)
                                // 这里简化处理，每个帧假设 100ms
                                totalDuration += 100
                            }
                            skipSubBlocks(input)
                        }
                        0x2C -> {
                            // The 9 bytes after 0x2C hold the image position and size, with the
                            // packed flags at index 8, which are laid out like the global packed
                            // byte.
                            val descriptor = ByteArray(9)
                            input.readFully(descriptor)
                            val localPacked = descriptor[8].toInt() and 0xFF
                            if ((localPacked and 0x80) != 0) skipFully(input, 3 * (1 shl ((localPacked and 0x07) + 1)))
                            // This discards the LZW minimum code size byte that precedes the image
                            // data sub-blocks.
                            input.readUnsignedByte()
                            skipSubBlocks(input)
                        }
                        else -> break@loop
                    }
                }
            }
        } catch (e: Exception) {
            WalrusLog.e(TAG, "estimateGifInfo error: ${e.message}")
        }

        // 如果无法准确获取帧数，使用默认值
        if (frameCount <= 0) {
            frameCount = 1
            totalDuration = 0
        }

        return GifInfo(
            frameCount = frameCount,
            duration = totalDuration
        )
    }

    /**
     * readFully throws EOFException when fewer than count bytes remain, which aborts the block
     * walk in estimateGifInfo.
     */
    private fun skipFully(input: DataInputStream, count: Int) {
        input.readFully(ByteArray(count))
    }

    /**
     * A sub-block chain is a series of length-prefixed blocks ended by a zero length; for example,
     * 0x04, four bytes, then 0x00 consumes six bytes in total.
     */
    private fun skipSubBlocks(input: DataInputStream) {
        var size = input.readUnsignedByte()
        while (size > 0) {
            skipFully(input, size)
            size = input.readUnsignedByte()
        }
    }
}
