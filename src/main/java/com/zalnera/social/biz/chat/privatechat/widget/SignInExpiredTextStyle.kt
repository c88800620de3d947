/*
 * A stateless function object that sets a button font style's text to the expired sign-in string.
 */
package com.zalnera.social.biz.chat.privatechat.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.standard.ui.bean.PPButtonFontStyle
import com.zalnera.base.ext.getString
import com.zalnera.social.R

internal object SignInExpiredTextStyle : (PPButtonFontStyle) -> Unit {
    override fun invoke(style: PPButtonFontStyle) {
        // The entry and exit tracer calls share id 24894 and wrap the body.
        MethodTracer.i(24894)
        style.setText(getString(R.string.social_chat_vip_sign_in_expired))
        MethodTracer.o(24894)
    }
}
