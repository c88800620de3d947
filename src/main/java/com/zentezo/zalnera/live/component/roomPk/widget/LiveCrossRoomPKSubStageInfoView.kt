/*
 * Shows the current sub-stage of a cross-room PK as a small card, choosing background, title
 * image, description and action button from the stage number, and running a per-second countdown
 * against server time. Callers pass setLiveId and then setPkInfo; each non-null update binds the
 * stage, then updates the countdown, then reports exposure, in that order. lastCountDownKey keeps
 * repeated updates from restarting the timer, and shownStages keeps each stage's exposure to one
 * report; reset clears both and stops the timer. When a countdown ends it posts
 * LivePlayWayPollingEvent. Clicking the action button reports the click and opens the gift panel,
 * while clicking the card opens the stage's action.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.live.component.roomMember.ui.activity.TypefaceSpanHelper
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zentezo.zalnera.live.service.roomGift.event.ShowLiveGiftPanelEvent
import com.zentezo.zalnera.live.service.roomPk.bean.LiveCrossRoomPKInfo
import com.zentezo.zalnera.live.service.roomPk.bean.LiveCrossRoomPKStageInfo
import com.zentezo.zalnera.live.service.roomSeat.event.LivePlayWayPollingEvent
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager
import com.zentezo.walrus.download.unit.getString as getStringWithArgs
import com.zalnera.base.ext.alphaWhenPressed
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.countDownTimeStr
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.widgets.span.CustomTypefaceSpan
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.common.utils.LaunchTimer
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewCrossRoomPkSubStageInfoBinding
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * 直播间-跨房 PK 子阶段信息区 View
 */
class LiveCrossRoomPKSubStageInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {}

    /**
     * The two-argument inflate adds the layout's views directly into this ConstraintLayout, so
     * binding.root is this view itself.
     */
    private val binding = LiveViewCrossRoomPkSubStageInfoBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Stays 0 until setLiveId receives a positive id; it is used in the countdown key, the polling
     * event and every report.
     */
    private var liveId: Long = 0L
    private var pkInfo: LiveCrossRoomPKInfo? = null
    private var countDownDisposable: Disposable? = null
    /**
     * Identifies the running countdown as "liveId_stage_endTime", e.g. liveId 10, stage 2, end
     * 5000 gives "10_2_5000"; an update with the same key keeps the current timer.
     */
    private var lastCountDownKey: String? = null
    /**
     * Stage numbers whose exposure has already been reported since the last reset.
     */
    private val shownStages = mutableSetOf<Int>()

    /**
     * Runs after the binding property initializer, so the inflated views already exist here.
     */
    init {
        initButtonStyle()
        initListeners()
    }

    /**
     * Non-positive ids are ignored, and resetting only on a real change keeps a running timer
     * alive when the same id is set again.
     */
    fun setLiveId(liveId: Long) {
        if (liveId <= 0) return
        if (this.liveId != liveId) {
            this.liveId = liveId
            reset()
        }
    }

    /**
     * A null info clears all countdown and exposure state and hides the view; an info without
     * stageInfo only hides it, leaving the timer and dedupe state as they are.
     */
    fun setPkInfo(pkInfo: LiveCrossRoomPKInfo?) {
        this.pkInfo = pkInfo
        if (pkInfo == null) {
            lastCountDownKey = null
            shownStages.clear()
            disposeCountDown()
            setGone()
        } else {
            val stageInfo = pkInfo.stageInfo
            if (stageInfo == null) {
                setGone()
            } else {
                setVisible()
                // bindStage runs before updateCountDown, so the countdown visibility chosen in
                // updateCountDown overrides what the stage binder set.
                bindStage(stageInfo)
                updateCountDown(stageInfo)
                trackStageExposure(stageInfo)
            }
        }
    }

    /**
     * 重置倒计时及已曝光阶段
     * */
    fun reset() {
        lastCountDownKey = null
        disposeCountDown()
        shownStages.clear()
    }

    /**
     * 初始化点击事件
     * */
    private fun initListeners() {
        // The click is reported before the gift panel event is posted.
        binding.ivStageAction.click {
            onStageActionClicked()
            showGiftPanel()
        }
        binding.root.click {
            jumpToStageAction()
        }
    }

    /**
     * 初始化按钮 ui
     * */
    private fun initButtonStyle() {
        binding.ivStageAction.apply {
            isClickable = true
            // The button is drawn at half opacity while pressed.
            alphaWhenPressed(0.5F)
        }
    }

    /**
     * 绑定对应阶段数据
     * */
    private fun bindStage(stageInfo: LiveCrossRoomPKStageInfo) {
        // 74dp is the default minimum width; the normal stage lowers it to 48dp afterwards.
        setMinWidth(getDp(74f))
        // Stage 1 is task, 2 surprise, 3 first blood; any other value falls back to the normal
        // rules card.
        when (stageInfo.stage) {
            1 -> bindTaskStage(stageInfo)
            2 -> bindSurpriseStage(stageInfo)
            3 -> bindFirstBloodStage()
            else -> bindNormalStage()
        }
    }

    /**
     * 绑定普通玩法规则阶段
     * */
    private fun bindNormalStage() {
        setMinWidth(getDp(48f))
        setPadding(paddingLeft, getDp(5f), paddingRight, getDp(5f))
        setBackgroundResource(R.drawable.live_ic_cross_room_pk_sub_stage_normal_stage_bg)
        binding.ivStageTitle.setImageResource(R.drawable.live_ic_cross_room_pk_sub_stage_play_rule_title)
        binding.tvStageDesc.quickVisible(false)
        binding.tvStageCountdown.quickVisible(false)
        binding.ivStageAction.quickVisible(false)
    }

    /**
     * 绑定任务阶段
     * */
    private fun bindTaskStage(stageInfo: LiveCrossRoomPKStageInfo) {
        setPadding(paddingLeft, getDp(5f), paddingRight, getDp(7f))
        setBackgroundResource(R.drawable.live_ic_cross_room_pk_sub_stage_task_bg)
        binding.ivStageTitle.setImageResource(R.drawable.live_ic_cross_room_pk_sub_stage_play_rule_title)
        // The remaining count is highlighted in yellow inside the description; if the server's
        // taskDesc does not contain that number, the text is shown unstyled.
        applyRubikBoldHighlightDesc(
            binding.tvStageDesc,
            buildTaskDesc(stageInfo),
            buildRemainingCount(stageInfo),
            getColor(R.color.live_color_ffe956)
        )
        binding.tvStageDesc.quickVisible(true)
        binding.ivStageAction.quickVisible(false)
        binding.tvStageCountdown.quickVisible(false)
        // Clearing the key makes the following updateCountDown start a fresh timer whenever this
        // stage has an end time.
        lastCountDownKey = null
        disposeCountDown()
    }

    /**
     * 绑定惊喜阶段
     * */
    private fun bindSurpriseStage(stageInfo: LiveCrossRoomPKStageInfo) {
        setPadding(paddingLeft, getDp(8f), paddingRight, getDp(15f))
        setBackgroundResource(R.drawable.live_ic_cross_room_pk_sub_stage_play_way_bg)
        binding.ivStageTitle.setImageResource(R.drawable.live_ic_cross_room_pk_sub_stage_surprise_title)
        // The bonus rate is put into the template and its first occurrence is coloured white at
        // 9dp; e.g. bonusRate 20 highlights the first "20" in the text.
        applyRubikBoldHighlightDesc(
            binding.tvStageDesc,
            getStringWithArgs(
                R.string.live_cross_room_pk_sub_stage_surprise_desc,
                stageInfo.bonusRate.toString()
            ),
            stageInfo.bonusRate.toString(),
            getColor(R.color.nb_white),
            9
        )
        binding.tvStageDesc.quickVisible(true)
        binding.tvStageCountdown.quickVisible(true)
        binding.ivStageAction.quickVisible(true)
        binding.ivStageAction.setImageResource(R.drawable.live_ic_cross_room_pk_sub_stage_give_action)
    }

    /**
     * 绑定首杀阶段
     * */
    private fun bindFirstBloodStage() {
        setPadding(paddingLeft, getDp(8f), paddingRight, getDp(15f))
        setBackgroundResource(R.drawable.live_ic_cross_room_pk_sub_stage_play_way_bg)
        binding.ivStageTitle.setImageResource(R.drawable.live_ic_cross_room_pk_sub_stage_first_blood_title)
        // First blood uses a fixed string with no highlighted part.
        binding.tvStageDesc.text =
            getString(R.string.live_cross_room_pk_sub_stage_first_blood_desc)
        binding.tvStageDesc.quickVisible(true)
        binding.tvStageCountdown.quickVisible(true)
        binding.ivStageAction.quickVisible(true)
        binding.ivStageAction.setImageResource(R.drawable.live_ic_cross_room_pk_sub_stage_snatch_action)
    }

    /**
     * 绑定倒计时
     * */
    private fun updateCountDown(stageInfo: LiveCrossRoomPKStageInfo) {
        // A null end time hides the countdown and stops the timer, without clearing
        // lastCountDownKey.
        val countDownEndTime = stageInfo.getSubStageCountDownEndTime()
        if (countDownEndTime == null) {
            binding.tvStageCountdown.quickVisible(false)
            disposeCountDown()
            return
        }
        binding.tvStageCountdown.quickVisible(true)
        // Keyed on live, stage and end time, so a new end time or stage restarts the timer while
        // identical updates do not.
        val countDownKey = "${liveId}_${stageInfo.stage}_$countDownEndTime"
        if (countDownKey != lastCountDownKey) {
            lastCountDownKey = countDownKey
            startCountDown(countDownEndTime)
        }
    }

    /**
     * 开始倒计时
     * */
    private fun startCountDown(endTime: Long) {
        disposeCountDown()
        // Remaining time is in milliseconds, clamped so an end time already passed yields 0.
        val remain = (endTime - LaunchTimer.getCurrentServerTime()).coerceAtLeast(0L)
        // An expired countdown shows zero and posts the polling event at once instead of starting
        // a timer.
        if (remain <= 0L) {
            binding.tvStageCountdown.text = 0L.countDownTimeStr
            LivePlayWayPollingEvent.post(liveId)
            return
        }
        binding.tvStageCountdown.text = remain.countDownTimeStr
        // Emits once per second after a 1s delay, ceil(remain/1000) times; e.g. remain 2500 ms
        // gives 3 ticks at 1s, 2s and 3s, then completes.
        val intervalDisposable = Flowable.intervalRange(
            1,
            ((remain + 999) / 1000),
            1,
            1,
            TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
        // Each tick recomputes the remaining time from server time rather than decrementing, so
        // skipped or late ticks do not add error.
        countDownDisposable = intervalDisposable
            .doOnNext { _ ->
                val leftTime =
                    (endTime - LaunchTimer.getCurrentServerTime())
                        .coerceAtLeast(0L)
                binding.tvStageCountdown.text = leftTime.countDownTimeStr
            }
            .doOnComplete {
                binding.tvStageCountdown.text = 0L.countDownTimeStr
                LivePlayWayPollingEvent.post(liveId)
            }.subscribe()
    }

    /**
     * 取消倒计时
     * */
    private fun disposeCountDown() {
        // Reads the field into a local once, then always nulls the field, so calling this twice is
        // harmless.
        val activeDisposable = countDownDisposable
        if (activeDisposable != null && !activeDisposable.isDisposed) {
            activeDisposable.dispose()
        }
        countDownDisposable = null
    }

    /**
     * Detaching stops the timer and clears exposure state, so after reattaching, the next update
     * reports exposure again and restarts the countdown.
     */
    override fun onDetachedFromWindow() {
        reset()
        super.onDetachedFromWindow()
    }

    /**
     * 文本局部高亮
     * */
    private fun applyRubikBoldHighlightDesc(
        textView: TextView,
        content: String,
        highlight: String,
        highlightColor: Int,
        textSize: Int = -1
    ) {
        // Only the first occurrence of highlight is styled; if it is not found, plain content is
        // set right away.
        val start = content.indexOf(highlight)
        if (start < 0) {
            textView.text = content
            return
        }
        val end = start + highlight.length
        // The text is set inside the font-loading callback; a null typeface still gets the colour
        // and optional size spans.
        IconFontUtil.loadRubikBoldFont { typeface ->
            val spannable = SpannableStringBuilder(content)
            spannable.setSpan(
                ForegroundColorSpan(highlightColor),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (typeface != null) {
                // The TypefaceSpan constructor that takes a Typeface exists only from API 28, so
                // older versions use CustomTypefaceSpan.
                val targetSpan = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) CustomTypefaceSpan(typeface)
                else TypefaceSpanHelper.createSpan(typeface)
                spannable.setSpan(
                    targetSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // -1 means keep the TextView's own size; otherwise the dp value is converted to pixels
            // for AbsoluteSizeSpan.
            if (textSize != -1) {
                spannable.setSpan(
                    AbsoluteSizeSpan(getDp(textSize)),
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            textView.text = spannable
        }
    }

    /**
     * 构建任务文案
     * */
    private fun buildTaskDesc(stageInfo: LiveCrossRoomPKStageInfo): String {
        val taskInfo = stageInfo.pkTaskTimeInfos
        val remain = buildRemainingCount(stageInfo)
        // The server's taskDesc is preferred; without it the remaining count is formatted into the
        // local template.
        return taskInfo?.taskDesc ?: context.getString(R.string.live_cross_room_pk_sub_stage_task_remain, remain)
    }

    /**
     * 剩余任务数
     * */
    private fun buildRemainingCount(stageInfo: LiveCrossRoomPKStageInfo): String {
        val taskInfo = stageInfo.pkTaskTimeInfos
        val taskTarget = taskInfo?.taskTarget ?: 0
        val taskProgress = taskInfo?.taskProgress ?: 0
        // Clamped at zero, e.g. target 5 and progress 7 give "0"; missing task info also gives
        // "0".
        val remain = (taskTarget - taskProgress).coerceAtLeast(0)
        return "$remain"
    }


    /**
     * 埋点
     */
    private fun trackStageExposure(stageInfo: LiveCrossRoomPKStageInfo) {
        // Set.add returns false for a stage already reported, so each stage is reported at most
        // once until reset.
        if (!shownStages.add(stageInfo.stage)) return
        val buriedPoint = LiveBuriedPointServiceProvider.get()
            .getCrossRoomPKBuriedPoint()
        val name = when (stageInfo.stage) {
            1 -> "任务时刻"
            2 -> "惊喜时刻"
            3 -> "首杀时刻"
            else -> null
        }
        // Unknown stages are reported with a null name, together with the current live mode value
        // as a string.
        buriedPoint.reportPkCardShown(liveId, LiveModeManager.getCurrentMode().value.toString(), name)
        // Surprise and first-blood stages send one extra card exposure report; other stages send
        // none.
        when (stageInfo.stage) {
            2 -> buriedPoint.reportSurpriseGiftCardEE(liveId)
            3 -> buriedPoint.reportGrabFirstKillCardEE(liveId)
        }
    }

    /**
     * 阶段按钮点击埋点
     * */
    private fun onStageActionClicked() {
        // Uses the latest stored stage; stage 1 and unknown stages report nothing.
        val stage = pkInfo?.stageInfo?.stage
        val buriedPoint = LiveBuriedPointServiceProvider.get()
            .getCrossRoomPKBuriedPoint()
        when (stage) {
            2 -> buriedPoint.reportSurpriseGiftCard(liveId)
            3 -> buriedPoint.reportGrabFirstKillCard(liveId)
        }
    }

    /**
     * 点击后跳转阶段 action
     * */
    private fun jumpToStageAction() {
        // A null or empty action does nothing.
        pkInfo?.stageInfo?.action?.takeIf { it.isNotEmpty() }?.let { action ->
            ActionJumpUtils.openActionWithParams(context, action)
        }
    }

    /**
     * 显示礼物面板
     * */
    private fun showGiftPanel() {
        EventBus.getDefault().post(ShowLiveGiftPanelEvent())
    }

}
