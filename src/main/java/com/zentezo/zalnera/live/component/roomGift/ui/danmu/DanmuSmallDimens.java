/*
 * Holds shared sizes for the normal, small danmu style; the int fields are turned into pixels
 * through ViewUtils.dpToPx once, when the class loads.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.danmu;

import com.dorvinia.cylavik.common.base.utils.ViewUtils;

abstract class DanmuSmallDimens {

    /**
     * 直播间上表情弹幕的大小
     */
    static int smallAvatarSize = ViewUtils.dpToPx(32.0F);

    /**
     * 每个元素距离上下左右的内边距
     */
    static int smallPadding = ViewUtils.dpToPx(20.0F);
    /**
     * 直播间普通大小弹幕文字大小
     */
    static float smallTextSize = 10f;
    /**
     * 直播间普通大小弹幕行高
     */
    static float smallLineHeight = 16f;
}
