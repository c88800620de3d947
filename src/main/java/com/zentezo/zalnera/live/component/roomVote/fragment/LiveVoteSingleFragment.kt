/*
 * Shows the anchors of a room vote, read from a view model shared with the parent fragment, either
 * as a two-sided solo layout or as a row of seat items. An anchors list of exactly two entries
 * fills the solo container with names, seats, circular avatars and a score bar. Once the left
 * anchor's state is 2 or 3, a result overlay is also shown. Any other non-empty count hides the
 * solo container and brings the multi container's children in line with the list. In solo mode,
 * avatar taps use the stored user ids to open a gift popup or show an off-mic toast. Rendering
 * reads the binding set in initView.
 */
package com.zentezo.zalnera.live.component.roomVote.fragment

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.zentezo.zalnera.live.component.roomVote.widget.LiveVoteSeatItemView
import com.zentezo.zalnera.live.component.roomVote.widget.LiveVoteSoloResultView
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGift.event.LiveSendGiftPopupEvent
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.live.service.roomVote.bean.LiveVoteAnchorInfoBean
import com.zentezo.zalnera.live.service.roomVote.bean.LiveVoteBean
import com.zentezo.zalnera.live.service.roomVote.mvvm.LiveVoteViewModel
import com.zentezo.zalnera.live.service.roomVote.utils.LiveVoteCobubUtils
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveFragmentVoteSingleBinding
import org.greenrobot.eventbus.EventBus

class LiveVoteSingleFragment : VmV2BaseFragment<LiveVoteViewModel>() {

    private lateinit var vb: LiveFragmentVoteSingleBinding
    /**
     * Created on the first final state and kept afterwards, so later updates only re-add or remove
     * the same instance from the solo container.
     */
    private var resultView: LiveVoteSoloResultView? = null
    /**
     * A value of 0 means no solo anchor is bound; renderMultiAnchors resets both ids to 0 so
     * avatar taps then skip the popup.
     */
    private var leftUserId: Long = 0L
    private var rightUserId: Long = 0L

    override fun getLayoutResId(): Int = R.layout.live_fragment_vote_single

