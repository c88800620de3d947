/*
 * A stateless function object that turns a button font style into the success icon. It sets an
 * icon-font glyph as the text, then fixes the size, font type and colour.
 */
package com.zalnera.social.biz.chat.privatechat.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.standard.ui.bean.PPButtonFontStyle
import com.zalnera.base.ext.getColor
import com.zalnera.social.R

internal object SignInSuccessIconStyle : (PPButtonFontStyle) -> Unit {
    override fun invoke(style: PPButtonFontStyle) {
        MethodTracer.i(24902)
        // Icon-font glyph code point
        style.setText("\ue101")
        style.fontSize = 14f
        style.fontType = 2
        style.fontColor = getColor(R.color.social_color_0F1018)
        MethodTracer.o(24902)
    }
}
