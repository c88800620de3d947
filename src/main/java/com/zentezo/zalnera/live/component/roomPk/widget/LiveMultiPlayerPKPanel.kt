/*
 * Renders a two-sided room PK panel inside a ConstraintLayout: player headers, a score progress
 * bar with a fire marker, rank grades, result labels, a task or bonus stage banner and a marquee
 * of tips. Data comes in through onPkInfoResult. A non-null info is redrawn step by step by
 * loadPanelData; a null info runs the exit animation and resets the round. A
 * LivePKSupportViewModel, wired up in initView, feeds the countdown and the status text, and sends
 * unfold events to playShowAnim; hidePKPanel does the folding. The methods share mPkInfo, one
 * popupWindow, and mMarkTimeHasInit, which keeps the stage-2 setup to once per bonus phase. Each
 * animation from LiveMultiPlayerPKAnimHelper finishes its view state in its end callback.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.zentezo.zalnera.live.component.roomPk.anim.LiveMultiPlayerPKAnimHelper
import com.zentezo.zalnera.live.component.roomPk.dialog.LivePkTaskTimeDialogFragment
import com.zentezo.zalnera.live.component.roomPk.utils.LivePKRdsUtils
import com.zentezo.zalnera.live.component.roomPk.utils.LivePkLog
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager
import com.zentezo.zalnera.live.service.common.bean.FoldData
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper
import com.zentezo.zalnera.live.service.roomPk.bean.LivePKInfo
import com.zentezo.zalnera.live.service.roomPk.bean.LivePKPlayerInfo
import com.zentezo.zalnera.live.service.roomPk.bean.PkTaskTimeInfos
import com.zentezo.zalnera.live.service.roomPk.buriedPoint.LivePKCobuber
import com.zentezo.zalnera.live.service.roomPk.viewmodel.LivePKSupportViewModel
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.isVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.common.ext.loadSvgaByResKey
import com.zalnera.common.mvvm.PPVMOwnsProviders
import com.zalnera.common.utils.LifecycleOwnerRegistry
import com.zalnera.common.widget.bubble.BubblePopupWindow
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.RepeatClickUtils
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveMultiPkPanel1Binding
import com.dorvinia.cylavik.lzlogan.Logz
import kotlin.math.abs

class LiveMultiPlayerPKPanel : ConstraintLayout {

    private val logTag = "LiveMultiPlayerPKPanel"

    /**
     * Set by initView, which every constructor calls, so every other member can use the binding.
     */
    lateinit var vb: LiveMultiPkPanel1Binding

    /**
     * Assigned inside the PPVMOwnsProviders callback. Until then it is null, and playShowAnim and
     * hidePKPanel do nothing.
     */
    var mLivePKSupportViewModel: LivePKSupportViewModel? = null
    var mPkInfo: LivePKInfo? = null
    /**
     * Filled from the left player's live name in updatePlayerHeaders. It falls back to an empty
     * string and is left alone when there is no left player.
     */
    var liveRoomName: String = ""

    /**
     * Lazy aliases of binding views, so they must not be read before vb is inflated.
     */
    val mOtherPlayerAvatarAndRankVg: LiveMultiRightPlayerPKHeader by lazy { vb.rightHeader }

    val mOtherAvatarFrameV: View by lazy { vb.rightGrade }

    /**
     * Built on first use and handed this panel as the view it animates.
     */
    private val mPKAnimHelper: LiveMultiPlayerPKAnimHelper by lazy {
        LiveMultiPlayerPKAnimHelper(this)
    }

    /**
     * One bubble shared by the stage tips. showMarkTimeTips rebuilds it, and most stage, fold and
     * exit transitions dismiss it.
     */
    var popupWindow: BubblePopupWindow? = null

    /**
     * True once the stage-2 banner setup has run. Stage 1, other stages and scheduleExit clear it,
     * so the bonus enter animation replays when stage 2 comes again.
     */
    var mMarkTimeHasInit = false

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * A tap anywhere on the panel closes an open tip bubble. The close icon and the rank text both
     * send the getRoundTitle action to the host action service. The countdown area folds the
     * panel, with repeat taps throttled under its own key.
     */
    private fun setListeners() {
        click {
            if (popupWindow?.isShowing == true) {
                popupWindow?.dismiss()
            }
        }
        vb.closeIcon.setOnClickListener {
            val action = LivePKHelper.getRoundTitle()
            ModuleServiceUtil.HostService.actionService.action(action, context, "")
        }
        vb.rankText.click {
            val action = LivePKHelper.getRoundTitle()
            ModuleServiceUtil.HostService.actionService.action(action, context, "")
        }
        vb.countDownLayout.setOnClickListener {
            if (!RepeatClickUtils.allowClick("btn_key_1")) return@setOnClickListener
            hidePKPanel()
        }
        // Example with 24.dp at 72px: fireIndex 60px wide, progressX 150, squareFilletProgress
        // 100. The marker is past the fillet point, so offsetX = 150 - 30 = 120, and translationX
        // = 120 - 72 = 48. With progressX 80 it becomes 80 - 72 = 8.
        val maxFireIndexOffset = 24.dp
        vb.progressBar.setOnProgressChangeListener { progressX, squareFilletProgress ->
            val maxOffset =
                if (vb.progressBar.width - maxFireIndexOffset > 0) vb.progressBar.width - maxFireIndexOffset else 0
            var offsetX = progressX.toFloat()

            // Up to the fillet point the marker is not centred on the progress edge; past it, the
            // marker is shifted back by half its width.
            val progressIsLeft = progressX <= squareFilletProgress
            offsetX = if (!progressIsLeft) offsetX - vb.fireIndex.width / 2f else offsetX

            // A negative offset is clamped to 0, which leaves the marker at -24dp.
            val index = if (offsetX >= 0) offsetX.toInt() else 0
            // The 24dp shift is applied on both sides.
            vb.fireIndex.translationX =
                (index - maxFireIndexOffset).toFloat()
        }
    }

    /**
     * Null means the PK is over for this scene. The popup is closed, the panel animates out and
     * the round is reset for sceneId.
     */
    fun onPkInfoResult(sceneId: Int, livePKInfo: LivePKInfo?) {
        mPkInfo = livePKInfo
        if (livePKInfo != null) {
            loadPanelData(livePKInfo)
            LivePkLog.i2("onPkInfoResult observe livePKInfo : $livePKInfo")
        } else {
            popupWindow?.dismiss()
            scheduleExit()
            LivePKHelper.resetRound(sceneId)
        }
    }

    /**
     * Inflates the layout directly into this view, then starts hidden until PK data or an unfold
     * event shows it.
     */
    fun initView() {
        vb = LiveMultiPkPanel1Binding.inflate(LayoutInflater.from(context), this)
        vb.progressBar.fireShadowWith = 27.dp
        setListeners()
        setGone()

        PPVMOwnsProviders.of(this, LivePKSupportViewModel::class.java) {
            mLivePKSupportViewModel = it
            // The observers are tied to the lifecycle owner attached to this view, not to any
            // activity.
            LifecycleOwnerRegistry.attach(this).let { owner ->
                it.countDownLiveData.observe(owner) { time: Long? ->
                    vb.time.text = ((time ?: 0L) / 1000).toString()
                }

                it.statusTextLiveData.observe(owner) {
                    // A null status keeps the previous text.
                    it?.let {
                        vb.stateText.text = it
                    }
                }

                it.foldLiveData.observe(owner) { foldData: FoldData ->
                    if (!foldData.fold) {
                        playShowAnim { foldData.runBlock?.invoke() }
                    }
                }
            }
        }
    }

    /**
     * When the view model has not arrived yet, nothing happens and doAfter is never called.
     */
    internal fun playShowAnim(doAfter: () -> Unit) {
        mLivePKSupportViewModel?.let {
            updateTipsView()
            mPKAnimHelper.playFold(false, it.anchorData).start(onAnimEnd = doAfter)
            setVisible()
            LivePKCobuber.trackPkCardFold(false)
        }
    }

    /**
     * Player 0 drives the left side and player 1 the right; when there are fewer players, the
     * missing side gets null. The update steps run in order, and the round status then picks the
     * animation: 1 schedules the panel animation, 0 leaves views as they are, and anything else
     * plays a non-forced exit and reports the panel state.
     */
    private fun loadPanelData(pkInfo: LivePKInfo) {
        val leftPKPlayer = pkInfo.players.takeIf { it.isNotEmpty() }?.first()
        val rightPkPlayer = pkInfo.players.takeIf { it.size >= 2 }?.get(1)
        if (LivePKHelper.isRoundFinished()) {
            // With no right player this string becomes "null", because a null is put into a string
            // template.
            val winnerId = "${rightPkPlayer?.myLiveInfo?.liveId}"
            LivePKRdsUtils.postMatchSuccessEvent(
                2,
                winnerId,
                LiveEngineManager.getLiveCallChannel()?.channelId.toString()
            )
        }
        // The returned value is only used to choose the animation branch below.
        val status = LivePKHelper.getRoundStateValue(pkInfo.status)
        vb.ruleView.setVisible()
        renderStage(pkInfo)
        updateTipsView()
        updateProgressBar(leftPKPlayer, rightPkPlayer)
        updateRankGrades(leftPKPlayer, rightPkPlayer)
        updatePlayerHeaders(leftPKPlayer, rightPkPlayer)
        updateResultLabels(leftPKPlayer)
        when (status) {
            1 -> {
                schedulePanelAnim()
            }

            0 -> {
            }

            else -> {
                mPKAnimHelper.playExit(false).start {}
                LivePKRdsUtils.postPanelStateEvent(2, 1)
            }
        }
    }

    private fun updateTipsView() {
        setTipsView(LivePKHelper.isRoundFinished())
    }

    /**
     * Once the round is finished, the right grade becomes invisible but keeps its layout space,
     * and it is not refreshed.
     */
    private fun updateRankGrades(leftPKPlayer: LivePKPlayerInfo?, rightPkPlayer: LivePKPlayerInfo?) {
        val leftRank = leftPKPlayer?.rankInfo
        vb.leftGrade.updateRank(leftRank)
        val rightRank = rightPkPlayer?.rankInfo
        if (LivePKHelper.isRoundFinished()) {
            vb.rightGrade.setInVisible()
        } else {
            vb.rightGrade.updateRank(rightRank)
        }
    }

    /**
     * A missing player resets that side's header and clears its contributors, so old data from an
     * earlier round does not stay visible.
     */
    private fun updatePlayerHeaders(
        leftPKPlayer: LivePKPlayerInfo?,
        rightPkPlayer: LivePKPlayerInfo?
    ) {
        if (leftPKPlayer != null) {
            vb.leftHeader.setVisible()
            vb.leftHeader.updatePkInfo(leftPKPlayer)
            liveRoomName = leftPKPlayer.myLiveInfo?.name ?: ""
            vb.leftContributeLayout.setContributors(leftPKPlayer.contributos)
        } else {
            vb.leftHeader.reset()
            vb.leftContributeLayout.clearContributors()
        }
        if (rightPkPlayer != null) {
            vb.rightHeader.setVisible()
            vb.rightHeader.bindPkInfo(rightPkPlayer)
            vb.rightContributeLayout.bindContributors(rightPkPlayer.contributos)
        } else {
            vb.rightHeader.resetState()
            vb.rightContributeLayout.clearContributors()
        }
    }

    /**
     * The bar is shown only while the round is paused or open. Otherwise the fire animation is
     * stopped and the bar layout is hidden.
     */
    private fun updateProgressBar(
        leftPKPlayer: LivePKPlayerInfo?,
        rightPkPlayer: LivePKPlayerInfo?
    ) {
        if (LivePKHelper.isRoundPaused() || LivePKHelper.isRoundOpen()) {
            vb.progressBarLayout.setVisible()
            // Without both players the bar stays visible but keeps its last values.
            if (leftPKPlayer != null && rightPkPlayer != null) {
                val leftValue = leftPKPlayer.score
                val rightValue = rightPkPlayer.score
                // 左侧进度占比，双方均为非正分时按分数绝对值计算
                val progress = if (leftValue == rightValue) {
                    50F
                } else if (leftValue < 0 && rightValue > 0) {
                    0F
                } else if (leftValue > 0 && rightValue < 0) {
                    100F
                } else if (leftValue <= 0 && rightValue <= 0) {
                    val total = leftValue + rightValue
                    val absTotal = abs(total)
                    val p = (absTotal - abs(leftValue)) * 100F / absTotal
                    p
                } else {
                    // This branch is reached only when the sum is positive, for example 0 vs 5
                    // gives 0 and 5 vs 0 gives 100.
                    val leftPValue = leftValue * 100F / (leftValue + rightValue)
                    leftPValue
                }
                LivePkLog.i2("progress bar show value $leftValue : $rightValue")
                vb.progressBar.animateProgress(progress)
                vb.leftNum.text = leftValue.toString()
                vb.rightNum.text = rightValue.toString()

                vb.fireIndex.loadSvgaByResKey("key_live_pk_fire")
            }
        } else {
            vb.fireIndex.interruptAnim()
            vb.progressBarLayout.setGone()
        }
    }

    /**
     * Labels show only while the round is open, based on the left player's matchResult. 1 is a
     * left win and also plays the firework, 2 is a right win, 3 is a draw, and a missing result
     * hides both labels. Any other value leaves the labels unchanged.
     */
    private fun updateResultLabels(leftPKPlayer: LivePKPlayerInfo?) {
        if (LivePKHelper.isRoundOpen()) {
            val result = leftPKPlayer?.matchResult ?: -1
            when (result) {
                -1 -> {
                    vb.leftResult.setGone()
                    vb.rightResult.setGone()
                }

                1 -> {
                    playWinFirework()
                    vb.leftResult.setVisible()
                    vb.rightResult.setVisible()
                    vb.leftResult.setImageResource(R.drawable.live_pk_left_winner_label)
                    vb.rightResult.setImageResource(R.drawable.live_pk_right_loser_label)
                }

                2 -> {
                    vb.leftResult.setVisible()
                    vb.rightResult.setVisible()
                    vb.leftResult.setImageResource(R.drawable.live_pk_left_loser_label)
                    vb.rightResult.setImageResource(R.drawable.live_pk_right_winner_label)
                }

                3 -> {
                    vb.leftResult.setVisible()
                    vb.rightResult.setVisible()
                    vb.leftResult.setImageResource(R.drawable.live_pk_left_draw_label)
                    vb.rightResult.setImageResource(R.drawable.live_pk_right_draw_label)
                }
            }
        } else {
            vb.leftResult.setGone()
            vb.rightResult.setGone()
        }
    }

    /**
     * When shown, the marquee lists each round player's text, or the default tip when there are no
     * players. When hidden, flipping is stopped before the view is removed.
     */
    private fun setTipsView(isShow: Boolean) {
        if (isShow) {
            vb.marqueeView.setVisible()
            val roundPlayers = LivePKHelper.getRoundPlayers()
            if (roundPlayers.isEmpty()) {
                vb.marqueeView.startWithList(listOf(resources.getString(R.string.live_pk_default_tips)))
            } else {
                vb.marqueeView.startWithList(roundPlayers.map { it.toString() })
            }
        } else {
            vb.marqueeView.stopFlipping()
            vb.marqueeView.setGone()
        }
    }

    private fun playWinFirework() {
        vb.winFollowSvga.setVisible()
        // Loop count 1 plays the firework a single time.
        vb.winFollowSvga.mLoop = 1
        vb.winFollowSvga.loadSvgaByResKey("key_live_pk_win_firework_new")
    }

    /**
     * Reached only for status 1. Finished rounds hide the right avatar frame and exit. Paused
     * rounds play the full enter with the marquee shown, then reset the animated views. Open
     * rounds slide the sides in and then clear the stage, the popup and both mark times. If none
     * of these checks match, nothing is animated.
     */
    private fun schedulePanelAnim() {
        if (LivePKHelper.isRoundFinished()) {
            mOtherAvatarFrameV.visibility = View.GONE
            mPKAnimHelper.playExit(false).start {}
            LivePKRdsUtils.postPanelStateEvent(2, 1)
        } else if (LivePKHelper.isRoundPaused()) {
            vb.marqueeView.setVisible()
            mPKAnimHelper.playEnterAll().start {
                vb.marqueeView.setGone()
                mPKAnimHelper.resetViews()
            }
        } else if (LivePKHelper.isRoundOpen()) {
            mPKAnimHelper.playSideEnter().start {
                vb.marqueeView.setGone()

                vb.stageView.setGone()
                popupWindow?.dismiss()
                vb.leftHeader.setMarkTimeVisible(false)
                vb.rightHeader.setMarkTimeVisible(false)
            }
        }
    }

    /**
     * Passes 300L to start. After the fold, the countdown and rank text stay as the folded entry
     * points, and the content becomes INVISIBLE so it keeps its layout. Header translations are
     * reset so that the next unfold starts from rest.
     */
    private fun hidePKPanel() {
        mLivePKSupportViewModel?.let {
            mPKAnimHelper.playFold(true, it.anchorData)
                .start(300L) {
                    vb.countDownLayout.setVisible()
                    vb.rankText.setVisible()

                    vb.panelContent.visibility = View.INVISIBLE
                    vb.progressBarLayout.setVisible()

                    vb.leftHeader.translationX = 0f
                    vb.rightHeader.translationX = 0f

                    vb.leftHeader.setMarkTimeVisible(false)
                    vb.stageView.setGone()
                    vb.rightHeader.setMarkTimeVisible(false)
                    popupWindow?.dismiss()
                }
        }
    }

    /**
     * The flag is cleared now and again when the animation ends, so a stage-2 update that lands
     * during the exit does not leave it set. The stage view and mark times are hidden at once,
     * without waiting for the animation.
     */
    private fun scheduleExit() {
        mMarkTimeHasInit = false
        LivePKRdsUtils.postPanelStateEvent(2, 2)
        mPKAnimHelper.playExit(true).start {
            this@LiveMultiPlayerPKPanel.setGone()
            setTipsView(false)
            mMarkTimeHasInit = false
        }
        vb.stageView.setGone()
        vb.leftHeader.setMarkTimeVisible(false)
        vb.rightHeader.setMarkTimeVisible(false)
    }

    /**
     * Only marks the info as user-started and stores it for the scene. The panel is redrawn only
     * when onPkInfoResult is called, and a null pkInfo stores nothing.
     */
    fun scheduleOpenPanel(sceneId: Int, pkInfo: LivePKInfo?) {
        LivePKHelper.getRoundStateValue(0)
        if (pkInfo != null) {
            pkInfo.isStartPKUser = true
            LivePKHelper.setPkInfo(sceneId, pkInfo)
            LivePkLog.i2("start pk panel by user scheduleOpenPanel pkInfo = $pkInfo")
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Stops the marquee, the popup, the right header and the fire animation. Nothing is restarted
     * on reattach; the next loadPanelData brings them back.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setTipsView(false)
        popupWindow?.dismiss()
        vb.rightHeader.onDestroy()
        onDestroy()
    }

    fun onDestroy() {
        vb.fireIndex.interruptAnim()
    }

    /**
     * Skipped while the right header's bonus time is already running, so repeated updates do not
     * replay the stage animation. keepStageView is true only on the stage-1 path. The countdown
     * starts only after the stage animation, and it hides the right mark time when done.
     */
    private fun showRightBonusTime(rightPlayerInfo: LivePKPlayerInfo, keepStageView: Boolean) {
        if (!vb.rightHeader.isBonusTimeStarted) {
            vb.rightHeader.setMarkTimeVisible(true)
            if (keepStageView && vb.stageView.isVisible().not()) {
                vb.stageView.setVisible()
            }
            mPKAnimHelper.playStage(true, 2, false).start {
                vb.rightHeader.renderMarkTime(
                    rightPlayerInfo.isBonusTime ?: false,
                    rightPlayerInfo.countDown ?: 0L
                ) {
                    hideRightMarkTaskTime()
                }
            }
        }
    }

    /**
     * Unlike the right-side version, this also removes the stage view.
     */
    internal fun hideLeftMarkTaskTime() {
        mPKAnimHelper.playStage(false, 2, true).start {
            vb.stageView.setGone()
            popupWindow?.dismiss()
            vb.leftHeader.setMarkTimeVisible(false)
        }
    }

    internal fun hideRightMarkTaskTime() {
        mPKAnimHelper.playStage(false, 2, false).start {
            popupWindow?.dismiss()
            vb.rightHeader.setMarkTimeVisible(false)
        }
    }

    /**
     * Stage 1 is the task phase, stage 2 is the bonus phase, and any other or null stage ends
     * both. A right-side bonus that is still counting down is shown in every stage. Each call
     * replaces the stage view's click listener with that phase's tip text.
     */
    fun renderStage(
        pkInfo: LivePKInfo
    ) {
        Logz.tag(logTag).d("task  stage = ${pkInfo.stage} -->")
        when (pkInfo.stage) {
            1 -> {
                Logz.tag(logTag).d("task time -->")
                mMarkTimeHasInit = false
                vb.taskNameText.text = "任务时刻"
                vb.stageView.click {
                    showMarkTimeTips("专场任务池时刻")
                }
                vb.markTaskSvga.setBackground(PPResUtil.getDrawable(R.drawable.live_pk_stage_task_bg))
                val rightPlayerInfo = pkInfo.players.takeIf { it.size >= 2 }?.get(1)
                if (rightPlayerInfo != null && rightPlayerInfo.isBonusTime == true && (rightPlayerInfo.countDown ?: 0L) > 0L) {
                    showRightBonusTime(rightPlayerInfo, true)
                } else if (vb.stageView.isVisible().not()) {
                    vb.stageView.alpha = 1f
                    vb.stageView.setVisible()
                }
            }

            2 -> {
                Logz.tag(logTag).d("mask time aa--> mMarkTimeHasInit = " + mMarkTimeHasInit)
                // First stage-2 update only: the enter animation plays once, then its end block
                // switches to the looping animation with loop count 0.
                if (!mMarkTimeHasInit) {
                    mMarkTimeHasInit = true
                    vb.taskNameText.text = "加成时刻"
                    vb.markTaskSvga.apply {
                        mLoop = 1
                        mEndBlock = {
                            mLoop = 0
                            loadSvgaByResKey("key_live_pk_bonus_running_loop")
                        }
                        loadSvgaByResKey("key_live_pk_bonus_enter_new")
                        setBackground(PPResUtil.getDrawable(R.drawable.live_pk_stage_task_bg))
                    }
                    vb.stageView.click {
                        showMarkTimeTips("双方加成时刻")
                    }
                }
                val leftPlayerInfo = pkInfo.players.takeIf { it.isNotEmpty() }?.first()
                // The left bonus starts only when it has a positive countdown and the left header
                // is not already running one. This keeps later stage-2 updates from restarting it.
                if (leftPlayerInfo != null && leftPlayerInfo.isBonusTime == true && (leftPlayerInfo.countDown ?: 0L) > 0L && vb.leftHeader.isBonusRunning().not()) {
                    vb.leftHeader.setMarkTimeVisible(true)
                    if (vb.stageView.isVisible().not()) {
                        vb.stageView.setVisible()
                    }
                    mPKAnimHelper.playStage(true, 2, true).start {
                        vb.leftHeader.renderMarkTime(
                            leftPlayerInfo.isBonusTime ?: false,
                            leftPlayerInfo.countDown ?: 0L
                        ) {
                            hideLeftMarkTaskTime()
                        }
                    }
                }
                val rightPlayerInfo = pkInfo.players.takeIf { it.size >= 2 }?.get(1)
                if (rightPlayerInfo != null && rightPlayerInfo.isBonusTime == true && (rightPlayerInfo.countDown ?: 0L) > 0L) {
                    showRightBonusTime(rightPlayerInfo, false)
                }
            }

            else -> {
                Logz.tag(logTag).d(" else  time")
                popupWindow?.dismiss()
                mMarkTimeHasInit = false
                val rightPlayerInfo = pkInfo.players.takeIf { it.size >= 2 }?.get(1)
                if (rightPlayerInfo != null && rightPlayerInfo.isBonusTime == true && (rightPlayerInfo.countDown ?: 0L) > 0L) {
                    showRightBonusTime(rightPlayerInfo, false)
                    if (vb.stageView.isVisible()) {
                        vb.stageView.setGone()
                    }
                } else if (vb.stageView.visibility == View.VISIBLE) {
                    vb.markTaskSvga.interruptAnim()
                    mPKAnimHelper.playStage(false, pkInfo.stage ?: 0).start {
                        vb.stageView.setGone()
                        vb.leftHeader.setMarkTimeVisible(false)
                        vb.rightHeader.setMarkTimeVisible(false)
                    }
                }
            }
        }
    }


    /**
     * Places the bubble so that its right edge sits 75dp past the anchor's right edge. For
     * example, at 1px per dp, with anchor x 300, anchor width 40 and popup width 200: x = 300 -
     * (200 - 77 - 40) - 2 = 215, and the right edge is 415 = 340 + 75. y sits above the anchor by
     * the popup height plus 2dp. popupWindow must already be set, as showMarkTimeTips does just
     * before.
     */
    private fun showPopupAt(anchorView: View, contentView: View) {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val offsetXSpace = 77.dp
        var x = location[0]
        x -= (popupWindow!!.getPopupWidth() - offsetXSpace - vb.taskInfoText.width)
        x -= 2.dp

        // 计算弹窗位置
        val anchorX = x
        val anchorY = location[1] - popupWindow!!.getPopupHeight() - 2.dp

        popupWindow?.showAtLocation(
            anchorView,
            Gravity.START or Gravity.TOP,
            anchorX,
            anchorY
        )
    }

    /**
     * Works as a toggle: a second tap closes the open bubble. Otherwise a fresh bubble is built
     * each time with the given text. Outside touches are turned off, so closing comes from taps or
     * from stage changes.
     */
    internal fun showMarkTimeTips(text: String) {
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
            return
        }
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.live_view_pk_mark_time_pop, null)
        contentView.findViewById<TextView>(R.id.markTimeDescTv).text = text
        popupWindow = BubblePopupWindow.Builder()
            .setContext(context)
            .setOutsideTouchable(false)
            .setAnimationStyle(R.style.live_pk_popup_task_anim_style)
            .setContentView(contentView)
            .build()

        // 显示弹窗
        showPopupAt(vb.taskInfoText, contentView)
    }

    /**
     * Shown only when the top live activity is a FragmentActivity; otherwise the call does
     * nothing.
     */
    internal fun showTaskTimeDialog(taskTimeInfos: PkTaskTimeInfos) {
        val topAlive =
            ActivityTaskManager.instance.findTopAliveActivity()
        if (topAlive != null && topAlive is FragmentActivity) {
            LivePkTaskTimeDialogFragment.newInstance(
                taskTimeInfos
            ).show(topAlive.supportFragmentManager, "taskTimeDialog")
        }
    }


}
