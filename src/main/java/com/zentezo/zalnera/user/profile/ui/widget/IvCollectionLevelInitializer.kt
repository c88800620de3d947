/*
 * Function that, on each call, finds the AppCompatImageView with id ivCollectionLevel in the owner
 * view, returning null if absent.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import androidx.appcompat.widget.AppCompatImageView
import com.zentezo.zalnera.user.R

internal class IvCollectionLevelInitializer(
    private val owner: UserPlusCardTitleInfoView
) : Function0<AppCompatImageView?> {
    override fun invoke(): AppCompatImageView? {
        return owner.findViewById(R.id.ivCollectionLevel)
    }
}
