/*
 * Fills a call-order tip from a CommonOrderV2 item: avatar, name, title and description, reject
 * and answer handlers, an optional werewolf-game layout, and a per-second countdown on the answer
 * button, then reports a behavior event. A slide listener dismisses the tip, and the reject
 * action's own slide listener is registered too. The running countdown is kept in a field so that
 * restarting it or detaching the view disposes the old one. vb must be bound in onViewInflated
 * before createTipView runs, because every fill step reads it.
 */
package com.zalnera.match.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.globaltips.bean.GlobalTipAction
import com.zalnera.common.globaltips.bean.OnSlidedListener
import com.zalnera.common.globaltips.manager.DismissFlag
import com.zalnera.common.globaltips.manager.IGlobalTipController
import com.zalnera.common.globaltips.widget.IBaseTipView
import com.zalnera.common.globaltips.widget.IGlobalTipView
import com.zalnera.match.R
import com.zalnera.match.bean.CommonOrderV2
import com.zalnera.match.databinding.GlobalTipItemV2LayoutBinding
import com.zalnera.match.utils.CommonOrderUtil
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.library.LZImageLoader
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class GlobalTipViewV3 @JvmOverloads
constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    IBaseTipView(ctx, attrs, defStyleAttr), IGlobalTipView {

    // Assigned only in onViewInflated; reading it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var vb: GlobalTipItemV2LayoutBinding
    // Holds the active countdown so that startCountDown and onDetachedFromWindow can dispose it.
    private var timeDownDisposable: Disposable? = null
    private val context2: Context = ctx

    override fun getLayoutId(): Int {
        return R.layout.global_tip_item_v2_layout
    }

    override fun onViewInflated(view: View) {
        MethodTracer.i(40793);
        super.onViewInflated(view)
        vb = GlobalTipItemV2LayoutBinding.bind(view)
        MethodTracer.o(40793);
    }

    override fun getMaxSlideHeight(): Int {
        MethodTracer.i(40794);
        // Integer half of getDp(188), so any odd result rounds down.
        return (getDp(188) / 2).also {
            MethodTracer.o(40794);
        }
    }

    override fun createTipView(): IGlobalTipView {
        MethodTracer.i(40795);
        // A new listener is added on every createTipView call, and each one dismisses with the
        // Sliding flag.
        slidedListeners.add(object : OnSlidedListener {
            override fun onSlided(controller: IGlobalTipController?) {
                MethodTracer.i(40790);
                dismissTip(DismissFlag.Sliding)
                MethodTracer.o(40790);
            }
        })
        val itemTip = mItemTip
        // Any other item type leaves the bound views unfilled and only adds the slide listener
        // above.
        if (itemTip is CommonOrderV2) {
            itemTip.apply {
                bindActions()
                applyWerewolfLayout()
                // A null or empty image URL falls back to the default drawable.
                if (userInfo?.image.isNullOrEmpty()) {
                    LZImageLoader.getInstance().displayImage(R.drawable.default_image, vb.userAvatar)
                } else {
                    LZImageLoader.getInstance().displayImage(userInfo?.image, vb.userAvatar)
                }
                vb.userName.text = userInfo?.name ?: ""
                vb.callMessage.text = tipTitle
                vb.tipDesc.text = des
                // The recall background shows only when tipMode is 1.
                vb.recallTipBg.quickVisible(tipMode == 1)
                startCountDown(this)
                CommonOrderUtil.reportBehaviorEvent(
                    2,
                    callBizId,
                    callBizType,
                    matchId,
                    targetUser?.userId
                )
            }
        }
        MethodTracer.o(40795);
        return this
    }


    private fun bindActions() {
        MethodTracer.i(40796)
        // Only actions whose viewId matches the reject or answer button get a handler, and the
        // rest are ignored. A reject action also adds its slide listener, so a slide triggers it
        // as well as the dismissal.
        mItemTip?.actions()?.forEach { tipAction ->
            when (tipAction.viewId) {
                R.id.mRejectButton -> {
                    vb.rejectButton.setOnClickListener { view -> onRejectClick(tipAction, this, view) }
                    tipAction.onSlidedListener?.let { slidedListeners.add(it) }
                }
                R.id.mAnswerButton -> {
                    vb.answerButton.setOnClickListener { view -> onAnswerClick(tipAction, this, view) }
                }
            }
        }
        MethodTracer.o(40796)
    }

    // The click trace wraps the listener call, and the listener receives this tip's controller.
    private fun onRejectClick(tipAction: GlobalTipAction, v: GlobalTipViewV3, view: View) {
        MethodTracer.i(40799);
        CobraClickReport.startTrace(view)
        tipAction.clickListener?.onClick(v.mController)
        CobraClickReport.reportSafely(0)
        MethodTracer.o(40799);
    }

    private fun onAnswerClick(tipAction: GlobalTipAction, v: GlobalTipViewV3, view: View) {
        MethodTracer.i(40800);
        CobraClickReport.startTrace(view)
        tipAction.clickListener?.onClick(v.mController)
        CobraClickReport.reportSafely(0)
        MethodTracer.o(40800);
    }

    private fun applyWerewolfLayout() {
        MethodTracer.i(40798);
        val isWerewolfGame =
            ModuleServiceUtil.LiveService.liveModuleService.isWerewolfGameAndPlaying()
        vb.gameTipText.quickVisible(isWerewolfGame)
        // In a playing werewolf game the ring gets a 10dp top margin and the root a fixed 162dp
        // height. Otherwise the layout values stay as they are.
        if (isWerewolfGame) {
            vb.viewRing.layoutParams = (vb.viewRing.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = getDp(10)
            }
            vb.rootContainer.layoutParams = vb.rootContainer.layoutParams.apply {
                height = getDp(162)
            }
        }
        MethodTracer.o(40798);
    }

    private fun startCountDown(order: CommonOrderV2) {
        MethodTracer.i(40797);
        // intervalRange emits 1..N, one value per second after a 1s delay, so with a timeout of 10
        // the label counts 9s, 8s and so on down to 0s on the tenth tick.
        val timeDuration = order.getTipTimeOut().toLong()
        // Disposing first stops two timers from writing the same label.
        timeDownDisposable?.dispose()
        timeDownDisposable =
            Flowable.intervalRange(1, order.getTipTimeOut().toLong(), 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    vb.answerButtonText.text =
                        "接听 (${timeDuration - it}s)"
                }
                .doOnComplete { }
                .subscribe()
        MethodTracer.o(40797);
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the ticks so that nothing updates the label after the view is detached.
        timeDownDisposable?.dispose()
        timeDownDisposable = null
    }
}
