/*
 * Shows a small card while a cross-room PK match is pending and counts down to matchCountDown,
 * which is treated as a server timestamp in milliseconds and compared with
 * LaunchTimer.getCurrentServerTime. showMatching stores the info, sets the title and starts a
 * one-second Rx interval observed on the main thread. Each tick recomputes the remaining seconds
 * and renders them as mm:ss. At zero the subscription is disposed, the card is reset and onTimeout
 * fires. reset and detaching from the window both dispose the subscription, and tapping the card
 * invokes onRestoreClick.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.live.service.roomPk.bean.LiveCrossRoomPKInfo
import com.zentezo.zalnera.live.service.roomPk.bean.isDirectedMatch
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.utils.LaunchTimer
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveCrossRoomPkMatchMiniViewBinding
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 跨房 PK 匹配缩略卡片视图。
 *
 * 使用方式：
 * - 调用 [showMatching] 显示匹配中的提示卡片；
 * - 卡片根据 [LiveCrossRoomPKInfo.matchCountDown] 展示倒计时，超时或外部主动调用
 *   [reset] 时隐藏；
 * - 点击卡片时回调 [onRestoreClick]。
 *
 * 该视图使用 RxJava 管理倒计时，并在 [onDetachedFromWindow] 中做资源回收。
 */
class LiveCrossRoomPKMatchMiniView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: LiveCrossRoomPkMatchMiniViewBinding =
        LiveCrossRoomPkMatchMiniViewBinding.inflate(LayoutInflater.from(context), this)

    /** 倒计时结束时的回调 */
    var onTimeout: (() -> Unit)? = null

    /** 点击卡片后触发的回调 */
    var onRestoreClick: (() -> Unit)? = null

    /** RxJava 倒计时的 Disposable */
    private var countDownDisposable: Disposable? = null

    /** 当前倒计时的目标时间戳（ms），换算为秒用于展示 */
    private var countDownTarget = 0L

    /** 当前正在匹配中的跨房 PK 数据 */
    var matchingPkInfo: LiveCrossRoomPKInfo? = null
        private set

    init {
        // The card must be clickable so the click handler receives taps.
        isClickable = true
        isFocusable = true
        // 点击卡片时触发回调，由外层处理恢复匹配 UI
        click {
            onRestoreClick?.invoke()
        }
    }

    /**
     * 展示匹配卡片，渲染标题并开始倒计时。
     */
    fun showMatching(pkInfo: LiveCrossRoomPKInfo) {
        // Calling this again replaces the info and restarts the countdown, because startCountDown
        // cancels the previous subscription.
        matchingPkInfo = pkInfo
        renderMatchTitle(pkInfo)
        startCountDown(pkInfo.matchCountDown)
        setVisible()
    }

    /** 停止倒计时、清空匹配数据并隐藏卡片。 */
    fun reset() {
        cancelCountDown()
        matchingPkInfo = null
        setGone()
    }

    /** 释放倒计时订阅。 */
    fun cancelCountDown() {
        countDownDisposable?.let { if (!it.isDisposed) it.dispose() }
        countDownDisposable = null
    }

    /** 在视图被销毁时确保倒计时与订阅都被清理。 */
    override fun onDetachedFromWindow() {
        // Detaching only stops ticking, so matchingPkInfo and visibility are kept and nothing
        // restarts until showMatching is called again.
        cancelCountDown()
        super.onDetachedFromWindow()
    }

    /** 根据是否定向匹配渲染标题。 */
    private fun renderMatchTitle(pkInfo: LiveCrossRoomPKInfo) {
        binding.title.text = if (pkInfo.isDirectedMatch) {
            getString(R.string.live_cross_room_pk_match_directed_mini_title)
        } else {
            getString(R.string.live_cross_room_pk_match_title)
        }
    }

    /** 启动倒计时，每秒刷新一次并在结束时隐藏卡片。 */
    private fun startCountDown(matchCountDown: Long) {
        // Cancelling first guarantees only one interval updates the text.
        cancelCountDown()
        countDownTarget = matchCountDown
        // 每秒计算一次剩余时间，直到 matchCountDown 归零
        val flowable =
            Flowable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
        countDownDisposable = flowable.subscribe {
            // The remaining time is recomputed from the server clock on each tick instead of being
            // decremented. Example: a target 65,500 ms ahead gives 65 seconds, shown as 01:05.
            val remainSeconds = computeRemainSeconds()
            // Integer division truncates, so less than 1,000 ms remaining already counts as 0 and
            // triggers the timeout, as does a target in the past.
            if (remainSeconds <= 0) {
                // 倒计时结束：及时释放资源并回调超时事件
                renderCountDown(0)
                cancelCountDown()
                handleTimeout()
                return@subscribe
            }
            renderCountDown(remainSeconds)
        }
    }

    /** 处理倒计时结束，隐藏卡片并通知外部超时。 */
    private fun handleTimeout() {
        // The card is reset before onTimeout runs, so the callback sees it hidden with
        // matchingPkInfo set to null.
        reset()
        onTimeout?.invoke()
    }

    /** 计算距目标时间的剩余秒数。 */
    private fun computeRemainSeconds(): Long {
        return (countDownTarget - LaunchTimer.getCurrentServerTime()) / 1_000L
    }

    /** 使用“00:00”格式刷新倒计时文本。 */
    private fun renderCountDown(remainSeconds: Long) {
        // Negative values are clamped so the text never shows a negative time.
        val safeSeconds = remainSeconds.coerceAtLeast(0)
        val minutes = safeSeconds / 60
        val seconds = safeSeconds % 60
        // A fixed Locale.CHINA keeps the digit formatting independent of the device locale.
        binding.countDown.text = String.format(Locale.CHINA, "倒计时%02d:%02d", minutes, seconds)
    }
}
