package com.zentezo.bizarch.dolphin.commonui.effectplayer

/**
 * Dolphin 动效播放参数
 */
class DolphinEffectPlayerParams(
    val url: String
) {
    /**
     * 动效循环次数
     */
    var loopCount: Int = 1

    /**
     * 是否自动播放
     */
    var autoPlay: Boolean = true

    /**
     * 动效播放速率
     */
    var speed: Float = 1f

    /**
     * 是否使用 small_pag
     */
    var smallPagAnim: Boolean = false

    /**
     * 生成 PAGImageView
     */
    var generateImageView: Boolean = false

    /**
     * 动效视图缩放方式
     */
    var scaleType: DolphinEffectPlayerScaleType? = null

    /**
     * PAG动画渲染比例
     */
    var scale: Float = 0f

    /**
     * 动态数据
     */
    var dynamicEntity: DolphinEffectPlayerDynamicEntity? = null

    /**
     * 扩展参数
     */
    var extraParams: Map<*, *>? = null

    /**
     * 动效类型
     */
    val type = DolphinEffectPlayerType.from(url)
}
