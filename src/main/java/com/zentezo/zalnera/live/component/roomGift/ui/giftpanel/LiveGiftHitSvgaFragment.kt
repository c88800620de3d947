/*
 * Shows a bottom dialog where the user taps repeatedly to send the same gift as a combo, with a
 * rising number and button animations on each tap. newInstance sets the gift, the allowed tap
 * count, the base and the step before the dialog is shown. initView starts a three-second idle
 * timeout and a one-off pulse on the button, and unless isSpecialRepeat is set, a two-second loop
 * that sends the taps collected so far as one batch. Each tap in onHitClick lowers the remaining
 * allowance, restarts the timeout, and either sends one gift at once or adds to hitCount for the
 * loop. Every way out ends in dismissAllowingStateLoss, and onDestroyView then cancels the jobs
 * and reports the combo end through onHitEnd.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.giftpanel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringConfig
import com.facebook.rebound.SpringSystem
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.livebusiness.common.views.LiveLizhiText
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils
import com.zentezo.zalnera.live.service.common.event.LiveHitBaseVisibleEvent
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel
import com.zentezo.zalnera.live.service.roomGift.mvvm.LocalGiftTask
import com.zentezo.zalnera.live.service.roomGift.utils.LiveGiftRdsUtils
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setMarginBottom
import com.zalnera.base.ext.setVisible
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.ext.loadSvgaByResKey
import com.zalnera.pay.PaymentCenter
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveFragmentGiftHitSvgaBinding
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

class LiveGiftHitSvgaFragment : BaseDialogFragment() {

    private var giftProduct: LiveGiftProduct? = null
    private var giftEffect: LZModelsPtlbuf.liveGiftEffect? = null
    /**
     * When true, each tap sends one gift straight away; when false, taps are batched by
     * startSendLoop.
     */
    private var isSpecialRepeat: Boolean = false
    /**
     * Amount the displayed number grows per tap; the shown value is baseCount + totalHitCount *
     * stepCount.
     */
    private var stepCount: Int = 0
    /**
     * Remaining taps allowed. It is decremented before the check, so max = 3 accepts three taps
     * and the fourth closes the panel.
     */
    private var maxHitCount: Int = 0
    /**
     * Taps not yet sent in batch mode. Each loop flush clears it, and onHitEnd hands the rest to
     * sendHitEnd. It stays 0 when isSpecialRepeat is true, because only the batch branch
     * increments it.
     */
    private var hitCount: Int = 0
    /**
     * All accepted taps in this session, used for the displayed number, the local gift tasks and
     * the dismiss reports.
     */
    private var totalHitCount: Int = 0
    private var baseCount: Int = 0
    /**
     * Whether each tap pops a new number text; it changes only through the isShowBaseView setter.
     */
    private var isBaseViewShown = false
    /**
     * Pixel distance the number text travels in and out, computed in initView from the text
     * height.
     */
    private var translationOffset: Int = 0
    /**
     * Peak scale of a sprung-in number; the fade-out in dismissBaseView starts shrinking from this
     * value.
     */
    private val scaleFactor = 1.5f
    private var scaleAnimator: ValueAnimator? = null
    private var hitAnimatorSet: AnimatorSet? = null
    private val roomId: Long = LivePlayerHelper.getInstance().liveId
    /**
     * Number texts whose fade-out finished, appended in order; obtainTextView takes from the
     * front.
     */
    private val recycledTexts = ArrayList<View>()

    /**
     * The number text currently on screen. It starts as the layout's liveNumText, and showBaseView
     * replaces it with each text it creates.
     */
    private lateinit var liveLizhiNumText: LiveLizhiText
    private lateinit var binding: LiveFragmentGiftHitSvgaBinding

    private val springSystemLazy = lazy {
        SpringSystem.create()
    }
    /**
     * Scoped to the activity, so this dialog uses the same LiveSendGiftViewModel instance as other
     * fragments of that activity.
     */
    private val viewModelLazy: Lazy<LiveSendGiftViewModel> = lazy {
        ViewModelProvider(requireActivity()).get(LiveSendGiftViewModel::class.java)
    }

    private val springSystem: SpringSystem by springSystemLazy
    private val sendGiftViewModel: LiveSendGiftViewModel by viewModelLazy

    /**
     * timeOutJob closes the panel after idle time, and loopJob flushes batched taps; onHitEnd
     * cancels both.
     */
    private var timeOutJob: Job? = null
    private var loopJob: Job? = null

    override fun getLayoutId(): Int = R.layout.live_fragment_gift_hit_svga

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun dialogHeight(): Int {
        return getDefaultDialogHeight()
    }

    override fun initView(view: View) {
        LiveGiftRdsUtils.reportHitExposure(
            roomId,
            giftProduct?.productId ?: 0L
        )
        Logz.tag("live_gift_send_hit_tag").d("LiveGiftHitFragment initView()")
        binding = LiveFragmentGiftHitSvgaBinding.bind(view)

        binding.svgaHitProgress.loadSvgaByResKey("key_live_gift_hit_btn_progress")

        // The initial text sits one offset below its place at zero alpha. dismissNumberText needs
        // alpha 1 and showBaseView needs alpha above 0, so neither tries to fade out this hidden
        // text.
        hitCount = 0
        binding.liveNumText.text = baseCount.toString()
        val paint = binding.liveNumText.paint
        val fontMetrics = paint.fontMetrics
        // For example, a descent of 8 and an ascent of -30 give ceil(38) = 38 pixels, plus 15dp
        // converted to pixels.
        translationOffset =
            ceil((fontMetrics.descent - fontMetrics.ascent).toDouble()).toInt() + ViewUtils.dpToPx(15.0f)
        binding.liveNumText.translationY = translationOffset.toFloat()
        binding.liveNumText.alpha = 0f
        binding.liveNumText.scaleX = 1f
        binding.liveNumText.scaleY = 1f
        liveLizhiNumText = binding.liveNumText
        // The timeout starts before any tap, so the panel also closes if the user never taps.
        startTimeOutTask()
        startPulseAnimation()
        startSendLoop()
    }

    override fun bindView(view: View) {
        super.bindView(view)
        binding = LiveFragmentGiftHitSvgaBinding.bind(view)
    }

    override fun initData() {
        // Paired with the guarded unregister in onDestroyView.
        EventBus.getDefault().register(this)
    }

    override fun initListener() {
        // Each dismiss path passes its own reason value to reportHitDismiss: 1 for these taps, 2
        // for back, 0 for the timeout, and 3 or 4 when the allowance runs out.
        binding.root.click {
            LiveGiftRdsUtils.reportHitDismiss(roomId, giftProduct?.productId ?: 0L, totalHitCount, 1)
            dismissAllowingStateLoss()
        }

        binding.hitArea.setOnClickListener { view ->
            onHitViewClick(view)
        }

        binding.viewBg.click {
            LiveGiftRdsUtils.reportHitDismiss(roomId, giftProduct?.productId ?: 0L, totalHitCount, 1)
            dismissAllowingStateLoss()
        }

        // Registered with this fragment as the lifecycle owner and enabled from the start, so back
        // closes the panel instead of reaching the activity while the callback is registered.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    Logz.tag("live_gift_send_hit_tag").d("OnBackPressedCallback()")
                    LiveGiftRdsUtils.reportHitDismiss(roomId, giftProduct?.productId ?: 0L, totalHitCount, 2)
                    dismissAllowingStateLoss()
                }
            }
        )
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Animations stop before onHitEnd, which gives every exit path a single place to send the
        // remaining hits and the end task.
        scaleAnimator?.cancel()
        hitAnimatorSet?.cancel()
        binding.svgaHitProgress.interruptAnim()
        binding.svgaHitBg.interruptAnim()
        onHitEnd()
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveHitBaseVisibleEvent(event: LiveHitBaseVisibleEvent) {
        // Goes through the property setter, so a change of value also shows or hides the number
        // text at once.
        isShowBaseView = event.value as Boolean
    }

    private fun onHitClick() {
        LiveGiftRdsUtils.reportHitClick(roomId, giftProduct?.productId ?: 0L)
        CobubEventUtils.sendProductSizeEvent(
            context,
            "EVENT_LIVE_TRANSITION_CLICK",
            roomId,
            stepCount,
            giftProduct?.productId ?: 0L,
            1,
            1
        )
        // The allowance is consumed before the check, so a value of 0 still accepts this tap and
        // -1 rejects it.
        maxHitCount--
        Logz.tag("live_gift_send_hit_tag")
            .i("LiveHitLayout onHitClick() hitMaxCount = $maxHitCount")
        if (maxHitCount < 0) {
            // Running out is handled by gift kind: a parcel gift shows a toast, while any other
            // gift opens the cashier before the panel closes.
            if (giftProduct?.isParcelGift() == true) {
                Logz.tag("live_gift_send_hit_tag").d("LiveHitLayout-包裹不够, 隐藏连击")
                ShowUtils.showToast(requireContext(), getString(R.string.package_is_not_enough))
                LiveGiftRdsUtils.reportHitDismiss(roomId, giftProduct?.productId ?: 0L, totalHitCount, 4)
            } else {
                Logz.tag("live_gift_send_hit_tag").d("LiveHitLayout-余额不够, 隐藏连击")
                PaymentCenter.startCashier(activity, true)
                LiveGiftRdsUtils.reportHitDismiss(roomId, giftProduct?.productId ?: 0L, totalHitCount, 3)
            }
            dismissAllowingStateLoss()
        } else {
            // Accepted tap: animate the button and give the user another three seconds before the
            // timeout.
            totalHitCount++
            playHitAnimation()
            startTimeOutTask()
            if (isSpecialRepeat) {
                // Sends a single gift right away.
                sendGiftViewModel.sendGift(roomId, giftProduct, 1, 0)
            } else {
                // Counts the tap for the next batch flush and posts a local gift task carrying the
                // running total, so the effect can show before the batch is sent.
                hitCount++
                Logz.tag("live_gift_send_hit_tag")
                    .i("LiveHitLayout-hitCount = $hitCount, mTotalHitCount = $totalHitCount")
                ApplicationUtils.mainHandler.post(
                    LocalGiftTask(roomId, 2, giftEffect, totalHitCount)
                )
            }
            // Either pops the updated number or fades out a fully shown old one.
            if (isBaseViewShown) {
                showBaseView()
            } else {
                dismissNumberText()
            }
        }
    }

    private fun onHitViewClick(view: View) {
        CobraClickReport.startTrace(view)
        onHitClick()
        CobraClickReport.reportSafely(0)
    }

    private fun onHitEnd() {
        Logz.tag("live_gift_send_hit_tag").i("LiveHitLayout-连击结束 弹窗关闭 hitCount = $hitCount")
        // The jobs are cancelled before sendHitEnd so the loop cannot flush the same hitCount a
        // second time.
        timeOutJob?.cancel()
        loopJob?.cancel()
        sendGiftViewModel.sendHitEnd(roomId, giftProduct, hitCount)
        // The task captures totalHitCount when it is built, so the reset below does not change the
        // value it posts two seconds later.
        ApplicationUtils.mainHandler.postDelayed(
            LocalGiftTask(roomId, 3, giftEffect, totalHitCount),
            2000L
        )
        hitCount = 0
        totalHitCount = 0
    }

    private var isShowBaseView: Boolean
        get() = isBaseViewShown
        set(isShow) {
            // Acts only on a real change, so repeated events with the same value do not restart
            // the number animations.
            if (isShow != isBaseViewShown) {
                if (isShow) {
                    showBaseView()
                } else {
                    dismissNumberText()
                }
            }
            isBaseViewShown = isShow
            Logz.tag("live_gift_send_hit_tag").d("setShowBaseView() isShowBaseView = $isBaseViewShown")
        }

    private fun dismissNumberText() {
        // Only a number that has fully settled at alpha 1 is faded out here.
        if (liveLizhiNumText.alpha == 1.0f) {
            dismissBaseView(liveLizhiNumText)
        }
    }

    private fun showBaseView() {
        Logz.tag("live_gift_send_hit_tag").d("showBaseView()")
        // The new text is added and sprung in first. The old one is then sent to fade out, and
        // only after that is the reference swapped, because swapping earlier would make
        // dismissBaseView act on the new text.
        val newTextView = obtainTextView() as LiveLizhiText
        binding.rootLayout.addView(newTextView)
        springInText(newTextView)
        if (liveLizhiNumText.alpha > 0f) {
            dismissBaseView(liveLizhiNumText)
        }
        liveLizhiNumText = newTextView
    }

    private fun springInText(view: TextView) {
        val spring = springSystem.createSpring()
        // Low friction against the tension lets the number bounce past its end values before
        // settling.
        spring.springConfig = SpringConfig.fromOrigamiTensionAndFriction(100.0, 5.0)
        spring.addListener(object : SimpleSpringListener() {
            override fun onSpringActivate(spring: Spring) {
                super.onSpringActivate(spring)
                view.setVisible()
                view.translationY = translationOffset.toFloat()
                view.scaleX = 1.0f
                view.scaleY = 1.0f
                view.alpha = 0f
                // For example, base 1, step 10 and 3 taps show 31.
                view.text = (baseCount + totalHitCount * stepCount).toString()
            }

            override fun onSpringAtRest(spring: Spring) {
                super.onSpringAtRest(spring)
                spring.destroy()
            }

            override fun onSpringUpdate(spring: Spring) {
                val value = spring.currentValue
                // As the spring goes from 0 to 1, the text rises from the offset to its place,
                // grows from scale 0 to 1.5, and fades in.
                view.translationY = (translationOffset * (1.0f - value)).toFloat()
                view.scaleX = (scaleFactor * value).toFloat()
                view.scaleY = (scaleFactor * value).toFloat()
                view.alpha = value.toFloat()
            }
        })
        spring.endValue = 1.0
    }

    private fun dismissBaseView(textView: View) {
        Logz.tag("live_gift_send_hit_tag").d("dismissShowBaseView()")
        // Uses the default spring config, so the exit moves without the entry's bounce.
        val spring = springSystem.createSpring()
        spring.addListener(object : SimpleSpringListener() {
            override fun onSpringActivate(spring: Spring) {
                super.onSpringActivate(spring)
            }

            override fun onSpringAtRest(spring: Spring) {
                super.onSpringAtRest(spring)
                spring.destroy()
                // Once settled, the text leaves the layout and joins recycledTexts.
                binding.rootLayout.removeView(textView)
                this@LiveGiftHitSvgaFragment.recycleText(textView as LiveLizhiText)
            }

            override fun onSpringUpdate(spring: Spring) {
                // As the value goes from 0 to 1, the text keeps rising up to -translationOffset,
                // shrinks from 1.5 to 0.5, and fades from 1 to 0.
                val translationOffsetFinal = -translationOffset * spring.currentValue
                val scaleFinal = scaleFactor - spring.currentValue
                textView.translationY = translationOffsetFinal.toFloat()
                textView.alpha = 1 - spring.currentValue.toFloat()
                textView.scaleX = scaleFinal.toFloat()
                textView.scaleY = scaleFinal.toFloat()
            }
        })
        spring.endValue = 1.0
    }

    private fun recycleText(text: LiveLizhiText) {
        recycledTexts.add(text)
    }

    // Detaches the oldest recycled text from its parent, then builds a fresh number text
    // anchored above the hit button.
    private fun obtainTextView(): View {
        if (recycledTexts.isNotEmpty()) {
            recycledTexts.removeAt(0).let { recycledText ->
                if (recycledText.parent is ViewGroup) {
                    (recycledText.parent as ViewGroup).removeView(recycledText)
                }
            }
        }

        return LiveLizhiText(requireContext()).apply {
            paint.setFakeBoldText(true)
            setTextSize(32f)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.color_f0c228))
            setGradientColors(ContextCompat.getColor(context, R.color.color_fff952), ContextCompat.getColor(context, R.color.color_f0bf25))
            // -2 is WRAP_CONTENT for both sides. The three constraints centre the text
            // horizontally above hitArea with a 16dp gap.
            layoutParams = ConstraintLayout.LayoutParams(-2, -2).apply {
                bottomToTop = binding.hitArea.id
                startToStart = binding.hitArea.id
                endToEnd = binding.hitArea.id
                setMarginBottom(ViewUtils.dpToPx(16.0f))
            }
        }
    }

    private fun playHitAnimation() {
        // The first tap stops the idle pulse.
        scaleAnimator?.cancel()
        // The set is built once and reused. Later taps cancel it and start it again from the
        // beginning.
        if (hitAnimatorSet == null) {
            // A 230ms squeeze-and-bounce on both button layers, then a 600ms hold and a 100ms
            // fade: about 930ms per tap.
            val inflatedScaleAnim = ValueAnimator.ofFloat(0.95f, 1.15f, 1.0f).apply {
                duration = 230L
                addUpdateListener { animation ->
                    val scale = animation.animatedValue as Float
                    binding.svgaHitBg.scaleX = scale
                    binding.svgaHitBg.scaleY = scale
                    binding.svgaHitProgress.scaleX = scale
                    binding.svgaHitProgress.scaleY = scale
                }
            }
            // The animator changes no value and serves only as a 600ms pause in the sequence.
            val delayAnim = ValueAnimator.ofInt(1, 1).apply { duration = 600L }
            val fadeOutAnim =
                ObjectAnimator.ofFloat(binding.svgaHitBg, "alpha", 1f, 0f).apply {
                    duration = 100L
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // After the fade, the background animation stops and the layer is
                            // hidden until the next start shows it again.
                            binding.svgaHitBg.interruptAnim()
                            binding.svgaHitBg.setInVisible()
                        }
                    })
                }
            hitAnimatorSet = AnimatorSet().apply {
                addListener(object : AnimatorListenerAdapter() {
                    // Each start reloads both SVGA layers and makes the background opaque and
                    // visible.
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        binding.svgaHitBg.setVisible()
                        binding.svgaHitProgress.interruptAnim()
                        binding.svgaHitProgress.loadSvgaByResKey("key_live_gift_hit_btn_progress")
                        binding.svgaHitBg.loadSvgaByResKey("key_live_gift_hit_btn_bg")
                        binding.svgaHitBg.setAlpha(1f)
                    }
                })
                playSequentially(inflatedScaleAnim, delayAnim, fadeOutAnim)
            }
        } else {
            hitAnimatorSet?.cancel()
        }
        hitAnimatorSet?.start()
    }

    private fun startPulseAnimation() {
        if (scaleAnimator == null) {
            // Plays a single three-second swell on the progress layer; no repeat is set.
            scaleAnimator = ValueAnimator.ofFloat(1.0f, 1.15f, 1.0f).apply {
                duration = 3000L
                addUpdateListener { animation ->
                    val scale = animation.animatedValue as Float
                    binding.svgaHitProgress.scaleX = scale
                    binding.svgaHitProgress.scaleY = scale
                }
            }
        } else {
            scaleAnimator?.cancel()
        }
        scaleAnimator?.start()
    }

    // Sends the hits collected since the last round every two seconds.
    private fun startSendLoop() {
        loopJob?.cancel()
        // Only the batch mode uses the loop; in special repeat mode every tap has already been
        // sent.
        if (!isSpecialRepeat) {
            loopJob = lifecycleScope.launch(Dispatchers.IO) {
                delay(2000L)
                while (true) {
                    // The read and reset of hitCount happen on the main thread, the same thread
                    // that handles taps.
                    withContext(Dispatchers.Main) {
                        // For example, five taps within one window produce one sendGift with 5,
                        // and the count returns to 0.
                        if (hitCount > 0) {
                            sendGiftViewModel.sendGift(roomId, giftProduct, hitCount, 2)
                            LiveGiftRdsUtils.reportHitOneTransaction(roomId, giftProduct?.productId ?: 0L, hitCount)
                            hitCount = 0
                        }
                    }
                    delay(2000L)
                }
            }
        }
    }

    // Closes the panel when no hit arrives within three seconds.
    private fun startTimeOutTask() {
        timeOutJob?.cancel()
        // Restarted on every accepted tap, so the panel closes three seconds after the last tap.
        timeOutJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(3000L)
            withContext(Dispatchers.Main) {
                binding.svgaHitProgress.interruptAnim()
                binding.svgaHitBg.interruptAnim()
                LiveGiftRdsUtils.reportHitDismiss(roomId, giftProduct?.productId ?: 0L, totalHitCount, 0)
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        /**
         * The defaults give a base of 1 and a step of 1, so the number shown after n taps is 1 +
         * n.
         */
        fun newInstance(
            product: LiveGiftProduct,
            effect: LZModelsPtlbuf.liveGiftEffect?,
            isSpecialRepeat: Boolean = false,
            max: Int,
            base: Int = 1,
            stepCount: Int = 1
        ): LiveGiftHitSvgaFragment = LiveGiftHitSvgaFragment().apply {
            giftProduct = product
            giftEffect = effect
            this.isSpecialRepeat = isSpecialRepeat
            baseCount = base
            this.stepCount = stepCount
            maxHitCount = max
            Logz.tag("live_gift_send_hit_tag").i("isSpecialRepeat = $isSpecialRepeat, max = $max, base = $base, stepCount = $stepCount")
        }
    }
}
