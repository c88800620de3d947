/*
 * A ConstraintLayout for the VS header of the grid game, showing a total countdown pill, left and
 * right victory icons, and a title-rank entry. Each call to updateGameState reads the game
 * platform service. It clears the victory icons when the game id changes, and hides the countdown
 * once the game has ended. Otherwise it restarts the countdown when the server-derived remaining
 * seconds differ from the locally ticking value. updateGameResult stops the countdown, shows the
 * victory images and schedules the end-effect dialog 3 seconds later. That pending task is kept in
 * dismissTask and cancelled by a newer result or on detach.
 */
package com.zentezo.zalnera.live.component.roomGame.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomGame.dialog.LiveGameBombEffectDialog
import com.zentezo.zalnera.live.service.common.utils.LiveCommonRepeatTask
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGame.buriedPoint.LivePalaceBuryPointUtil
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformService
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformServiceDelegate
import com.zentezo.zalnera.live.service.roomGame.util.LivePalaceConstant
import com.zentezo.zalnera.live.service.roomSeat.bean.LivePalaceEffect
import com.zentezo.zalnera.live.service.roomSeat.bean.LivePalaceEffectDynamicData
import com.zentezo.zalnera.live.service.roomSeat.bean.LivePalaceGameResult
import com.zentezo.zalnera.live.service.roomSeat.event.LivePalaceGameResultEffectPlay
import com.zentezo.walrus.bridge.widgets.WalrusScaleType
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.common.utils.LaunchTimer
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewGamePalaceVsBinding
import com.dorvinia.cylavik.lzlogan.Logz
import org.greenrobot.eventbus.EventBus

/**
 * <p>宫格游戏 VS 布局</p>
 */