    /**
     * Scoped to the parent fragment, so this fragment and its parent share one instance;
     * requireParentFragment throws if there is no parent.
     */
    protected val voteViewModel: LiveVoteViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(LiveVoteViewModel::class.java)
    }

    override fun getViewModel(): BaseV2ViewModel {
        return voteViewModel
    }

    override fun setupContent() {
    }

    override fun initObserver() {
        // A null or empty list is ignored, leaving whatever was rendered last on screen.
        voteViewModel.anchorsLiveData.observe(this) {
            it?.let {
                if (it.isNotEmpty()) {
                    // Two anchors use the solo layout, any other count the multi-seat list
                    if (it.size == 2) {
                        renderSoloAnchors(it[0], it[1])
                    } else {
                        renderMultiAnchors(it)
                    }
                }
            }
        }
    }

    override fun initView(view: View) {
        vb = LiveFragmentVoteSingleBinding.bind(view)
        vb.ivLeftAvatar.click {
            // The zero check only guards the popup; the click is still tracked below, with id 0.
            if (leftUserId != 0L) {
                // Seat presence is checked at tap time, so an anchor who left the mic after
                // rendering gets the toast instead of the popup.
                if (FunModeManager.getInstance().isUserOnSeat(LivePlayerHelper.getInstance().liveId, leftUserId)) {
                    EventBus.getDefault().post(LiveSendGiftPopupEvent(true, 1, 3, 1, LivePlayerHelper.getInstance().liveId, leftUserId))
                } else {
                    ShowUtils.showToastIfNotEmpty(
                        context,
                        PPResUtil.getString4(R.string.live_vote_anchor_already_off_mic)
                    )
                }
            }
            // Status and vote type fall back to 0 when no vote has been loaded yet.
            val voteBean: LiveVoteBean? = voteViewModel.voteLiveData.value
            LiveVoteCobubUtils.trackVoteAvatarClick(
                LivePlayerHelper.getInstance().liveId,
                voteBean?.status?:0,
                voteBean?.voteType?:0,
                leftUserId
            )
        }

        // Same flow as the left avatar, using the right anchor's id.
        vb.ivRightAvatar.click {
            if (rightUserId != 0L) {
                if (FunModeManager.getInstance().isUserOnSeat(LivePlayerHelper.getInstance().liveId, rightUserId)) {
                    EventBus.getDefault().post(LiveSendGiftPopupEvent(true, 1, 3, 1, LivePlayerHelper.getInstance().liveId, rightUserId))
                } else {
                    ShowUtils.showToastIfNotEmpty(
                        context,
                        PPResUtil.getString4(R.string.live_vote_anchor_already_off_mic)
                    )
                }
            }

            val voteBean: LiveVoteBean? = voteViewModel.voteLiveData.value
            LiveVoteCobubUtils.trackVoteAvatarClick(
                LivePlayerHelper.getInstance().liveId,
                voteBean?.status?:0,
                voteBean?.voteType?:0,
                rightUserId
            )
        }
    }

    private fun renderSoloAnchors(
        leftAnchor: LiveVoteAnchorInfoBean,
        rightAnchor: LiveVoteAnchorInfoBean
    ) {
        leftUserId = leftAnchor.userId
        rightUserId = rightAnchor.userId
        vb.soloContainer.setVisible()
        vb.multiContainer.setGone()
        // Seat items are dropped so that a later switch back to multi mode rebuilds them from
        // scratch.
        vb.multiContainer.removeAllViews()
        vb.tvLeftUserName.text = leftAnchor.userName
        vb.tvLeftSeat.text = leftAnchor.seat.toString()
        GlideUtils.loadCircleCurrent(
            requireContext(),
            leftAnchor.portrait,
            vb.ivLeftAvatar,
            vb.ivLeftAvatar.measuredWidth,
            vb.ivLeftAvatar.measuredHeight
        )


        vb.tvRightUserName.text = rightAnchor.userName
        vb.tvRightSeat.text = rightAnchor.seat.toString()

        GlideUtils.loadCircleCurrent(
            requireContext(),
            rightAnchor.portrait,
            vb.ivRightAvatar,
            vb.ivRightAvatar.measuredWidth,
            vb.ivRightAvatar.measuredHeight
        )

        vb.progress.setScores(leftAnchor.score, rightAnchor.score)

        // Only the anchors' states decide whether the result overlay appears.
        updateResultView(leftAnchor.state, rightAnchor.state)
    }

    private fun updateResultView(leftState: Int, rightState: Int) {

        // The overlay depends on the left state; a right state of 2 or 3 with any other left state
        // shows nothing and removes an existing overlay.
        if (leftState == 2 || leftState == 3) {
            vb.progress.disableAutoPlay()
            if (resultView == null) {
                resultView = LiveVoteSoloResultView(requireContext()).apply {
                    // Full width and 32dp tall, centred vertically on the progress bar because
                    // both its top and bottom are constrained to it.
                    layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ViewUtils.dpToPx(32f)
                    ).apply {
                        topToTop = vb.progress.id
                        bottomToBottom = vb.progress.id
                    }
                }
            }
            resultView?.let {
                it.setAnchorView(vb.resultLeftGuideLine)
                    .showResult(
                        if (leftState == 2 && rightState == 3) {
                            0
                        } else if (leftState == 3 && rightState == 2) {
                            1
                        } else if (leftState == 2 && rightState == 2) {
                            2
                        } else {
                            3
                        }
                    )
                // A view can have only one parent, so the overlay is detached from any other
                // parent before being added; the index check keeps it from being added twice.
                if (vb.soloContainer.indexOfChild(it) == -1) {
                    (it.parent as? ViewGroup)?.removeView(it)
                    vb.soloContainer.addView(it)
                }
            }
        } else {
            // The overlay is removed but kept for reuse; auto play on the progress bar is not
            // turned back on here.
            resultView?.let {
                vb.soloContainer.removeView(it)
            }
        }
    }

    private fun renderMultiAnchors(anchorInfoBeans: List<LiveVoteAnchorInfoBean>) {
        leftUserId = 0
        rightUserId = 0
        vb.soloContainer.setGone()
        vb.multiContainer.setVisible()

        // Existing children are rebound in order; a child that is not a LiveVoteSeatItemView keeps
        // its old content.
        for (i in 0 until vb.multiContainer.childCount) {
            val child = vb.multiContainer.getChildAt(i)
            if (i < anchorInfoBeans.size) {
                (child as? LiveVoteSeatItemView)?.bindAnchorInfo(anchorInfoBeans[i])
            }
        }

        // Example: with 3 children and 5 anchors, the loop above rebinds 3 and this adds items for
        // anchors 3 and 4.
        if (vb.multiContainer.childCount < anchorInfoBeans.size) {
            for (i in vb.multiContainer.childCount until anchorInfoBeans.size) {
                vb.multiContainer.addView(createSeatItemView(anchorInfoBeans[i]))
            }
        }

        // Example: with 5 children and 3 anchors, this removes 2 views starting at index 3.
        if (vb.multiContainer.childCount > anchorInfoBeans.size) {
            vb.multiContainer.removeViews(
                anchorInfoBeans.size,
                vb.multiContainer.childCount - anchorInfoBeans.size
            )
        }
    }

    private fun createSeatItemView(anchorInfo: LiveVoteAnchorInfoBean): View {

        return LiveVoteSeatItemView(vb.multiContainer.context).apply {
            // Width 0 with weight 1 sizes each item by an equal share of the container's weight
            // instead of by its content; height is fixed at 64dp.
            layoutParams = LinearLayoutCompat.LayoutParams(
                0,
                ViewUtils.dpToPx(64f)
            ).apply {
                weight = 1f
            }
            bindAnchorInfo(anchorInfo)
        }
    }
}
