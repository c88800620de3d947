package com.zentezo.bizarch.dolphin.roundui.grabrespond

import android.content.Context
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.databinding.ObservableField
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.commonui.style.DolphinBackgroundStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinColorStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinImageRes
import com.zentezo.bizarch.dolphin.commonui.style.toDColorRes
import com.zentezo.bizarch.dolphin.roundui.R
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIGrabRespondType
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUITeamType
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import kotlin.math.max

/**
 * 环形DolphinUI VM（RoundUI 渲染与动画态）
 * - 维护模式/阵营、样式引用（背景样式、按钮纹理）与进度态（倒计时）。
 * - 倒计时由外部按秒更新。
 */
class DolphinRoundGrabRespondButtonViewModel constructor(
    ringBottomTeamABackgroundStyle: DolphinBackgroundStyle? = null,
    ringBottomTeamBBackgroundStyle: DolphinBackgroundStyle? = null,
    ringTopTeamABackgroundStyle: DolphinBackgroundStyle? = null,
    ringTopTeamBBackgroundStyle: DolphinBackgroundStyle? = null,
    teamAGrabButtonImageRes: DolphinImageRes? = null,
    teamARespondButtonImageRes: DolphinImageRes? = null,
    teamBGrabButtonImageRes: DolphinImageRes? = null,
    teamBRespondButtonImageRes: DolphinImageRes? = null
) : IDolphinViewModel {

    companion object {
        /**
         * Shared stop positions for every default three-colour ring gradient; the count must match
         * each colorSet.
         */
        private val defaultGradientLocations = listOf(0f, 0.2452f, 1f)
        private val defaultRedGrabImageRes =
            DolphinImageRes(R.drawable.roundui_grabrespondbutton_grabbutton_redteam)
        private val defaultRedRespondImageRes =
            DolphinImageRes(R.drawable.roundui_grabrespondbutton_respondbutton_redteam)
        private val defaultBlueGrabImageRes =
            DolphinImageRes(R.drawable.roundui_grabrespondbutton_grabbutton_blueteam)
        private val defaultBlueRespondImageRes =
            DolphinImageRes(R.drawable.roundui_grabrespondbutton_respondbutton_blueteam)
        private val defaultRingBottomTeamABackgroundStyle = DolphinBackgroundStyle(
            color = DolphinColorStyle.LinearGradient(
                colors = listOf(
                    toDColorRes(R.color.roundui_grab_ring_team_a_bottom_start),
                    toDColorRes(R.color.roundui_grab_ring_team_a_bottom_middle),
                    toDColorRes(R.color.roundui_grab_ring_bottom_end)
                ),
                locations = defaultGradientLocations,
                endPoint = PointF(1f, 0f)
            )
        )
        private val defaultRingBottomTeamBBackgroundStyle = DolphinBackgroundStyle(
            color = DolphinColorStyle.LinearGradient(
                colors = listOf(
                    toDColorRes(R.color.roundui_grab_ring_team_b_bottom_start),
                    toDColorRes(R.color.roundui_grab_ring_team_b_bottom_middle),
                    toDColorRes(R.color.roundui_grab_ring_bottom_end)
                ),
                locations = defaultGradientLocations,
                endPoint = PointF(1f, 0f)
            )
        )
        private val defaultRingTopTeamABackgroundStyle = DolphinBackgroundStyle(
            color = DolphinColorStyle.LinearGradient(
                colors = listOf(
                    toDColorRes(R.color.roundui_grab_ring_team_a_top_start),
                    toDColorRes(R.color.roundui_grab_ring_team_a_top_middle),
                    toDColorRes(R.color.roundui_grab_ring_team_a_top_end)
                ),
                locations = defaultGradientLocations,
                endPoint = PointF(1f, 0f)
            )
        )
        private val defaultRingTopTeamBBackgroundStyle = DolphinBackgroundStyle(
            color = DolphinColorStyle.LinearGradient(
                colors = listOf(
                    toDColorRes(R.color.roundui_grab_ring_team_b_top_start),
                    toDColorRes(R.color.roundui_grab_ring_team_b_top_middle),
                    toDColorRes(R.color.roundui_grab_ring_team_b_top_end)
                ),
                locations = defaultGradientLocations,
                endPoint = PointF(1f, 0f)
            )
        )
    }

    /**
     * Copy-on-write lets listeners be added or removed while notifyListeners is iterating.
     */
    private val listeners: CopyOnWriteArrayList<() -> Unit> = CopyOnWriteArrayList()

    val mode: ObservableField<DolphinRoundUIGrabRespondType> = ObservableField(DolphinRoundUIGrabRespondType.GRAB)
    val teamSide: ObservableField<DolphinRoundUITeamType> = ObservableField(DolphinRoundUITeamType.TEAM_A)
    val totalSeconds: ObservableField<Int> = ObservableField(0)
    val remainingSeconds: ObservableField<Int> = ObservableField(0)
    /**
     * Caller styles are merged over the default gradient, so a partial style keeps the default
     * values for anything it does not set.
     */
    val ringBottomTeamABackgroundStyle: DolphinBackgroundStyle = defaultRingBottomTeamABackgroundStyle
        .mergeWith(ringBottomTeamABackgroundStyle)
    val ringBottomTeamBBackgroundStyle: DolphinBackgroundStyle = defaultRingBottomTeamBBackgroundStyle
        .mergeWith(ringBottomTeamBBackgroundStyle)
    val ringTopTeamABackgroundStyle: DolphinBackgroundStyle = defaultRingTopTeamABackgroundStyle
        .mergeWith(ringTopTeamABackgroundStyle)
    val ringTopTeamBBackgroundStyle: DolphinBackgroundStyle = defaultRingTopTeamBBackgroundStyle
        .mergeWith(ringTopTeamBBackgroundStyle)
    /**
     * A supplied image that is null or an empty resource falls back to the team default.
     */
    val teamAGrabButtonImageRes: DolphinImageRes = teamAGrabButtonImageRes?.takeIf { it.isEmptyRes().not() }
        ?: defaultRedGrabImageRes
    val teamARespondButtonImageRes: DolphinImageRes = teamARespondButtonImageRes?.takeIf { it.isEmptyRes().not() }
        ?: defaultRedRespondImageRes
    val teamBGrabButtonImageRes: DolphinImageRes = teamBGrabButtonImageRes?.takeIf { it.isEmptyRes().not() }
        ?: defaultBlueGrabImageRes
    val teamBRespondButtonImageRes: DolphinImageRes = teamBRespondButtonImageRes?.takeIf { it.isEmptyRes().not() }
        ?: defaultBlueRespondImageRes
    private val mainHandler = Handler(Looper.getMainLooper())
    private var countdownRunning: Boolean = false
    private var countdownDuration: Int = 0
    private var countdownStartTime: Long = 0L

    fun addListener(handler: () -> Unit) {
        // The same lambda instance is registered at most once; removal relies on that same
        // instance.
        if (!listeners.contains(handler)) {
            listeners.add(handler)
        }
    }

    fun removeListener(handler: () -> Unit) {
        listeners.remove(handler)
    }

    /**
     * Colours from resources must be resolved against a Context before the styles are drawn.
     */
    fun prepareStyles(context: Context) {
        ringBottomTeamABackgroundStyle.resolveColors(context)
        ringBottomTeamBBackgroundStyle.resolveColors(context)
        ringTopTeamABackgroundStyle.resolveColors(context)
        ringTopTeamBBackgroundStyle.resolveColors(context)
    }

    /**
     * 外部按秒更新：本局剩余/总时长（秒）。
     * remaining<=0 时归零并停止内部计时。
     */
    fun updateCountdown(remaining: Int, total: Int) {
        val clampedRemaining = max(remaining, 0)
        val clampedTotal = max(total, 0)
        if (clampedRemaining <= 0) {
            // Clearing the running flag makes the next positive update start a fresh countdown
            // instead of comparing against the stale one.
            resetCountdown()
            // Listeners are notified only if the displayed state actually changes, so repeated
            // zero updates post nothing.
            val changed = (remainingSeconds.get() ?: 0) != 0 || (totalSeconds.get() ?: 0) != clampedTotal
            totalSeconds.set(clampedTotal)
            remainingSeconds.set(0)
            if (changed) notifyListeners()
            return
        }
        if (!countdownRunning) {
            // First-start duration is the larger of total and remaining, and at least 1: total=0,
            // remaining=5 gives 5; total=10, remaining=3 gives 10.
            countdownDuration = max(clampedTotal, 1).coerceAtLeast(clampedRemaining)
            startCountdown(clampedRemaining)
            notifyListeners()
            return
        }
        // 剩余时长超过当前总时长时，总时长随之增大
        if (clampedRemaining > countdownDuration) {
            countdownDuration = clampedRemaining
            totalSeconds.set(clampedRemaining)
        }
        // Remaining time comes from the monotonic clock, so wall-clock changes do not affect it.
        val currentRemain = computeRemainingSeconds()
        val delta = abs(currentRemain - clampedRemaining)
        // A drift of up to 2 seconds between the local clock and the external value is tolerated
        // so per-second updates do not restart the countdown; e.g. local 7 vs external 4 (delta 3)
        // rebases, local 6 vs external 5 does not.
        if (delta > 2) {
            startCountdown(clampedRemaining)
            notifyListeners()
        }
    }

    /**
     * 设置模式与阵营。
     */
    fun setModeAndTeamSide(mode: DolphinRoundUIGrabRespondType, teamSide: DolphinRoundUITeamType) {
        // Mode and team are set one after the other, so observers may briefly see the new mode
        // with the old team.
        this.mode.set(mode)
        this.teamSide.set(teamSide)
    }

    private fun notifyListeners() {
        // Listeners always run on the main thread, posted asynchronously, so a listener reading
        // the fields sees the values set before the post.
        mainHandler.post {
            listeners.forEach { it.invoke() }
        }
    }

    private fun startCountdown(remainingSeconds: Int) {
        countdownRunning = true
        val total = max(countdownDuration, 1)
        val effectiveRemaining = max(remainingSeconds, 0)
        // The start time is back-dated by the seconds already elapsed, so computeRemainingSeconds
        // counts down from the given remaining value; e.g. total 10, remaining 4 puts the start
        // 6000 ms in the past.
        val elapsedSeconds = total - effectiveRemaining
        val offsetMillis = (elapsedSeconds.toDouble() * 1000).toLong()
        countdownStartTime = SystemClock.elapsedRealtime() - offsetMillis
        this.remainingSeconds.set(effectiveRemaining)
        totalSeconds.set(countdownDuration)
    }

    private fun computeRemainingSeconds(): Int {
        val elapsed = SystemClock.elapsedRealtime() - countdownStartTime
        val elapsedSeconds = (elapsed / 1000L).toInt()
        // Integer division floors elapsed time, so the value drops only after each full second and
        // never goes below 0; duration is floored at 1 to match startCountdown.
        return max(0, max(countdownDuration, 1) - elapsedSeconds)
    }

    private fun resetCountdown() {
        countdownRunning = false
        countdownDuration = 0
        countdownStartTime = 0L
    }
}
