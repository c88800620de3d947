/*
 * Shows a timed live-room bubble about a play way, with a chat button and an apply-for-mic button.
 * binding is assigned in onViewInflated, so that must run before createTipView. createTipView
 * makes sliding dismiss the tip and starts a one-second countdown from the tip's timeout. Only for
 * a LiveInteractPlayWayPush does it fill the text, style both buttons and wire their clicks. Each
 * dismissal passes a DismissFlag (Sliding, Click or TimeOut), and detaching from the window
 * disposes the countdown.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.click
import com.zalnera.common.globaltips.bean.OnSlidedListener
import com.zalnera.common.globaltips.manager.DismissFlag
import com.zalnera.common.globaltips.manager.IGlobalTipController
import com.zalnera.common.globaltips.widget.IBaseTipView
import com.zalnera.common.globaltips.widget.IGlobalTipView
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveInterativeUserSendTipsViewBinding
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractPlayPushExtra
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractPlayWayPush
import com.dorvinia.cylavik.livebusiness.interactiveplay.cobub.LiveInteractiveCobuber
import com.dorvinia.cylavik.livebusiness.livehome.event.GuestGuideRequestSeatUpEvent
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * 直播间观众冒泡
 */
class LiveInteractiveSendTipView @JvmOverloads constructor(
    private val ctx: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : IBaseTipView(ctx, attrs, defStyleAttr) {

    private lateinit var binding: LiveInterativeUserSendTipsViewBinding

    /**
     * Kept from the bound push so both click handlers can pass it to tracking; stays null when no
     * push extra was bound.
     */
    private var playWayName: String? = null

    /**
     * Holds the running countdown so cancelCountDown can stop it.
     */
    private var countDownDisposable: Disposable? = null

    override fun getMaxSlideHeight(): Int {
        // Half of 179.dp, with integer division dropping an odd pixel.
        return 179.dp / 2
    }

    override fun getLayoutId(): Int {
        return R.layout.live_interative_user_send_tips_view
    }

    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        binding = LiveInterativeUserSendTipsViewBinding.bind(view)
    }

    override fun createTipView(): IGlobalTipView {
        // Any slide dismisses the tip with DismissFlag.Sliding.
        this.slidedListeners.add(object : OnSlidedListener {
            override fun onSlided(controller: IGlobalTipController?) {
                dismissTip(DismissFlag.Sliding)
            }
        })
        mItemTip?.run {
            // Starts for every tip type, so a tip that is not a LiveInteractPlayWayPush still
            // times out.
            startCountDown(this.getTipTimeOut().toLong())
            if (this is LiveInteractPlayWayPush) {
                mPlayPushExtra?.let {
                    bindPlayPush(it)
                }
                applyBackgroundShapes()
                initListeners()
            }
        }
        return this
    }

    private fun initListeners() {
        // Each button does its action, then dismisses with DismissFlag.Click; the countdown is not
        // cancelled here but in onDetachedFromWindow.
        binding.interactiveChat.click {
            LiveInteractiveCobuber.showTipDialog(playWayName)
            dismissTip(DismissFlag.Click)
        }
        binding.interactiveApplyMic.click {
            postSeatUpEvent()
            LiveInteractiveCobuber.trackOnMic(playWayName)
            dismissTip(DismissFlag.Click)
        }
    }

    private fun postSeatUpEvent() {
        // Posted on the default EventBus, so any subscriber to GuestGuideRequestSeatUpEvent
        // handles the seat request; this view only posts it.
        EventBus.getDefault().post(GuestGuideRequestSeatUpEvent())
    }

    private fun bindPlayPush(push: LiveInteractPlayPushExtra) {
        playWayName = push.playWayName
        // Title is the play way name prefixed with '#'.
        binding.tipsTitle.text = "#${push.playWayName}"
        binding.tipsContent.text = push.content
    }

    /**
     * Chat button gets a transparent fill and a 1-width white_20 stroke; apply-mic button gets a
     * white_20 fill and the same stroke; both have 20f corners.
     */
    private fun applyBackgroundShapes() {
        val chatShape = ShapeUtils.of(0).solidColor(R.color.transparent)
            .stroke(1, R.color.white_20)
            .cornerRadius(20.0f)
        chatShape.into(binding.interactiveChat)

        val shape = ShapeUtils.of(0).solidColor(R.color.white_20)
            .stroke(1, R.color.white_20)
            .cornerRadius(20.0f)
        shape.into(binding.interactiveApplyMic)
    }

    private fun startCountDown(timeDuration: Long) {
        // For timeDuration 5 the text shows 5s at once, then intervalRange emits 1 to 5 one second
        // apart, giving 4s, 3s, 2s, 1s, 0s, and completion dismisses with DismissFlag.TimeOut; a
        // negative duration makes intervalRange throw.
        binding.tipsTimeDown.text = "${timeDuration}s"
        // Ticks arrive on RxJava's computation scheduler, so observeOn moves them to the main
        // thread before they touch views.
        countDownDisposable = Flowable.intervalRange(1, timeDuration, 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                binding.tipsTimeDown.text = "${timeDuration - it}s"
            }
            .doOnComplete {
                dismissTip(DismissFlag.TimeOut)
            }
            .subscribe()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops tick updates and the timeout dismissal once the view leaves the window.
        cancelCountDown()
    }

    private fun cancelCountDown() {
        // Does nothing when no countdown was started or it is already disposed.
        countDownDisposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
    }
}
