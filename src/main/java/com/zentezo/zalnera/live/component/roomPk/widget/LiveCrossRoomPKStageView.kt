/*
 * Shows the label for the current cross-room PK stage and, when that stage has an end time, a
 * countdown to it. setPkInfo updates the label and the countdown text at once. It restarts the
 * one-second ticker only when a state key built from liveId, the stage and the three end times
 * changes. Each tick reads the latest pkInfo field against server time, works out the stage again
 * and updates the texts. When the stage has no countdown end, the ticker hides the countdown and
 * stops itself. A change of live ID, resetState or detaching from the window disposes the ticker
 * and clears the key.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.live.service.roomPk.bean.LiveCrossRoomPKInfo
import com.zentezo.zalnera.live.service.roomPk.bean.define.LiveCrossRoomPKMatchStage
import com.zentezo.zalnera.live.service.roomPk.bean.getCountDownEndTime
import com.zentezo.zalnera.live.service.roomPk.bean.getMatchStage
import com.zalnera.base.ext.countDownTimeStr
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.common.utils.LaunchTimer
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewCrossRoomPkStageBinding
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 跨房 PK 阶段文案视图。
 * 负责展示当前阶段文案以及阶段对应的本地倒计时。
 */
class LiveCrossRoomPKStageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LiveViewCrossRoomPkStageBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Part of the state key, so switching to another live room counts as a new state.
     */
    private var liveId: Long = 0L
    private var pkInfo: LiveCrossRoomPKInfo? = null
    private var countDownDisposable: Disposable? = null
    /**
     * The key of the state the ticker was last started for; null forces the next setPkInfo to
     * start it again.
     */
    private var lastStateKey: String? = null

    init {
        clipChildren = false
        setBackgroundResource(R.drawable.live_ic_cross_room_pk_stage_bg)
    }

    fun setLiveId(liveId: Long) {
        // Non-positive IDs are ignored and keep the current ID.
        if (liveId <= 0L) return
        if (this.liveId != liveId) {
            this.liveId = liveId
            resetState()
        }
    }

    /**
     * 根据最新对局信息刷新阶段内容。
     * 传 null 时直接 GONE。
     */
    fun setPkInfo(pkInfo: LiveCrossRoomPKInfo?) {
        this.pkInfo = pkInfo
        if (pkInfo == null) {
            lastStateKey = null
            disposeCountDown()
            setGone()
            return
        }

        val matchStage = pkInfo.getMatchStage()
        quickVisible(true)
        updateStageText(matchStage)
        updateCountDownText(matchStage, pkInfo)

        // Repeated updates with the same stage and end times keep the running ticker instead of
        // restarting it; the texts above are still refreshed each time.
        val stateKey = buildStateKey(pkInfo, matchStage)
        if (stateKey != lastStateKey) {
            lastStateKey = stateKey
            updateCountDownState(matchStage, pkInfo)
        }
    }

    fun resetState() {
        lastStateKey = null
        disposeCountDown()
    }

    private fun buildStateKey(
        pkInfo: LiveCrossRoomPKInfo,
        matchStage: LiveCrossRoomPKMatchStage
    ): String {
        return buildString {
            append(liveId)
            append('_')
            append(matchStage.name)
            append('_')
            append(pkInfo.endTime)
            append('_')
            append(pkInfo.resultEndTime)
            append('_')
            append(pkInfo.punishEndTime)
        }
    }

    private fun updateStageText(matchStage: LiveCrossRoomPKMatchStage) {
        binding.stageText.setText(
            when (matchStage) {
                LiveCrossRoomPKMatchStage.FIGHTING -> R.string.live_cross_room_pk_stage_ing
                LiveCrossRoomPKMatchStage.RESULT -> R.string.live_cross_room_pk_stage_result
                LiveCrossRoomPKMatchStage.PUNISH -> R.string.live_cross_room_pk_stage_punish
                LiveCrossRoomPKMatchStage.FINISHED -> R.string.live_cross_room_pk_stage_finished
                else -> R.string.live_cross_room_pk_stage_ing
            }
        )
    }

    private fun updateCountDownState(
        matchStage: LiveCrossRoomPKMatchStage,
        pkInfo: LiveCrossRoomPKInfo
    ) {
        if (matchStage.getCountDownEndTime(pkInfo) == null) {
            disposeCountDown()
            return
        }
        startCountDown()
    }

    private fun startCountDown() {
        disposeCountDown()
        // An initial delay of 0 makes the first tick fire immediately, then once per second;
        // observeOn moves each tick to the main thread to touch views.
        val flowable = Flowable.interval(0L, 1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())

        countDownDisposable = flowable.subscribe {
            // Reads the field rather than a captured value, so newer info from setPkInfo is used
            // without a restart.
            val currentPKInfo = pkInfo ?: return@subscribe
            val currentTime = LaunchTimer.getCurrentServerTime()
            // The stage is recomputed from server time, so the label can move on to the next stage
            // between updates.
            val matchStage = currentPKInfo.getMatchStage(currentTime)
            updateStageText(matchStage)
            val countDownEndTime = matchStage.getCountDownEndTime(currentPKInfo)
            if (countDownEndTime == null) {
                binding.countdownText.visibility = View.GONE
                disposeCountDown()
                return@subscribe
            }

            binding.countdownText.visibility = View.VISIBLE
            // Clamped so that a passed end shows zero: an end of 10000 with a current time of
            // 12500 gives -2500, which becomes 0.
            val leftMillis = (countDownEndTime - currentTime).coerceAtLeast(0L)
            binding.countdownText.text = leftMillis.countDownTimeStr
        }
    }

    private fun updateCountDownText(
        matchStage: LiveCrossRoomPKMatchStage,
        pkInfo: LiveCrossRoomPKInfo
    ) {
        val countDownEndTime = matchStage.getCountDownEndTime(pkInfo)
        if (countDownEndTime == null) {
            binding.countdownText.quickVisible(false)
            return
        }

        binding.countdownText.quickVisible(true)
        binding.countdownText.text =
            (countDownEndTime - LaunchTimer.getCurrentServerTime())
                .coerceAtLeast(0L)
                .countDownTimeStr
    }

    private fun disposeCountDown() {
        // Disposes only a live subscription, then drops the reference so the next start begins
        // clean.
        countDownDisposable?.takeIf { !it.isDisposed }?.dispose()
        countDownDisposable = null
    }

    override fun onDetachedFromWindow() {
        // Done before super so the ticker stops updating a detached view; since the key is
        // cleared, the next setPkInfo after reattaching restarts the ticker.
        resetState()
        super.onDetachedFromWindow()
    }
}
