/*
 * A stateless function object that gives a button style its normal sign-in gradient by setting
 * both the start and end colours from resources.
 */
package com.zalnera.social.biz.chat.privatechat.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.standard.ui.bean.PPButtonStyle
import com.zalnera.base.ext.getColor
import com.zalnera.social.R

internal object SignInNormalButtonStyle : (PPButtonStyle) -> Unit {

    override fun invoke(style: PPButtonStyle) {
        MethodTracer.i(24896)
        // Both colours are looked up again each time the object is invoked.
        style.startColor = getColor(R.color.social_color_FDDDC1)
        style.endColor = getColor(R.color.social_color_D79261)
        MethodTracer.o(24896)
    }
}
