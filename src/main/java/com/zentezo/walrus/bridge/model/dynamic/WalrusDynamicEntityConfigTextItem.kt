/*
 * Holds one text entry and turns its optional size and hex color into a WalrusTextStyle, using
 * parseColor, which logs a malformed color and returns null for it.
 */
package com.zentezo.walrus.bridge.model.dynamic

import android.graphics.Color
import com.zentezo.walrus.common.dynamic.WalrusTextStyle
import com.zentezo.walrus.common.utils.WalrusLog

/**
 * 动态文本组件配置项。
 */
data class WalrusDynamicEntityConfigTextItem(
    val paramName: String,
    val text: String,
    /**
     * 字号
     */
    val fontSize: Double? = null,
    /**
     * hex 颜色值，如 "#FF0000"
     */
    val color: String? = null,
) {
    /**
     * 解析颜色。
     *
     * @return 颜色 Int，解析失败返回 null
     */
    fun parseColor(): Int? {
        if (color.isNullOrEmpty()) return null
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            WalrusLog.e("WalrusDynamicEntityConfigTextItem", "parseColor error: ${e.message}")
            null
        }
    }

    /**
     * 转换为 WalrusTextStyle。
     *
     * @return WalrusTextStyle 对象，无额外样式时返回 null
     */
    fun toTextStyle(): WalrusTextStyle? {
        // 如果没有样式属性，返回 null
        if (fontSize == null && color == null) {
            // A color that fails to parse still counts as present here, so the returned style may
            // set only the size, or nothing at all.
            return null
        }
        return WalrusTextStyle().apply {
            fontSize?.let { setSize(it.toFloat()) }
            parseColor()?.let { setColor(it) }
        }
    }
}
