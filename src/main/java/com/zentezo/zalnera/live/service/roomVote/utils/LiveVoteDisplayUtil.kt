/*
 * Scales the vote card to the device width by dividing the usable screen width by a 355dp design
 * width and applying that ratio to a 335x164dp base card.
 */
package com.zentezo.zalnera.live.service.roomVote.utils

import com.zentezo.zalnera.standard.tooltip.util.ViewUtils
import com.zalnera.base.ext.dp
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

object LiveVoteDisplayUtil {

    // 设计最小宽度
    private var baseWidth = 355.dp
    // scale倍率
    private var scale = 1f

    // 卡片最小基础宽度
    private var baseCardWidth = 335.dp
    // 卡片最小基础高度
    private var baseCardHeight = 164.dp

    // 卡片显示宽度
    val cardWidth: Int
        get() {
            return (baseCardWidth * scale).toInt()
        }
    // 卡片显示高度
    val cardHeight: Int
        get() {
            return (baseCardHeight * scale).toInt()
        }

    private var screenWidth = 0

    init {
        // This runs once, on first access, so later width changes are not picked up. For example,
        // a 375dp screen leaves 355dp, which gives scale 1 and a 335dp card.
        screenWidth = ViewUtils.getScreenWidth(ApplicationContext.getAppContext()) - 20.dp
        scale = screenWidth.toFloat() / baseWidth.toFloat()
    }
}
