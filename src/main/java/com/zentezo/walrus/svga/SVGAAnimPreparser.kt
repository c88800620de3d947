/*
 * Works out an SVGA animation's size, frame rate, frame count, duration and a memory estimate on a
 * background thread, then reports them to a callback. preparse reads the whole file into memory
 * and checks its first four bytes. A zip archive goes to parseFromZip, which reads movie.spec JSON
 * or movie.binary. Any other file goes to parseFromProto, which inflates the bytes and reads their
 * params and images. Every failure reaches the callback as onError with code -1, and the
 * companion's thread pool is shared by all instances.
 */
package com.zentezo.walrus.svga

import android.content.Context

import com.zentezo.opensource.svgaplayer.bitmap.SVGABitmapByteArrayDecoder
import com.zentezo.opensource.svgaplayer.proto.MovieEntity
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.listener.WalrusAnimPreparseCallback
import com.zentezo.walrus.bridge.model.cache.WalrusAnimationPreparseModel
import com.zentezo.walrus.bridge.service.IAnimPreparser
import com.zentezo.walrus.common.utils.WalrusLog

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.Executors
import java.util.zip.Inflater
import java.util.zip.ZipInputStream

import kotlin.text.Charsets

import org.json.JSONObject

/**
 * Holds no per-instance state, so one instance can serve concurrent preparse calls.
 */
class SVGAAnimPreparser : IAnimPreparser {

    companion object {
        private const val TAG = "SVGAAnimPreparser"
        /**
         * A cached pool starts threads on demand and reuses idle ones; every thread gets the same
         * name.
         */
        private val threadPoolExecutor = Executors.newCachedThreadPool {
            Thread(it, "SVGAAnimPreparser-Thread")
        }
    }

    /**
     * Adds up the decoded ARGB bytes of each image entry, 4 bytes per pixel. When inSampleSize is
     * above 1 the size is divided by twice that value, e.g. 100x50 with inSampleSize 2 gives 20000
     * / 4 = 5000. Entries shorter than 4 bytes are skipped.
     */
    private fun estimateMemorySize(
        entity: MovieEntity,
        width: Int,
        height: Int
    ): Long {
        var images = 0
        entity.images?.forEach { (_, value) ->
            val byteArray = value.toByteArray()
            if (byteArray.size < 4) return@forEach
            val header = byteArray.slice(0..3)
            // Entries starting with an ID3 tag are audio, not images
            val isAudio = header[0] == 73.toByte() &&
                    header[1] == 68.toByte() &&
                    header[2] == 51.toByte()
            if (isAudio) return@forEach
            val options = SVGABitmapByteArrayDecoder.b(byteArray, 0, 0)
            val divisor = if (options.inSampleSize > 1) options.inSampleSize * 2 else 1
            images += (options.outWidth * options.outHeight * 4) / divisor
        }
        return images.toLong()
    }

    /**
     * Inflates until the stream is finished; a pass that yields no bytes stops the loop, so
     * truncated input returns what was produced so far instead of spinning. Any exception returns
     * null.
     */
    private fun inflate(byteArray: ByteArray): ByteArray? {
        val inflater = Inflater()
        return try {
            inflater.setInput(byteArray, 0, byteArray.size)
            val buffer = ByteArray(2048)
            ByteArrayOutputStream().use { output ->
                while (!inflater.finished()) {
                    val count = inflater.inflate(buffer, 0, buffer.size)
                    if (count <= 0) break
                    output.write(buffer, 0, count)
                }
                output.toByteArray()
            }
        } catch (e: Exception) {
            WalrusLog.e(TAG, "inflate error: ${e.message}")
            null
        } finally {
            // Releases the native zlib resources, also when an exception was thrown.
            inflater.end()
        }
    }

    /**
     * Matches the zip local-file-header signature; a file of exactly 4 bytes is never treated as
     * zip.
     */
    private fun isZipFile(bytes: ByteArray): Boolean {
        return bytes.size > 4 &&
            bytes[0] == 0x50.toByte() &&
            bytes[1] == 0x4B.toByte() &&
            bytes[2] == 0x03.toByte() &&
            bytes[3] == 0x04.toByte()
    }

    /**
     * Handles the non-zip format. The whole file is inflated first, so an empty or failed
     * inflation yields null before any parsing happens.
     */
    private fun parseFromProto(bytes: ByteArray, file: File): WalrusAnimationPreparseModel? {
        try {
            val uncompressed = inflate(bytes)
            if (uncompressed == null || uncompressed.isEmpty()) {
                WalrusLog.e(TAG, "parseFromProto: inflate failed")
                return null
            }
            val entity = MovieEntity.ADAPTER.f(uncompressed)
            // Without params there is nothing to report, so the result is null.
            val params = entity.params ?: return null

            val width = params.viewBoxWidth?.toInt() ?: 0
            val height = params.viewBoxHeight?.toInt() ?: 0
            // Missing fps defaults to 20 and missing frames to 0; zero width or height is accepted
            // here, unlike the zip path.
            val fps = params.fps ?: 20
            val frames = params.frames ?: 0
            // Multiplies as Long to avoid Int overflow; 60 frames at 30 fps gives 2000 ms, and fps
            // of 0 or below gives 0.
            val duration = if (fps > 0) (frames * 1000L / fps) else 0L

            val memorySize = estimateMemorySize(entity, width, height)

            return WalrusAnimationPreparseModel(
                width,
                height,
                frames,
                fps,
                duration,
                memorySize,
                WalrusAnimType.TYPE_SVGA,
                file.absolutePath
            )
        } catch (e: Exception) {
            WalrusLog.e(TAG, "parseFromProto error: ${e.message}")
            return null
        }
    }

