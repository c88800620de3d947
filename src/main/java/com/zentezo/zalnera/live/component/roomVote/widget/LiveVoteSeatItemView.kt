/*
 * A seat-strip item for room voting that shows one anchor's score, avatar and vote badge, and
 * reacts to taps on the whole view. setMiniViewData or bindAnchorInfo stores the bean in
 * anchorInfo, which the click handler and getUserId then read. Until one of them runs, the user id
 * reads as 0. A tap then skips the seat check and only records the tracking event.
 */
package com.zentezo.zalnera.live.component.roomVote.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGift.event.LiveSendGiftPopupEvent
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.live.service.roomVote.bean.LiveVoteAnchorInfoBean
import com.zentezo.zalnera.live.service.roomVote.utils.LiveVoteCobubUtils
import com.zentezo.zalnera.live.service.roomVote.utils.LiveVoteUtil
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewVoteSeatItemBinding
import org.greenrobot.eventbus.EventBus

/**
 * 直播间投票：主播座位条
 *
 * @see LiveVoteUtil
 *
 */
class LiveVoteSeatItemView : ConstraintLayout {
    /** 当前主播信息 */
    private var anchorInfo: LiveVoteAnchorInfoBean? = null

    /**
     * Assigned in the three-argument constructor. The other two constructors delegate to it, so it
     * is set before any bind method can run.
     */
    private lateinit var vb: LiveViewVoteSeatItemBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Passing this as the parent attaches the inflated layout as children of this
        // ConstraintLayout.
        vb = LiveViewVoteSeatItemBinding.inflate(
            LayoutInflater.from(context),
            this
        )

        this.click {
            // 0 stands for no anchor bound yet.
            val userId = anchorInfo?.userId ?: 0L

            if (userId != 0L) {
                // 判断是否在麦位上
                if (FunModeManager.getInstance()
                        .isUserOnSeat(LivePlayerHelper.getInstance().liveId, userId)
                ) {
                    // Posts to the default bus for this live room and anchor, and opens the gift
                    // popup only if something there receives it.
                    EventBus.getDefault().post(
                        LiveSendGiftPopupEvent(
                            true,
                            1,
                            3,
                            1,
                            LivePlayerHelper.getInstance().liveId,
                            userId
                        )
                    )
                } else {
                    // Reached when the anchor has an id but is no longer on a seat in this room.
                    ShowUtils.showToastIfNotEmpty(
                        context,
                        PPResUtil.getString4(com.dorvinia.cylavik.livebusiness.R.string.live_vote_anchor_already_off_mic)
                    )
                }
            }

            // Runs on every tap, whether or not a popup or toast was shown. Missing bean fields
            // are tracked as 0.
            LiveVoteCobubUtils.trackVoteAvatarClick(
                LivePlayerHelper.getInstance().liveId,
                anchorInfo?.voteStatus ?: 0,
                anchorInfo?.voteType ?: 0,
                anchorInfo?.userId ?: 0L
            )
        }
    }

    /**
     * Returns 0 when no bean has been bound.
     */
    fun getUserId(): Long {
        return anchorInfo?.userId ?: 0L
    }

    /**
     * Compact binding. It only toggles the leading badge for state 1 and always hides the border.
     * It leaves ivResult as it was.
     */
    fun setMiniViewData(anchorInfoBean: LiveVoteAnchorInfoBean) {
        anchorInfo = anchorInfoBean

        vb.tvCharmValue.text = LiveVoteUtil.formatScore(anchorInfoBean.score)

        vb.avatarView.setAvatar(anchorInfoBean.portrait, anchorInfoBean.seat)
        // 1：领先
        if (anchorInfoBean.state == 1) {
            vb.ivLeadingIcon.setVisible()
        } else {
            vb.ivLeadingIcon.setGone()
        }

        vb.avatarBorderView.setGone()
    }

    /**
     * Full binding. The border stays hidden unless the caller passes true.
     */
    fun bindAnchorInfo(anchorInfoBean: LiveVoteAnchorInfoBean, showBorder: Boolean = false) {
        anchorInfo = anchorInfoBean

        vb.tvCharmValue.text = LiveVoteUtil.formatScore(anchorInfoBean.score)

        vb.avatarView.setAvatar(anchorInfoBean.portrait, anchorInfoBean.seat)

        if (showBorder) {
            vb.avatarBorderView.setVisible()
        } else {
            vb.avatarBorderView.setGone()
        }
        // Every branch sets both icons, so a badge from an earlier bind never lingers. For
        // example, state 2 after state 1 hides the leading icon. Any state other than 1, 2 or 3
        // hides both.
        when (anchorInfoBean.state) {
            // 领先
            1 -> {
                vb.ivResult.setGone()
                vb.ivLeadingIcon.setVisible()
            }

            // 胜利
            2 -> {
                vb.ivLeadingIcon.setGone()
                vb.ivResult.setVisible()
                vb.ivResult.setImageResource(R.drawable.live_vote_result_win_icon)
            }

            // 失败
            3 -> {
                vb.ivLeadingIcon.setGone()
                vb.ivResult.setVisible()
                vb.ivResult.setImageResource(R.drawable.live_vote_result_lose_icon)
            }

            else -> {
                vb.ivResult.setGone()
                vb.ivLeadingIcon.setGone()
            }
        }
    }

}
