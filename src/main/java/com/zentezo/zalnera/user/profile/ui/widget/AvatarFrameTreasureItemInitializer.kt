/*
 * Function that, on each call, looks up the avatar frame TreasureHallItemView inside the owner
 * view, returning null if absent.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import com.zentezo.zalnera.user.R

internal class AvatarFrameTreasureItemInitializer(
    private val owner: UserPlusCardTitleInfoView
) : Function0<TreasureHallItemView?> {
    override fun invoke(): TreasureHallItemView? {
        return owner.findViewById(R.id.avatarFrameTreasureItem)
    }
}
