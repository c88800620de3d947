/*
 * Displays a two-team contest bar with a fire animation that follows the bar's thumb, plus the
 * current stage's task text, each side's assistance counts and a stage countdown. Updates arrive
 * through updateIntrigueInfo, either called directly or from a main-thread EventBus event. Each
 * update stores the current and next stage in a map keyed by end time. updateStageView then shows
 * the earliest stage that has not yet ended. A LiveCommonRepeatTask drives the countdown, and when
 * it completes it calls updateStageView again so the following stored stage takes over. Detaching
 * stops the task, resets the stage state and unregisters from EventBus.
 */
package com.zentezo.zalnera.live.component.roomGame.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.zentezo.zalnera.live.service.common.utils.LiveCommonRepeatTask
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueInfo
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceStageData
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceIntrigueInfoChangeEvent
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformService
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformServiceDelegate
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.common.ext.loadSvgaByResKey
import com.zalnera.common.utils.LaunchTimer
import com.dorvinia.cylavik.livebusiness.databinding.LivePalaceAgainstProgressViewBinding
import java.util.TreeMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LivePalaceAgainstProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object {}

    /**
     * Assigned in initView, which init runs before initProgressListener because the listener reads
     * this binding.
     */
    private lateinit var vb: LivePalaceAgainstProgressViewBinding

    /**
     * 阶段倒计时管理器
     */
    private var repeatTask: LiveCommonRepeatTask? = null

    /**
     * lcpProgress thumb 的偏移量
     */
    private val thumbOffset = 6.0f.getDp()

    /**
     * lcpProgress thumb 的初始偏移量
     */
    private val startOffset = 13.0f.getDp()

    /**
     * 上次的阶段结束时间（毫秒）
     */
    private var lastStageEndTime: Long = -1

    /**
     * Kept in ascending end-time order, so the first key after the current time is the stage still
     * running. A stage with a null end time is stored under key 0, and a second stage with the
     * same end time replaces the first. Entries are only removed on game end or detach; past
     * stages are simply skipped.
     */
    private val stageMap: TreeMap<Long, LivePalaceStageData> by lazy { TreeMap<Long, LivePalaceStageData>() }


    init {
        initView()
        initProgressListener()
    }

    private fun initProgressListener() {
        // Places the fire animation at the fixed start offset plus the reported progress, minus
        // the thumb offset, so it moves with the thumb.
        vb.lcpProgress.setOnProgressUpdateListener { progress, _ ->
            vb.svgaFire.translationX = startOffset + progress - thumbOffset
        }
    }


    private fun initView() {
        vb = LivePalaceAgainstProgressViewBinding.inflate(LayoutInflater.from(context), this)
        vb.svgaFire.loadSvgaByResKey("key_live_palace_progress_fire")
        // Guarded because onAttachedToWindow registers too, and EventBus rejects registering the
        // same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Returns the left side's share in 0..1. For example, 30 vs 10 gives 0.75. Mixed signs or a
     * zero side resolve to 0 or 1 before the division, so the else branch only sees two positive
     * or two negative scores and never divides by zero. For -3 vs -1, -3/-4 = 0.75 is inverted to
     * 0.25, so the more negative side gets the smaller share.
     */
    private fun computeProgressRatio(leftScore: Int, rightScore: Int): Float {
        return when {
            leftScore == rightScore -> 0.5f // 平局时各占50%
            leftScore <= 0 && rightScore >= 0 -> 0f // 左边分数为0或负且右边为0或正，完全偏向右边
            leftScore >= 0 && rightScore <= 0 -> 1f // 左边为正且右边分数为0或负, 完全偏向左边
            else -> (leftScore * 1.0f / (leftScore + rightScore)).let {
                if (leftScore < 0 && rightScore < 0) {
                    1 - it
                } else {
                    it
                }
            }
        }
    }

    private fun formatProgressText(currentProgress: Int, targetProgress: Int): String {
        // An empty result makes the caller hide that side's label.
        if (targetProgress == 0) {
            return ""
        }
        return String.format(
            "%s/%s",
            currentProgress.coerceAtMost(targetProgress),
            targetProgress
        )
    }

    private fun getGamePlatformService(): RoomGamePlatformServiceDelegate {
        // Requires this view's context to be a FragmentActivity.
        return RoomGamePlatformService.instance
            .getActivityContract(context as FragmentActivity) as RoomGamePlatformServiceDelegate
    }

    /**
     * 隐藏当前阶段相关的View显示、包括倒计时、阶段描述、阵营/积分统计
     */
    private fun hideTipViews() {
        vb.apply {
            tvLeftProgressTips.quickVisible(false)
            tvRightProgressTips.quickVisible(false)
            tvTaskTips.quickVisible(false)
            tvCountDown.quickVisible(false)
        }
    }

    /**
     * 更新阶段信息显示，包含当前有效阶段，如果已无效结束之前倒计时，不再重新开启新的倒计时，仅根据传入的阶段信息显示阶段信息
     */
    private fun updateStageView(currentTime: Long) {
        (stageMap.entries.firstOrNull { currentTime < it.key }?.value ?: run {
            // No stored stage ends after currentTime, so the countdown and all tip labels are
            // cleared.
            repeatTask?.stop()
            hideTipViews()
            return
        }).let { currentStage ->
            // 1、 阶段任务文案
            val stageTips = currentStage.stageTipsContent ?: ""
            vb.tvTaskTips.quickVisible(stageTips.isNotEmpty())
            if (vb.tvTaskTips.text != stageTips) {
                vb.tvTaskTips.text = stageTips
            }
            // 2、 阶段倒计时
            val isShowCountDown = currentStage.showCountdown ?: false
            // The end time is kept only when the countdown flag is set and at least one whole
            // second remains. With 1500 ms left, 1500/1000 = 1 and it is kept; with 800 ms left,
            // the result is 0 and the countdown is hidden.
            val currentStageEndTime =
                (currentStage.stageEndTime
                    ?: 0L).takeIf { isShowCountDown && (it - LaunchTimer.getCurrentServerTime()) / 1000 > 0 }

            // 2.1、根据条件重开倒计时
            currentStageEndTime?.let {
                // 需要重开倒计时的条件，1：结束时间有变化，2：当前倒计时任务已销毁
                val needReStart =
                    it != lastStageEndTime || repeatTask?.isDestroyed() == true
                if (needReStart) {
                    vb.tvCountDown.quickVisible(true)
                    startStageCountdown(it)
                }
            } ?: run {
                repeatTask?.stop()
                vb.tvCountDown.quickVisible(false)
            }

            // Recorded even when no countdown is shown, so a later update with the same end time
            // restarts nothing unless the task was destroyed.
            lastStageEndTime = currentStage.stageEndTime ?: 0

            // 3、阶段的阵营运动进度
            val leftProgressText = formatProgressText(
                currentStage.leftAssistanceCurrentCount ?: 0,
                currentStage.leftAssistanceTargetCount ?: 0
            )
            vb.tvLeftProgressTips.quickVisible(leftProgressText.isNotEmpty())
            if (vb.tvLeftProgressTips.text != leftProgressText) {
                vb.tvLeftProgressTips.text = leftProgressText
            }
            val rightProgressText = formatProgressText(
                currentStage.rightAssistanceCurrentCount ?: 0,
                currentStage.rightAssistanceTargetCount ?: 0
            )
            vb.tvRightProgressTips.quickVisible(rightProgressText.isNotEmpty())
            if (vb.tvRightProgressTips.text != rightProgressText) {
                vb.tvRightProgressTips.text = rightProgressText
            }
        }
    }


    /**
     * 开启阶段任务结束的倒计时
     */
    private fun startStageCountdown(currentStageEndTime: Long) {
        // Whole seconds left, rounded down by integer division.
        val countdown = ((currentStageEndTime - LaunchTimer.getCurrentServerTime()) / 1000)
        PPLogUtil.logTagged(
            "LivePalaceAgainstProgressView",
            "阶段任务倒计时：$countdown",
        )
        repeatTask?.stop()
        val newRepeatTask = LiveCommonRepeatTask(this)
        repeatTask = newRepeatTask
        // On completion the view is refreshed at this stage's end time. That key is not strictly
        // greater than the time passed in, so the lookup moves on to the next stored stage, or
        // hides everything if none remains.
        newRepeatTask.setOnCompleted((countdown + 1).toInt()) {
            PPLogUtil.logTagged(
                "LivePalaceAgainstProgressView",
                "倒计时结束，进入下一阶段！",
            )
            repeatTask?.stop()
            vb.tvCountDown.quickVisible(false)
            updateStageView(currentStageEndTime)
        }
        // Shows the remaining seconds as the initial count minus the elapsed seconds, never going
        // below 0.
        repeatTask?.start { seconds ->
            vb.tvCountDown.text = String.format("%ss", (countdown - seconds).coerceAtLeast(0))
        }
    }

    /**
     * 必要的时候更新最新的进度信息
     */
    fun updateIntrigueInfo(
        palaceIntrigueInfo: LivePalaceIntrigueInfo?,
    ) {
        // Once the game has ended, all stage state is reset and nothing from this update is shown.
        if (getGamePlatformService().getPalaceIsGameEnd()) {
            stageMap.clear()
            lastStageEndTime = -1
            repeatTask?.stop()
            hideTipViews()
            PPLogUtil.logTagged("LivePalaceAgainstProgressView", "游戏结束")
            return
        }
        // 打印一下日志，看看接口有没有给
        val stageDescription = palaceIntrigueInfo?.currentStage?.stageTipsContent
        val stageEndTime = palaceIntrigueInfo?.currentStage?.stageEndTime
        val nextStageDescription = palaceIntrigueInfo?.nextStage?.stageTipsContent
        val nextStageEndTime = palaceIntrigueInfo?.nextStage?.stageEndTime
        PPLogUtil.logTagged(
            "LivePalaceAgainstProgressView",
            "宫斗对抗进度数据：$stageDescription, $stageEndTime,下一阶段：$nextStageDescription, $nextStageEndTime",
        )
        // 1、 当前阶段的数据非空时再更新映射中的阶段数据
        palaceIntrigueInfo?.currentStage?.apply {
            // If there is no current stage, the method returns before touching the labels or the
            // progress bar.
            stageMap[stageEndTime ?: 0] = this
        } ?: return

        // 2、下一阶段的数据可能为空也可能非空，直接放在map中，用其换算出当前真是有效的阶段需要统计。
        palaceIntrigueInfo?.nextStage?.apply {
            stageMap[this.stageEndTime ?: 0] = this
        }

        // 3、根据当前服务器时间更新显示
        updateStageView(LaunchTimer.getCurrentServerTime())

        // 4、更新进度信息
        vb.lcpProgress.setProgress(
            computeProgressRatio(
                palaceIntrigueInfo?.leftTeam?.score ?: 0, palaceIntrigueInfo?.rightTeam?.score ?: 0
            )
        )

    }


    /**
     * Delivered on the main thread, so the view updates happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLivePalaceIntrigueInfoChangeEvent(event: LivePalaceIntrigueInfoChangeEvent) {
        updateIntrigueInfo(event.palaceIntrigueInfo)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 释放引用防止内存泄漏
        repeatTask?.stop()
        stageMap.clear()
        lastStageEndTime = -1L
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
