/*
 * Shows the left player's panel in a room PK: the room cover, a result frame, and a bonus-time
 * countdown with two SVGA effects. Each constructor calls initView, which inflates the subclass's
 * layout before any view is looked up lazily. updatePkInfo sets the cover, the player id used by
 * cover taps, and the result frame. renderMarkTime starts the countdown and a one-shot effect
 * whose end block calls renderMatchFire for the looping header effect. The bonusRunning flag is
 * set when a countdown starts and cleared only by setMarkTimeVisible(false), which also stops the
 * countdown and both effects.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.manager.LiveStartUserCardHelper
import com.zentezo.zalnera.live.service.common.utils.LiveCommonRepeatTask
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper
import com.zentezo.zalnera.live.service.roomPk.bean.LivePKPlayerInfo
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.ext.loadSvgaByResKey
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.widget.CommonEffectWalrusView
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.livebusiness.R

abstract class BaseLivePkLeftPlayerPKHeader : ConstraintLayout {

    /**
     * Lazy lookups resolve on first access, so they work only after initView has inflated the
     * layout, and the layout from getLayoutId must contain all six ids.
     */
    val mMarkTimeHeaderSvga : CommonEffectWalrusView by lazy { findViewById(R.id.markTimeLeftHeaderSvga) }
    val mMarkTimeSvga: CommonEffectWalrusView by lazy { findViewById(R.id.markTimeLeftSvga) }
    val mMarkTimeTimeTv: TextView by lazy { findViewById(R.id.markTimeLeftTimeTv) }
    val mMultiLeftRoomCover: ImageView by lazy { findViewById(R.id.mMultiLeftRoomCover) }
    val mMultiLeftContributeLayout: LivePkContributeLeftView by lazy { findViewById(R.id.mMultiLeftContributeLayout) }
    val mMultiLeftResultFrame: ImageView by lazy { findViewById(R.id.mMultiLeftResultFrame) }

    /**
     * Kept so that a new countdown, a hide, or a detach can stop the running task.
     */
    private var countDownTask: LiveCommonRepeatTask? = null
    private var bonusRunning = false
    /**
     * Zero means no player is set, and cover taps open a user card only when this is positive.
     */
    private var pkUserId = 0L

    constructor(context: Context) : super(context) { initView() }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { initView() }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initView() }

    abstract fun getLayoutId(): Int

    private fun initView() {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true)
        mMultiLeftRoomCover.click {
            if (pkUserId > 0) {
                LiveStartUserCardHelper.startUserCard(
                    context,
                    pkUserId,
                    LivePlayerHelper.getInstance().liveId,
                    LivePlayerHelper.getInstance().hostId
                )
            }
        }
    }

    private fun startCountDown(timeDuration: Long, callBack: () -> Unit) {
        // Stopping the previous task first keeps two tasks from writing the label at once.
        stopCountDown()
        countDownTask = LiveCommonRepeatTask(this).apply {
            setRunAtInit(false)
            setOnCompleted(timeDuration.toInt()) { callBack() }
        }
        countDownTask?.start {
            // Shows timeDuration minus the value passed to the block, so a duration of 10 and a
            // value of 3 show "7s".
            mMarkTimeTimeTv.text = "${ timeDuration - it }s"
        }
    }

    private fun stopCountDown() {
        countDownTask?.stop()
    }

    fun isBonusRunning() = bonusRunning

    fun updatePkInfo(livePkInfo: LivePKPlayerInfo) {
        // 更新房间封面
        livePkInfo.myLiveInfo?.let {
            // A null myLiveInfo leaves the previous cover in place.
            GlideUtils.loadCircleCrop(context, it.cover, mMultiLeftRoomCover)
        }
        livePkInfo.userInfo?.let {
            // A null userInfo keeps the previous id, so cover taps still open that player's card
            // until reset clears it.
            pkUserId = it.userId
        }
        // 更新PK结算对应的图标，未开启或结果为3时隐藏，仅结果为1时显示
        if(!LivePKHelper.isRoundOpen() || 3 == livePkInfo.matchResult) {
            mMultiLeftResultFrame.setGone()
        }
        else {
            if(1 == livePkInfo.matchResult) {
                mMultiLeftResultFrame.setVisible()
            }
            else {
                mMultiLeftResultFrame.setGone()
            }
        }
    }

    /**
     * 渲染匹配剩余时间
     */
    fun renderMarkTime(bonusTime: Boolean, countDown: Long, callBack: () -> Unit) {
        // 仅在PK状态为2时处理
        if (LivePKHelper.getRoundState() != 2) {
            return
        }
        // 通过bonusRunning判断只处理最开始的状态
        if (bonusTime) {
            // A countdown of zero or less does nothing and leaves bonusRunning false, so a later
            // positive value can still start the countdown.
            if (!bonusRunning && countDown > 0) {
                bonusRunning = true
                // 展示匹配等待
                ShapeUtils
                    .of(0)
                    .gradientColors("#7D25C6", "#2C1741")
                    .gradientOrientation("TOP_BOTTOM").cornerRadius(8f)
                    .alpha(204)
                    .into(mMarkTimeTimeTv)
                // The label shows the full value before the task's block first runs.
                mMarkTimeTimeTv.text = "${countDown}s"
                startCountDown(countDown, callBack)
                mMarkTimeSvga.let {
                    it.mLoop = 1
                    // When the one-shot effect ends, it hides itself and hands off to the looping
                    // header effect.
                    it.mEndBlock = { _ ->
                        it.setGone()
                        renderMatchFire()
                    }
                    it.loadSvgaByResKey("key_live_pk_bonus_self_fire_once")
                }
            }
        } else if (!bonusRunning){
            // 展示匹配完毕，隐藏所有匹配相关view
            setMarkTimeVisible(false)
        }
    }

    /**
     * 开始循环展示火焰
     */
    fun renderMatchFire() {
        mMarkTimeHeaderSvga.let {
            // The effect plays five loops and then hides itself in its end block.
            it.mLoop = 5
            it.mEndBlock = { _ ->
                it.setGone()
            }
            it.loadSvgaByResKey("key_live_pk_bonus_self_fire_loop")
        }
    }

    /**
     * 重置UI
     */
    fun reset() {
        GlideUtils.loadUserCoverDefault(context, "", mMultiLeftRoomCover)
        // Clearing the id makes cover taps do nothing, but the countdown and bonusRunning are not
        // touched here.
        pkUserId = 0L
        mMultiLeftResultFrame.setGone()
    }

    /**
     * 设置匹配view显示或者隐藏
     */
    fun setMarkTimeVisible(show: Boolean) {
        if (show) {
            mMarkTimeSvga.setVisible()
            mMarkTimeTimeTv.setVisible()
            mMarkTimeHeaderSvga.setVisible()
            mMarkTimeHeaderSvga.animate().cancel()
            mMarkTimeSvga.setVisible()
        } else {
            // Clearing the flag lets the next bonus update in renderMarkTime start a new
            // countdown.
            bonusRunning = false
            stopCountDown()
            mMarkTimeHeaderSvga.interruptAnim()
            mMarkTimeSvga.interruptAnim()
            mMarkTimeTimeTv.setGone()
            mMarkTimeTimeTv.text = ""
            mMarkTimeHeaderSvga.setGone()
            mMarkTimeSvga.setGone()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the task so it no longer updates the label of a detached view.
        stopCountDown()
    }
}
