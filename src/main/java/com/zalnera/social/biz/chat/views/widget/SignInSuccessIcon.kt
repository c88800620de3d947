/*
 * Callable object that turns a PPButtonFontStyle into the signed-in icon; unlike the text objects
 * here, it sets size, font type and color as well as text.
 */
package com.zalnera.social.biz.chat.views.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.standard.ui.bean.PPButtonFontStyle
import com.zalnera.base.ext.getColor
import com.zalnera.social.R

/**
 * 已签到图标:\ue101
 */
internal object SignInSuccessIcon : (PPButtonFontStyle) -> Unit {
    override fun invoke(style: PPButtonFontStyle) {
        MethodTracer.i(132124)
        style.setText("\ue101")
        style.fontSize = 14f
        style.fontType = 2
        style.fontColor = getColor(R.color.social_color_0F1018)
        MethodTracer.o(132124)
    }

}
