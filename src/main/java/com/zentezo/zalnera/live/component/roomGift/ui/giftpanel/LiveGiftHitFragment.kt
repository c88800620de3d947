/*
 * Shows a bottom dialog with a tappable hit circle for sending the same gift again and again, and
 * ends itself after 3 seconds without a tap. Each tap in handleHitClick spends one unit of the
 * remaining budget. If the budget is gone, it dismisses. Otherwise it counts the tap, restarts the
 * timeout, plays the star burst, and either sends at once (special repeat) or adds the tap to a
 * batch that startLoop sends after 2 seconds of quiet. An EventBus event switches the floating
 * number on or off, and spring animations pop each new number in and fly the old one out. On view
 * teardown, endHitSession cancels the jobs, reports the unsent taps and posts a local gift task.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.giftpanel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringConfig
import com.facebook.rebound.SpringSystem
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.livebusiness.common.views.LiveLizhiText
import com.zentezo.zalnera.live.component.roomGift.ui.widget.LiveHitCircleView
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils
import com.zentezo.zalnera.live.service.common.event.LiveHitBaseVisibleEvent
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel
import com.zentezo.zalnera.live.service.roomGift.mvvm.LocalGiftTask
import com.zentezo.zalnera.live.service.roomGift.utils.LiveGiftRdsUtils
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setMarginBottom
import com.zalnera.base.ext.setVisible
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.pay.PaymentCenter
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveFragmentGiftHitBinding
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.ceil

/**
 * Configured only through newInstance; state lives in plain fields that the tap, timer and
 * animation callbacks read and change on the main thread.
 */
class LiveGiftHitFragment : BaseDialogFragment() {

    companion object {
        /**
         * isSpecialRepeat 特殊连击，每次点击都直接发送礼物
         * max 可连击的次数
         * base 连击的起始数字
         * stepCount 连击数字的增加步长
         */
        fun newInstance(
            product: LiveGiftProduct,
            effect: LZModelsPtlbuf.liveGiftEffect?,
            isSpecialRepeat: Boolean = false,
            max: Int,
            base: Int = 1,
            stepCount: Int = 1
        ): LiveGiftHitFragment {
            // Copies each argument straight into a field. max becomes the tap budget, and base and
            // stepCount give the shown number base + total × step; for example, base 1 and step 10
            // after 3 taps shows 31.
            MethodTracer.i(4473)
            val newBaseConfigProductStyleFragment = LiveGiftHitFragment()
            newBaseConfigProductStyleFragment.product = product
            newBaseConfigProductStyleFragment.effect = effect
            newBaseConfigProductStyleFragment.specialRepeat = isSpecialRepeat
            newBaseConfigProductStyleFragment.mBaseValue = base
            newBaseConfigProductStyleFragment.stepCount = stepCount
            newBaseConfigProductStyleFragment.maxHitCount = max
            Logz.tag("live_gift_send_hit_tag")
                .i("isSpecialRepeat = $isSpecialRepeat, max = $max, base = $base, stepCount = $stepCount")
            MethodTracer.o(4473)
            return newBaseConfigProductStyleFragment
        }
    }

    /**
     * Decremented before it is checked, so with max = 3 taps one to three are accepted and the
     * fourth drives it to -1 and closes the dialog; max 0 means the first tap closes it.
     */
    private var maxHitCount = 0 //剩余可连击的次数
    /**
     * Set by the circle's onPressed callback; while it is true, springScaleToNormal destroys its
     * spring so the circle stays at startScale.
     */
    private var pressed = false //击打圈是否点击
    /**
     * Starts false, so taps hide the number until a LiveHitBaseVisibleEvent with true arrives;
     * only setShowBaseView2 changes it.
     */
    private var isShowBaseView = false
    private var sendPending = false
    /**
     * The auto-dismiss job; updateTimeOutTask cancels and relaunches it on every accepted tap.
     */
    private var timeOutJob: Job? = null
    private var specialRepeat = false
    /**
     * The pending batched send; each tap cancels it and launches a new one, so only the timer of
     * the last tap fires.
     */
    private var loopJob:Job? = null
    /**
     * Built once on the first tap and reused; endHitSession strips its listeners and cancels it.
     */
    private var scaleAnimator: ValueAnimator? = null

