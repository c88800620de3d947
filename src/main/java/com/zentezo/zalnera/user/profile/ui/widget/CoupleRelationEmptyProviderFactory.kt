/*
 * Acts as a no-argument factory that returns a new UserProfileRelationCoupleEmptyProvider on every
 * invoke.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import com.zentezo.zalnera.user.profile.adapter.UserProfileRelationCoupleEmptyProvider

internal object CoupleRelationEmptyProviderFactory: Function0<UserProfileRelationCoupleEmptyProvider>{
    override fun invoke()
        = UserProfileRelationCoupleEmptyProvider()
}