    /**
     * Scans entries in archive order and stops at the first movie.spec or movie.binary, so only
     * one of them is ever read.
     */
    private fun parseFromZip(bytes: ByteArray, file: File): WalrusAnimationPreparseModel? {
        try {
            ByteArrayInputStream(bytes).use { byteStream ->
                ZipInputStream(byteStream).use { zipStream ->
                    var width = 0
                    var height = 0
                    var fps = 20
                    var frames = 0

                    var entry = zipStream.nextEntry
                    while (entry != null) {
                        when (entry.name) {
                            "movie.spec" -> {
                                // readZipEntryBytes stops at the end of the current entry, not the
                                // archive.
                                val specBytes = readZipEntryBytes(zipStream)
                                val specText = String(specBytes, Charsets.UTF_8)
                                val json = JSONObject(specText)
                                val movie = json.optJSONObject("movie")
                                val viewBox = movie?.optJSONObject("viewBox")
                                if (viewBox != null) {
                                    // viewBox sizes are JSON numbers and are truncated toward
                                    // zero, so 299.9 becomes 299.
                                    width = viewBox.optDouble("width", 0.0).toInt()
                                    height = viewBox.optDouble("height", 0.0).toInt()
                                }
                                fps = movie?.optInt("fps", 20) ?: 20
                                frames = movie?.optInt("frames", 0) ?: 0
                                break
                            }
                            "movie.binary" -> {
                                val binaryBytes = readZipEntryBytes(zipStream)
                                // The binary entry is used as stored, without the inflate step
                                // that parseFromProto applies.
                                val entity = MovieEntity.ADAPTER.f(binaryBytes)
                                val params = entity.params
                                width = params?.viewBoxWidth?.toInt() ?: 0
                                height = params?.viewBoxHeight?.toInt() ?: 0
                                fps = params?.fps ?: 20
                                frames = params?.frames ?: 0
                                break
                            }
                            else -> {
                                // Skips entries that carry no metadata.
                                zipStream.closeEntry()
                            }
                        }
                        entry = zipStream.nextEntry
                    }

                    // Also rejects archives with neither entry, since width and height stay 0.
                    if (width == 0 || height == 0) {
                        WalrusLog.e(TAG, "parseFromZip: invalid dimensions")
                        return null
                    }

                    val duration = if (fps > 0) (frames * 1000L / fps) else 0L
                    // Rough estimate: ARGB frames, at most 10 of them
                    val memorySize = width * height * 4L * frames.coerceAtMost(10)

                    return WalrusAnimationPreparseModel(
                        width,
                        height,
                        frames,
                        fps,
                        duration,
                        memorySize,
                        WalrusAnimType.TYPE_SVGA,
                        file.absolutePath
                    )
                }
            }
        } catch (e: Exception) {
            WalrusLog.e(TAG, "parseFromZip error: ${e.message}")
        }
        return null
    }

    /**
     * Loads the whole file into memory; any I/O error is logged and turned into null.
     */
    private fun readFileAsBytes(file: File): ByteArray? {
        return try {
            file.inputStream().use { stream ->
                ByteArrayOutputStream().use { output ->
                    val buffer = ByteArray(4096)
                    var len: Int
                    while (stream.read(buffer).also { len = it } != -1) {
                        output.write(buffer, 0, len)
                    }
                    output.toByteArray()
                }
            }
        } catch (e: Exception) {
            WalrusLog.e(TAG, "readFileAsBytes error: ${e.message}")
            null
        }
    }

    /**
     * Exceptions are not caught here and propagate to parseFromZip's handler.
     */
    private fun readZipEntryBytes(zipStream: ZipInputStream): ByteArray {
        return ByteArrayOutputStream().use { output ->
            val buffer = ByteArray(2048)
            var len: Int
            while (zipStream.read(buffer).also { len = it } != -1) {
                output.write(buffer, 0, len)
            }
            output.toByteArray()
        }
    }

    /**
     * Returns at once; the callback runs later on a pool thread, not the caller's, and gets
     * exactly one onSuccess or onError.
     */
    override fun preparse(context: Context, resource: File, callback: WalrusAnimPreparseCallback) {
        threadPoolExecutor.execute {
            try {
                WalrusLog.i(TAG, "preparse: file=${resource.absolutePath}")

                if (!resource.exists() || !resource.canRead()) {
                    WalrusLog.e(TAG, "preparse: file not exists or can not read")
                    callback.onError(-1, "File not exists or can not read")
                    // Leaves the task lambda only; the pool thread is not affected.
                    return@execute
                }

                val fileBytes = readFileAsBytes(resource)
                if (fileBytes == null) {
                    callback.onError(-1, "Read file failed")
                    return@execute
                }

                // Chooses the parser by the leading bytes alone, regardless of file extension.
                val model = if (isZipFile(fileBytes)) {
                    parseFromZip(fileBytes, resource)
                } else {
                    parseFromProto(fileBytes, resource)
                }

                if (model != null) {
                    WalrusLog.i(
                        TAG, "preparse success: " +
                            "width=${model.width}, " +
                            "height=${model.height}, " +
                            "fps=${model.fps}, " +
                            "frameCount=${model.frameCount}, " +
                            "duration=${model.duration}ms"
                    )
                    callback.onSuccess(model)
                } else {
                    callback.onError(-1, "Parse SVGA file failed")
                }
            } catch (e: Exception) {
                WalrusLog.e(TAG, "preparse exception: ${e.message}")
                // e.message can be null, and it is passed on as is.
                callback.onError(-1, e.message)
            }
        }
    }
}