    private var product: LiveGiftProduct? = null  //礼物对象

    /**
     * Used only to build the LocalGiftTask in endHitSession.
     */
    private var effect: LZModelsPtlbuf.liveGiftEffect? = null
    private lateinit var vb:LiveFragmentGiftHitBinding
    /**
     * The number view currently on screen: lizhiNumText after initView, then each view made by
     * showBaseView2.
     */
    private lateinit var tvLiveLizhiNum: LiveLizhiText

    /**
     * Also a guard: when it is zero or less, showBaseView2 returns at once and no number is ever
     * popped in.
     */
    private var stepCount = 0  //连击数的数字增加步长
    /**
     * Taps waiting for the next batched send; cleared after each send and in endHitSession, and it
     * stays 0 in special repeat mode.
     */
    private var mHitCount = 0 //待发送的连击次数
    /**
     * Counts every accepted tap in both modes; it feeds the displayed number and the finalHitCount
     * of every dismiss report.
     */
    private var mTotalHitCount = 0 //已经连击的次数,UI展示的数字
    private var mBaseValue = 0 //连击的起始数字
    /**
     * Text line height plus 15dp, set in initView; a new number rises from +offset to 0, and an
     * outgoing one moves from 0 to -offset.
     */
    private var mTextOffset = 0
    private val startScale = 0.9F
    private val endScale = 1.5F

    /**
     * Holds LivePlayerHelper's liveId, read once when the fragment is constructed, and is passed
     * as the live id to every report and send.
     */
    private val userId: Long = LivePlayerHelper.getInstance().liveId


    /**
     * Number views appended here after their fly-out animation has finished.
     */
    private val recycledViews = arrayListOf<View>()

    /**
     * One spring system shared by every spring this fragment creates, made on first use.
     */
    private val mSpringSystem: SpringSystem by lazy {
        MethodTracer.i(4486)
        SpringSystem.create().apply {
            MethodTracer.o(4486)
        }
    }

    /**
     * Scoped to the activity, so the same view model instance is returned to any other fragment of
     * that activity that asks for it.
     */
    private val sendGiftViewModel:LiveSendGiftViewModel by lazy {
        MethodTracer.i(4488)
        ViewModelProvider(requireActivity()).get(LiveSendGiftViewModel::class.java).apply {
            MethodTracer.o(4488)
        }
    }

    private fun addRecycledView(view: LiveLizhiText) {
        MethodTracer.i(4528)
        recycledViews.add(view)
        MethodTracer.o(4528)
    }

    /**
     * Pops a number in. On activation it resets the view to offset, scale 1 and alpha 0; then, as
     * the spring runs toward 1, the view climbs to 0 and grows to endScale while fading in.
     * Tension 100 and friction 5 let it overshoot and bounce before the spring is destroyed at
     * rest.
     */
    private fun addShowBaseView(textHit: TextView) {
        MethodTracer.i(4523)
        mSpringSystem.createSpring().apply {
            springConfig = SpringConfig.fromOrigamiTensionAndFriction(100.0, 5.0)
            addListener(object : SimpleSpringListener() {
                override fun onSpringActivate(spring: Spring) {
                    MethodTracer.i(4476)
                    super.onSpringActivate(spring)
                    textHit.setVisible()
                    textHit.translationY = mTextOffset.toFloat()
                    textHit.scaleX = 1.0f
                    textHit.scaleY = 1.0f
                    textHit.alpha = 0.0f
                    // mTotalHitCount is incremented before this runs, so with base 1 and step 1
                    // the first tap shows "2", while initView's idle text shows "1".
                    textHit.text = (mBaseValue + mTotalHitCount * stepCount).toString()
                    MethodTracer.o(4476)
                }

                override fun onSpringUpdate(spring: Spring) {
                    MethodTracer.i(4475)
                    textHit.translationY = (mTextOffset * (1.0f - spring.currentValue)).toFloat()
                    textHit.scaleX =
                        (endScale * spring.currentValue).toFloat()
                    textHit.scaleY =
                        (endScale * spring.currentValue).toFloat()
                    textHit.alpha = spring.currentValue.toFloat()
                    MethodTracer.o(4475)
                }

                override fun onSpringAtRest(spring: Spring) {
                    MethodTracer.i(4477)
                    super.onSpringAtRest(spring)
                    spring.destroy()
                    MethodTracer.o(4477)
                }
            })
            // Setting the end value starts the spring moving toward 1; the listener is attached
            // first so that activation and the updates reach it.
            endValue = 1.0
        }
        MethodTracer.o(4523)
    }

