/*
 * Function that, on each call, finds the IconFontTextView with id iftvRuleButton in the owner
 * view, returning null when it is absent.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import com.zentezo.zalnera.user.R
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView

internal class IftvRuleButtonInitializer(
    private val owner: UserPlusCardTitleInfoView
) : Function0<IconFontTextView?> {
    override fun invoke(): IconFontTextView? {
        return owner.findViewById(R.id.iftvRuleButton)
    }
}
