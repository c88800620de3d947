/*
 * Downscales images for the signing flow, either by decoding a file into a smaller Bitmap or by
 * writing a compressed copy through the Tiny library. Both public paths first read only the image
 * bounds. They then compute a target size whose longer side is 1792 pixels. loadScaledBitmap turns
 * that target into a power-of-two sample size through calculateInSampleSize and decodes in
 * RGB_565. compressImage hands the target to Tiny and reports the outcome asynchronously, with
 * notifyCompressResult delivering the output path or null.
 */
package com.dorvinia.lizhi.lzsign.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.zxy.tiny.Tiny

object BitmapUtils {

    /**
     * Doubles the sample size while half of each source side, divided by it, still reaches the
     * request. For example, a 4000x3000 source with a 1792x1344 request gives halves of 2000x1500,
     * which pass at 1 and fail at 2, so 2 is returned. A source already within the request returns
     * 1.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // 源图片的高度和宽度
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            // 取宽高的一半
            val heightRatio = height / 2
            val widthRatio = width / 2
            // 取最大的 2 的幂，使宽高的一半除以它后仍不小于目标宽高
            while (heightRatio / inSampleSize >= reqHeight && widthRatio / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * The callback runs before the output is decoded, so the decode only feeds a debug log, and a
     * failed decode just logs null.
     */
    private fun notifyCompressResult(
        filePath: (String?) -> Unit,
        success: Boolean,
        outfile: String?
    ) {
        if (success) {
            filePath(outfile)
            val bitmap = BitmapFactory.decodeFile(outfile)
            LogUtils.debug("LZSign", "after size = ${bitmap?.byteCount}")
        } else {
            filePath(null)
        }
    }

    fun loadScaledBitmap(localPath: String) : Bitmap {
        val o = BitmapFactory.Options()
        // only get bounds
        o.inJustDecodeBounds = true
        BitmapFactory.decodeFile(localPath, o)
        var width = o.outWidth
        var height = o.outHeight
        val max = Math.max(width, height)
        // Only an image whose longer side exceeds 1792 is shrunk, and its aspect ratio is kept:
        // 4000x3000 becomes 1792x1344.
        if (max > 1792) {
            if (height == max) {
                width = 1792 * width / height
                height = 1792
            } else {
                height = 1792 * height / width
                width = 1792
            }
        }
        val option = BitmapFactory.Options()
        option.inJustDecodeBounds = true
        BitmapFactory.decodeFile(localPath, option)
        option.inSampleSize = calculateInSampleSize(option, width, height)
        option.inJustDecodeBounds = false
        // RGB_565 stores two bytes per pixel with no alpha, half of ARGB_8888.
        option.inPreferredConfig = Bitmap.Config.RGB_565
        return BitmapFactory.decodeFile(localPath, option)
    }

    fun compressImage(
        context: Context,
        path: String,
        maxSize: Float = 1024f.KB,
        filePath: (String?) -> Unit
    ) {
        try {
            val o = BitmapFactory.Options()
            // only get bounds
            o.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, o)
            var width = o.outWidth
            var height = o.outHeight
            val max = Math.max(width, height)
            // Here the target is set for every image, so a smaller source is also given a longer
            // side of 1792.
            if (height == max) {
                width = 1792 * width / height
                height = 1792
            } else {
                height = 1792 * height / width
                width = 1792
            }
            val tinyFileCompressOption = Tiny.FileCompressOptions().apply {
                isKeepSampling = false
                this.width = width
                this.height = height
                this.size = maxSize
                quality = 100
                outfile = SignFileUtils.buildCompressedFilePath(context, path)
            }
            if (!TextUtils.isEmpty(tinyFileCompressOption.outfile)) {
                LogUtils.debug("LZSign", "before size = ${BitmapFactory.decodeFile(path)?.byteCount}  " +
                        "outputfile：${tinyFileCompressOption.outfile}")
                Tiny.getInstance()
                    .source(path)
                    .asFile()
                    .withOptions(tinyFileCompressOption)
                    .compress { success, outfile ->
                        notifyCompressResult(filePath, success, outfile)
                    }
            } else {
                filePath(null)
            }
        } catch (e: Exception) {
            LogUtils.logException("LZSign", e)
            filePath(null)
        }
    }
}