    /**
     *  消失
     */
    private fun springViewOut(textHit: View) {
        // As the spring runs from 0 to 1, the view moves up to -mTextOffset, its alpha goes from 1
        // to 0, and its scale goes from endScale - 0 = 1.5 down to 0.5. At rest it is removed from
        // rootLayout and queued in recycledViews, so the view passed in must be a LiveLizhiText.
        MethodTracer.i(4524)
        Logz.tag("live_gift_send_hit_tag").d("dismissShowBaseView()")
        mSpringSystem.createSpring().apply {
            addListener(object : SimpleSpringListener() {
                override fun onSpringActivate(spring: Spring) {
                    MethodTracer.i(4479)
                    super.onSpringActivate(spring)
                    MethodTracer.o(4479)
                }

                override fun onSpringUpdate(spring: Spring) {
                    MethodTracer.i(4478)
                    val scale = (-mTextOffset * spring.currentValue).toFloat()
                    val alpha = (endScale - spring.currentValue).toFloat()
                    textHit.translationY = scale
                    textHit.alpha = (1 - spring.currentValue).toFloat()
                    textHit.scaleX = alpha
                    textHit.scaleY = alpha
                    MethodTracer.o(4478)
                }

                override fun onSpringAtRest(spring: Spring) {
                    MethodTracer.i(4480)
                    super.onSpringAtRest(spring)
                    spring.destroy()
                    vb.rootLayout.removeView(textHit)
                    addRecycledView(textHit as LiveLizhiText)
                    MethodTracer.o(4480)
                }
            })
            endValue = 1.0
        }
        MethodTracer.o(4524)
    }

    /**
     * Springs the circle back from startScale 0.9 toward 1 after release; friction 1 gives a long
     * wobble.
     */
    private fun springScaleToNormal() {
        MethodTracer.i(4525)
        mSpringSystem.createSpring().apply {
            springConfig = SpringConfig.fromOrigamiTensionAndFriction(100.0, 1.0)
            addListener(object : SimpleSpringListener() {
                override fun onSpringActivate(spring: Spring) {
                    MethodTracer.i(4491)
                    super.onSpringActivate(spring)
                    MethodTracer.o(4491)
                }

                override fun onSpringUpdate(spring: Spring) {
                    MethodTracer.i(4490)
                    // A new press during the wobble kills this spring, so it cannot overwrite the
                    // pressed scale that onPressed set.
                    if (pressed) {
                        spring.destroy()
                        MethodTracer.o(4490)
                        return
                    }
                    // With spring value 0.5 the scale is 0.9 + 0.5 × 0.1 = 0.95.
                    val scaleValue = startScale + spring.currentValue.toFloat() * (1 - startScale)
                    vb.hitCircleLayout.scaleX = scaleValue
                    vb.hitCircleLayout.scaleY = scaleValue
                    MethodTracer.o(4490)
                }

                override fun onSpringAtRest(spring: Spring) {
                    MethodTracer.i(4492)
                    super.onSpringAtRest(spring)
                    spring.destroy()
                    MethodTracer.o(4492)
                }
            })
            endValue = 1.0
        }
        MethodTracer.o(4525)
    }

    private fun showBaseView2() {
        MethodTracer.i(4522)
        Logz.tag("live_gift_send_hit_tag").d("showBaseView(), stepCount = $stepCount")
        if (stepCount <= 0) {
            MethodTracer.o(4522)
            return
        }
        // The new view is added before its spring starts, so the spring animates a view that is
        // already attached.
        val textHit = obtainHitText() as LiveLizhiText
        vb.rootLayout.addView(textHit)
        addShowBaseView(textHit)
        // The current number, unless still hidden, flies out while a new view pops in. The new
        // view then becomes the current one.
        if (tvLiveLizhiNum.alpha > 0f) {
            springViewOut(tvLiveLizhiNum)
        }
        tvLiveLizhiNum = textHit
        MethodTracer.o(4522)
    }

