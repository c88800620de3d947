/*
 * Callable object that styles a PPButtonStyle for the signed-in VIP state.
 */
package com.zalnera.social.biz.chat.views.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.standard.ui.bean.PPButtonStyle
import com.zalnera.base.ext.getColor
import com.zalnera.social.R

/**
 * VIP签到，已签到 按钮样式
 */
internal object SignInSuccessButton : (PPButtonStyle) -> Unit {
    override fun invoke(style: PPButtonStyle) {
        MethodTracer.i(132122)
        // Same color pair as the not-signed-in button, but using the _50 resource variant of each.
        style.startColor = getColor(R.color.social_color_FDDDC1_50)
        style.endColor = getColor(R.color.social_color_D79261_50)
        MethodTracer.o(132122)
    }

}
