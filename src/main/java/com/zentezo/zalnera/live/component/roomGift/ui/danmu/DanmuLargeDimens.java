/*
 * Holds shared sizes for the large, highlighted danmu style; the int fields are turned into pixels
 * through ViewUtils.dpToPx once, when the class loads.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.danmu;

import com.dorvinia.cylavik.common.base.utils.ViewUtils;

abstract class DanmuLargeDimens {

    /**
     * 高亮弹幕的单项宽
     */
    static int largeItemWidth = ViewUtils.dpToPx(56.0F);

    /**
     * 每个元素距离上下左右的内边距
     */
    static int largePadding = ViewUtils.dpToPx(36.0F);

    /**
     * 直播间高亮弹幕文字大小
     */
    static float largeTextSize = 20f;

    /**
     * 直播间高亮弹幕行高
     */
    static float largeLineHeight = 36f;

}
