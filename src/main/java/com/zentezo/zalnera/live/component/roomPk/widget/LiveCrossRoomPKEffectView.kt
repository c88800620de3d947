/*
 * Plays the cross-room PK start animation once per live room, then plays the push effects queued
 * in LiveCrossRoomPKEffectManager one at a time. Playback is requested by the manager listener,
 * which is registered while the view is attached, or by onPkInfoChanged, and both go through
 * schedulePlay. prepareEffect stores a continuation, and when the effect view ends or fails,
 * finishEffect hides the view and runs that continuation, which calls schedulePlay again. The loop
 * stops when pollEffect returns null. The flags effectShowing and scheduled prevent overlapping
 * playback, and isCurrentLive needs setLiveId to have stored a positive id first.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomPk.bean.LiveCrossRoomPKInfo
import com.zentezo.zalnera.live.service.roomPk.manager.LiveCrossRoomPKEffectManager
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.ext.loadPagByResKey
import com.zalnera.common.widget.CommonEffectWalrusView
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewCrossRoomPkEffectBinding

/**
 * 跨房 PK 播放特效视图。
 *
 * 使用方式：
 * - 通过 [setLiveId] 绑定当前直播间。
 * - 通过 [onPkInfoChanged] 通知 PK 状态变化，用于决定是否播放开始特效。
 *
 * 内部职责：
 * - 在 [LiveCrossRoomPKEffectManager] 注册监听，收到通知后调度播放。
 * - 依次播放开始特效与推送特效，同一时间只播放一个。
 */
class LiveCrossRoomPKEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflating with this as the parent attaches the layout directly into this ConstraintLayout.
     */
    private val binding = LiveViewCrossRoomPkEffectBinding.inflate(LayoutInflater.from(context), this)

    /** 当前直播间 id */
    private var liveId = 0L

    /** 当前 PK 是否进行中 */
    private var pkActive = false

    /** 最近一次调度开始特效的直播间 id，避免重复播放 */
    private var lastScheduledLiveId = 0L

    /** 开始 / 推送特效是否正在播放，用于序列化两者 */
    private var effectShowing = false

    /** 开始特效是否处于调度中，避免重复调度 */
    private var scheduled = false

    /** 当前特效完成后的回调，用于衔接下一段 */
    private var onEndCallback: (() -> Unit)? = null

    /**
     * Both the end and the error callbacks go to finishEffect, so a failed load still moves the
     * chain on instead of leaving effectShowing stuck at true.
     */
    init {
        setGone()
        binding.effectView.mEndBlock = { finishEffect() }
        binding.effectView.mErrorBlock = { finishEffect() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // While any effect is showing, schedulePlay returns early, so a manager notification that
        // arrives mid-playback is handled by the continuation of the current effect.
        LiveCrossRoomPKEffectManager.setEffectListener { schedulePlay() }
    }

    override fun onDetachedFromWindow() {
        LiveCrossRoomPKEffectManager.setEffectListener(null)
        resetEffect()
        // Clearing this lets the start effect play again after reattaching, but only once
        // onPkInfoChanged sets pkActive again.
        lastScheduledLiveId = 0L
        pkActive = false
        super.onDetachedFromWindow()
    }

    /**
     * 设置当前直播间 id，并绑定到特效管理器。
     * 直播间变更时会清空当前播放。
     */
    fun setLiveId(newLiveId: Long) {
        // Non-positive ids are ignored, and the previous liveId stays bound.
        if (newLiveId <= 0L) return
        // The reset runs before liveId changes and drops the pending continuation, so the
        // interrupted effect does not resume the chain for the new room.
        if (liveId != newLiveId) {
            // 房间切换时中断当前播放
            resetEffect()
            // 清空开始特效调度记录
            lastScheduledLiveId = 0L
        }
        liveId = newLiveId
        LiveCrossRoomPKEffectManager.bindSession(newLiveId)
    }

    /**
     * 根据最新 PK 信息尝试调度特效播放。
     */
    fun onPkInfoChanged(pkInfo: LiveCrossRoomPKInfo?) {
        // A null pkInfo sets pkActive to false.
        pkActive = isPkInProgress(pkInfo)
        // 当 PK 激活且当前页面即为对应直播间时，尝试调度播放（推送特效或开始特效）
        if (pkActive && isCurrentLive()) {
            schedulePlay()
        }
    }

    /**
     * 调度当前页可播放的特效。
     * 如果当前已在播放或开始特效正在调度，则直接忽略，保证没有堆叠。
     * 若当前直播间尚未播放开始特效则优先播放，否则顺序播放管理器中的推送特效。
     * 没有待播放的特效时隐藏视图。
     */
    private fun schedulePlay() {
        if (effectShowing || scheduled) return
        // 如果 PK 正在进行，且当前直播间尚未播放过开始特效，则优先播放开始特效
        if (pkActive && lastScheduledLiveId != liveId && isCurrentLive()) {
            lastScheduledLiveId = liveId
            scheduled = true
            showStartEffect {
                // scheduled must be cleared before re-entering schedulePlay, otherwise the guard
                // at the top would return immediately.
                scheduled = false
                schedulePlay()
            }
            return
        }
        // 从特效管理器中获取下一个待播放的效果
        val next = LiveCrossRoomPKEffectManager.pollEffect()
        if (next == null) {
            hideEffect()
            return
        }
        // Each push effect's continuation re-enters schedulePlay, so the queue drains one effect
        // per completion.
        showPushEffect(next) { schedulePlay() }
    }

    /**
     * 展示 PK 开场特效，并在播放完毕后回调进入下一步。
     */
    private fun showStartEffect(onEnd: () -> Unit) {
        prepareEffect(onEnd)
        binding.effectView.apply {
            setVisible()
            loadPagByResKey("key_live_cross_room_pk_start")
        }
        LiveRoomLogServiceProvider.crossRoomPk.i("播放PK开启特效！")
    }

    /**
     * 播放推送特效，结束后同样回调继续调度。
     */
    private fun showPushEffect(effectInfo: CommonEffectInfo, onEnd: () -> Unit) {
        LiveRoomLogServiceProvider.crossRoomPk.i("播放PK推送特效！")
        prepareEffect(onEnd)
        binding.effectView.apply {
            setVisible()
            showEffect(effectInfo)
        }
    }

    /**
     * 统一准备播放：中断旧动画、记录回调并显示视图。
     */
    private fun prepareEffect(onEnd: () -> Unit) {
        // Interrupting here stops a previous animation from overlapping the new one.
        if (effectShowing) {
            binding.effectView.interruptAnim()
        }
        onEndCallback = onEnd
        effectShowing = true
        this.setVisible()
    }

    /**
     * 清空效果状态、中断动画并隐藏视图，但不触发回调。
     */
    private fun resetEffect() {
        // The continuation is cleared and effectShowing is set to false before interruptAnim. If
        // the effect view then reports an end, finishEffect returns early and runs no
        // continuation.
        onEndCallback = null
        scheduled = false
        // When nothing is showing, the outer view is not hidden on this path.
        if (!effectShowing) {
            return
        }
        effectShowing = false
        binding.effectView.interruptAnim()
        binding.effectView.setGone()
        this.setGone()
    }

    /**
     * 特效结束后调用：清空状态、隐藏视图，并执行结束回调。
     */
    private fun finishEffect() {
        // This ignores a second end or error report for an effect that has already finished.
        if (!effectShowing) return
        effectShowing = false
        scheduled = false
        binding.effectView.setGone()
        this.setGone()
        // 先取出并清空回调，回调内可能已登记下一段特效的回调
        val callback = onEndCallback
        onEndCallback = null
        callback?.invoke()
    }

    /**
     * 当前是否为正在播放的直播间。
     */
    private fun isCurrentLive(): Boolean {
        val currentLiveId = LivePlayerHelper.getInstance().liveId
        // This returns false until setLiveId has stored a positive id.
        return liveId > 0L && liveId == currentLiveId
    }

    /**
     * 判断 PK 是否处于进行中。
     */
    private fun isPkInProgress(pkInfo: LiveCrossRoomPKInfo?): Boolean {
        // Only status 2 counts as in progress, and a null pkInfo counts as not in progress.
        return pkInfo?.status == 2
    }

    /**
     * 结束当前特效并隐藏视图。
     */
    private fun hideEffect() {
        if (!effectShowing) {
            this.setGone()
            return
        }
        // Unlike resetEffect, this path runs the stored continuation through finishEffect.
        binding.effectView.interruptAnim()
        finishEffect()
    }
}
