/*
 * Recolours a bitmap into a vertical gradient of the same size whose hue is picked from the image
 * itself, while the original pixel colours do not survive. pickSwatch runs Palette over the
 * full-size bitmap and returns the first swatch with a positive hue. adjustBitmapTone turns that
 * swatch's saturation and lightness into top and bottom targets and hands them to adjustBitmapHsl,
 * which writes a new ARGB_8888 bitmap row by row and only reads the input.
 */
package com.zalnera.common.utils

import android.graphics.Bitmap

import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getColor
import com.dorvinia.cylavik.common.R

object PaletteUtils {
    /**
     * 偏移饱和度与明度
     *
     * @param bitmap 原始图片
     *
     * @return 返回处理后的图片
     */
    fun adjustBitmapTone(bitmap: Bitmap): Bitmap {
        MethodTracer.i(48554)
        var swatch = pickSwatch(bitmap)
        // With no swatch this is a fresh array that the next step fills from color_f2f2f2, so the
        // reads below always see a real colour.
        val hslArray = swatch?.hsl ?: FloatArray(3)

        // 若取不到值则赋予默认的颜色
        if (swatch?.hsl == null) {
            ColorUtils.colorToHSL(R.color.color_f2f2f2.getColor(), hslArray)
        }

        // 使用原色调(或者固定)
        val originH = hslArray[0]

        // 饱和度先高后低
        val originS = hslArray[1]
        // Example: originS 0.3 falls in the middle band and gives top 0.35, bottom 0.3; 0.1 is
        // lifted to a flat 0.2; 0.7 is capped to 0.35 over 0.25.
        val (topS, bottomS) = when {
            originS < 0.2f -> Pair(0.2f, 0.2f)

            originS in 0.2f..0.5f -> Pair((originS + 0.05f).coerceAtMost(1.0f), originS)

            else -> Pair(0.35f, 0.25f)
        }

        // 明度先低后高lum
        val originL = hslArray[2]
        // Lightness rises downwards: 0.45 gives top 0.55 and bottom 0.65, sources below 0.4 are
        // lifted to 0.4 over 0.6, and sources above 0.5 use 0.68 over 0.8.
        val (topL, bottomL) = when {
            originL < 0.4f -> Pair(0.4f, 0.6f)

            originL in 0.4f..0.5f -> Pair(
                    (originL + 0.1f).coerceAtMost(1.0f),
                    (originL + 0.2f).coerceAtMost(1.0f))
            else -> Pair(0.68f, 0.8f)
        }

        val adjustBitmap = adjustBitmapHsl(bitmap, originH, topS, bottomS, topL, bottomL)
        MethodTracer.o(48554)
        return adjustBitmap
    }

    /**
     * 根据bitmap 的色调，饱和度，亮度偏移 （饱和度与明度呈线性变化）
     *
     * @param bitmap原图
     * @param topS 顶部饱和度
     * @param bottomS 底部饱和度
     * @param topL 顶部亮度
     * @param bottomL 底部亮度
     *
     * @return 返回处理后的图片
     */
    private fun adjustBitmapHsl(
        bitmap: Bitmap,
        hue: Float,
        topS: Float,
        bottomS: Float,
        topL: Float,
        bottomL: Float
    ): Bitmap {
        MethodTracer.i(48555)
        val width = bitmap.width
        val height = bitmap.height
        val newBitmap =
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) // 创建新的空白 Bitmap

        // 逐行处理并复用同一行的像素数组，避免内存抖动
        val pixelsOneRow = IntArray(width)
        // For a one-row bitmap the divisor is held at 1, so y = 0 takes the top values of s
        // and l.
        for (y in 0 until height) {

            // 顶部设置为topS，底部设置为bottomS，在 topS 与 bottomS 之间线性过渡
            val s = topS + (bottomS - topS) * (y.toFloat() / (height - 1).coerceAtLeast(1).toFloat())
            // 顶部设置为topL，底部设置为bottomL，在 topL 与 bottomL 之间线性过渡
            val l = topL + (bottomL - topL) * (y.toFloat() / (height - 1).coerceAtLeast(1).toFloat())

            for (x in 0 until width) {
                val pixel = bitmap.getPixel(x, y) // 获取当前像素点的颜色
                val hsv = FloatArray(3)
                ColorUtils.colorToHSL(pixel, hsv) // 将颜色转换为HSL（色调、饱和度、亮度）表示

                // 调整色调 hue、饱和度 saturation 和亮度 lightness 的值
                hsv[0] = hue
                // Hue, s and l are the same across the whole row, so every pixel of row y gets one
                // colour and the source pixel's own HSL values are discarded.
                hsv[1] = s
                hsv[2] = l

                // 将新的HSL值转换回RGB表示
                pixelsOneRow[x] = ColorUtils.HSLToColor(hsv)
            }
            // Writes the finished row in one call at row y, width pixels wide and one pixel high.
            newBitmap.setPixels(pixelsOneRow, 0, width, 0, y, width, 1)
        }

        MethodTracer.o(48555)
        return newBitmap
    }

    /**
     * 根据bitmap 选取 Swatch
     *
     * @param bitmap原图
     */
    fun pickSwatch(bitmap: Bitmap): Palette.Swatch? {
        MethodTracer.i(48553)
        // Passing the full pixel count to resizeBitmapArea keeps Palette from scaling the bitmap
        // down, and clearFilters drops Palette's default filter so very dark and very light
        // colours can also become swatches.
        val pal = Palette.from(bitmap)
            .clearFilters()
            .resizeBitmapArea(bitmap.width * bitmap.height)
            .generate()


        // Swatches are tried in the fixed order dominant, vibrant, muted, light vibrant, dark
        // vibrant, light muted, dark muted; a swatch that is missing or has hue 0, as greys and
        // pure red do, is skipped.
        var swatch = pal.dominantSwatch
        var hueFromSwatch = swatch?.hsl?.getOrNull(0) ?: 0.0f
        if (hueFromSwatch > 0.0f) {
            MethodTracer.o(48553)
            return swatch
        }

        swatch = pal.vibrantSwatch
        hueFromSwatch = swatch?.hsl?.getOrNull(0) ?: 0.0f
        if (hueFromSwatch > 0.0f) {
            MethodTracer.o(48553)
            return swatch
        }

        swatch = pal.mutedSwatch
        hueFromSwatch = swatch?.hsl?.getOrNull(0) ?: 0.0f
        if (hueFromSwatch > 0.0f) {
            MethodTracer.o(48553)
            return swatch
        }

        swatch = pal.lightVibrantSwatch
        hueFromSwatch = swatch?.hsl?.getOrNull(0) ?: 0.0f
        if (hueFromSwatch > 0.0f) {
            MethodTracer.o(48553)
            return swatch
        }

        swatch = pal.darkVibrantSwatch
        hueFromSwatch = swatch?.hsl?.getOrNull(0) ?: 0.0f
        if (hueFromSwatch > 0.0f) {
            MethodTracer.o(48553)
            return swatch
        }

        swatch = pal.lightMutedSwatch
        hueFromSwatch = swatch?.hsl?.getOrNull(0) ?: 0.0f
        if (hueFromSwatch > 0.0f) {
            MethodTracer.o(48553)
            return swatch
        }

        swatch = pal.darkMutedSwatch
        hueFromSwatch = swatch?.hsl?.getOrNull(0) ?: 0.0f
        if (hueFromSwatch > 0.0f) {
            MethodTracer.o(48553)
            return swatch
        }

        // Null here sends adjustBitmapTone to its default colour.
        MethodTracer.o(48553)
        return null
    }
}
