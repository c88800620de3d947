/*
 * Shows a two-camp vote panel: setCamps takes exactly two camp beans, sizes both anchor lists,
 * binds each side and then switches the whole panel on the first camp's voteStatus. While voting
 * (status 1), seated users get one button per camp, whose label and enabled state depend on which
 * camp already lists the logged-in user, and taps go to the registered listener as join or exit
 * for that camp id. For statuses 2 to 4 the buttons hide, a score progress bar shows, and a result
 * overlay is added when the first camp's state is 2 or 3. The stored camps are read by binding,
 * button updates and click handlers alike.
 */
package com.zentezo.zalnera.live.component.roomVote.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.live.service.roomVote.bean.LiveVoteAnchorInfoBean
import com.zentezo.zalnera.live.service.roomVote.bean.LiveVoteCampBean
import com.zentezo.zalnera.live.service.roomVote.contract.ILiveVoteOnOperateCampListener
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setPaddingBottom
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.databinding.LiveVoteViewTwoCampsVoteBinding

class LiveVoteTwoCampsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by bindLeftCamp and bindRightCamp, so both stay null until the first accepted
     * setCamps call; until then clicks and membership checks see no camp.
     */
    private var leftCamp: LiveVoteCampBean? = null
    private var rightCamp: LiveVoteCampBean? = null

    /**
     * Result overlay owned by this view; non-null only between its creation in showResult and
     * removeResultView.
     */
    private var resultView: LiveVoteSoloResultView? = null
    /**
     * With no listener registered, taps still pass the campId check but the calls are skipped by
     * the safe call.
     */
    private var operateCampListener: ILiveVoteOnOperateCampListener? = null

    /**
     * Inflating with this as parent attaches the layout, so its views are children of this
     * ConstraintLayout and the overlay can be constrained to them.
     */
    private var binding: LiveVoteViewTwoCampsVoteBinding =
        LiveVoteViewTwoCampsVoteBinding.inflate(LayoutInflater.from(context), this)

    init {
        initListeners()
    }

    private fun initListeners() {
        MethodTracer.i(9437)
        binding.tvJoinCampLeft.click {
            MethodTracer.i(9433)
            // A missing camp or a campId of 0 or less makes the tap do nothing, so no join or exit
            // is sent for an unbound camp.
            if ((leftCamp?.campId ?: 0L) > 0L) {
                // Membership is rechecked at tap time against the stored camp, so the same button
                // sends exit when the user is listed and join otherwise.
                if (isCurrentUserInLeftCamp()) {
                    operateCampListener?.onExit(leftCamp?.campId ?: 0)
                } else {
                    operateCampListener?.onJoin(leftCamp?.campId ?: 0)
                }
            }
            MethodTracer.o(9433)
        }

        binding.tvJoinCampRight.click {
            MethodTracer.i(9435)
            if ((rightCamp?.campId ?: 0L) > 0L) {
                if (isCurrentUserInRightCamp()) {
                    operateCampListener?.onExit(rightCamp?.campId ?: 0)
                } else {
                    operateCampListener?.onJoin(rightCamp?.campId ?: 0)
                }
            }
            MethodTracer.o(9435)
        }
        MethodTracer.o(9437)
    }

    private fun isCurrentUserInLeftCamp() : Boolean {
        MethodTracer.i(9446)
        // Matches the logged-in user's id against the camp's anchors; a null camp or anchor list,
        // or no match, leaves null for the isNotNull check.
        val result = leftCamp?.anchors?.firstOrNull {
            it.userId == LoginUserInfoUtil.getUserId()
        }.isNotNull()
        MethodTracer.o(9446)
        return result
    }

    private fun isCurrentUserInRightCamp() : Boolean {
        MethodTracer.i(9447)
        val result = rightCamp?.anchors?.firstOrNull {
            it.userId == LoginUserInfoUtil.getUserId()
        }.isNotNull()
        MethodTracer.o(9447)
        return result
    }

    private fun removeResultView() {
        MethodTracer.i(9450)
        resultView?.let {
            // Removing only when it is still a child avoids acting on a view already detached
            // elsewhere.
            if (indexOfChild(it) != -1) {
                removeView(it)
            }
        }
        // Clearing the reference in every case makes the next showResult build a fresh overlay
        // with the current result type.
        resultView = null
        MethodTracer.o(9450)
    }

    private fun dispatchVoteStatus(camps: List<LiveVoteCampBean>) {
        MethodTracer.i(9443)
        if (camps.isNotEmpty()) {
            // setCamps already rejects other sizes, so this guard only matters if another caller
            // is added.
            if (camps.size >= 2) {
                // Status values other than 1 to 4 change nothing here, leaving whatever the
                // previous call showed.
                when (camps[0].voteStatus) {
                    1 -> {
                        showVotingState()
                    }
                    2, 3, 4 -> {
                        showResult(camps[0], camps[1])
                    }
                }
            }
        }
        MethodTracer.o(9443)
    }

    private fun showVotingState() {
        MethodTracer.i(9444)
        setProgressVisible(false)
        removeResultView()

        // Only a user seated in the current live gets the buttons and the taller 96dp background;
        // others get 70dp and no buttons.
        if (FunModeManager.getInstance().isSelfInSeats(LivePlayerHelper.getInstance().getLiveId())) {
            setJoinCampButtonVisible(true)
            binding.ivBg.apply {
                val layoutParams = layoutParams
                layoutParams.height = 96.dp
                setLayoutParams(layoutParams)
            }
            setPaddingBottom(6.dp)

            // Must run after both bind calls, because the button states read the stored camp
            // fields.
            updateLeftJoinButton()
            updateRightJoinButton()
        } else {
            setJoinCampButtonVisible(false)

            binding.ivBg.apply {
                val layoutParams = layoutParams
                layoutParams.height = 70.dp
                setLayoutParams(layoutParams)
            }
            setPaddingBottom(4.dp)
        }
        MethodTracer.o(9444)
    }

    private fun bindLeftCamp(camp: LiveVoteCampBean) {
        MethodTracer.i(9439)
        leftCamp = camp
        binding.tvCampDescLeft.text = camp.name
        // Placeholder slots are added only while voting, so the list shows four slots in that
        // state.
        binding.listViewLeft.updateCamps(fillAnchors(camp.anchors, camp.voteStatus), isTwoCamps = true, isLeftCamp = true)
        MethodTracer.o(9439)
    }

    private fun updateLeftJoinButton() {
        MethodTracer.i(9445)
        // Order matters: own membership wins over the full check, so a member of a four-anchor
        // camp can still tap to exit.
        if (isCurrentUserInLeftCamp()) {
            binding.tvJoinCampLeft.text = "退出阵营"
            binding.tvJoinCampLeft.setAlpha(1f)
            binding.tvJoinCampLeft.isEnabled = true
        } else if (leftCamp?.anchors?.size == 4) {
            binding.tvJoinCampLeft.text = "阵营已满"
            binding.tvJoinCampLeft.setAlpha(0.6f)
            binding.tvJoinCampLeft.isEnabled = false
        } else {
            binding.tvJoinCampLeft.text = "加入阵营"
            // Being in the other camp disables joining here, e.g. user in the right camp and left
            // with two anchors gives a disabled button at 0.6 alpha.
            if (isCurrentUserInRightCamp()) {
                binding.tvJoinCampLeft.isEnabled = false
                binding.tvJoinCampLeft.setAlpha(0.6f)
            } else {
                binding.tvJoinCampLeft.isEnabled = true
                binding.tvJoinCampLeft.setAlpha(1f)
            }
        }
        MethodTracer.o(9445)
    }

    private fun bindRightCamp(camp: LiveVoteCampBean) {
        MethodTracer.i(9440)
        rightCamp = camp
        binding.tvCampDescRight.text = camp.name
        binding.listViewRight.updateCamps(fillAnchors(camp.anchors, camp.voteStatus), isTwoCamps = true, isLeftCamp = false)

        MethodTracer.o(9440)
    }

    private fun updateRightJoinButton() {
        MethodTracer.i(9448)
        // Mirrors updateLeftJoinButton with the sides swapped.
        if (isCurrentUserInRightCamp()) {
            binding.tvJoinCampRight.text = "退出阵营"
            binding.tvJoinCampRight.setAlpha(1f)
            binding.tvJoinCampRight.isEnabled = true
        } else if (rightCamp?.anchors?.size == 4) {
            binding.tvJoinCampRight.text = "阵营已满"
            binding.tvJoinCampRight.setAlpha(0.6f)
            binding.tvJoinCampRight.isEnabled = false
        } else {
            binding.tvJoinCampRight.text = "加入阵营"
            if (isCurrentUserInLeftCamp()) {
                binding.tvJoinCampRight.isEnabled = false
                binding.tvJoinCampRight.setAlpha(0.6f)
            } else {
                binding.tvJoinCampRight.isEnabled = true
                binding.tvJoinCampRight.setAlpha(1f)
            }
        }
        MethodTracer.o(9448)
    }

    /**
     * The parameters shadow the fields; setCamps passes the same two beans that were just bound.
     */
    private fun showResult(leftCamp: LiveVoteCampBean, rightCamp: LiveVoteCampBean) {
        MethodTracer.i(9449)
        setJoinCampButtonVisible(false)

        binding.ivBg.apply {
            val layoutParams = layoutParams
            layoutParams.height = 96.dp
            setLayoutParams(layoutParams)
        }
        setPaddingBottom(4.dp)

        setProgressVisible(true)

        // Scores are set on every call, even when the overlay is kept from an earlier call.
        binding.liveVoteProgress.setScores(leftCamp.score, rightCamp.score)

        // Only the first camp's state decides whether an overlay exists; any other state removes
        // it.
        if (leftCamp.state == 2 || leftCamp.state == 3) {
            binding.liveVoteProgress.disableAutoPlay()

            // The overlay is built once until it is removed. Later calls keep the existing view and
            // its first result type even if the states change.
            if (resultView == null) {
                resultView = LiveVoteSoloResultView(context).apply {
                    // Full width and 32dp tall, constrained top and bottom to the progress bar so
                    // it sits centred over it.
                    layoutParams = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        ViewUtils.dpToPx(32f)
                    ).apply {
                        topToTop = binding.liveVoteProgress.id
                        bottomToBottom = binding.liveVoteProgress.id
                    }

                    // 根据双方阵营的state得出结果类型
                    setAnchorView(binding.ivBg).showResult(
                        when {
                            // Result type from both states: (2,3) gives 0, (3,2) gives 1, (2,2)
                            // gives 2; any other pair, e.g. (3,3) or (2,5), gives 3.
                            leftCamp.state == 2 &&
                                    rightCamp.state == 3 -> 0

                            leftCamp.state == 3 &&
                                    rightCamp.state == 2 -> 1

                            leftCamp.state == 2 &&
                                    rightCamp.state == 2 -> 2

                            else -> 3
                        },
                        true
                    )
                }

                if (indexOfChild(resultView) == -1) {
                    addView(resultView)
                }
            }
        } else {
            removeResultView()
        }

        MethodTracer.o(9449)
    }

    private fun updateCampHeight(voteStatus: Int) {
        MethodTracer.i(9441)
        if (voteStatus == 1) {
            // Voting uses 34dp lists and every other status 52dp, applied to both sides before
            // binding.
            binding.listViewLeft.layoutParams.height = 34.dp
            binding.listViewRight.layoutParams.height = 34.dp
        } else {
            binding.listViewLeft.layoutParams.height = 52.dp
            binding.listViewRight.layoutParams.height = 52.dp
        }
        MethodTracer.o(9441)
    }

    private fun fillAnchors(anchors: List<LiveVoteAnchorInfoBean>, voteStatus: Int): List<LiveVoteAnchorInfoBean> {
        MethodTracer.i(9442)
        // Copies into a new list, so padding never changes the caller's anchors.
        val newAnchors = mutableListOf<LiveVoteAnchorInfoBean>().apply {
            addAll(anchors)
        }
        // 投票状态为1时，用空位补齐4个位置
        if (voteStatus == 1) {
            // Example: one anchor at status 1 adds three placeholder beans built from fixed
            // defaults, giving four; with four or more, repeat gets zero or less and adds nothing.
            repeat(4 - anchors.size) {
                newAnchors.add(LiveVoteAnchorInfoBean(0L, "", "", -1, 0L, 1, 2, 0, ""))
            }
        }
        MethodTracer.o(9442)
        return newAnchors
    }

    /**
     * Both buttons always share one visibility.
     */
    private fun setJoinCampButtonVisible(visible: Boolean) {
        MethodTracer.i(9452)
        binding.tvJoinCampLeft.quickVisible(visible)
        binding.tvJoinCampRight.quickVisible(visible)
        MethodTracer.o(9452)

    }

    private fun setProgressVisible(visible: Boolean) {
        MethodTracer.i(9451)
        binding.liveVoteProgress.quickVisible(visible)
        MethodTracer.o(9451)
    }

    fun setCamps(camps: List<LiveVoteCampBean>) {
        MethodTracer.i(9438)
        // Any count but two is ignored and leaves the current display as it was; the tracer exit
        // is called before returning to keep it paired.
        if (camps.size != 2) {
            MethodTracer.o(9438);
            return
        }
        // The first camp's voteStatus drives list height, slot padding and the dispatched state
        // for both sides.
        updateCampHeight(camps[0].voteStatus)
        bindLeftCamp(camps[0])
        bindRightCamp(camps[1])
        dispatchVoteStatus(camps)
        MethodTracer.o(9438)
    }

    /**
     * Replaces any earlier listener; the click handlers read this field on each tap.
     */
    fun setOnOperateCampListener(l: ILiveVoteOnOperateCampListener) {
        MethodTracer.i(9453)
        operateCampListener = l
        MethodTracer.o(9453)
    }

}
