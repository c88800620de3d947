/*
 * This deferred action passes the given companion info, keyed by the card's user id, into the
 * fragment's cute companion view, and does nothing when that view is null.
 */
package com.zentezo.zalnera.live.component.roomMember.ui.fragment

import com.zalnera.common.bean.CommonCuteCompanionInfo

internal class ShowCuteCompanionAction(val fragment: LiveJockeyUserCardFragment, val targetInfo: CommonCuteCompanionInfo) : () -> Unit {
    override fun invoke() {
        LiveJockeyUserCardFragment.cuteCompanionViewOf(fragment)?.setCuteCompanionData(LiveJockeyUserCardFragment.userIdOf(fragment), targetInfo);
    }
}
