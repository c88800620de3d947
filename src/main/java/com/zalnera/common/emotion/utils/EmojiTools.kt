/*
 * Helpers for custom emotion images. They build image-loader options from a URL's suffix or
 * content, check image formats by suffix or by the file's header bytes, shrink large picked
 * images, hold size and count limits that parseBizConfig can replace at run time, and upload a
 * file and report its CDN URL. The limits are file-level mutable variables, so the getters and
 * isGifOverSize see whatever parseBizConfig last stored, or the defaults before then. Each
 * function wraps its body in MethodTracer.i and MethodTracer.o with its own number, and calls o on
 * every return path.
 */
package com.zalnera.common.emotion.utils

import android.content.Context
import com.zentezo.component.itnet.upload.common.UploadTask
import com.zentezo.component.itnet.upload.model.UploadStatus
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.glide.GlideUtils
import com.zalnera.upload.PPRomaUploadManager
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.plugin.imagepicker.utils.FileUtils
import com.zxy.tiny.Tiny
import com.zxy.tiny.core.FileKit
import java.io.File
import java.io.IOException
import java.util.Arrays
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject

private const val MB = 1024 * 1024L
const val KEY_IMAGE_MAX_LIMIT = "imageFileMaxSize"
const val KEY_GIF_MAX_LIMIT = "gifFileMaxSize"
const val KEY_EMOTION_MAX_LIMIT = "diyEmotionCountLimit"
const val KEY_EMOTION_MAX_UPLOAD_LIMIT = "diyEmotionUploadCountLimit"
/**
 * Defaults until parseBizConfig runs. The two file limits are in bytes, and the last two are plain
 * counts.
 */
private var MAX_SIZE_PIC = 2L * MB
private var MAX_SIZE_GIF = 5L * MB
private var MAX_SIZE_EMOTION = 300
private var MAX_UPLOAD_SIZE = 30
/**
 * Longest side in pixels an image may keep before compressImages scales it down.
 */
private const val MAX_SIDE_LENGTH = 900

const val TOUCH_IDLE = 1
const val TOUCH_SCROLL = 2

fun showEmojiListOptionsPopup() {

}

fun createEmotionOptionsBuilder(
    context: Context,
    url: String,
    onlyPic: Boolean = false,
    sizes: IntArray?=null,
    block: (ImageLoaderOptions.Builder, String)->Unit
){
    // Options differ by path. With onlyPic the image is cached in memory, a .gif path gets
    // cross-fade only once its content is confirmed, and other paths get memory cache unless
    // isWebpPath matches. When sizes is given, it must hold at least two values, read as width
    // then height.
    MethodTracer.i(46725)
    val optionsBuilder = ImageLoaderOptions.Builder()
    if (onlyPic) {//仅图片不可动
        optionsBuilder.enableMemoryCache()
        sizes?.let { optionsBuilder.setImageSize(it[0], it[1]) }
        block(optionsBuilder,url)
    } else if (isGifPath(url)) {
        // In this branch block runs from GlideUtils.isGif's callback, so it may fire after this
        // function has returned.
        GlideUtils.isGif(context,url){ isGif->
            if (isGif) optionsBuilder.enableCrossFade()
            sizes?.let { optionsBuilder.setImageSize(it[0], it[1]) }
            block(optionsBuilder,url)
        }
    } else {
        if (!isWebpPath(url)) {
            optionsBuilder.enableMemoryCache()
        }
        sizes?.let { optionsBuilder.setImageSize(it[0], it[1]) }
        block(optionsBuilder,url)
    }
    MethodTracer.o(46725)
}

/**
 * Builds the same options at once and returns them. It trusts the .gif suffix alone and does not
 * check the file content.
 */
@Deprecated("")
fun createEmotionOptionsBuilder(
    url: String,
    onlyPic: Boolean = false,
    sizes: IntArray? = null,
) : ImageLoaderOptions.Builder {
    MethodTracer.i(46727)
    val optionsBuilder = ImageLoaderOptions.Builder()
    if (onlyPic) {//仅图片不可动
        optionsBuilder.enableMemoryCache()
    } else if (isGifPath(url)) {
        optionsBuilder.enableCrossFade()
    } else if (!isWebpPath(url)) {
        optionsBuilder.enableMemoryCache()
    }
    if (sizes != null) {// 支持显示多种尺寸
        optionsBuilder.setImageSize(sizes[0], sizes[1])
    }
    MethodTracer.o(46727)
    return optionsBuilder
}

//<editor-fold desc="图片处理">
fun getImageMaxSize() = MAX_SIZE_PIC
fun getGifMaxSize() = MAX_SIZE_GIF
fun getEmotionCountLimit() = MAX_SIZE_EMOTION
fun getEmotionUploadCountLimit() = MAX_UPLOAD_SIZE

/**是否gif格式(不是判断文件内容)*/
fun isGifPath(path: String): Boolean {
    MethodTracer.i(46722)
    val b = path.endsWith(".gif", ignoreCase = true)
    MethodTracer.o(46722)
    return b
}

