/*
 * Sizes live-home cards as half of (screen width minus 44dp), scaled to a 165dp design width; card
 * sizes are computed eagerly on first load.
 */
package com.zentezo.zalnera.live.livehome.manager

import com.zalnera.base.ext.dp
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

object LiveHomeLayoutConst {
    // view width
    val viewWidth by lazy {
        (ViewUtils.getScreenWidth(ApplicationContext.getAppContext()) - 44.dp) / 2
    }

    val viewScale by lazy {
        // Example: a viewWidth of 330dp gives a scale of 2.0.
        viewWidth / 165.dp.toFloat()
    }

    /**
     * 卡片背景图的宽
     */
    val cardWidth: Int = (viewWidth * 217 / 165f).toInt()

    /**
     * 卡片背景图的高
     */
    val cardHeight: Int = (viewWidth * 190 / 165f).toInt()
}
