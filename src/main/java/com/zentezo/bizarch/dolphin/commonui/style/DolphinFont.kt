/*
 * Describes a font taken from a font resource or an assets file, with optional style, weight and
 * italic overrides, and loads it as a Typeface. load finds the base typeface, and applyStyle turns
 * the overrides into the final one stored in typeface, which stays null until load runs.
 * getFontWeight exposes a weight only when neither a resource nor an asset is set.
 */
package com.zentezo.bizarch.dolphin.commonui.style

import android.content.Context
import android.graphics.Typeface
import android.os.Build

import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class DolphinFont(
    /**
     * 字体资源 id
     */
    @FontRes private val fontRes: Int? = null,
    /**
     * Typeface.NORMAL: 普通样式
     * Typeface.BOLD: 加粗
     * Typeface.ITALIC: 倾斜
     * Typeface.BOLD_ITALIC: 加粗 倾斜
     *
     */
    private val style: Int? = null,
    /**
     * 字体粗细
     */
    private val fontWeight: Int? = null,
    /**
     * 是否斜体
     */
    private val fontItalic: Boolean? = null,
) {
    var typeface: Typeface? = null
        private set

    /**
	  * 字体 assets 文件路径
      */
    private var assetPath: String? = null

    constructor(assetPath: String, style: Int? = null, fontWeight: Int? = null, fontItalic: Boolean? = null) : this(
        style = style,
        fontWeight = fontWeight,
        fontItalic = fontItalic
    ) {
        this.assetPath = assetPath
    }

    private fun applyStyle(base: Typeface): Typeface {
        // Below API 28 only style applies; fontWeight and fontItalic are ignored, and a null style
        // returns base unchanged.
        MethodTracer.i(64081)
        // On API 28+ explicit weight and italic override style: style BOLD with no weight gives
        // 700, otherwise 400; BOLD_ITALIC gives italic and weight 700 unless fontWeight is set.
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 确定 weight 和 italic 值
            val weight = when {
                fontWeight != null -> fontWeight
                style == Typeface.BOLD || style == Typeface.BOLD_ITALIC -> 700
                else -> 400
            }

            val isItalic = when {
                fontItalic != null -> fontItalic
                style == Typeface.ITALIC || style == Typeface.BOLD_ITALIC -> true
                else -> false
            }

            // For example, style BOLD_ITALIC with fontWeight 500 and fontItalic false creates
            // weight 500, upright.
            Typeface.create(base, weight, isItalic)
        } else {
            // API < 28 回退到 style
            style?.let { Typeface.create(base, it) } ?: base
        }
        MethodTracer.o(64081)
        return result
    }

    fun getFontWeight(): Int? {
        return when {
            // A font with fontRes set and fontWeight 600 returns null; with no resource or asset
            // it returns 600.
            fontRes != null -> null
            assetPath != null -> null
            else -> fontWeight
        }
    }

    fun mergeWith(other: DolphinFont?): DolphinFont {
        MethodTracer.i(64082)
        // A null other returns this same instance, keeping any loaded typeface; otherwise the
        // result is new, and its typeface is null until loaded.
        if (other == null) {
            MethodTracer.o(64082)
            return this
        }
        val otherAssetPath = other.assetPath
        // Style, weight and italic take other's value when non-null, else this one's; an asset
        // path in other makes the result an asset font.
        val merged = if (otherAssetPath != null) {
            // 如果不为空，创建一个新的 DolphinFont 实例
            DolphinFont(
                assetPath = otherAssetPath,
                style = other.style ?: this.style,
                fontWeight = other.fontWeight ?: this.fontWeight,
                fontItalic = other.fontItalic ?: this.fontItalic
            )
        } else {
            // 如果为空，创建一个新的 DolphinFont 实例
            DolphinFont(
                fontRes = other.fontRes ?: this.fontRes,
                style = other.style ?: this.style,
                fontWeight = other.fontWeight ?: this.fontWeight,
                fontItalic = other.fontItalic ?: this.fontItalic
            )
        }
        MethodTracer.o(64082)
        return merged
    }

    fun load(context: Context): Typeface? {
        MethodTracer.i(64080)
        try {
            // Local copies let the compiler smart-cast the nullable fields, which the mutable
            // assetPath needs.
            val fontRes = this.fontRes
            val assetPath = this.assetPath
            // A font resource wins over an asset path; no source, or a null lookup, returns null
            // without assigning typeface.
            val base = when {
                fontRes != null -> ResourcesCompat.getFont(context, fontRes)
                assetPath != null -> Typeface.createFromAsset(context.assets, assetPath)
                else -> null
            } ?: run {
                MethodTracer.o(64080)
                return null
            }

            typeface = applyStyle(base)
            MethodTracer.o(64080)
            return typeface
        } catch (e: Exception) {
            // Thrown lookup errors, such as a missing resource or asset, are logged with both
            // sources and clear typeface.
            DLog.e("DolphinFont", DLog.format(message = "get Typeface error", metadata = mapOf("fontRes" to fontRes, "assetPath" to assetPath, "error" to e.message)))
            typeface = null
            MethodTracer.o(64080)
            return typeface
        }
    }

    companion object
}
