/*
 * Shows a timed live-room tip for a play way push, with the sender's round avatar, a title, the
 * user name, the content and one acknowledge button. binding is assigned in onViewInflated, so
 * that must run before createTipView. createTipView starts a countdown from the tip's timeout for
 * any tip. Only for a LiveInteractPlayWayPush with a push extra does it load the avatar, fill the
 * text, style the button and wire the tip's actions. Clicks and slides are handled only through
 * listeners the actions supply; a timeout dismisses with DismissFlag.TimeOut, and detaching
 * disposes the countdown.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zalnera.base.ext.dp
import com.zalnera.common.globaltips.manager.DismissFlag
import com.zalnera.common.globaltips.widget.IBaseTipView
import com.zalnera.common.globaltips.widget.IGlobalTipView
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveInterativeTipsViewBinding
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractPlayPushExtra
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractPlayWayPush
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 直播间互动玩法提示view
 */
class LiveInteractiveTipView @JvmOverloads constructor(
    private val ctx: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : IBaseTipView(ctx, attrs, defStyleAttr), IGlobalTipView {

    private lateinit var binding: LiveInterativeTipsViewBinding

    private var countDownDisposable: Disposable? = null

    /**
     * Built once per view: circular, center-cropped and cross-faded, showing default_user_cover
     * until the portrait loads.
     */
    private val imageOptions = ImageLoaderOptions.Builder()
        .circle().centerCrop().enableCrossFade()
        .setPlaceholderRes(R.drawable.default_user_cover)
        .build()

    override fun getMaxSlideHeight(): Int {
        // Half of 156.dp, with integer division dropping an odd pixel.
        return 156.dp / 2
    }

    override fun getLayoutId() = R.layout.live_interative_tips_view

    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        binding = LiveInterativeTipsViewBinding.bind(view)
    }

    private fun bindPlayPush(push: LiveInteractPlayPushExtra) {
        // Song pushes add the song name after two spaces, so playWayName A and songName B give '#A
        // B'; other pushes show only '#A'.
        if (push.isSong) {
            binding.tipsTitle.setText("#${push.playWayName}  ${push.songName}")
        } else {
            binding.tipsTitle.setText("#${push.playWayName}")
        }
        binding.tipsUserName.text = push.userName
        binding.tipsContent.text = push.content
    }

    private fun bindTipActions() {
        mItemTip?.run {
            // Only an action whose viewId is R.id.tipsKnow is wired; other actions are ignored,
            // and a null action list wires nothing.
            this.actions()?.forEach { action ->
                when (action.viewId) {
                    R.id.tipsKnow -> {
                        binding.tipsKnow.setOnClickListener {
                            // Cancelled first so the TimeOut dismissal cannot fire after the user
                            // has acted.
                            cancelCountDown()
                            action.clickListener?.onClick(mController)
                        }
                        // The action's slide listener joins slidedListeners; this view adds no
                        // slide handling of its own.
                        action.onSlidedListener?.let { slidedListeners.add(it) }
                    }
                }
            }
        }
    }

    override fun createTipView(): IGlobalTipView {
        mItemTip?.run {
            // Runs even when the tip is not a LiveInteractPlayWayPush or its push extra is null,
            // so such tips still count down and time out.
            startCountDown((this.getTipTimeOut().toLong()))
            if (this is LiveInteractPlayWayPush) {
                mPlayPushExtra?.let {
                    LZImageLoader.getInstance().displayImage(it.portrait, binding.tipsIcon, imageOptions)
                    bindPlayPush(it)
                    applyBackgroundShape()
                    bindTipActions()
                }
            }
        }
        return this
    }

    private fun applyBackgroundShape() {
        // Only the acknowledge button is styled: white_20 fill, 20f corners, no stroke.
        val shape = ShapeUtils.of(0)
            .solidColor(R.color.white_20)
            .cornerRadius(20.0f)
        shape.into(binding.tipsKnow)
    }

    private fun startCountDown(timeDuration: Long) {
        // For timeDuration 3 the text reads 3s, then 2s, 1s, 0s one second apart, and completion
        // dismisses with DismissFlag.TimeOut; observeOn keeps these view updates on the main
        // thread.
        binding.tipsTimeDown.text = "${timeDuration}s"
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
        // Stops countdown updates and the timeout dismissal after the view leaves the window.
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
