/*
 * Plays SVGA relation effects one at a time from a FIFO queue, inside an effect view inflated from
 * a layout. Effects arrive through enqueueEffect or through EventBus events, which this view
 * receives on the main thread while it is attached. Each addition tries to start the head of the
 * queue. When playback ends, the effect view's end block pulls the next effect. Detaching
 * unregisters from EventBus and drops both the queued effects and the current animation.
 */
package com.zentezo.zalnera.live.component.roomFloat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zentezo.zalnera.live.component.roomFloat.event.EnterRoomUserRelationEvent
import com.zalnera.common.widget.CommonEffectWalrusView
import com.zalnera.dolphin.manager.PPDolphinManager
import com.zalnera.minigame.mvvm.contract.IMiniGameViewModel
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.svga.listener.OnSvgaPerformListener
import java.util.LinkedList
import java.util.Queue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * SVGA特效显示控件
 * 1、支持排队展示
 * 2、支持生命周期管理
 */
class LiveSvgaUserRelationLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    private var effectView: CommonEffectWalrusView? = null

    /**
     * Pending effects in arrival order; an effect leaves the queue when it starts playing, not
     * when it finishes.
     */
    private val effectQueue: Queue<CommonEffectInfo> = LinkedList()

    init {
        LayoutInflater.from(context).inflate(R.layout.live_view_user_relation_svga, this)
        effectView = findViewById<CommonEffectWalrusView>(R.id.svga_imageview)
        effectView?.run {
            // The end callback is what advances the queue; without it only the first effect of a
            // batch would ever play.
            mEndBlock = {
                onEffectFinished()
            }
            // One pass per effect, so each effect ends and hands over to the next one.
            mLoop = 1
        }
    }

    private val mSvgaPerformListener: OnSvgaPerformListener = object : OnSvgaPerformListener {
        override fun onStart() {

        }

        override fun onFinish() {
            onEffectFinished()
        }

        override fun onEntityConfig(width: Double, height: Double) {

        }

        override fun onError(errorCode: Int, errorMsg: String?) {

        }
    }

    /**
     * 加入到队列,开始开播显示
     * @param element
     */
    fun enqueueEffect(element: CommonEffectInfo) {
        effectQueue.add(element)
        playNextEffect()
    }

    fun clearEffects() {
        releaseEffects()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerEventBus()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterEventBus()
        releaseEffects()
    }

    /**
     * Starts the head of the queue only when nothing is playing. For example, with three effects
     * queued, this call starts one and the other two wait for two later end callbacks. While
     * PPDolphinManager.isActive, everything pending is discarded rather than kept for later.
     */
    private fun playNextEffect() {
        if (PPDolphinManager.isActive) {
            effectQueue.clear()
            return
        }
        if (effectQueue.isEmpty()) {
            return
        }
        if (effectView?.isRunning() == true) {
            return
        }
        val effectInfo = effectQueue.poll() ?: return
        effectView?.showEffect(effectInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnterRoomNoticeEvent(event: EnterRoomUserRelationEvent) {
        // Users who have joined the mini game get none of these effects; the event is ignored, not
        // queued for later.
        if (IMiniGameViewModel.get(context, R.id.live_viewstub_mini_game).isJoinedGame()) {
            return
        }
        // The cast is unchecked: a value that is not a List becomes null and nothing is enqueued,
        // and the list's elements are not checked one by one.
        val effects: List<CommonEffectInfo>? = event.value as? List<CommonEffectInfo>
        effects?.run {
            forEach { element ->
                enqueueEffect(element)
            }
        }
    }

    private fun registerEventBus() {
        // Guarded so that repeated attaches do not register twice, which EventBus refuses by
        // throwing.
        if (!EventBus.getDefault().isRegistered(this@LiveSvgaUserRelationLayout)) {
            EventBus.getDefault().register(this@LiveSvgaUserRelationLayout)
        }
    }

    private fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this@LiveSvgaUserRelationLayout)) {
            EventBus.getDefault().unregister(this@LiveSvgaUserRelationLayout)
        }
    }

    private fun onEffectFinished() {
        playNextEffect()
    }

    private fun releaseEffects() {
        effectQueue.clear()
        // The queue is emptied first so that, if interrupting fires the end callback,
        // playNextEffect finds nothing to start.
        effectView?.interruptAnim()
    }

}
