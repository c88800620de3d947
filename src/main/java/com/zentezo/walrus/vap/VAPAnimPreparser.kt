/*
 * Reads a VAP animation file on a background thread and reports its size, frame count, fps,
 * duration and an estimated memory cost through the callback. preparse hands the work to a shared
 * thread pool and returns at once, so callbacks run on a pool thread. parseVAPFile walks the
 * file's 8-byte box headers until it finds a "vapc" box, decodes that box's payload as JSON, and
 * parseFromVapcJson turns its "info" object into the model. A file with no vapc box gets a default
 * model; any parse failure yields null, which preparse reports through onError.
 */
package com.zentezo.walrus.vap

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.listener.WalrusAnimPreparseCallback
import com.zentezo.walrus.bridge.model.cache.WalrusAnimationPreparseModel
import com.zentezo.walrus.bridge.service.IAnimPreparser
import com.zentezo.walrus.common.utils.WalrusLog
import org.json.JSONObject
import java.io.File
import java.io.RandomAccessFile
import java.nio.charset.Charset
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class VAPAnimPreparser : IAnimPreparser {
    companion object {
        private const val TAG = "VAPAnimPreparser"
        private const val DEFAULT_FPS = 30
        /**
         * One pool is shared by every instance. Cached threads are reused when idle and created on
         * demand, and each is named so its work is easy to spot in thread dumps and logs.
         */
        private val threadPoolExecutor : ExecutorService = Executors.newCachedThreadPool {
            MethodTracer.i(59275)
            Thread(it, "VAPAnimPreparser-Thread")
                .also {
                    MethodTracer.o(59275)
                }
        }
    }

    override fun preparse(
        context: Context,
        resource: File,
        callback: WalrusAnimPreparseCallback
    ) {
        MethodTracer.i(59259)
        threadPoolExecutor.execute {
            MethodTracer.i(59273)
            try {
                WalrusLog.i(TAG, "preparse: file=${resource.absolutePath}")

                // Checked before opening the file, so an unreadable path gets its own error
                // message instead of the generic parse failure.
                if (!resource.exists() || !resource.canRead()) {
                    WalrusLog.e(TAG, "preparse: file not exists or can not read")
                    callback.onError(-1, "File not exists or can not read")
                    MethodTracer.o(59273)
                    return@execute
                }

                // A null model means the parsing helpers already caught and logged the cause.
                val model = parseVAPFile(resource)
                if (model != null) {
                    WalrusLog.i(TAG, "preparse success: width=${model.width}, height=${model.height}, " +
                            "fps=${model.fps}, frameCount=${model.frameCount}, duration=${model.duration}ms")
                    callback.onSuccess(model)
                } else {
                    callback.onError(-1, "Parse VAP file failed")
                }
            } catch (e: Exception) {
                WalrusLog.e(TAG, "preparse exception: ${e.message}")
                callback.onError(-1, e.message)
            }
            MethodTracer.o(59273)
        }

        MethodTracer.o(59259)
    }

    /**
     * 解析VAP文件
     * @param file VAP文件
     * @return 预检参数模型
     */
    private fun parseVAPFile(file: File): WalrusAnimationPreparseModel? {
        MethodTracer.i(59260)
        var randomAccessFile: RandomAccessFile? = null
        try {
            randomAccessFile = RandomAccessFile(file, "r")

            // 读取box头，格式: length(4字节) + boxName(4字节)
            val boxHead = ByteArray(8)
            var vapcJson: JSONObject? = null

            // 遍历所有box，找到vapc box
            while (randomAccessFile.read(boxHead, 0, 8) == 8) {
                val boxInfo = parseBoxHead(boxHead) ?: break

                if ("vapc" == boxInfo.type) {
                    // 找到vapc box，读取JSON数据
                    val dataLength = boxInfo.length - 8
                    // A negative length, including one too large for a signed Int, or a length
                    // past the bytes left in the file is rejected before the buffer is allocated.
                    if (dataLength < 0 || dataLength > randomAccessFile.length() - randomAccessFile.filePointer) {
                        WalrusLog.e(TAG, "parseVAPFile: invalid vapc box length=${boxInfo.length}")
                        return null
                    }
                    val jsonData = ByteArray(dataLength)
                    randomAccessFile.read(jsonData, 0, jsonData.size)
                    val jsonString = String(jsonData, Charset.forName("UTF-8"))
                    vapcJson = JSONObject(jsonString)
                    break
                } else {
                    // 跳过当前box
                    randomAccessFile.skipBytes(boxInfo.length - 8)
                }
            }

            if (vapcJson == null) {
                // A missing vapc box is not an error: the caller still gets a model, with zero
                // sizes.
                WalrusLog.w(TAG, "parseVAPFile: vapc box not found, using default config")
                return createDefaultModel(file)
            }

            return parseFromVapcJson(vapcJson, file)
        } catch (e: Exception) {
            WalrusLog.e(TAG, "parseVAPFile error: ${e.message}")
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close()
                } catch (e: Exception) {
                    WalrusLog.e(TAG, "close file error: ${e.message}")
                }
            }
            // Placed in finally so that the trace is closed on every return path, including the
            // early null return and exceptions.
            MethodTracer.o(59260)
        }
        return null
    }

    /**
     * 从vapc JSON中解析配置
     * 配置格式:
     * {
     *   "info": {
     *     "v": 2,           // 版本
     *     "f": 123,         // 总帧数
     *     "w": 750,         // 宽
     *     "h": 1624,        // 高
     *     "fps": 30,        // 帧率
     *     "videoW": 750,    // MP4视频宽
     *     "videoH": 1624,   // MP4视频高
     *     ...
     *   },
     *   ...
     * }
     */
    private fun parseFromVapcJson(
        json: JSONObject,
        file: File
    ): WalrusAnimationPreparseModel? {
        MethodTracer.i(59265)
        var model: WalrusAnimationPreparseModel? = null
        try {
            // getJSONObject and getInt throw if a key is missing or is not a number; the catch
            // below turns that into a null model.
            val info = json.getJSONObject("info")

            // 获取版本号
            val version = info.getInt("v")
            // Only version 2 layouts are read; any other version is treated as unparseable.
            if (version != 2) {
                WalrusLog.w(TAG, "parseFromVapcJson: unsupported version=$version")
                MethodTracer.o(59265)
                return null
            }

            // 获取基本参数
            val frameCount = info.getInt("f")
            val width = info.getInt("w")
            val height = info.getInt("h")
            val videoWidth = info.getInt("videoW")
            val videoHeight = info.getInt("videoH")
            val fps = info.getInt("fps")

            // 计算时长
            val duration = if (fps > 0) {
                (frameCount.toLong() * 1000L) / fps.toLong()
            } else 0L

            // 按MP4视频尺寸估算内存大小
            val memorySize = estimateMemorySize(videoWidth, videoHeight)

            model = WalrusAnimationPreparseModel(
                width = width,
                height = height,
                frameCount = frameCount,
                fps = fps,
                duration = duration,
                estimatedMemorySize = memorySize,
                animType = WalrusAnimType.TYPE_VAP,
                resource = file.absolutePath
            )
        } catch (e: Exception) {
            WalrusLog.e(TAG, "parseFromVapcJson error: ${e.message}")
        }
        MethodTracer.o(59265)
        return model
    }

    /**
     * 创建默认模型（当vapc box不存在时使用）
     */
    private fun createDefaultModel(file: File): WalrusAnimationPreparseModel {
        MethodTracer.i(59268)
        val model = WalrusAnimationPreparseModel(
                width = 0,
                height = 0,
                frameCount = 0,
                fps = DEFAULT_FPS,
                duration = 0L,
                estimatedMemorySize = 0L,
                animType = WalrusAnimType.TYPE_VAP,
                resource = file.absolutePath
            )
        MethodTracer.o(59268)
        return model
    }

    /**
     * 估算内存大小
     * 1. 3份缓冲，每像素1.5字节
     * 2. 1份缓冲，每像素4字节
     */
    private fun estimateMemorySize(videoWidth: Int, videoHeight: Int): Long {
        // Example: 750 × 1624 = 1,218,000 pixels. Three buffers at 1.5 bytes per pixel give
        // 5,481,000 bytes, and one buffer at 4 bytes gives 4,872,000 bytes, for a total of
        // 10,353,000 bytes.
        val frameSize = videoWidth * videoHeight
        return (frameSize * 1.5).toLong() * 3 + frameSize * 4L
    }

    /**
     * 解析box头
     */
    private fun parseBoxHead(boxHead: ByteArray): BoxHead? {
        MethodTracer.i(59271)
        if (boxHead.size != 8) {
            MethodTracer.o(59271)
            return null
        }

        // The first four bytes form a big-endian length. For example, 00 00 00 78 gives 120.
        // Values of 2^31 or more come out negative.
        val length = ((boxHead[0].toInt() and 0xFF) shl 24) or
                ((boxHead[1].toInt() and 0xFF) shl 16) or
                ((boxHead[2].toInt() and 0xFF) shl 8) or
                (boxHead[3].toInt() and 0xFF)

        // The box type is the four ASCII characters after the length, for example "vapc".
        val type = String(boxHead, 4, 4, Charset.forName("US-ASCII"))

        MethodTracer.o(59271)
        return BoxHead(length, type)
    }

    /**
     * The length includes the 8-byte header itself.
     */
    private data class BoxHead(val length: Int, val type: String)
}
