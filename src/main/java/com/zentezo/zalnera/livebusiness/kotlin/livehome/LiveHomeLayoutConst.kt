/*
 * Holds screen-derived layout sizes for the live home page. Each card column is half the screen
 * width after 44dp is taken off, and the other sizes scale from that width against a 165dp base.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome

import com.zalnera.base.ext.dp
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

object LiveHomeLayoutConst {
    val viewWidth: Int by lazy {
        (ViewUtils.getScreenWidth(ApplicationContext.getAppContext()) - 44.dp) / 2
    }

    /**
     * The ratio of the real column width to the 165dp base width.
     */
    val viewScale: Float by lazy {
        (viewWidth.toFloat() / 165.dp)
    }

    /**
     * These vals are not lazy, so initializing the object forces viewWidth at once. For example, a
     * viewWidth of 330px gives a card 434px wide and 380px high.
     */
    private val cardWidth: Int = (217 * viewWidth / 165f).toInt()
    private val cardHeight: Int = (190 * viewWidth / 165f).toInt()

    fun getCardWidth(): Int {
        return cardWidth
    }

    fun getCardHeight(): Int {
        return cardHeight
    }
}
