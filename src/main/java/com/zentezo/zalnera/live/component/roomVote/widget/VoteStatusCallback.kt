package com.zentezo.zalnera.live.component.roomVote.widget

import com.zentezo.zalnera.live.service.roomVote.mvvm.LiveVoteViewModel
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible

internal class VoteStatusCallback(
    private val viewModel: LiveVoteViewModel,
    private val miniView: LiveVoteMiniView,
) : (String?) -> Unit {
    /**
     * Status 1 and 2 show the countdown under different titles; any other status hides it and
     * ignores the text.
     */
    override fun invoke(newCountdownText: String?) {
        val currentVoteStatus = viewModel.currentVoteStatus
        val binding = miniView.binding
        when (currentVoteStatus) {
            1 -> {
                binding.countDownTitle.text = "组队"
                binding.countDownText.text = newCountdownText
                binding.clVotingCountDown.setVisible()
            }
            2 -> {
                binding.countDownTitle.text = "投票"
                binding.countDownText.text = newCountdownText
                binding.clVotingCountDown.setVisible()
            }
            else -> {
                binding.clVotingCountDown.setGone()
            }
        }
    }
}
