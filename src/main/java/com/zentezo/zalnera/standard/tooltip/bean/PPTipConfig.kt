/*
 * Holds tooltip settings as mutable fields with defaults: duration -1, at most 3 content lines,
 * center anchor gravity, no max width, and icon and content styles that stay null until set.
 */
package com.zentezo.zalnera.standard.tooltip.bean

import android.view.Gravity

import com.zentezo.zalnera.standard.tooltip.annotation.PPTipUIType

/**
 * PPTip 配置类。
 */
class PPTipConfig {

    /** 展示时长，默认 -1。 */
    var duration: Int = -1

    /**
     * @see PPTipUIType
     */
    @PPTipUIType
    var tipUIType: Int = 0

    var iconType: Int = 0

    /**
     * @see Gravity
     */
    var tipAnchorPosition: Int = Gravity.CENTER

    var anchorMarginStart: Int = 0

    /** 最大行数，默认 3 行。 */
    var maxContentLines: Int = 3

    /** 最大宽度 */
    var maxWidth: Int? = null

    var iconStyle : PPTipIconStyle? = null

    var contentStyle : PPTipContentStyle? = null
}
