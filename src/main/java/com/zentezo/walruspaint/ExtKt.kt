/*
 * Top-level helpers for dp and pixel conversion, screen width, drawable rasterizing and Gson list
 * parsing, each wrapped in MethodTracer entry and exit calls.
 */
package com.zentezo.walruspaint

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

                    /**
                     * ScreenSizeUtil.dip2px yields an Int, so the fraction is lost: any Float
                     * input gives a whole number of pixels, returned as a Float.
                     */
                    fun Float.dp2px(context: Context): Float {
    MethodTracer.i(58429)
    val dp2px = ScreenSizeUtil.dip2px(context, this).toFloat()
    MethodTracer.o(58429)
    return dp2px
}

            /**
             * This also gives whole dp only, since px2dip returns an Int.
             */
            fun Float.px2dp(context: Context): Float {
                MethodTracer.i(58425)
    val px2dp = ScreenSizeUtil.px2dip(context, this).toFloat()
    MethodTracer.o(58425)
    return px2dp
}

    fun Int.px2dp(context: Context): Int {
        MethodTracer.i(58427)
        val dp = ScreenSizeUtil.px2dip(context, this.toFloat())
        MethodTracer.o(58427)
        return dp
    }

        fun Int.dp2px(context: Context): Int {
            MethodTracer.i(58428)
            val dp = ScreenSizeUtil.dip2px(context, this.toFloat())
            MethodTracer.o(58428)
            return dp
    }
        fun getScreenWidth(context: Context): Int {
        MethodTracer.i(58422)
        val dm = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(dm)
        MethodTracer.o(58422)
        return dm.widthPixels
    }

    fun drawableToBitmap(drawable: Drawable): Bitmap {
        MethodTracer.i(58420)
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
        // Opaque drawables use RGB_565, two bytes per pixel instead of four, since no alpha
        // channel is needed.
        val config =
            if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        // Intrinsic sizes of -1 or 0, as for color drawables, are replaced by 1 since createBitmap
        // rejects them.
        val bitmap = Bitmap.createBitmap(width, height, config)
        val canvas = Canvas(bitmap)
        // The bounds match the bitmap, so the drawable is scaled to fill it, for example a 1x1
        // bitmap for a color drawable.
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        MethodTracer.o(58420)
        return bitmap
    }

    /**
     * reified T lets the TypeToken carry the real element type into Gson. Null or empty json, and
     * any parse exception, give null.
     */
    inline fun <reified T> toList(json: String?): List<T>? {
        MethodTracer.i(58421)
        if (TextUtils.isEmpty(json)) {
            MethodTracer.o(58421)
            return null
        }
        val res = try {
            val type = object : TypeToken<List<T>>() {}.type
            Gson().fromJson<List<T>>(json, type)
        } catch (e: Exception) {
            null
        }
        MethodTracer.o(58421)
        return res
    }