class LiveGamePalaceVsView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
): ConstraintLayout(context, attr, defStyle) {

    /**
     * 布局binding
     */
    private lateinit var binding: LiveViewGamePalaceVsBinding

    /**
     * 倒计时
     */
    private var timerTask: LiveCommonRepeatTask? = null
    /**
     * 倒计时时间
     */
    private var countDown: Long = 0L

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so lastGameId and
     * dismissTask below are initialized after initView; initView must not assign them.
     */
    init {
        initView()
    }

    /**
     * The -1 sentinel differs from any id, including the 0 fallback, so the first updateGameState
     * call always hides the victory icons.
     */
    private var lastGameId: Long = -1L //上一次游戏id

    /**
     * 初始化UI
     */
    private fun initView() {
        MethodTracer.i(3770)
        // Passing this as parent attaches the inflated layout directly under this view.
        binding = LiveViewGamePalaceVsBinding.inflate(LayoutInflater.from(context), this)
        // Stays hidden until updateGameState finds a running game with a positive end time.
        binding.palaceTotalTimeTv.setGone()
        ShapeUtils.of(0)
            .gradientColors("#51DCE8", "#FAD638")
            .gradientOrientation("TOP_BOTTOM")
            .cornerRadius(20f)
            .into(binding.palaceTotalTimeTv)
        // Opens the rank URL through the host action service and tracks the entry with the current
        // game id, or 0 when there is none.
        binding.palaceTitleRankTv.click {
            ModuleServiceUtil.HostService.actionService.action(getGamePlatformService().getTitleRankUrl(), context, "")
            LivePalaceBuryPointUtil.trackTitleRankEntry(getGamePlatformService().getPalaceGameId() ?: 0L)
        }
        MethodTracer.o(3770)
    }

    /**
     * 设置总倒计时
     * @param text 倒计时文案
     */
    private fun setTotalTimeText(text: String) {
        MethodTracer.i(3774)
        binding.palaceTotalTimeTv.text = text
        MethodTracer.o(3774)
    }

    /**
     * dismissEffect receives the view and dialog as arguments, so the delayed task uses only what
     * showGameOver captured.
     */
    companion object {

        /**
         * 展示宫格结束特效弹窗
         * @param roomId 房间id，房间已切换时不展示弹窗
         * @param view 宫格VS布局
         * @param dialog 特效弹窗
         * @param dynamicTexts 动态文本
         */
        private fun dismissEffect(roomId: Long, view: LiveGamePalaceVsView, dialog: LiveGameBombEffectDialog, dynamicTexts: List<LivePalaceEffectDynamicData>?) {
            MethodTracer.i(3783)
            // roomId was captured when the task was scheduled; if the live room changed during the
            // 3 s delay, nothing is shown and no event is posted.
            if (roomId != LivePlayerHelper.getInstance().getLiveId()) {
                Logz.tag("LivePalaceIntrigueTag_effect").e("直播间已切换，不播结束特效")
                MethodTracer.o(3783)
                return
            }
            val context = view.context
            // Only a FragmentActivity that is neither finishing nor destroyed can host the dialog;
            // otherwise the effect is skipped silently.
            if (context is FragmentActivity && !context.isFinishing && !context.isDestroyed) {
                view.binding.leftPalaceVictoryIv.setInVisible()
                view.binding.rightPalaceVictoryIv.setInVisible()
                // Event 1 is posted before the dialog shows and event 2 from its dismiss listener,
                // bracketing the effect for subscribers.
                EventBus.getDefault().post(LivePalaceGameResultEffectPlay(1))
                // Texts must be added before show; the integer textSize is converted to Float for
                // the dialog.
                dynamicTexts?.forEach { data ->
                    dialog.addDynamicText(data.key, data.value, data.textColor, data.textSize.toFloat())
                }
                dialog.setOnDismissListener {
                    EventBus.getDefault().post(LivePalaceGameResultEffectPlay(2))
                }
                dialog.scaleType = WalrusScaleType.FIT_END
                dialog.show(context.supportFragmentManager, "palace")
                LivePalaceBuryPointUtil.trackGameEffect(roomId, view.getGamePlatformService().getPalaceGameId())
            }
            MethodTracer.o(3783)
        }
    }

    /**
     * 获取宫格服务
     */
    private fun getGamePlatformService(): RoomGamePlatformServiceDelegate {
        MethodTracer.i(3779)
        // Requires the view's context to be a FragmentActivity; the cast fails for any other
        // context.
        val gamePlatformService = RoomGamePlatformService.instance.getActivityContract(context as FragmentActivity) as RoomGamePlatformServiceDelegate
        MethodTracer.o(3779)
        return gamePlatformService
    }

    /**
     * 根据时间戳信息，计算剩余时间，返回倒计时秒数
     */
    private fun getRemainingSeconds(countDownStamp: Long): Int {
        MethodTracer.i(3780)
        val serverTime = LaunchTimer.getCurrentServerTime()
        // Integer division truncates toward zero: an end 10,500 ms ahead gives 10, one 900 ms
        // ahead gives 0, and a past end gives a negative value, clamped below.
        val diff = (countDownStamp - serverTime) / 1000
        Logz.tag("tag_live_game").i("矫正后的时间戳 = $serverTime, countDownStamp = $countDownStamp, diff = $diff")
        if (diff < 1) {
            MethodTracer.o(3780)
            return 0
        }
        MethodTracer.o(3780)
        return diff.toInt()
    }

    /**
     * 调整VS图标距离顶部的边距
     */
    private fun adjustTopMargin() {
        MethodTracer.i(3772)
        // The ratio of 21 dp to 94 dp; the resulting margin is 21 dp plus the extra column height
        // scaled by that ratio.
        val originValue = 1.0f * ViewUtils.dpToPx(21f) / ViewUtils.dpToPx(94f)
        val displayHeight = LivePalaceConstant.columnHeight - ViewUtils.dpToPx(94f)
        val lp = binding.palaceVsIv.layoutParams as LayoutParams
        // This equals columnHeight × 21 / 94; for example, a column 188 dp tall gives 21 + 94 ×
        // 21/94 = 42 dp.
        lp.topMargin = (ViewUtils.dpToPx(21f) + displayHeight * originValue).toInt()
        MethodTracer.o(3772)
    }

    /**
     * 房间内页面，开始结算时，展示游戏结束流光特效
     * @param effect 流光特效
     * @param dynamicImages 动态图片
     * @param dynamicTexts 动态文本
     */
    private fun showGameOver(
        effect: LivePalaceEffect?,
        dynamicImages: List<LivePalaceEffectDynamicData>?,
        dynamicTexts: List<LivePalaceEffectDynamicData>?
    ) {
        MethodTracer.i(3778)
        // A null effect or an empty pageUrl returns before any dialog is built, and an earlier
        // pending dismissTask stays scheduled.
        if (effect?.pageUrl.isNullOrEmpty()) {
            MethodTracer.o(3778)
            return
        }
        // The room id is captured now so dismissEffect can detect a room switch during the delay.
        val roomId = LivePlayerHelper.getInstance().getLiveId()
        val dialog = LiveGameBombEffectDialog.newInstance(effect?.pageUrl) //游戏流光外加爆炸特效
        // Each image loads asynchronously and is added under its key only when a non-null bitmap
        // arrives; loads that finish after the dialog shows still call addBitmap.
        dynamicImages?.forEach { data ->
            LZImageLoader.getInstance().loadImage(context, data.value, object: LiveImageLoader.ImageLoadingAdapter() {
                override fun onResourceReady(url: String?, view: View?, loadedImage: Bitmap?) {
                    MethodTracer.i(3765)
                    super.onResourceReady(url, view, loadedImage)
                    if (loadedImage != null) {
                        dialog.addBitmap(data.key, loadedImage)
                    }
                    MethodTracer.o(3765)
                }
            })
        }
        // Cancelling the previous task ensures only the latest result's dialog appears.
        dismissTask?.let { MyTaskExecutor.cancel(it) }
        val dismissTask = Runnable { dismissEffect(roomId, this@LiveGamePalaceVsView, dialog, dynamicTexts) }
        // The effect dialog appears 3000 ms after the result, on the main thread.
        MyTaskExecutor.postToMainDelayed(dismissTask, 3000)
        // The new task is stored in the field so onDetachedFromWindow and the next result can
        // cancel it.
        this.dismissTask = dismissTask
        MethodTracer.o(3778)
    }

    /**
     * 开启游戏倒计时
     * @param countDown 倒计时秒数
     */
    private fun startCountDown(countDown: Long) {
        MethodTracer.i(3775)
        // This does not stop an existing timer itself; updateGameState calls stopCountDown first
        // so two timers never tick together.
        timerTask = LiveCommonRepeatTask(this).apply {
            start { passed ->
                this@LiveGamePalaceVsView.countDown = countDown - passed
                setTotalTimeText(TimeTransUtils.formatSeconds(this@LiveGamePalaceVsView.countDown.toInt()))
            }
        }
        MethodTracer.o(3775)
    }

    /**
     * 关闭游戏倒计时
     */
    private fun stopCountDown() {
        MethodTracer.i(3776)
        timerTask?.stop()
        MethodTracer.o(3776)
    }

    /**
     * 隐藏胜负标识
     */
    fun hideVictoryIcons() {
        MethodTracer.i(3781)
        binding.leftPalaceVictoryIv.setInVisible()
        binding.rightPalaceVictoryIv.setInVisible()
        MethodTracer.o(3781)
    }

    /**
     * 更新游戏结果
     * @param data 游戏结果
     */
    fun updateGameResult(data: LivePalaceGameResult) {
        MethodTracer.i(3777)
        // Stopping first keeps the countdown from ticking under the result.
        stopCountDown()
        // An empty URL leaves that side's icon in its current visibility.
        if (data.leftImg.isNotEmpty()) {
            binding.leftPalaceVictoryIv.setVisible()
            LZImageLoader.getInstance().displayImage(data.leftImg, binding.leftPalaceVictoryIv, ImageLoaderOptions.Builder().apply {
                // The placeholder is an animation resource shown while the image loads.
                setPlaceholderRes(R.anim.scale_fade_in)
            }.build())
        }
        if (data.rightImg.isNotEmpty()) {
            binding.rightPalaceVictoryIv.setVisible()
            LZImageLoader.getInstance().displayImage(data.rightImg, binding.rightPalaceVictoryIv, ImageLoaderOptions.Builder().apply {
                setPlaceholderRes(R.anim.scale_fade_in)
            }.build())
        }
        showGameOver(data.effect, data.dynamicImages, data.dynamicTexts)
        MethodTracer.o(3777)
    }

    override fun onAttachedToWindow() {
        MethodTracer.i(3771)
        super.onAttachedToWindow()
        // The VS icon margin depends on LivePalaceConstant.columnHeight, so it is recalculated on
        // each attach.
        adjustTopMargin()
        MethodTracer.o(3771)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(3782)
        // Cancelling here keeps the effect dialog from showing for a detached view; the timer is
        // stopped as well.
        dismissTask?.let { MyTaskExecutor.cancel(it) }
        stopCountDown()
        super.onDetachedFromWindow()
        MethodTracer.o(3782)
    }

    /**
     * 更新游戏状态
     */
    fun updateGameState() {
        MethodTracer.i(3773)
        // A null id is treated as 0.
        val gameId = getGamePlatformService().getPalaceGameId() ?: 0L
        if (lastGameId != gameId) {
            lastGameId = gameId
            // A new game clears the previous game's result icons.
            hideVictoryIcons()
        }
        val isGameEnd = getGamePlatformService().getPalaceIsGameEnd()
        // Once the game has ended, the countdown is stopped and hidden, and the end time is not
        // read.
        if (isGameEnd) {
            stopCountDown()
            binding.palaceTotalTimeTv.setGone()
            MethodTracer.o(3773)
            return
        }
        val countDownTime = getGamePlatformService().getGameEndTime()
        // A non-positive end time leaves the current countdown and its visibility untouched.
        if (countDownTime > 0) {
            val remainTime = getRemainingSeconds(countDownTime).toLong()
            // The timer is restarted only on drift: with the local tick at 45 and the server
            // giving 45, nothing changes; a server value of 43 restarts from 43. A remaining time
            // of 0 against the initial countdown of 0 starts nothing.
            if (remainTime != countDown) {
                countDown = remainTime
                stopCountDown()
                binding.palaceTotalTimeTv.setVisible()
                startCountDown(remainTime)
            }
        }
        MethodTracer.o(3773)
    }

    /**
     * 延迟展示结束特效的任务
     */
    private var dismissTask: Runnable? = null

}
