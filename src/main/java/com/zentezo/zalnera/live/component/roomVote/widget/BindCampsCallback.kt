package com.zentezo.zalnera.live.component.roomVote.widget

import com.zentezo.zalnera.live.service.roomVote.bean.LiveVoteCampBean

/**
 * Forwards camp lists, null included, to the mini view.
 */
internal class BindCampsCallback(private val miniView: LiveVoteMiniView) : (List<LiveVoteCampBean>?) -> Unit {
    override fun invoke(newCampItems: List<LiveVoteCampBean>?) {
        miniView.invokeBindCamps(newCampItems)
    }
}
