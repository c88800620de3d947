/*
 * Holds the settings for drawing and animating lyric lines: text sizes, colors, font weights,
 * spacing, scroll and scale animation timing, fading edge, alignment, single-line mode and an
 * indicator asset path. It is an immutable data class with a default for every setting, so callers
 * change values with copy. Sizes are stored in sp or dp. The getter methods turn them into pixels
 * by passing the caller's DisplayMetrics to spToPx or dpToPx, so pixel values follow whatever
 * metrics the caller supplies.
 */
package com.zentezo.bizarch.dolphin.commonui.lyric

import android.util.DisplayMetrics
import com.zentezo.bizarch.dolphin.commonui.lyric.enums.DolphinLyricAlignmentMode
import com.zentezo.bizarch.dolphin.commonui.lyric.enums.DolphinLyricScrollPreset
import com.zentezo.bizarch.dolphin.commonui.utils.dpToPx
import com.zentezo.bizarch.dolphin.commonui.utils.spToPx

/**
 * 歌词样式配置。
 */
data class DolphinLyricStyleConfig(
    /** 当前行文本字号 */
    val currentLineTextSizeSp: Float = 14f,
    /** 下一行文本字号 */
    val nextLineTextSizeSp: Float = 12f,
    /** 当前行未播放部分颜色 */
    val currentLineUnPlayedColor: Int = Int.MIN_VALUE,
    /** 当前行已播放部分颜色 */
    val currentLinePlayedColor: Int = Int.MIN_VALUE,
    /** 下一行文本颜色 */
    val nextLineTextColor: Int = Int.MIN_VALUE,
    /** 当前行字体粗细 */
    val currentLineFontWeight: Int = 600,
    /** 下一行字体粗细 */
    val nextLineFontWeight: Int = 400,
    /** 两行之间的纵向间距 */
    val lineSpacingDp: Float = 4f,
    /** 当前行内部（可换行文本）的行间距，为空时取当前行字号的 0.2 倍 */
    val internalLineSpacingSp: Float? = null,
    /** 前后两行文本切换的过渡动画时长 */
    val scrollDurationMs: Long = 800,
    /** 歌词滚动动画预设 */
    val scrollPreset: DolphinLyricScrollPreset = DolphinLyricScrollPreset.BOUNCE,
    /** 是否启用当前行的缩放动画 */
    val scaleAnimationEnabled: Boolean = true,
    /** 当前行缩放动画时长（毫秒） */
    val scaleAnimationDurationMs: Long = 200,
    /** 当前行缩放起始缩放比例 */
    val scaleAnimationStartScale: Float = 0.9f,
    /** 当前行缩放结束缩放比例 */
    val scaleAnimationEndScale: Float = 1.0f,
    /** 是否启用歌词的渐隐遮罩 */
    val lyricFadingEdgeEnabled: Boolean = true,
    /** 渐隐遮罩宽度 */
    val fadingEdgeLengthDp:Float =16.4f,
    /** 歌词当前行对齐方式 */
    val alignmentMode: DolphinLyricAlignmentMode = DolphinLyricAlignmentMode.LEFT,
    /** 是否强制展示单行歌词（不自动换行） */
    val singleLineMode: Boolean = true,
    /** 当前行已播放部分的多颜色渐变 */
    val currentLinePlayedColors: List<Int>? = null,
    /** 伴随展示的 PAG 路径 */
    val indicatorPag: String = "assets://pag/commonui_lyricindicator.pag"
) {

    /**
     * 获取当前行文本像素字号。
     */
    fun getCurrentLineTextSizePx(displayMetrics: DisplayMetrics): Float =
        currentLineTextSizeSp.spToPx(displayMetrics)

    /**
     * 获取下一行文本像素字号。
     */
    fun getNextLineTextSizePx(displayMetrics: DisplayMetrics): Float =
        nextLineTextSizeSp.spToPx(displayMetrics)

    /**
     * 获取行间距像素值。
     */
    fun getLineSpacingPx(displayMetrics: DisplayMetrics): Float =
        lineSpacingDp.dpToPx(displayMetrics)

    /**
     * 获取当前行文本的实际纵向行间距像素值。
     */
    fun getInternalLineSpacingPx(displayMetrics: DisplayMetrics): Float {
        // A non-null internalLineSpacingSp is used as given, and an explicit 0 stays 0. Only null
        // falls back to a fifth of the current line size, so the default 14sp gives 2.8sp. The
        // fallback follows currentLineTextSizeSp, not nextLineTextSizeSp.
        val sp = internalLineSpacingSp ?: (currentLineTextSizeSp * 0.2f)
        // The chosen value, whether set or derived, is still in sp, so both cases go through the
        // same spToPx conversion with the caller's metrics.
        return sp.spToPx(displayMetrics)
    }

    /**
     * 渐隐遮罩宽度
     */
    fun getFadingEdgeLengthPx(displayMetrics: DisplayMetrics): Float =
        fadingEdgeLengthDp.dpToPx(displayMetrics)

    /**
     * The empty companion object gives other code a place to declare extension members on
     * DolphinLyricStyleConfig.Companion.
     */
    companion object
}
