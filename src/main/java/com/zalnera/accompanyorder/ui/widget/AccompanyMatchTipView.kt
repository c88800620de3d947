/*
 * Shows a floating tip that offers a box at a coin price per number of minutes, with a countdown
 * for a time-limited new-user price. The constructor paints the background, and createTipView,
 * which reads mItemTip, binds the cancel and confirm actions, picks the offer text and starts the
 * countdown. The countdown ticks once a second on the main thread and switches to the regular
 * price when it runs out, and onDetachedFromWindow disposes it so no ticks reach a detached view.
 */
package com.zalnera.accompanyorder.ui.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.bean.AccompanyDailyMatchTip
import com.zalnera.accompanyorder.utils.AccompanyOrderCobubUtils
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.globaltips.widget.IBaseTipView
import com.zalnera.common.globaltips.widget.IGlobalTipView
import com.zalnera.common.utils.LaunchTimer
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class AccompanyMatchTipView : IBaseTipView, IGlobalTipView {

    /**
     * These findViewById calls run as property initializers after the superclass constructor, so
     * the views from getLayoutId must already be in the hierarchy at that point.
     */
    private val backgroundImage: AppCompatImageView = findViewById(R.id.ivBg)
    private val boxPriceText: AppCompatTextView = findViewById(R.id.tvBoxPrice)
    private val countDownText: AppCompatTextView = findViewById(R.id.tvBoxDiscountCountDown)
    private val cancelButton: View = findViewById(R.id.btnCancel)
    private val confirmButton: View = findViewById(R.id.btnConfirm)
    private var countDownDisposable: Disposable? = null

    constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(ctx, attrs, defStyleAttr) {
        val drawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                        ContextCompat.getColor(context, R.color.color_c9effb),
                        ContextCompat.getColor(context, R.color.white)
                )
        ).apply {
            // With useLevel, a linear gradient spans level/10000 of the height, so 2500 blends to
            // white within the top quarter and the rest stays white.
            useLevel = true
            level = 2500
            cornerRadius =  ViewUtils.dpToPx(20f).toFloat()

        }
        backgroundImage.setBackgroundDrawable(drawable)
    }


    override fun createTipView(): IGlobalTipView {
        MethodTracer.i(41897)
        // If mItemTip is not an AccompanyDailyMatchTip, no actions are bound and the texts are
        // left unchanged, but the float report below still runs.
        val tip = mItemTip as? AccompanyDailyMatchTip
        if (tip != null) {
            bindActions()
            // newUserBoxCountDown is an absolute server time in milliseconds. Any positive value
            // takes the new-user branch; if that time has already passed, startCountDown shows the
            // regular price.
            if (tip.newUserBoxCountDown > 0){
                boxPriceText.text = "新人限时优惠${tip.newUserBoxCoin}金币/${tip.newUserBoxTime}分钟"
                startCountDown(tip.newUserBoxCountDown)
            }else{
                boxPriceText.text = "${tip.boxCoin}金币/${tip.boxTime}分钟"
            }
        }
        AccompanyOrderCobubUtils.clickBlindBoxFloat()
        MethodTracer.o(41897)
        return this
    }

    private fun bindActions() {
        MethodTracer.i(41898)
        mItemTip?.actions()?.forEach { action ->
            if (action.viewId == R.id.btnCancel) {
                // The click is wrapped in a CobraClickReport trace and forwarded to the action's
                // listener together with mController.
                cancelButton.setOnClickListener {
                    MethodTracer.i(41901)
                    CobraClickReport.startTrace(it)
                    action.clickListener?.onClick(mController)
                    CobraClickReport.reportSafely(0)
                    MethodTracer.o(41901)
                }
                // Only the cancel action contributes a listener to slidedListeners.
                action.onSlidedListener?.let { slidedListeners.add(it) }
            }
            if (action.viewId == R.id.btnConfirm) {
                confirmButton.setOnClickListener {
                    MethodTracer.i(41902)
                    CobraClickReport.startTrace(it)
                    action.clickListener?.onClick(mController)
                    CobraClickReport.reportSafely(0)
                    MethodTracer.o(41902)
                }
            }
        }
        MethodTracer.o(41898)
    }

    private fun startCountDown(newUserBoxCountDown: Long) {
        MethodTracer.i(41899)
        // Disposes any earlier timer, so a second createTipView call does not leave two countdowns
        // writing the same text.
        countDownDisposable?.dispose()
        // Integer division truncates to whole seconds, so a target 90,500 ms past the current
        // server time gives 90.
        var tempCountDown = (newUserBoxCountDown - LaunchTimer.getCurrentServerTime()) / 1000
        if (tempCountDown <= 0){
            showRegularPrice()
            MethodTracer.o(41899)
            return
        }
        countDownText.setVisible()
        // interval(0, ...) fires at once and the decrement runs before display, so with 90 seconds
        // left the first text shown is the 89-second value.
        countDownDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach {
                    MethodTracer.i(41895)
                    tempCountDown--
                    if (tempCountDown <= 0){
                        showRegularPrice()
                        // Stopping the interval here keeps showRegularPrice from running again on
                        // every later second.
                        countDownDisposable?.dispose()
                    }else{
                        // Indices 1 to 3 of formatCountDownTime are shown as the three colon-separated
                        // fields.
                        val ss = TimeTransUtils.formatCountDownTime(tempCountDown)
                        countDownText.text = "${ss[1]}:${ss[2]}:${ss[3]}"
                    }
                    MethodTracer.o(41895)
                }
                .subscribe()
        MethodTracer.o(41899)

    }

    /** The new-user offer has run out: hide the countdown and show the regular box price. */
    private fun showRegularPrice() {
        countDownText.setGone()
        (mItemTip as? AccompanyDailyMatchTip)?.also {
            boxPriceText.text = "${it.boxCoin}金币/${it.boxTime}分钟"
        }
    }

    override fun getLayoutId(): Int = R.layout.view_accompany_match_tip

    override fun getMaxSlideHeight(): Int = 80

    override fun onDetachedFromWindow() {
        MethodTracer.i(41900)
        super.onDetachedFromWindow()
        countDownDisposable?.dispose()
        MethodTracer.o(41900)
    }

}
