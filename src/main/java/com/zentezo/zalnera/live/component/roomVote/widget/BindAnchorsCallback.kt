package com.zentezo.zalnera.live.component.roomVote.widget

import com.zentezo.zalnera.live.service.roomVote.bean.LiveVoteAnchorInfoBean

/**
 * Named function object that forwards anchor lists, null included, to the mini view.
 */
internal class BindAnchorsCallback(private val miniView: LiveVoteMiniView) :
    (List<LiveVoteAnchorInfoBean>?) -> Unit {
    override fun invoke(newAnchorItems: List<LiveVoteAnchorInfoBean>?) {
        miniView.invokeBindAnchors(newAnchorItems)
    }
}
