/*
 * Renders one camp as a card in a multi-camp vote PK: its name, its score, a result icon, a padded
 * list of members, and a join/exit button. The host calls setOnOperateCampListener once, then
 * bindCamp on every data update. bindCamp stores the camp, which the click handler and the
 * membership check read later. The button forwards the user's choice to the listener with the
 * campId. The title keeps scrolling only while the view is visible and attached.
 */
package com.zentezo.zalnera.live.component.roomVote.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.live.service.roomVote.bean.LiveVoteAnchorInfoBean
import com.zentezo.zalnera.live.service.roomVote.bean.LiveVoteCampBean
import com.zentezo.zalnera.live.service.roomVote.contract.ILiveVoteOnOperateCampListener
import com.zentezo.zalnera.live.service.roomVote.utils.LiveVoteUtil
import com.zalnera.base.ext.click
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveVoteViewMultiCampsItemViewBinding
import com.dorvinia.cylavik.sdk.platformtools.ResUtil
import kotlin.math.roundToInt

/**
 * 大乱斗pk 多个阵营pk 单个阵营item view
 */
class LiveVoteMultiCampsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var vb: LiveVoteViewMultiCampsItemViewBinding
    private var listener: ILiveVoteOnOperateCampListener? = null
    /**
     * Holds the camp from the last bindCamp call. It is null until then, so the click handler
     * falls back to campId 0 and isMyselfInCamp returns false.
     */
    private var camp: LiveVoteCampBean? = null

    init {
        // Attaching the binding to this view makes the FrameLayout the parent. The title width set
        // next stays fixed at the measured width of the nine-character sample, so longer names
        // scroll rather than widen the card.
        vb = LiveVoteViewMultiCampsItemViewBinding.inflate(LayoutInflater.from(context), this)
        // 固定titleText 宽度
        vb.tvCampTitle.layoutParams.width = vb.tvCampTitle.getCustomTextStyle().paint.measureText("测量九个中文的长度").roundToInt()
        setupClickListener()
    }

    private fun setupClickListener() {
        // The action is chosen when the click happens, from the current member list, not from the
        // button text. Whether the button can be clicked is decided in updateJoinButton.
        vb.tvJoinCamp.click {
            if (isMyselfInCamp()) {
                listener?.onExit(camp?.campId ?: 0)
            } else {
                listener?.onJoin(camp?.campId ?: 0)
            }
        }
    }

    /**
     * 判断本人是否在该阵营中
     */
    private fun isMyselfInCamp(): Boolean {
        // A null camp or a null member list gives null here, so the result is false.
        return camp?.anchors?.find { it.userId == LoginUserInfoUtil.getUserId() }.isNotNull()
    }

    /**
     * 设置阵营名称
     */
    private fun setCampName(name: String) {
        vb.tvCampTitle.setText(name)
        // The isScrolling guard in startNameScroll keeps repeated bindCamp calls from restarting a
        // scroll that is already running.
        startNameScroll()
    }

    /**
     * 处理加入阵营按钮
     */
    private fun updateJoinButton(myselfHasJoined: Boolean) {
        // 判断是否自己上麦状态
        val isInSeat = FunModeManager.getInstance().isSelfInSeats(LivePlayerHelper.getInstance().liveId)
        // The button is shown only when the user is in a seat and the camp's voteStatus is 1. Any
        // other status, or no camp, hides it completely.
        if(!isInSeat || camp == null || camp?.voteStatus != 1){
            vb.tvJoinCamp.setGone()
            return
        }

        vb.tvJoinCamp.setVisible()

        // Membership is checked before capacity, so a member of a full camp still gets an enabled
        // exit button instead of the full state.
        if (isMyselfInCamp()) {
            // 自己已经加入该阵营
            vb.tvJoinCamp.background = ResUtil.getDrawable(R.drawable.live_vote_multi_camps_already_join_bg)
            vb.tvJoinCamp.text = "退出阵营"
            vb.tvJoinCamp.setTextColor(ResUtil.getColor(R.color.nb_white))
            vb.tvJoinCamp.isEnabled = true
            return
        }

        // 该阵营满员了
        if (camp?.anchors?.size == 4) {
            vb.tvJoinCamp.background = ResUtil.getDrawable(R.drawable.live_vote_multi_camps_already_full_bg)
            vb.tvJoinCamp.text = "阵营已满"
            vb.tvJoinCamp.setTextColor(ResUtil.getColor(R.color.nb_white_60))
            vb.tvJoinCamp.isEnabled = false
            return
        }

        // 自己已经加入其它阵营
        if (myselfHasJoined) {
            vb.tvJoinCamp.background = ResUtil.getDrawable(R.drawable.live_vote_multi_camps_already_full_bg)
            vb.tvJoinCamp.setTextColor(ResUtil.getColor(R.color.nb_white_60))
            vb.tvJoinCamp.isEnabled = false
        } else {
            vb.tvJoinCamp.background = ResUtil.getDrawable(R.drawable.live_vote_multi_camps_join_camp_bg)
            vb.tvJoinCamp.setTextColor(ResUtil.getColor(R.color.nb_white))
            vb.tvJoinCamp.isEnabled = true
        }
        // Both the joinable and the disabled joined-elsewhere branches fall through to share this
        // label.
        vb.tvJoinCamp.text = "+ 加入阵营"
    }

    /**
     * 设置比分图标状态
     */
    private fun updateScoreStatusIcon(scoreStatus: Int) {
        // The drawable names suggest lead, win and lose icons. Other values use setInVisible, so
        // the icon slot keeps its space in the layout.
        when (scoreStatus) {
            1 -> {
                vb.ivScoreStatusIcon.setImageDrawable(ResUtil.getDrawable(R.drawable.live_vote_be_in_the_lead_icon))
                vb.ivScoreStatusIcon.setVisible()
            }

            2 -> {
                vb.ivScoreStatusIcon.setImageDrawable(ResUtil.getDrawable(R.drawable.live_vote_result_win_icon))
                vb.ivScoreStatusIcon.setVisible()
            }

            3 -> {
                vb.ivScoreStatusIcon.setImageDrawable(ResUtil.getDrawable(R.drawable.live_vote_result_lose_icon))
                vb.ivScoreStatusIcon.setVisible()
            }

            else -> {
                vb.ivScoreStatusIcon.setInVisible()
            }
        }
    }

    private fun startNameScroll(){
        // Called from both setCampName and onVisibilityChanged, so it must be safe to call when
        // scrolling is already active.
        if(!vb.tvCampTitle.isScrolling()){
            vb.tvCampTitle.startScrolling()
        }
    }

    private fun stopNameScroll(){
        vb.tvCampTitle.stopScrolling()
    }

    /**
     * 补全阵营成员为4个，往里面塞入空白数据
     */
    private fun padAnchorsToFour(
        anchors: List<LiveVoteAnchorInfoBean>,
        voteStatus: Int
    ): List<LiveVoteAnchorInfoBean> {
        val padAnchors = mutableListOf<LiveVoteAnchorInfoBean>()
        padAnchors.addAll(anchors)
        if (voteStatus == 1) {
            // For example, 1 anchor gives lackSize 3, so 3 placeholder beans bring the list to 4.
            // With more than 4 anchors lackSize is negative, the loop does not run, and the list
            // stays as it is. Outside voteStatus 1 no padding is added.
            val lackSize = 4 - anchors.size
            for (i in 0 until lackSize) {
                val bean = LiveVoteAnchorInfoBean(0, "", "", -1, 0, 1, 2, 0, "")
                padAnchors.add(bean)
            }
        }
        return padAnchors
    }

    fun bindCamp(camp: LiveVoteCampBean, myselfHasJoined: Boolean) {
        this.camp = camp
        // 先比赛阶段不显示分数
        vb.ivCampScoreBg.quickVisible(camp.voteStatus != 1)
        vb.tvCampScore.quickVisible(camp.voteStatus != 1)
        vb.tvCampScore.text = LiveVoteUtil.formatScore(camp.score)
        // The padded copy is passed to the list view, so the camp's own anchors list is left
        // unchanged for isMyselfInCamp and the full check.
        vb.liveVoteCampsListView.updateCamps(padAnchorsToFour(camp.anchors, camp.voteStatus), false)
        setCampName(camp.name)
        updateScoreStatusIcon(camp.state)
        // This runs last because updateJoinButton reads the camp field assigned at the top of
        // bindCamp.
        updateJoinButton(myselfHasJoined)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopNameScroll()
    }
    
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Any state other than VISIBLE, including INVISIBLE or GONE on this view or an ancestor,
        // stops the scroll.
        if(visibility == VISIBLE){
            startNameScroll()
        }else {
            stopNameScroll()
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnOperateCampListener(l: ILiveVoteOnOperateCampListener) {
        this.listener = l
    }
}