    /**
     * Builds a bold, centered 32sp gradient number text. Its constraints pin it above
     * hitCircleLayout with a 16dp bottom margin, so when added to rootLayout it sits over the
     * circle. Before that, the oldest entry in recycledViews, if there is one, is taken off the
     * list and detached from its parent.
     */
    private fun obtainHitText(): View {
        MethodTracer.i(4527)
        if (recycledViews.isNotEmpty()) {
            val view = recycledViews.removeAt(0)
            if (view.parent is ViewGroup) {
                (view.parent as ViewGroup).removeView(view)
            }
        }
        val textView = LiveLizhiText(requireContext())
        textView.paint.isFakeBoldText = true
        textView.textSize = 32F
        textView.gravity = Gravity.CENTER
        textView.setTextColor(
            ContextCompat.getColor(
                textView.context,
                R.color.color_f0c228
            )
        )
        textView.setGradientColors(
            ContextCompat.getColor(
                textView.context,
                R.color.color_fff952
            ),
            ContextCompat.getColor(
                textView.context,
                R.color.color_f0bf25
            )
        )

        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // These constraints name hitCircleLayout's id, so the text only places correctly inside
        // the ConstraintLayout that holds hitCircleLayout.
        layoutParams.bottomToTop = vb.hitCircleLayout.id
        layoutParams.startToStart = vb.hitCircleLayout.id
        layoutParams.endToEnd = vb.hitCircleLayout.id
        layoutParams.setMarginBottom(ViewUtils.dpToPx(16f))
        textView.layoutParams = layoutParams
        MethodTracer.o(4527)
        return textView
    }

    /**
     * Delivered on the main thread; event.value must be a Boolean or the cast throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveHitBaseVisibleEvent(event: LiveHitBaseVisibleEvent) {
        MethodTracer.i(4531)
        setShowBaseView2(event.value as Boolean)
        MethodTracer.o(4531)
    }

    override fun getLayoutId(): Int {
        return R.layout.live_fragment_gift_hit
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun dialogHeight(): Int {
        MethodTracer.i(4512)
        val height = getDefaultDialogHeight()
        MethodTracer.o(4512)
        return height
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * Outside touches do not cancel the dialog; a tap on backgroundView dismisses it with reason 1
     * instead.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun bindView(view: View) {
        MethodTracer.i(4513)
        super.bindView(view)
        // vb is lateinit; every other method that reads it depends on this having run first.
        vb = LiveFragmentGiftHitBinding.bind(view)
        MethodTracer.o(4513)
    }

    /**
     * Reports the exposure, clears the batch counter and parks lizhiNumText, holding the base
     * value, invisible one offset below its resting place. It then starts the first 3-second
     * countdown, so the dialog closes if it is never tapped.
     */
    override fun initView(view: View) {
        MethodTracer.i(4514)
        LiveGiftRdsUtils.reportHitExposure(liveId = userId, giftId = product?.productId ?: 0)
        Logz.tag("live_gift_send_hit_tag").d("LiveGiftHitFragment initView()")
        mHitCount = 0
        vb.lizhiNumText.text = mBaseValue.toString()
        val fontMetrics = vb.lizhiNumText.paint.fontMetrics
        // For example, if descent - ascent is 40.3px, ceil gives 41px, and 15dp converted to
        // pixels is added to that.
        mTextOffset =
            ceil((fontMetrics.descent - fontMetrics.ascent).toDouble()).toInt() + ViewUtils.dpToPx(
                15f
            )
        vb.lizhiNumText.translationY = mTextOffset.toFloat()
        vb.lizhiNumText.alpha = 0.0f
        vb.lizhiNumText.scaleX = 1.0f
        vb.lizhiNumText.scaleY = 1.0f
        tvLiveLizhiNum = vb.lizhiNumText
        updateTimeOutTask()
        MethodTracer.o(4514)
    }

