/*
 * When invoked, this callback tells the fragment's follow model to stop following the card's user
 * in the current live.
 */
package com.zentezo.zalnera.live.component.roomMember.ui.fragment

internal class CancelFollowAction(val fragment: LiveJockeyUserCardFragment): () -> Unit {
    override fun invoke() {
        LiveJockeyUserCardFragment.followModelOf(fragment).cancelFollow(LiveJockeyUserCardFragment.userIdOf(fragment), 0, LiveJockeyUserCardFragment.liveIdOf(fragment));
    }
}
