/*
 * A stateless function object that gives a button style the success-state gradient. It uses the
 * resources named like the normal style's two colours but with a _50 suffix.
 */
package com.zalnera.social.biz.chat.privatechat.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.standard.ui.bean.PPButtonStyle
import com.zalnera.base.ext.getColor
import com.zalnera.social.R

internal object SignInSuccessButtonStyle : (PPButtonStyle) -> Unit {
    override fun invoke(style: PPButtonStyle) {
        MethodTracer.i(24900)
        style.startColor = getColor(R.color.social_color_FDDDC1_50)
        style.endColor = getColor(R.color.social_color_D79261_50)
        MethodTracer.o(24900)
    }
}
