/*
 * Function that, on each call, finds the treasure hall container view in the owner, returning null
 * if absent.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.view.View
import com.zentezo.zalnera.user.R

internal class ClTreasureHallContainerInitializer(
    private val owner: UserPlusCardTitleInfoView
) : Function0<View?> {
    override fun invoke(): View? {
        return owner.findViewById(R.id.clTreasureHallContainer)
    }
}
