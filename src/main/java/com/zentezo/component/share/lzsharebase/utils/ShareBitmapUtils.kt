/*
 * Turns bitmaps into JPEG or PNG output for sharing: raw byte arrays, size-limited thumbnails,
 * saved files, bitmaps downloaded over HTTP and bitmaps loaded from resources. The thumbnail path
 * runs getThumbImageData, then getScaledBitmap, which fits the image into a width and height box
 * and uses calculateInSampleSize to decode at reduced size. It then runs getScaledImageBytes,
 * which lowers JPEG quality step by step and, if the bytes are still too large, hands the last
 * encoding to getImageDataByScale to shrink the pixel size. Each method opens with MethodTracer.i
 * and calls MethodTracer.o with the same id on its normal return paths. downLoadImage runs off the
 * calling thread and reports back through its listener.
 */
package com.zentezo.component.share.lzsharebase.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import com.zentezo.component.share.lzsharebase.interfaces.ImageDownLoadListener
import com.zentezo.component.tekiapm.http.urlconnection.TekiUrlConnection
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ShareBitmapUtils {
    private const val TAG = "ShareBitmapUtils"

    /**
     * Compresses at JPEG quality 100 and recycles the source afterwards when needRecycle is set,
     * so the bitmap is still valid while it is encoded. A failure to close the stream is logged,
     * not thrown.
     */
    private fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        MethodTracer.i(71311)
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            ShareLogzUtil.logE(TAG, e)
        }
        MethodTracer.o(71311)
        return result
    }

    /**
     * Example: a 4000x3000 image with a 400x300 request gives ratios 10 and 10, so 10. Then
     * 12,000,000 / 100 = 120,000 pixels, which is under the cap of 240,000, so 10 is kept.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        MethodTracer.i(71309)
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and width
            val heightRatio: Int = (height / reqHeight.toFloat()).roundToInt()
            val widthRatio: Int = (width / reqWidth.toFloat()).roundToInt()
            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
        }
        // This offers some additional logic in case the image has a strange
        // aspect ratio. For example, a panorama may have a much larger
        // width than height. In these cases the total pixels might still
        // end up being too large to fit into memory. So we should be more
        // aggressive with sample down the image (=larger inSampleSize).
        val totalPixels = width.toFloat() * height
        // Anything more than 2x the requested pixels we'll sample down further
        val totalReqPixelsCap = (reqWidth * reqHeight).toFloat() * 2
        // For a panorama: 8000x1000 with a 400x300 request starts at min(round(3.33), 20) = 3.
        // 8,000,000 / 9 is over 240,000, so the loop climbs to 6 (8,000,000 / 36 ≈ 222,222).
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++
        }
        MethodTracer.o(71309)
        return inSampleSize
    }

    /**
     * Decodes the last JPEG in outStream at half resolution (inSampleSize 2). Each round then
     * shortens the longer side by another 20 px, keeping the aspect ratio, and re-encodes at
     * quality 100 until the bytes fit. Example: 1000x600 becomes 980x588 after the first round.
     */
    private fun getImageDataByScale(outStream: ByteArrayOutputStream, limitLength: Int): ByteArray {
        MethodTracer.i(71312)
        val decodeOptions = BitmapFactory.Options()
        decodeOptions.inSampleSize = 2
        var bmp: Bitmap = BitmapFactory.decodeByteArray(
            outStream.toByteArray(), 0, outStream.toByteArray().size, decodeOptions
        )
        val w = bmp.width
        val h = bmp.height
        val max = Math.max(w, h)
        var scale = 0
        var result = bmpToByteArray(bmp, false)
        while (result.size > limitLength) {
            scale += 20
            val ratio = 1.0f * (max - scale) / max
            val outWidth = (w * ratio).toInt()
            val outHeight = (h * ratio).toInt()
            val tmpBmp: Bitmap = Bitmap.createScaledBitmap(bmp, outWidth, outHeight, true)
            // The previous bitmap is recycled only when both dimensions changed; otherwise its
            // reference is simply replaced.
            if (outWidth != w && outHeight != h) {
                bmp.recycle()
            }
            bmp = tmpBmp
            result = bmpToByteArray(bmp, false)
        }
        MethodTracer.o(71312)
        return result
    }

    /**
     * Re-encodes the input to JPEG just to read its bounds. It then computes a size that fits
     * within the limits and keeps the aspect ratio. Example: 1200x800 within 300x300 has a ratio
     * of 1.5, above 1, so it becomes 300x200.
     */
    private fun getScaledBitmap(bmp: Bitmap?, limitWidth: Float, limitHeight: Float): Bitmap {
        MethodTracer.i(71308)
        val output = ByteArrayOutputStream()
        bmp?.compress(Bitmap.CompressFormat.JPEG, 100, output)
        val picData = output.toByteArray()
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeByteArray(picData, 0, picData.size, options)
        // Raw height and width of image
        var height = options.outHeight
        var width = options.outWidth
        // 宽高比
        val widthScale = width.toFloat() / height.toFloat()
        // 需求的宽高比
        val limitScale = limitWidth / limitHeight
        // An image already within both limits keeps its size, and calculateInSampleSize then
        // returns 1.
        if (height > limitHeight || width > limitWidth) {
            if (widthScale < limitScale) {
                width = (limitHeight / height.toFloat() * width).toInt()
                height = limitHeight.toInt()
            } else if (widthScale > limitScale) {
                height = (limitWidth / width.toFloat() * height).toInt()
                width = limitWidth.toInt()
            } else {
                width = limitWidth.toInt()
                height = limitHeight.toInt()
            }
        }
        // In the 1200x800 to 300x200 case, this gives a sample size of 4, so the real decode is
        // already 300x200 before the exact resize below.
        options.inSampleSize = calculateInSampleSize(options, width, height)
        options.inJustDecodeBounds = false
        options.inPurgeable = true
        options.inInputShareable = true
        options.inTempStorage = ByteArray(16 * 1024)
        var newBitmap: Bitmap = BitmapFactory.decodeByteArray(picData, 0, picData.size, options)
        // createScaledBitmap forces the exact target size, because sample-size decoding only
        // reduces by whole factors.
        newBitmap = Bitmap.createScaledBitmap(newBitmap, width, height, true)
        MethodTracer.o(71308)
        return newBitmap
    }

    /**
     * A null bitmap skips compress and returns an empty array; null is returned only when compress
     * throws. An exception from close in the finally block propagates as the declared IOException.
     */
    @Throws(IOException::class)
    fun bitmapToByteArray(bitmap: Bitmap?, quality: Int = 100): ByteArray? {
        MethodTracer.i(71316)
        val output = ByteArrayOutputStream()
        var result: ByteArray? = null
        try {
            bitmap?.compress(Bitmap.CompressFormat.JPEG, quality, output)
            result = output.toByteArray()
        } catch (e: Exception) {
            ShareLogzUtil.logE(TAG, e)
        } finally {
            output.close()
        }
        MethodTracer.o(71316)
        return result
    }

    /**
     * Returns at once; the request runs on Dispatchers.IO in GlobalScope, and the listener is
     * always invoked on Dispatchers.Main.
     */
    fun downLoadImage(imagePath: String?, imageDownLoadListener: ImageDownLoadListener) {
        MethodTracer.i(71315)
        ShareLogzUtil.logD(TAG, "downLoadImage imagePath=${imagePath}")
        GlobalScope.launch(Dispatchers.IO) {
            var connection: HttpURLConnection? = null
            try {
                // A null or malformed imagePath makes URL throw here, which is reported through
                // onException.
                val url = URL(imagePath)
                connection = TekiUrlConnection.openConnection(url) as HttpURLConnection
                connection.requestMethod = "GET"
                connection.connectTimeout = 5000
                connection.readTimeout = 20000
                connection.doInput = true
                // Any status other than 200 is turned into an IOException so it takes the same
                // onException path.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    throw IOException("HTTP error code: ${connection.responseCode}")
                }
                val input = connection.inputStream
                input.use {
                    // decodeStream returns null for data it cannot decode, and that null is passed
                    // to onResourceReady.
                    val bitmap = BitmapFactory.decodeStream(it)
                    withContext(Dispatchers.Main) {
                        ShareLogzUtil.logD(TAG, "downLoadImage success, path=${imagePath}")
                        imageDownLoadListener.onResourceReady(imagePath, bitmap)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    imageDownLoadListener.onException(imagePath, e)
                }
            } finally {
                // Runs on both success and failure, after the listener call has finished.
                connection?.disconnect()
            }
        }
        MethodTracer.o(71315)
    }

    /**
     * 根据资源Id获取Bitmap
     * @param resId 图片资源Id
     */
    fun getBitmap(context: Context?, resId: Int): Bitmap? {
        // Tries a direct decode first, then falls back to rendering the drawable. Any exception is
        // logged and yields null.
        MethodTracer.i(71314)
        try {
            if (context == null) {
                ShareLogzUtil.logE(TAG, "context is null")
                MethodTracer.o(71314)
                return null
            }
            var bmp: Bitmap?
            // 一、自定义 CustomOptions
            val options = BitmapFactory.Options()
            val value = TypedValue()
            // Opening the raw resource fills value with the resource's density; the stream is
            // closed immediately.
            context.resources.openRawResource(resId, value).close()
            options.inTargetDensity = value.density
            // 不要缩放
            options.inScaled = false
            bmp = BitmapFactory.decodeResource(context.resources, resId, options)
            if (bmp != null) {
                MethodTracer.o(71314)
                return bmp
            }
            // 二、通过 Drawable 绘制
            // 如果不是图片，比如drawable的xml
            val drawable: Drawable? = context.getDrawable(resId)
            if (drawable != null) {
                // A drawable without an intrinsic size reports -1 here, so createBitmap throws and
                // the catch returns null.
                bmp = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bmp!!)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
            }
            MethodTracer.o(71314)
            return bmp
        } catch (e: Exception) {
            ShareLogzUtil.logE(TAG, e)
        }
        MethodTracer.o(71314)
        return null
    }

    fun getScaledImageBytes(bitmap: Bitmap, limitLength: Int): ByteArray {
        MethodTracer.i(71310)
        val outStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
        var quality = 100
        // Quality drops by 5 while over the limit and at 20 or more, so the lowest quality tried
        // is 15, after at most 17 re-encodings.
        while (outStream.toByteArray().size > limitLength && quality >= 20) {
            outStream.reset()
            quality -= 5
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream)
        }
        var imageData = outStream.toByteArray()
        try {
            // Closing a ByteArrayOutputStream has no effect, so outStream can still be read by
            // getImageDataByScale below.
            outStream.close()
        } catch (e: Exception) {
            ShareLogzUtil.logE(TAG, e)
        }
        // Dimension shrinking is used only when even the lowest JPEG quality is still over the
        // limit.
        if (imageData.size > limitLength) {
            imageData = getImageDataByScale(outStream, limitLength)
        }
        MethodTracer.o(71310)
        return imageData
    }

    /**
     * A null bitmap gives an empty array. Otherwise the bitmap is fitted to the thumbnail box
     * first and then compressed under limitLength.
     */
    fun getThumbImageData(bitmap: Bitmap?, limitLength: Int, thumbWidth: Int, thumbHeight: Int): ByteArray {
        MethodTracer.i(71307)
        if (bitmap == null) {
            MethodTracer.o(71307)
            return ByteArray(0)
        }
        val newBitmap = getScaledBitmap(bitmap, thumbWidth.toFloat(), thumbHeight.toFloat())
        val imageData = getScaledImageBytes(newBitmap, limitLength)
        MethodTracer.o(71307)
        return imageData
    }

    /**
     * The format is chosen by a case-sensitive ".jpg" suffix: "a.jpg" is written as JPEG, while
     * "a.jpeg" or "a.JPG" are written as PNG.
     */
    fun saveBitmap(bitmap: Bitmap?, outPutFile: String?): String? {
        MethodTracer.i(71313)
        if (TextUtils.isEmpty(outPutFile)) {
            ShareLogzUtil.logE(TAG, "saveBitmap error outPutFile=null")
            MethodTracer.o(71313)
            return null
        }
        if (bitmap == null) {
            ShareLogzUtil.logE(TAG, "saveBitmap error bitmap == null")
            MethodTracer.o(71313)
            return null
        }
        var fos: FileOutputStream? = null
        var saved = false
        try {
            // If the file cannot be opened, fos stays null, the error is logged and saved stays
            // false.
            fos = FileOutputStream(File(outPutFile))
            if (outPutFile?.endsWith(".jpg") == true) {
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            } else {
                saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            }
        } catch (e: Exception) {
            ShareLogzUtil.logE(TAG, e)
        } finally {
            fos?.flush()
            fos?.close()
            MethodTracer.o(71313)
        }
        // The path is returned only when the file was opened and the compress step succeeded.
        return if (saved) outPutFile else null
    }
}
