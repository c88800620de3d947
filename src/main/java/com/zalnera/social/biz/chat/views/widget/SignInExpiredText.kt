/*
 * Callable object that sets a PPButtonFontStyle's text, and nothing else, to the expired sign-in
 * string resource.
 */
package com.zalnera.social.biz.chat.views.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.standard.ui.bean.PPButtonFontStyle
import com.zalnera.base.ext.getString
import com.zalnera.social.R

/**
 * 签到过期
 */
internal object SignInExpiredText : (PPButtonFontStyle) -> Unit {
    override fun invoke(style: PPButtonFontStyle) {
        // The i and o calls share one id, and each object in this package uses its own id.
        MethodTracer.i(132116)
        style.setText(getString(R.string.social_chat_vip_sign_in_expired))
        MethodTracer.o(132116)
    }
}
