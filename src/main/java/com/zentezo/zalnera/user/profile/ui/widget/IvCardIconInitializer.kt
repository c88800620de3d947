/*
 * Function that, on each call, finds the card icon ImageView in the owner view, returning null if
 * absent.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.widget.ImageView
import com.zentezo.zalnera.user.R

internal class IvCardIconInitializer(
    private val owner: UserPlusCardTitleInfoView
) : Function0<ImageView?> {
    override fun invoke(): ImageView? {
        return owner.findViewById(R.id.ivCardIcon)
    }
}
