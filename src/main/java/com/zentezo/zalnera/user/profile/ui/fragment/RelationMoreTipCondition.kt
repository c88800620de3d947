/*
 * Decides whether the relation more tip may show now. The fragment must be resumed and have a
 * view, the relation tab must be visible, an anchor must exist and no tip may already be showing.
 * The checks short-circuit, so the data store is read only after all earlier checks pass.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.profile.disk.datastore.UserProfileDataStoreServiceProvider
import com.zalnera.base.utils.LoginUserInfoUtil

internal class RelationMoreTipCondition(private val fragment: UserProfileHomeFragment): () -> Boolean{
    override fun invoke(): Boolean {
        MethodTracer.i(32606)
        // The tip is only shown once, on the logged-in user's own visible relation tab
        val result = (fragment.isResumed &&
                    fragment.view != null &&
                    fragment.isRelationTabVisible() &&
                    fragment.relationMoreTipAnchor != null &&
                    fragment.relationTipView == null &&
                    LoginUserInfoUtil.isCurrentUser(fragment.userId) &&
                    !UserProfileDataStoreServiceProvider.get().hasShownRelationMoreTip())
        MethodTracer.o(32606)
        return result
    }
}