    /**
     * Wires the dialog's exits, which each send reportHitDismiss with their own reason code: 0
     * when the circle's animation ends, 1 for a background tap and 2 for back. The circle's click
     * drives handleHitClick.
     */
    override fun initListener() {
        MethodTracer.i(4515)
        vb.hitCircleView.setAnimatioinListener(object : LiveHitCircleView.AnimatioinListener {
            // Fires when the hit circle's own animation ends; it reports reason 0, the same code
            // the timeout uses.
            override fun onAnimationEnd() {
                MethodTracer.i(4481)
                LiveGiftRdsUtils.reportHitDismiss(
                    liveId = userId,
                    giftId = product?.productId ?: 0,
                    finalHitCount = mTotalHitCount,
                    reason = 0,
                )
                dismissAllowingStateLoss()
                MethodTracer.o(4481)
            }

            override fun onPressed(press: Boolean) {
                MethodTracer.i(4482)
                pressed = press
                // A press shrinks the circle to startScale at once; a release hands it to the
                // spring that brings it back.
                if (pressed) {
                    vb.hitCircleLayout.scaleX = startScale
                    vb.hitCircleLayout.scaleY = startScale
                } else {
                    springScaleToNormal()
                }
                MethodTracer.o(4482)
            }
        })
        vb.hitCircleView.setOnClickListener {
            CobraClickReport.startTrace(it)
            handleHitClick()
            CobraClickReport.reportSafely(0)
        }
        vb.backgroundView.click {
            LiveGiftRdsUtils.reportHitDismiss(
                liveId = userId,
                giftId = product?.productId ?: 0,
                finalHitCount = mTotalHitCount,
                reason = 1,
            )
            dismissAllowingStateLoss()
        }
        // Tied to this fragment's lifecycle and enabled from the start, so back closes this dialog
        // with reason 2.
        requireActivity().onBackPressedDispatcher.addCallback(this,object :OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                MethodTracer.i(4485)
                Logz.tag("live_gift_send_hit_tag").d("OnBackPressedCallback()")
                LiveGiftRdsUtils.reportHitDismiss(
                    liveId = userId,
                    giftId = product?.productId ?: 0,
                    finalHitCount = mTotalHitCount,
                    reason = 2,
                )
                dismissAllowingStateLoss()
                MethodTracer.o(4485)
            }
        })
        MethodTracer.o(4515)
    }

    override fun initData() {
        MethodTracer.i(4516)
        // Unregistered in onDestroyView, which first checks isRegistered.
        EventBus.getDefault().register(this)
        MethodTracer.o(4516)
    }

    /**
     * Handles one tap. It spends budget first, then either ends the session with a reason picked
     * by the gift source, or counts the tap and updates animation, timer, sending and number
     * display.
     */
    private fun handleHitClick() {
        MethodTracer.i(4517)
        LiveGiftRdsUtils.reportHitClick(liveId = userId, giftId = product?.productId ?: 0)
        CobubEventUtils.sendProductSizeEvent(
            this.context,
            "EVENT_LIVE_TRANSITION_CLICK",
            userId,
            stepCount,
            product?.productId ?: 0,
            1,
            1
        )
        maxHitCount--
        Logz.tag("live_gift_send_hit_tag").i("LiveHitLayout onHitClick() hitMaxCount = $maxHitCount")
        if (maxHitCount < 0) {
            // Parcel gifts report reason 4 with a toast; every other gift opens the cashier and
            // reports reason 3.
            if (product?.isParcelGift() == true) {  //物品不够
                Logz.tag("live_gift_send_hit_tag").d("LiveHitLayout-包裹不够, 隐藏连击")
                ShowUtils.showToast(
                    requireContext(),
                    getString(R.string.package_is_not_enough)
                )
                LiveGiftRdsUtils.reportHitDismiss(liveId = userId, giftId = product?.productId ?: 0, finalHitCount = mTotalHitCount, reason = 4)
            } else {//余额不足
                Logz.tag("live_gift_send_hit_tag").d("LiveHitLayout-余额不够, 隐藏连击")
                PaymentCenter.startCashier(activity, true)
                LiveGiftRdsUtils.reportHitDismiss(liveId = userId, giftId = product?.productId ?: 0, finalHitCount = mTotalHitCount, reason = 3)
            }
            // Dismissing leads to onDestroyView, where endHitSession reports any taps still
            // waiting in mHitCount.
            dismissAllowingStateLoss()
        } else {
            // Accepted tap: the total rises in both modes, and the timeout restarts, so the dialog
            // stays open while taps keep coming within 3 seconds.
            mTotalHitCount++
            animateEnter()
            updateTimeOutTask()
            // Special repeat sends one gift per tap at once; otherwise the tap joins the batch
            // that startLoop sends later.
            if (specialRepeat) {
                sendGiftViewModel.sendGift(userId,product,1,0)
            } else {
                mHitCount++
                Logz.tag("live_gift_send_hit_tag").i("LiveHitLayout-hitCount = $mHitCount, mTotalHitCount = $mTotalHitCount")
                startLoop()
            }
            // Pops a new number when display is on, and otherwise flies out any number that is
            // fully visible.
            if (isShowBaseView) {
                showBaseView2()
            } else {
                hideNumText()
            }
        }
        MethodTracer.o(4517)
    }


    /**
     * Debounces sends: each call cancels the pending job, and 2 seconds after the last tap the
     * whole batch goes out with type 2. Taps at 0, 0.5 and 1.0s give a single send of 3 at 3.0s.
     * Because 2000ms is less than the 3000ms timeout, the batch normally goes out before the
     * auto-dismiss.
     */
    private fun startLoop() {
        MethodTracer.i(4518)
        loopJob?.cancel()
        if (!specialRepeat) {
            loopJob = lifecycleScope.launch(Dispatchers.Default) {
                MethodTracer.i(4497)
                delay(2000L)
                // Only the wait runs on Default; the send, the report and the reset run on Main,
                // where taps also change mHitCount.
                withContext(Dispatchers.Main){
                    MethodTracer.i(4493)
                    sendPending = false
                    sendGiftViewModel.sendGift(userId,product,mHitCount,2)
                    // Reads and clears mHitCount on the main thread, together with the send.
                    LiveGiftRdsUtils.reportHitOneTransaction(liveId = userId, giftId = product?.productId ?: 0, hitCount = mHitCount)
                    mHitCount = 0
                    MethodTracer.o(4493)
                }
                MethodTracer.o(4497)
            }
        }
        MethodTracer.o(4518)
    }

    private fun hideNumText() {
        MethodTracer.i(4521)
        // Only a fully visible number (alpha exactly 1) flies out, whereas showBaseView2 flies out
        // anything above alpha 0.
        if (tvLiveLizhiNum.alpha == 1.0f) {
            springViewOut(tvLiveLizhiNum)
        }
        MethodTracer.o(4521)
    }


    /**
     * Bursts six stars outward on a circle whose radius goes from 0 to 70dp over 280ms, while the
     * ring grows. When the animation ends, everything snaps back to radius 0. The captured layout
     * params are re-assigned on every frame so that the stars lay out again.
     */
    private fun animateEnter() {
        MethodTracer.i(4526)
        // Cancelling a running ValueAnimator calls its end listener, so a fast tap snaps the stars
        // back to 0 before the burst restarts.
        scaleAnimator?.cancel()
        if (scaleAnimator == null) {
            val layoutParams = vb.liveStar1.layoutParams as ConstraintLayout.LayoutParams
            val layoutParams2 = vb.liveStar2.layoutParams as ConstraintLayout.LayoutParams
            val layoutParams3 = vb.liveStar3.layoutParams as ConstraintLayout.LayoutParams
            val layoutParams4 = vb.liveStar4.layoutParams as ConstraintLayout.LayoutParams
            val layoutParams5 = vb.liveStar5.layoutParams as ConstraintLayout.LayoutParams
            val layoutParams6 = vb.liveStar6.layoutParams as ConstraintLayout.LayoutParams
            scaleAnimator = ValueAnimator
                    .ofInt(0, ViewUtils.dpToPx(70f))
                    .setDuration(280L).apply {
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    MethodTracer.i(4533)
                    val value = it.animatedValue as Int
                    layoutParams.circleRadius = value
                    layoutParams2.circleRadius = value
                    layoutParams3.circleRadius = value
                    layoutParams4.circleRadius = value
                    layoutParams5.circleRadius = value
                    layoutParams6.circleRadius = value

                    vb.liveStar1.layoutParams = layoutParams
                    vb.liveStar2.layoutParams = layoutParams2
                    vb.liveStar3.layoutParams = layoutParams3
                    vb.liveStar4.layoutParams = layoutParams4
                    vb.liveStar5.layoutParams = layoutParams5
                    vb.liveStar6.layoutParams = layoutParams6

                    // The ring radius goes from 0.8 to about 1.133; at fraction 0.5 it is 0.8 +
                    // 0.5 / 3 ≈ 0.967.
                    vb.hitRingView.setRadius(0.8f + it.animatedFraction / 3)

                    MethodTracer.o(4533)
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        MethodTracer.i(4501)
                        super.onAnimationEnd(animation)
                        val params0 = vb.liveStar1.layoutParams as ConstraintLayout.LayoutParams
                        val params1 = vb.liveStar2.layoutParams as ConstraintLayout.LayoutParams
                        val params2 = vb.liveStar3.layoutParams as ConstraintLayout.LayoutParams
                        val params3 = vb.liveStar4.layoutParams as ConstraintLayout.LayoutParams
                        val params4 = vb.liveStar5.layoutParams as ConstraintLayout.LayoutParams
                        val params5 = vb.liveStar6.layoutParams as ConstraintLayout.LayoutParams
                        params0.circleRadius = 0
                        params1.circleRadius = 0
                        params2.circleRadius = 0
                        params3.circleRadius = 0
                        params4.circleRadius = 0
                        params5.circleRadius = 0
                        vb.hitRingView.setRadius(0f)
                        MethodTracer.o(4501)
                    }
                })
            }
        }
        scaleAnimator?.start()
        MethodTracer.o(4526)
    }

    /**
     * Restarts the circle's visual countdown and a matching 3-second job together. When the job
     * finishes, it reports reason 0 and dismisses.
     */
    private fun updateTimeOutTask() {
        MethodTracer.i(4519)
        vb.hitCircleView.startCountdown(3000L)
        timeOutJob?.cancel()
        timeOutJob = lifecycleScope.launch(Dispatchers.Default) {
            MethodTracer.i(4506)
            delay(3000)
            withContext(Dispatchers.Main){
                MethodTracer.i(4502)
                LiveGiftRdsUtils.reportHitDismiss(
                    liveId = userId,
                    giftId = product?.productId ?: 0,
                    finalHitCount = mTotalHitCount,
                    reason = 0,
                )
                dismissAllowingStateLoss()
                MethodTracer.o(4502)
            }
            MethodTracer.o(4506)
        }
        MethodTracer.o(4519)
    }

    /**
     * Detaches the circle listener before endHitSession, so the circle's animation end cannot
     * report and dismiss a second time during teardown.
     */
    override fun onDestroyView() {
        MethodTracer.i(4529)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        vb.hitCircleView.setAnimatioinListener(null)
        endHitSession()
        super.onDestroyView()
        MethodTracer.o(4529)
    }

    /**
     * 礼物连击数字的显示与隐藏
     * isShow 是否显示连击数字
     */
    private fun setShowBaseView2(isShow: Boolean) {
        // Acts only on a change: true pops the current number in and false flies it out, while a
        // repeat of the same value is just stored.
        MethodTracer.i(4520)
        if (isShow != isShowBaseView) {
            if (isShow) {
                showBaseView2()
            } else {
                hideNumText()
            }
        }
        isShowBaseView = isShow
        Logz.tag("live_gift_send_hit_tag").d("setShowBaseView() isShowBaseView = $isShowBaseView")
        MethodTracer.o(4520)
    }

    /**
     * Cancels both jobs first, so no batched send can fire after sendHitEnd has reported the taps
     * still in mHitCount.
     */
    private fun endHitSession(){
        MethodTracer.i(4530)
        Logz.tag("live_gift_send_hit_tag").i("LiveHitLayout-连击结束 弹窗消失 hitCount = $mHitCount")
        timeOutJob?.cancel()
        loopJob?.cancel()
        sendGiftViewModel.sendHitEnd(userId,product,mHitCount)
        // The local gift task is posted 1500 ms after the dialog ends, with the total hit
        // count.
        ApplicationUtils.mainHandler.postDelayed(
            LocalGiftTask(liveId = userId, type = 3, effect = effect, totalHitCount = mTotalHitCount)
            ,1500L)
        // The counters are cleared only after sendHitEnd and the LocalGiftTask constructor have
        // taken their values.
        mHitCount = 0
        mTotalHitCount = 0
        // Listeners are removed before the cancel, so cancelling does not run the end listener
        // that resets the star params.
        scaleAnimator?.removeAllUpdateListeners()
        scaleAnimator?.removeAllListeners()
        scaleAnimator?.cancel()
        MethodTracer.o(4530)
    }

}
