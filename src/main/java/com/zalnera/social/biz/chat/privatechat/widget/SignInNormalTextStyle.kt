/*
 * A stateless function object that sets a button font style's text to the plain sign-in string. It
 * changes only the text.
 */
package com.zalnera.social.biz.chat.privatechat.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.standard.ui.bean.PPButtonFontStyle
import com.zalnera.base.ext.getString
import com.zalnera.social.R

internal object SignInNormalTextStyle : (PPButtonFontStyle) -> Unit {

    override fun invoke(style: PPButtonFontStyle) {
        MethodTracer.i(24898)
        style.setText(getString(R.string.social_chat_vip_sign_in))
        MethodTracer.o(24898)
    }
}
