package com.zentezo.zalnera.live.component.roomGame.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceTeamBgUpdateEvent
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceTeamRunningEvent
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceTeamUpdateEvent
import com.zentezo.zalnera.live.service.roomGift.listener.AbstractMagicGiftAnimListener
import com.zentezo.zalnera.live.service.roomSeat.bean.LivePalaceTeamUpdateEffect
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.isNull
import com.zalnera.base.utils.PPLogUtil
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewPalaceTeampUpdateBinding
import java.util.concurrent.LinkedBlockingDeque
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 队伍更新特效视图
 *
 * 左右两队各自排队播放特效：
 * - team1Listener 处理左侧 effect (team=1)
 * - team2Listener 处理右侧 effect (team=2)
 *
 * 播放状态通过 LivePalaceTeamRunningEvent 发出。
 */
class LivePalaceTeamUpdateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LiveViewPalaceTeampUpdateBinding
    private var team1Listener: AbstractMagicGiftAnimListener? = null
    private var team2Listener: AbstractMagicGiftAnimListener? = null
    private var team1Busy: Boolean = false
    private var team2Busy: Boolean = false

    private val team1Queue = LinkedBlockingDeque<LivePalaceTeamUpdateEffect>()
    private val team2Queue = LinkedBlockingDeque<LivePalaceTeamUpdateEffect>()

    private var team1Effect: LivePalaceTeamUpdateEffect? = null
    private var team2Effect: LivePalaceTeamUpdateEffect? = null

    init {
        binding = LiveViewPalaceTeampUpdateBinding.inflate(LayoutInflater.from(context), this)
    }

    private fun initTeam1Listener() {
        MethodTracer.i(3917)
        // The listener is created once per attach. onDetachedFromWindow sets it to null, so the
        // next attach builds a fresh one.
        if (team1Listener.isNull()) {
            team1Listener = object : AbstractMagicGiftAnimListener() {
                // Cancel clears the busy flag but does not advance the queue, so queued effects
                // wait until the next incoming event calls tryPlayTeam1.
                override fun onAnimationCancel() {
                    MethodTracer.i(3904)
                    super.onAnimationCancel()
                    team1Busy = false
                    postTeam1Running(false)
                    MethodTracer.o(3904)
                }

                override fun onAnimationEnd() {
                    MethodTracer.i(3903)
                    super.onAnimationEnd()
                    // The running=false event is posted only when nothing is queued; otherwise
                    // playTeam1Queue posts running=true for the next effect straight away.
                    if (team1Queue.isEmpty()) {
                        postTeam1Running(false)
                    }
                    team1Busy = false
                    playTeam1Queue()
                    MethodTracer.o(3903)
                }

                override fun onAnimationStart() {
                    MethodTracer.i(3906)
                    super.onAnimationStart()
                    binding.leftTeamUpdateAnim.visibility = View.VISIBLE
                    // 动画开始 1s 后再更换背景。
                    scheduleBgUpdate(team1Effect, team = 1)
                    MethodTracer.o(3906)
                }

                // On error the failed effect is skipped and the next queued one is tried. If the
                // queue is empty, playTeam1Queue posts running=false and hides the view.
                override fun onError(message: String?) {
                    MethodTracer.i(3905)
                    super.onError(message)
                    team1Busy = false
                    playTeam1Queue()
                    MethodTracer.o(3905)
                }
            }
        }
        MethodTracer.o(3917)
    }

    private fun initTeam2Listener() {
        MethodTracer.i(3918)
        if (team2Listener.isNull()) {
            team2Listener = object : AbstractMagicGiftAnimListener() {
                override fun onAnimationCancel() {
                    MethodTracer.i(3908)
                    super.onAnimationCancel()
                    team2Busy = false
                    postTeam2Running(false)
                    MethodTracer.o(3908)
                }

                override fun onAnimationEnd() {
                    MethodTracer.i(3907)
                    super.onAnimationEnd()
                    // Unlike team 1, running=false is always posted here, even when playTeam2Queue
                    // then posts running=true for the next queued effect.
                    postTeam2Running(false)
                    team2Busy = false
                    playTeam2Queue()
                    MethodTracer.o(3907)
                }

                override fun onAnimationStart() {
                    MethodTracer.i(3910)
                    super.onAnimationStart()
                    // 动画开始 1s 后再更换背景。
                    scheduleBgUpdate(team2Effect, team = 2)
                    binding.rightTeamUpdateAnim.visibility = View.VISIBLE
                    MethodTracer.o(3910)
                }

                override fun onError(message: String?) {
                    MethodTracer.i(3909)
                    super.onError(message)
                    team2Busy = false
                    postTeam2Running(false)
                    playTeam2Queue()
                    MethodTracer.o(3909)
                }
            }
        }
        MethodTracer.o(3918)
    }

    private fun playTeam1Queue() {
        MethodTracer.i(3913)
        if (team1Queue.isEmpty()) {
            postTeam1Running(false)
            binding.leftTeamUpdateAnim.visibility = View.INVISIBLE
            MethodTracer.o(3913)
            return
        }
        if (team1Busy) {
            MethodTracer.o(3913)
            return
        }
        // Busy is set before polling, so a listener callback that re-enters playTeam1Queue during
        // playAnim returns early instead of starting a second animation.
        team1Busy = true
        postTeam1Running(true)
        val effect = team1Queue.pollFirst()
        // pollFirst returns null only if the deque emptied between isEmpty and poll. The flag is
        // reset so a later call can still play.
        if (effect.isNull()) {
            team1Busy = false
            MethodTracer.o(3913)
            return
        }
        // A missing type falls back to 0, and that value goes to getWalrusType like any other.
        val type = effect.effect?.type ?: 0
        val params = WalrusAnimParams(effect.effect?.url)
        if (LiveWebAnimEffect.getWalrusType(type) == WalrusAnimType.TYPE_PAG) {
            params.smallPagAnim = true
        }
        // The listener is attached on every play; it is null before the first attach and after
        // detach, in which case playback proceeds without callbacks.
        team1Listener?.let { binding.leftTeamUpdateAnim.setAnimListener(it) }
        // team1Effect must be set before playAnim, because onAnimationStart reads it to schedule
        // the background change for this effect.
        team1Effect = effect
        binding.leftTeamUpdateAnim.playAnim(LiveWebAnimEffect.getWalrusType(type), params)
        MethodTracer.o(3913)
    }

    private fun playTeam2Queue() {
        MethodTracer.i(3915)
        if (team2Queue.isEmpty()) {
            postTeam2Running(false)
            binding.rightTeamUpdateAnim.visibility = View.INVISIBLE
            MethodTracer.o(3915)
            return
        }
        if (team2Busy) {
            MethodTracer.o(3915)
            return
        }
        // Team 2 posts running=true before setting busy, in the reverse order from team 1.
        postTeam2Running(true)
        team2Busy = true
        val effect = team2Queue.pollFirst()
        if (effect.isNull()) {
            team2Busy = false
            MethodTracer.o(3915)
            return
        }
        val type = effect.effect?.type ?: 0
        val params = WalrusAnimParams(effect.effect?.url)
        if (LiveWebAnimEffect.getWalrusType(type) == WalrusAnimType.TYPE_PAG) {
            params.smallPagAnim = true
        }
        team2Listener?.let { binding.rightTeamUpdateAnim.setAnimListener(it) }
        team2Effect = effect
        binding.rightTeamUpdateAnim.playAnim(LiveWebAnimEffect.getWalrusType(type), params)
        MethodTracer.o(3915)
    }

    /**
     * 播放开始 1s 后发送背景更新事件。
     */
    private fun scheduleBgUpdate(currentUpdateEffect: LivePalaceTeamUpdateEffect?, team: Int) {
        MethodTracer.i(3919)
        // A null effect schedules nothing. The delayed task keeps a reference to the effect and
        // runs even if the view is detached within the 1s.
        currentUpdateEffect?.let { effect ->
            MyTaskExecutor.executeDelayed({ sendBgUpdateEvent(team, effect) }, 1000L)
        }
        MethodTracer.o(3919)
    }

    /**
     * 发送 LivePalaceTeamBgUpdateEvent；Activity 已 finishing 时不发送。
     */
    private fun sendBgUpdateEvent(team: Int, effect: LivePalaceTeamUpdateEffect) {
        MethodTracer.i(3923)
        // This cast assumes the view's context is an Activity; a wrapped context would throw
        // ClassCastException here.
        val currentActivity = context as Activity?
        if (currentActivity.isNotNull() && currentActivity?.isFinishing == false) {
            // Only bgUrl and the team number are sent; the receiver decides how to apply the
            // background.
            EventBus.getDefault().post(LivePalaceTeamBgUpdateEvent(team, effect.bgUrl))
        }
        MethodTracer.o(3923)
    }

    private fun tryPlayTeam1() {
        MethodTracer.i(3912)
        // Both the animation view's own running state and the busy flag must be clear, since busy
        // covers the gap between playAnim and the start callback.
        if (!binding.leftTeamUpdateAnim.isRunning() && !team1Busy) {
            playTeam1Queue()
        }
        MethodTracer.o(3912)
    }

    private fun tryPlayTeam2() {
        MethodTracer.i(3914)
        if (!binding.rightTeamUpdateAnim.isRunning() && !team2Busy) {
            playTeam2Queue()
        }
        MethodTracer.o(3914)
    }

    private fun postTeam1Running(running: Boolean) {
        MethodTracer.i(3920)
        EventBus.getDefault().post(LivePalaceTeamRunningEvent(1, running))
        MethodTracer.o(3920)
    }

    private fun postTeam2Running(running: Boolean) {
        MethodTracer.i(3921)
        EventBus.getDefault().post(LivePalaceTeamRunningEvent(2, running))
        MethodTracer.o(3921)
    }

    override fun onAttachedToWindow() {
        MethodTracer.i(3916)
        super.onAttachedToWindow()
        // The isRegistered guard keeps a repeated attach from registering twice, which EventBus
        // would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initTeam1Listener()
        initTeam2Listener()
        MethodTracer.o(3916)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(3922)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // The animations are stopped and the listeners removed before the state is reset, so a
        // late callback cannot restart playback on a detached view.
        if (binding.leftTeamUpdateAnim.isRunning()) {
            binding.leftTeamUpdateAnim.stopAnim()
        }
        if (binding.rightTeamUpdateAnim.isRunning()) {
            binding.rightTeamUpdateAnim.stopAnim()
        }
        binding.leftTeamUpdateAnim.setAnimListener(null)
        binding.rightTeamUpdateAnim.setAnimListener(null)
        super.onDetachedFromWindow()
        // Queued effects are discarded on detach rather than replayed on a later attach.
        team1Busy = false
        team2Busy = false
        team1Listener = null
        team2Listener = null
        team1Queue.clear()
        team2Queue.clear()
        MethodTracer.o(3922)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(InterruptedException::class)
    fun onLivePalaceTeamUpdateEvent(event: LivePalaceTeamUpdateEvent) {
        MethodTracer.i(3911)
        PPLogUtil.logTagged("LivePalaceIntrigueTag", " LivePalaceTeamUpdateView  收到事件")
        // Effects with a null effect are never queued; tryPlayTeam1/tryPlayTeam2 still runs while
        // the queue is non-empty. Teams other than 1 and 2 are dropped without a log.
        for (gEffect in event.teamEffects) {
            when (gEffect.team) {
                1 -> {
                    if (gEffect.effect != null) {
                        team1Queue.putLast(gEffect)
                    }
                    if (!team1Queue.isEmpty()) {
                        tryPlayTeam1()
                    }
                }

                2 -> {
                    if (gEffect.effect != null) {
                        team2Queue.putLast(gEffect)
                    }
                    if (!team2Queue.isEmpty()) {
                        tryPlayTeam2()
                    }
                }
            }
        }
        MethodTracer.o(3911)
    }
}
