/*
 * Function that, on each call, finds the car TreasureHallItemView in the owner view, returning
 * null if absent.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import com.zentezo.zalnera.user.R

internal class CarTreasureItemInitializer(
    private val owner: UserPlusCardTitleInfoView
) : Function0<TreasureHallItemView?> {
    override fun invoke(): TreasureHallItemView? {
        return owner.findViewById(R.id.carTreasureItem)
    }
}
