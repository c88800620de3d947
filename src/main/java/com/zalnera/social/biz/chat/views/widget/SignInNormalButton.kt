/*
 * Callable object that styles a PPButtonStyle for the not-yet-signed-in VIP state.
 */
package com.zalnera.social.biz.chat.views.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.standard.ui.bean.PPButtonStyle
import com.zalnera.base.ext.getColor
import com.zalnera.social.R

/**
 * VIP签到，未签到时 按钮样式
 */
internal object SignInNormalButton : (PPButtonStyle) -> Unit {
    override fun invoke(style: PPButtonStyle) {
        MethodTracer.i(132118)
        // Only the start and end colors are written, so every other button field keeps the
        // caller's value.
        style.startColor = getColor(R.color.social_color_FDDDC1)
        style.endColor = getColor(R.color.social_color_D79261)
        MethodTracer.o(132118)
    }
}
