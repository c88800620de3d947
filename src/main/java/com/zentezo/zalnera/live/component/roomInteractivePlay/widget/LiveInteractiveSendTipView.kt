/*
 * Shows a short-lived tip after a viewer has joined an interactive play, with a title, content
 * text, a seconds countdown and two buttons. The tip framework inflates getLayoutId and calls
 * onViewInflated, which binds vb; createTipView must run after that because every helper reads the
 * lateinit vb. createTipView registers a slide-to-dismiss listener and starts the countdown. For
 * LiveInteractPlayWayPush items it also binds the text, styles the buttons and wires their clicks.
 * The tip closes on timeout, slide or button click, each with its own DismissFlag, and detaching
 * disposes the countdown.
 */
package com.zentezo.zalnera.live.component.roomInteractivePlay.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.event.GuestGuideRequestSeatUpEvent
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractPlayPushExtra
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractPlayWayPush
import com.zentezo.zalnera.live.service.roomInteractivePlay.cobub.LiveInteractiveCobuber
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.common.globaltips.bean.OnSlidedListener
import com.zalnera.common.globaltips.manager.DismissFlag
import com.zalnera.common.globaltips.manager.IGlobalTipController
import com.zalnera.common.globaltips.widget.IBaseTipView
import com.zalnera.common.globaltips.widget.IGlobalTipView
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveInterativeUserSendTipsViewBinding
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * 本类是观众在参与互动玩法的时候收到参与成功后通知的提示view
 */
class LiveInteractiveSendTipView @JvmOverloads constructor(
    private val ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : IBaseTipView(ctx, attrs, defStyleAttr) {

    /**
     * Set in onViewInflated and read by every helper, so none of them may run before inflation.
     */
    private lateinit var vb: LiveInterativeUserSendTipsViewBinding

    /**
     * Holds the countdown subscription from startCountDown so that cancelCountDown can stop it
     * later.
     */
    private var disposable: Disposable? = null

    /**
     * Copied from the push extra in bindPushExtra and passed to both click-tracking calls; it
     * stays null when the item carried no extra.
     */
    private var playWayName: String? = null

    override fun onViewInflated(view: View) {
        MethodTracer.i(5775)
        super.onViewInflated(view)
        vb = LiveInterativeUserSendTipsViewBinding.bind(view)
        MethodTracer.o(5775)
    }

    override fun getLayoutId(): Int {
        return R.layout.live_interative_user_send_tips_view
    }

    /**
     * Returns half of 179dp in pixels using integer division; for example, if 179.dp yields 537
     * the result is 268.
     */
    override fun getMaxSlideHeight(): Int {
        MethodTracer.i(5776)
        // 垂直滑动区域的高度
        val maxSlideHeight = 179.dp / 2
        MethodTracer.o(5776)
        return maxSlideHeight
    }

    /**
     * 初始化点击事件的监听
     */
    private fun initClickListeners() {
        MethodTracer.i(5779)
        // The chat button only records the tracking event and then closes the tip with the Click
        // flag.
        vb.interactiveChat.click {
            //去聊天
            LiveInteractiveCobuber.trackHintDialog(playWayName)
            dismissTip(DismissFlag.Click)
        }
        // The seat-up request is posted first, then tracked, then the tip is dismissed, so the
        // request goes out even though the tip closes right after.
        vb.interactiveApplyMic.click {
            //立刻上麦
            applyForMic()
            LiveInteractiveCobuber.trackImmediateOnMic(playWayName)
            dismissTip(DismissFlag.Click)
        }
        MethodTracer.o(5779)
    }

    /**
     * 给view绑定数据
     */
    private fun bindPushExtra(pushExtra: LiveInteractPlayPushExtra) {
        MethodTracer.i(5780)
        playWayName = pushExtra.playWayName
        // The title is the play name prefixed with '#', for example "#Quiz".
        vb.tipsTitle.text = "#${pushExtra.playWayName}"
        vb.tipsContent.text = pushExtra.content
        MethodTracer.o(5780)
    }

    /**
     * 初始化两个按钮的样式
     */
    private fun initButtonShapes() {
        MethodTracer.i(5778)
        // The chat button gets a transparent fill with a white_20 outline, while the apply-mic
        // button below gets a white_20 fill with the same outline and corners.
        ShapeUtils.of(0)
            .solidColor(R.color.transparent)
            .stroke(1, R.color.white_20)
            .cornerRadius(20f)
            .into(vb.interactiveChat)
        ShapeUtils.of(0)
            .solidColor(R.color.white_20)
            .stroke(1, R.color.white_20)
            .cornerRadius(20f)
            .into(vb.interactiveApplyMic)
        MethodTracer.o(5778)
    }

    /**
     * 开始倒计时玩法灭亡
     */
    private fun startCountDown(timeDuration: Long) {
        MethodTracer.i(5783)
        vb.tipsTimeDown.text = "${timeDuration}s"
        // intervalRange emits 1 to timeDuration, the first after one second and then once per
        // second. The label shows timeDuration minus the tick, so for 3 it reads 3s, 2s, 1s, 0s,
        // and completion after the last tick dismisses with TimeOut.
        disposable = Flowable.intervalRange(1, timeDuration, 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { timer ->
                vb.tipsTimeDown.text = "${timeDuration - timer}s"
            }.doOnComplete {
                dismissTip(DismissFlag.TimeOut)
            }
            .subscribe()
        MethodTracer.o(5783)
    }

    override fun createTipView(): IGlobalTipView {
        MethodTracer.i(5777)
        // Any slide reported by the base class closes the tip with the Sliding flag.
        slidedListeners.add(object : OnSlidedListener {
            override fun onSlided(controller: IGlobalTipController?) {
                MethodTracer.i(5772)
                dismissTip(DismissFlag.Sliding)
                MethodTracer.o(5772)
            }
        })

        val itemTip = mItemTip
        if (itemTip != null) {
            //开始倒计时
            startCountDown(itemTip.getTipTimeOut().toLong())
            // Only play-way pushes get text, styles and click handlers, and the buttons are styled
            // and wired even when the extra is null.
            if (itemTip is LiveInteractPlayWayPush) {
                //初始化部分view的绑定
                itemTip.mPlayPushExtra?.let {
                    bindPushExtra(it)
                }
                //初始化按钮的样式
                initButtonShapes()
                //初始化点击事件
                initClickListeners()
            }
        }
        MethodTracer.o(5777)
        // The view itself is handed back to the tip framework as the IGlobalTipView.
        return this
    }

    /**
     * 申请上麦
     */
    private fun applyForMic() {
        MethodTracer.i(5782)
        // Seat-up is requested through the default EventBus, so whichever subscriber receives
        // GuestGuideRequestSeatUpEvent handles it.
        EventBus.getDefault().post(GuestGuideRequestSeatUpEvent())
        MethodTracer.o(5782)
    }

    /**
     * 取消掉倒计时，避免内存泄露
     */
    private fun cancelCountDown() {
        MethodTracer.i(5784)
        // Skips dispose when no countdown was started (null) or when it has already finished or
        // been cancelled.
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
        MethodTracer.o(5784)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(5781)
        super.onDetachedFromWindow()
        // Disposing here stops further label updates and the TimeOut dismissal once the view has
        // left the window.
        cancelCountDown()
        MethodTracer.o(5781)
    }
}
