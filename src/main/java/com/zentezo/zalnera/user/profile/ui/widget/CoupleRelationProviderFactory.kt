package com.zentezo.zalnera.user.profile.ui.widget

import com.zentezo.zalnera.user.profile.adapter.UserProfileRelationCoupleProvider

/**
 * Returns a new couple-relation provider on every call.
 */
internal object CoupleRelationProviderFactory: Function0<UserProfileRelationCoupleProvider>{
    override fun invoke()
        = UserProfileRelationCoupleProvider()
}
