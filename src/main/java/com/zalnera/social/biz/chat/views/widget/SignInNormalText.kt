/*
 * Callable object that sets a PPButtonFontStyle's text to the not-yet-signed-in string, the
 * counterpart of the expired and successful text objects.
 */
package com.zalnera.social.biz.chat.views.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.standard.ui.bean.PPButtonFontStyle
import com.zalnera.base.ext.getString
import com.zalnera.social.R

/**
 * 未签到文案
 */
internal object SignInNormalText : (PPButtonFontStyle) -> Unit {
    override fun invoke(style: PPButtonFontStyle) {
        MethodTracer.i(132120)
        style.setText(getString(R.string.social_chat_vip_sign_in))
        MethodTracer.o(132120)
    }

}
