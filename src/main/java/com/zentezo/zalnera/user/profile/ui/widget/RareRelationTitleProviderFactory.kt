/*
 * Acts as a no-argument factory that returns a new UserProfileRareRelationTitleProvider each time.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import com.zentezo.zalnera.user.profile.adapter.UserProfileRareRelationTitleProvider

internal object RareRelationTitleProviderFactory:Function0<UserProfileRareRelationTitleProvider>{
    override fun invoke()
        = UserProfileRareRelationTitleProvider()
}
