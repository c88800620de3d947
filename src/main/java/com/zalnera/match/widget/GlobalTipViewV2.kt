/*
 * Shows a call-style tip card with an avatar, name, title, description, reject and answer buttons,
 * and a countdown label on the answer button. renderTip binds a Tip and its controller, wires the
 * buttons to the tip's actions with statistics reporting, collects the actions' slide listeners,
 * and starts a countdown subscription. Touch handling dismisses the tip through the controller on
 * a long enough upward swipe, then notifies the collected listeners. Swipes and attach do nothing
 * tip-related until renderTip has run; detaching clears the listeners and disposes the
 * subscription.
 */
package com.zalnera.match.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zalnera.base.ext.dp2px
import com.zalnera.base.ext.setOnClickDebounceListener
import com.zalnera.match.R
import com.zalnera.common.globaltips.bean.OnSlidedListener
import com.zalnera.match.bean.Tip
import com.zalnera.common.globaltips.manager.DismissFlag
import com.zalnera.common.globaltips.manager.IGlobalTipController
import com.zalnera.match.utils.TipStatistics
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.lzlogan.Logz
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.b
import io.reactivex.disposables.Disposable
import io.reactivex.h.d.a
import java.util.concurrent.TimeUnit

class GlobalTipViewV2 @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr) {

    init {
        inflate(ctx, R.layout.global_tip_item_v2_layout, this)
    }

    /**
     * Upward swipe threshold is half of 188dp, so 94dp in pixels; at density 2 that is 188px.
     */
    private val mMaxSlideDist: Float by lazy { 188.dp2px.toFloat() / 2 }
    private var mController: IGlobalTipController? = null
    private var mItemTip: Tip? = null
    private var startPoint: Float = 0f

    private fun updateCountdownText(v: GlobalTipViewV2, startTime:Long, l: Long) {
        // Shows the remaining seconds as startTime minus the emitted value, for example a timeout
        // of 10 and an emitted 3 gives "(7s)".
        v.findViewById<TextView>(R.id.mAnswerButtonText)?.text =
            "接听 (${startTime - l}s)"
    }

    private fun onCountdownFinished() {
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            startPoint = event.y
        } else if (event.action == MotionEvent.ACTION_UP) {

            // Y grows downward, so a positive difference means the finger moved up; a down at 500
            // and an up at 300 gives 200, which dismisses at density 2.
            if (startPoint - event.y > mMaxSlideDist) {
                Logz.tag("GlobalTipViewV2").i("触发上划消失 ${event.y} startPoint:$startPoint maxDist:$mMaxSlideDist")
                // Without a rendered tip, neither the dismissal nor the listener callbacks happen.
                mItemTip?.let {
                    mController?.manualDismissTip(it, DismissFlag.Sliding)

                    slidedListeners.forEach {
                        it.onSlided(mController)
                    }
                }
            }
        }
        // Consuming every event keeps this view receiving the ACTION_UP that follows its
        // ACTION_DOWN.
        return true
    }

    private val slidedListeners = arrayListOf<OnSlidedListener>()
    private var mDisposable: Disposable? = null

    fun renderTip(item: Tip, controller: IGlobalTipController?): GlobalTipViewV2 {
        this.mController = controller
        this.mItemTip = item
        // Clearing first stops listeners from a previously rendered tip from firing on this one.
        slidedListeners.clear()

        findViewById<CircleImageView>(R.id.mUserAvater)?.apply {
            // Falls back to the bundled default image when the URL is null or empty.
            if (item.userInfo?.image.isNullOrEmpty()) {
                LZImageLoader.b().displayImage(R.drawable.default_image, findViewById<CircleImageView>(R.id.mUserAvater))
            } else {
                LZImageLoader.b().displayImage(item.userInfo?.image, findViewById<CircleImageView>(R.id.mUserAvater))
            }
        }
        findViewById<IconFontTextView>(R.id.mUserName).text = item.userInfo?.name.orEmpty()
        findViewById<IconFontTextView>(R.id.mCallMessage).text = item.tipTitle

        findViewById<TextView>(R.id.mTipDesc).text = item.des

        // Only tipMode 1 shows the recall background; any other value hides it.
        val isRecallMode = item.tipMode == 1
        findViewById<ImageView>(R.id.mRecallTipBg)?.visibility = if (isRecallMode) VISIBLE else GONE

        // Index 0 drives the reject button; every later action rebinds the answer button, so the
        // last one wins.
        item.actions().forEachIndexed { idx, action ->
            if (idx == 0) {
                // 拒绝
                findViewById<RoundTextView>(R.id.mRejectButton)?.setOnClickDebounceListener {
                    // Mode 0 reports as 1 and any other mode as 2; a missing user id reports 0.
                    TipStatistics.reportRejectClick(
                        if (item.tipMode == 0) 1
                        else 2, item.userInfo?.id ?: 0
                    )
                    action.clickListener?.onClick(controller)
                }
            } else {
                // 接听 & 回拨
                findViewById<RoundConstraintLayout>(R.id.mAnswerButton)?.setOnClickDebounceListener {
                    TipStatistics.reportAnswerClick(
                        if (item.tipMode == 0) 1
                        else 2, item.userInfo?.id ?: 0
                    )
                    action.clickListener?.onClick(controller)
                }
            }

            // 上滑消失回调
            action.onSlidedListener?.run {
                // Slide listeners are cleared at the start of each renderTip and on detach.
                slidedListeners.add(this)
            }
        }


        // The timeout is captured once so every countdown update subtracts from the same start
        // value.
        val time = item.tipTimeOut
        // Disposing the previous subscription keeps a re-render from running two countdowns on one
        // label.
        mDisposable?.dispose()
        mDisposable = b.a(1, item.tipTimeOut, 1, 1, TimeUnit.SECONDS)
            .a(a.a())
            .f {
                updateCountdownText(this, time, it)
            }
            .d {
                onCountdownFinished()
            }.I()

        return this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Calls showingCobuber on each attach, and only when a tip has been rendered.
        mItemTip?.showingCobuber()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping listeners and the subscription on detach stops callbacks and label updates on a
        // view that is off screen.
        slidedListeners.clear()

        mDisposable?.dispose()
    }

    fun clearState() {
    }

}
