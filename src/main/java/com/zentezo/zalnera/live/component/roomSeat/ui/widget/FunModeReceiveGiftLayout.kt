package com.zentezo.zalnera.live.component.roomSeat.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect
import com.dorvinia.cylavik.common.base.views.widget.StrokeTextView
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.FunModeReceiveComponent
import com.zentezo.zalnera.live.service.roomSeat.mvp.presenter.FunModeReceiveGiftPresenter

/**
 * A seat's received-gift count (written from its callers, the seat views, and its view binding):
 * the presenter queues the seat's gift effects and hands them on one at a time; each is counted up
 * once a second to its repeat sum, and after six idle seconds the next one is shown. An emotion on
 * the seat pauses it, and a seat without a user clears it.
 */
class FunModeReceiveGiftLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), FunModeReceiveComponent.IView {

    @JvmField
    var giftIv: ImageView? = null

    @JvmField
    var giftNumll: LinearLayout? = null

    @JvmField
    var giftNumTv: StrokeTextView? = null

    @JvmField
    var rootView: View? = null

    @JvmField
    var mViewGiftBg: View? = null

    /** The gift icon, the target of the flying gift animation. */
    val imageGiftIcon: ImageView?
        get() = giftIv

    private val presenter: FunModeReceiveComponent.IPresenter
    private val handler = Handler(Looper.getMainLooper())
    private var receiveId = 0L
    private var showSeatGift = true
    private var paused = false
    private var currentEffect: LiveGiftEffect? = null
    private var idleCount = 0
    private var ticking = false
    private val tick = object : Runnable {
        override fun run() {
            onTick()
            if (ticking) handler.postDelayed(this, 1000L)
        }
    }

    init {
        inflate(context, R.layout.layout_receivegift, this)
        FunModeReceiveGiftLayout_ViewBinding(this)
        presenter = FunModeReceiveGiftPresenter(this)
        visibility = GONE
    }

    fun setReceiveId(receiveId: Long) {
        this.receiveId = receiveId
    }

    fun getReceiveId(): Long = receiveId

    /** A seat that shows no gifts drops what it holds and takes no more effects. */
    fun setShowSeatGift(show: Boolean) {
        showSeatGift = show
        if (!show) stopBeatEffectAnimation()
    }

    /** Queues the seat's gift effects; an empty (1) or locked (2) seat takes none. */
    fun updateGiftData(state: Int, giftEffects: List<LiveGiftEffect>?) {
        if (!showSeatGift || state == 1 || state == 2 || giftEffects.isNullOrEmpty()) return
        presenter.addEffectList(giftEffects)
    }

    /** Hides the count and drops the queued effects. */
    fun stopBeatEffectAnimation() {
        stopTimer()
        currentEffect = null
        visibility = GONE
        presenter.clearDatas()
    }

    /** Pauses while an emotion shows on the seat: the count hides and new effects wait. */
    fun stopAllEffectAnimation() {
        stopTimer()
        visibility = GONE
        paused = true
    }

    /** Resumes the current effect once the seat's emotion ends. */
    fun onEmotionEnd() {
        paused = false
        startTimer()
    }

    fun setGiftSize(giftSize: Int) {
        mViewGiftBg?.layoutParams = LayoutParams(giftSize, giftSize)
        giftIv?.layoutParams = LayoutParams(giftSize, giftSize)
    }

    fun setGiftNumTextSize(size: Int) {
        giftNumTv?.textSize = size.toFloat()
    }

    /** The "x" before the count: the count row's other texts. */
    fun setGiftXTextSize(size: Int) {
        val row = giftNumll ?: return
        for (i in 0 until row.childCount) {
            (row.getChildAt(i) as? TextView)?.takeIf { it !== giftNumTv }?.textSize = size.toFloat()
        }
    }

    /**
     * A seat is 110dp high, or 100dp in a team war outside the host's own room (as FunSeatItemView
     * lays it out); the gift background keeps that proportion of the gift icon.
     */
    fun setReceiveGiftBgHeight(isTeamWar: Boolean, isMyLive: Boolean) {
        val icon = giftIv?.layoutParams?.height ?: return
        val bg = mViewGiftBg ?: return
        val params = bg.layoutParams ?: return
        if (icon <= 0) return
        params.height = if (isTeamWar && !isMyLive) icon * 100 / 110 else icon
        bg.layoutParams = params
    }

    override fun startAnim(liveGiftEffect: LiveGiftEffect) {
        if (paused) return
        currentEffect = liveGiftEffect
        idleCount = 0
        startTimer()
    }

    override fun isVisable(): Boolean = visibility == VISIBLE

    override fun isAnimPlaying(): Boolean = ticking

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopTimer()
    }

    private fun startTimer() {
        if (currentEffect == null || ticking) return
        ticking = true
        handler.post(tick)
    }

    private fun stopTimer() {
        ticking = false
        handler.removeCallbacks(tick)
    }

    private fun onTick() {
        val effect = currentEffect ?: return stopTimer()
        val repeat = effect.liveGiftRepeatEffect ?: return stopTimer()
        if (effect.currentShowNumber < repeat.sum) {
            effect.currentShowNumber = nextNumber(effect)
            show(effect)
            return
        }
        // The sum is reached: an effect of the same transaction continues the count, otherwise
        // the layout hides after six idle seconds and the next effect comes.
        val next = presenter.nextEffect
        if (next != null && next.transactionId == effect.transactionId) {
            idleCount = 0
            presenter.showNextGiftEffect()
        } else if (++idleCount >= 6) {
            idleCount = 0
            stopTimer()
            currentEffect = null
            visibility = GONE
            presenter.showNextGiftEffect()
        }
    }

    /** The first number is the base (counting up, or merged) or the sum less the count plus a step. */
    private fun nextNumber(effect: LiveGiftEffect): Int {
        val repeat = effect.liveGiftRepeatEffect
        if (effect.currentShowNumber != 0) return effect.currentShowNumber + repeat.step
        return if (repeat.type == 1 || effect.isHadMergedStartType) repeat.base else repeat.sum - repeat.count + repeat.step
    }

    private fun show(effect: LiveGiftEffect) {
        val image = effect.liveGiftEffectResource?.image ?: effect.imageUrl
        giftIv?.let { if (!image.isNullOrEmpty()) LZImageLoader.getInstance().displayImage(image, it) }
        giftNumTv?.text = effect.currentShowNumber.toString()
        visibility = VISIBLE
    }
}
