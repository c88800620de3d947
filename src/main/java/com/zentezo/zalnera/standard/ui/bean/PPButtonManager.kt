/*
 * Keeps the app-wide button defaults. initButtonConfig builds a fresh PPButtonConfig and applies
 * the block to it, so any field the block leaves alone gets the class default, not the value from
 * an earlier config.
 */
package com.zentezo.zalnera.standard.ui.bean

/**
 * 按钮的全局默认配置，启动时设置一次
 */
object PPButtonManager {

    var buttonConfig = PPButtonConfig()
        private set

    fun initButtonConfig(init: PPButtonConfig.() -> Unit) {
        buttonConfig = PPButtonConfig().apply(init)
    }
}

/**
 * 按钮默认值：渐变色、圆角（px）、按下与不可用的透明度、文字颜色与大小（px）、图标间距、渐变方向、loading 文案与转速
 */
class PPButtonConfig {
    var startColor: Int = 0
    var endColor: Int = 0
    var cornerRadius: Int = 0
    var pressAlpha: Float = 0.7f
    var disableAlpha: Float = 0.3f
    var textColor: Int = android.graphics.Color.WHITE
    var textSize: Float = 0f // 不大于0时按钮用14dp
    var iconMargin: Int = 0
    /**
     * In PPButtonContentGravity's sibling numbering, PPButtonGradientOrientation, 6 means left to
     * right.
     */
    var gradientOrientation: Int = 6
    var loadSpeed: Float = 400f
    var loadingText: String? = null
}
