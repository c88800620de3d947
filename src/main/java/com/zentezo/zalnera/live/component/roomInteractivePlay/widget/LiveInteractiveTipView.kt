/*
 * Shows a short-lived tip to viewers when an interactive play is broadcast, with the sender's
 * portrait, name, title, content, a seconds countdown and one acknowledge button. After
 * onViewInflated binds vb, createTipView starts the countdown. For a LiveInteractPlayWayPush
 * carrying an extra, it then loads the portrait, fills the text, styles the button and attaches
 * the item's own action to tipsKnow. Click and slide behaviour therefore come from the item's
 * actions, which receive mController. The countdown dismisses with TimeOut unless a click or
 * detachment disposes it first.
 */
package com.zentezo.zalnera.live.component.roomInteractivePlay.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractPlayPushExtra
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractPlayWayPush
import com.zalnera.base.ext.dp
import com.zalnera.common.globaltips.manager.DismissFlag
import com.zalnera.common.globaltips.widget.IBaseTipView
import com.zalnera.common.globaltips.widget.IGlobalTipView
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveInterativeTipsViewBinding
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 本类是观众收到互动玩法广播时的提示view
 */
class LiveInteractiveTipView @JvmOverloads constructor(
    private val ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : IBaseTipView(ctx, attrs, defStyleAttr), IGlobalTipView {

    /**
     * Bound in onViewInflated; createTipView and its helpers depend on it being set first.
     */
    private lateinit var vb: LiveInterativeTipsViewBinding

    private var disposable: Disposable? = null

    /**
     * Built once per view: a rounded, center-cropped, preloaded portrait with default_user_cover
     * as the fallback image.
     */
    private var imageOptions: ImageLoaderOptions = ImageLoaderOptions.Builder()
            .setRounded()
            .setPreload()
            .centerCrop()
            .setFallbackRes(R.drawable.default_user_cover)
            .build()

    override fun onViewInflated(view: View) {
        MethodTracer.i(5790)
        super.onViewInflated(view)
        vb = LiveInterativeTipsViewBinding.bind(view)
        MethodTracer.o(5790)
    }

    override fun getLayoutId(): Int {
        return R.layout.live_interative_tips_view
    }

    /**
     * Returns half of 156dp in pixels, truncated; for example, a 468px conversion gives 234.
     */
    override fun getMaxSlideHeight(): Int {
        MethodTracer.i(5791)
        // 垂直滑动区域的高度
        val maxSlideHeight = 156.dp / 2
        MethodTracer.o(5791)
        return maxSlideHeight
    }

    /**
     * 初始化已阅读按钮的样式
     */
    private fun initButtonShape() {
        MethodTracer.i(5793)
        // Only fill colour and corners are set, so the acknowledge button has no outline.
        ShapeUtils.of(0)
            .solidColor(R.color.white_20)
            .cornerRadius(20f)
            .into(vb.tipsKnow)
        MethodTracer.o(5793)
    }

    /**
     * 初始化已阅读按钮的点击事件
     */
    private fun bindTipActions() {
        MethodTracer.i(5794)

        // Only actions whose viewId is tipsKnow are used. If several match, the last click
        // listener wins, because setOnClickListener replaces it, while every matching slide
        // listener is appended.
        mItemTip?.actions()?.forEach { action ->
            if (action.viewId == R.id.tipsKnow) {
                vb.tipsKnow.setOnClickListener {
                    CobraClickReport.startTrace(it)
                    // Stopping the countdown before the action runs means a TimeOut dismissal
                    // cannot follow the click; the view never dismisses itself here and leaves
                    // closing to the action's listener.
                    cancelCountDown()
                    action.clickListener?.onClick(mController)
                    CobraClickReport.reportSafely(0)
                }
                action.onSlidedListener?.let {
                    slidedListeners.add(it)
                }
            }
        }
        MethodTracer.o(5794)
    }

    /**
     * 给view绑定数据
     */
    private fun bindTipContent(pushExtra: LiveInteractPlayPushExtra) {
        MethodTracer.i(5795)
        // Song plays append the song name after two spaces, for example "#Sing  MySong"; otherwise
        // the title is just '#' plus the play name.
        if (pushExtra.isSong) {
            //点唱动作
            vb.tipsTitle.text = "#${pushExtra.playWayName}  ${pushExtra.songName}"
        } else {
            vb.tipsTitle.text = "#${pushExtra.playWayName}"
        }
        vb.tipsUserName.text = pushExtra.userName
        vb.tipsContent.text = pushExtra.content
        MethodTracer.o(5795)
    }

    /**
     * 开始倒计时玩法灭亡
     */
    private fun startCountDown(timeDuration: Long) {
        MethodTracer.i(5797)
        vb.tipsTimeDown.text = "${timeDuration}s"
        // Same tick arithmetic as the label: for timeDuration 2 it shows 2s, then 1s after one
        // second and 0s after two, then dismisses with TimeOut.
        disposable = Flowable.intervalRange(1, timeDuration, 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { timer ->
                vb.tipsTimeDown.text = "${timeDuration - timer}s"
            }.doOnComplete {
                dismissTip(DismissFlag.TimeOut)
            }
            .subscribe()
        MethodTracer.o(5797)
    }

    override fun createTipView(): IGlobalTipView {
        MethodTracer.i(5792)
        // No slide listener is added here, so sliding dismisses only through a listener supplied
        // by the item's tipsKnow action.
        val itemTip = mItemTip
        if (itemTip != null) {
            //开始倒计时
            startCountDown(itemTip.getTipTimeOut().toLong())
            // Portrait, text, button style and click action are all skipped when the push has no
            // extra, but the countdown above still runs.
            if (itemTip is LiveInteractPlayWayPush) {
                //初始化部分view的绑定
                itemTip.mPlayPushExtra?.let {
                    LZImageLoader.getInstance().displayImage(it.portrait, vb.tipsIcon, imageOptions)
                    bindTipContent(it)
                    //初始化按钮的样式
                    initButtonShape()
                    //初始化点击事件
                    bindTipActions()
                }
            }
        }
        MethodTracer.o(5792)
        return this
    }

    /**
     * 取消掉倒计时，避免内存泄露
     */
    private fun cancelCountDown() {
        MethodTracer.i(5798)
        // Skips dispose when no countdown exists yet or when it has already completed or been
        // disposed.
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
        MethodTracer.o(5798)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(5796)
        super.onDetachedFromWindow()
        // Stops the ticking and the pending TimeOut dismissal once the view is gone from the
        // window.
        cancelCountDown()
        MethodTracer.o(5796)
    }
}