/**是否webp格式(不是判断文件内容)*/
fun isWebpPath(path: String): Boolean {
    MethodTracer.i(46723)
    val b = path.endsWith("", ignoreCase = true)
    MethodTracer.o(46723)
    return b
}

/**是否gif文件(判断文件内容)*/
fun isGifFile(file: File): Boolean {
    // Reads the first three bytes and compares them with a fixed magic code. Missing paths,
    // directories and files shorter than three bytes all give false.
    MethodTracer.i(46721)
    if (!file.exists() || !file.isFile) {
        MethodTracer.o(46721)
        return false
    }
    val magicCode = byteArrayOf()
    val buffer = ByteArray(3)
    file.inputStream().use {
        try {
            if (it.read(buffer, 0, 3) == 3) {
                MethodTracer.o(46721)
                return Arrays.equals(buffer, magicCode)
            } else {
                MethodTracer.o(46721)
                return false
            }
        } catch (e: IOException) {
            // A read error counts as "not a GIF". The use block still closes the stream.
            e.printStackTrace()
            MethodTracer.o(46721)
            return false
        }
    }
}

/**是否动画格式*/
fun isAnimatedWebP(file: File): Boolean {
    // Checks a 12-byte header: bytes 0 to 3 and bytes 8 to 11 are each compared with a fixed
    // marker. It then walks the chunks after the header, each led by an 8-byte header holding a
    // 4-character id and a 4-byte size. It returns true once both wanted chunk ids have been seen,
    // and false at end of file or on an error.
    MethodTracer.i(46724)
    if (!file.exists() || !file.isFile) {
        MethodTracer.o(46724)
        return false
    }

    val header = ByteArray(12)

    file.inputStream().use {
        try {
            val bytesRead = it.read(header)

            if (bytesRead >= 12) {
                val riffHeader = header.copyOfRange(0, 4)
                val webpHeader = header.copyOfRange(8, 12)

                val isRiff = Arrays.equals(riffHeader, byteArrayOf())
                val isWebp = Arrays.equals(webpHeader, byteArrayOf())
                var vp8x = false
                var isAnim = false

                if (isRiff && isWebp) {
                    val extraBuffer = ByteArray(8)
                    while (it.read(extraBuffer) == 8) {
                        val chunkId = String(extraBuffer.copyOfRange(0, 4))
                        val chunkSize = extraBuffer.copyOfRange(4, 8).toInt()

                        if (chunkId == "") {
                            vp8x = true
                        } else if ((chunkId == "ANIM")) {
                            isAnim = true
                        }

                        if (vp8x && isAnim) {
                            MethodTracer.o(46724)
                            return true
                        }

                        // Jumps over the chunk body so the next read lands on the next chunk
                        // header.
                        it.skip(chunkSize.toLong())
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    MethodTracer.o(46724)
    return false
}

/**
 * Little-endian decode of the first four bytes. For example, bytes 0x10, 0x01, 0x00, 0x00 give 16
 * + 256 = 272. The array must hold at least four bytes.
 */
private fun ByteArray.toInt(): Int {
    return (this[0].toInt() and 0xFF) or
            (this[1].toInt() and 0xFF shl 8) or
            (this[2].toInt() and 0xFF shl 16) or
            (this[3].toInt() and 0xFF shl 24)
}

/**是否超出gif大小*/
fun isGifOverSize(path: String): Boolean {
    // Remote URLs are never reported as oversize. A local file exactly at the limit (5 MB =
    // 5,242,880 bytes by default) counts as oversize, because the test is >=.
    MethodTracer.i(46735)
    if (isNetImage(path)) {
        MethodTracer.o(46735)
        return false
    }
    val b = FileKit.fileSize(path) >= MAX_SIZE_GIF
    MethodTracer.o(46735)
    return b
}

/**压缩图片,宽高>900 时, 近似处理
 * @param block 落地完成回调, 无论成功不*/
fun compressImages(baseMedias: List<BaseMedia>, block: (List<BaseMedia>) -> Unit) {
    // Every item has its format set from its original path, but only items whose side exceeds 900
    // are compressed. block receives the same list object, with successfully compressed items
    // updated in place.
    MethodTracer.i(46720)
    if (baseMedias.isEmpty()) {
        block.invoke(baseMedias)
        MethodTracer.o(46720)
        return
    }

    val compressList: ArrayList<BaseMedia> = ArrayList()
    baseMedias.forEach {
        if (it.width > MAX_SIDE_LENGTH || it.height > MAX_SIDE_LENGTH) {
            compressList.add(it)
        }
        val suffix = FileUtils.getImageFormat(it.originPath)
        it.format = suffix
    }
    if (compressList.isEmpty()) {
        block.invoke(baseMedias)
        MethodTracer.o(46720)
        return
    }
    val count = AtomicInteger(0)
    // Counts finished items. block fires once, when the count reaches compressList.size, whether
    // each compression succeeded, failed or threw.
    val determineBlock = {
        MethodTracer.i(46713)
        val incrementAndGet = count.incrementAndGet()
        if (incrementAndGet == compressList.size) {
            block.invoke(baseMedias)
        }
        MethodTracer.o(46713)
    }
    compressList.forEach {
        try {
            var width = it.width
            var height = it.height
            // Keeps the aspect ratio with the long side set to 900. For 1800x1200, the ratio is
            // 1.5, giving 900x600. For 1200x1800, the ratio is about 0.667, giving about 600x900.
            // A square 1000x1000 takes the second branch and becomes 900x900.
            val ratio = width / height.toFloat()
            width = if (width > height && width > MAX_SIDE_LENGTH) {
                height = (MAX_SIDE_LENGTH / ratio).toInt()
                MAX_SIDE_LENGTH
            } else if (width <= height && height > MAX_SIDE_LENGTH) {
                height = MAX_SIDE_LENGTH
                (MAX_SIDE_LENGTH * ratio).toInt()
            } else {
                width
            }

            val options = Tiny.FileCompressOptions()
            options.width=width
            options.height=height
            options.quality=100
            Tiny.getInstance().source(it.originPath).asFile().withOptions(options).compress { isSuccess, outfile ->
                MethodTracer.i(46736)
                // On failure the item keeps its original path and size. The callback is still
                // counted so block is not held back.
                if (isSuccess) {
                    it.isOrigin = false
                    it.thumbPath = outfile
                    it.format = FileUtils.getImageFormat(outfile)
                    it.size = FileKit.fileSize(outfile)
                    it.width = width
                    it.height = height
                }
                determineBlock.invoke()
                MethodTracer.o(46736)
            }
        } catch (e: Throwable) {
            Logz.e(e)
            // Counting a synchronous failure stops block from waiting forever for this item.
            determineBlock.invoke()
        }
    }
    MethodTracer.o(46720)
}

fun parseBizConfig(configJson: JSONObject) {
    MethodTracer.i(46734)
    try {
        // Sizes arrive in megabytes and are floored at 1 before conversion. A value of 0 becomes 1
        // MB, and a missing key keeps 2 MB. The two count limits are taken as sent, with no floor.
        MAX_SIZE_PIC = configJson.optInt(KEY_IMAGE_MAX_LIMIT, 2).coerceAtLeast(1) * MB
        MAX_SIZE_GIF = configJson.optInt(KEY_GIF_MAX_LIMIT, 5).coerceAtLeast(1) * MB
        MAX_SIZE_EMOTION = configJson.optInt(KEY_EMOTION_MAX_LIMIT, 300)
        MAX_UPLOAD_SIZE = configJson.optInt(KEY_EMOTION_MAX_UPLOAD_LIMIT, 30)
    } catch (e: Throwable) {

    }
    MethodTracer.o(46734)
}
//</editor-fold>

//<editor-fold desc="存储相关">
//是不是自定义的线上cdn图片
fun isSelfCdnImage(path: String): Boolean {
    // Pure prefix match against the host's picture CDN address.
    MethodTracer.i(46730)
    val picCdnHost = ModuleServiceUtil.HostService.hostModuleService.picCdnHost
    val b = path.startsWith(picCdnHost)
    MethodTracer.o(46730)
    return b
}

//是不是网络图片
fun isNetImage(path: String): Boolean {
    MethodTracer.i(46729)
    // Any path starting with "http" in any case counts, so https URLs match too.
    val b = path.startsWith("http", ignoreCase = true)
    MethodTracer.o(46729)
    return b
}

//是否存在磁盘缓存文件
fun String.hasDiskCacheFile(): Boolean {
    MethodTracer.i(46733)
    // Looks up the loader's disk-cache entry for this URL. A null entry or a file not on disk
    // gives false.
    val diskCacheFile = LZImageLoader.getInstance().getDiskCacheFile(this)
    val b = diskCacheFile?.exists() == true
    MethodTracer.o(46733)
    return b
}
//</editor-fold>

fun upload(filePath: String, prefix: String="ppemotion", block: (Boolean, String) -> Unit) {
    // Holds the task handed back by the first callback, so that status events from other uploads
    // can be ignored.
    MethodTracer.i(46731)
    var uploadTask: UploadTask? = null
    PPRomaUploadManager.commonUpload(
        filePath, null, 0,
        null, null, null, prefix,
        {
            MethodTracer.i(46717)
            uploadTask = it
            MethodTracer.o(46717)
        }, null,
        { taskId, uploadStatus, pathCode, message ->
            MethodTracer.i(46718)
            // Only events whose taskId matches the stored task are handled. Other statuses, such
            // as progress, leave block uncalled.
            if (uploadTask?.taskId == taskId) {
                if (uploadStatus === UploadStatus.SUCCESS) {
                    // The URL handed on is the CDN host joined directly to the task's upload path.
                    block.invoke(true, ModuleServiceUtil.HostService.hostModuleService.picCdnHost + uploadTask?.uploadPath)
                } else if (uploadStatus === UploadStatus.INVALID
                    || uploadStatus === UploadStatus.FAIL
                    || uploadStatus === UploadStatus.CANCELED
                ) {
                    // INVALID, FAIL and CANCELED all report false with an empty path.
                    block.invoke(false, "")
                }
            }
            MethodTracer.o(46718)
        }, false, null
    )
    MethodTracer.o(46731)
}
