/*
 * A rounded gradient banner shows one greeting-reply comment as a nickname and a circle-cropped
 * avatar, fades it in, and hides it after five seconds. showGreetReply stores the comment, clears
 * any running fade and pending timer, binds the data, starts the alpha animator and schedules
 * hideRunnable. A click hides the banner and posts a LiveAtUserEvent for the comment's user to
 * EventBus. Hiding, the timeout and detaching from the window all go through cancelHide, which
 * keeps at most one timer pending.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.zalnera.live.service.roomChat.bean.LiveGreetReplyComment
import com.zentezo.zalnera.live.service.roomChat.utils.LiveChatCobuber
import com.zalnera.base.ext.dpToPx
import com.zalnera.base.ext.setCornerRadius
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.bean.LiveUser
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveAtUserEvent
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache
import com.dorvinia.cylavik.livebusiness.databinding.LiveEnterNoticeGreetReplyViewBinding

import org.greenrobot.eventbus.EventBus
import org.json.JSONException

class LiveEnterNoticeGreetReplyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    // 当前显示的打招呼回复
    private var greetReplyComment: LiveGreetReplyComment? = null

    // 超时自动消失的时间
    private val autoHideDelay = 5000L

    // 跟踪当前的超时runnable，避免重复任务
    private val hideRunnable = Runnable { hideOnTimeout() }

    /**
     * Built lazily on the first show. The start listener makes the view visible because setupStyle
     * and showGreetReply leave it hidden, so changing alpha alone would not display it.
     */
    private val alphaAnimation by lazy {
        ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // 动画开始时使View可见
                    quickVisible(true)
                }

                override fun onAnimationRepeat(animation: Animator) {}


                override fun onAnimationEnd(animation: Animator) {}


                override fun onAnimationCancel(animation: Animator) {}
            })
        }
    }

    // viewBinding
    private val binding = LiveEnterNoticeGreetReplyViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    init {
        setupStyle()
        setupClickListener()
    }

    // 设置默认样式
    private fun setupStyle() {
        setCornerRadius(8f.dpToPx())
        setBackgroundResource(R.drawable.bg_0094ff_to_52ccff_radius_24dp)
        // The banner starts hidden and appears only through the fade-in in showGreetReply.
        quickVisible(false)
    }

    // 设置点击监听
    private fun setupClickListener() {
        setOnClickListener {
            onViewClicked()
        }
    }

    private fun onViewClicked() {
        CobraClickReport.startTrace(this)
        // Hiding first clears the timer and animation before the event is posted.
        hide()

        greetReplyComment?.let {
            it.simpleUser?.let {
                // Uses the cached LiveUser for this id when there is one, and otherwise builds one
                // from the comment's simple user.
                var liveUser =
                    LiveUserCache.getInstance().getCachedUser(it.userId)
                if (liveUser == null) {
                    liveUser = LiveUser(it)
                }
                val event = LiveAtUserEvent(liveUser, true)
                EventBus.getDefault().post(event)

                // If greetReplyComment were null when read here, the liveId would fall back to 0.
                LiveChatCobuber.trackAnchorEmotionReplyTip(
                    greetReplyComment?.liveId ?: 0L,
                    it.userId
                )
            }
        }
        CobraClickReport.reportSafely(0)
    }

    // 显示View，自动设置超时5秒后隐藏
    @Throws(JSONException::class)
    fun showGreetReply(comment: LiveGreetReplyComment?) {
        // A null comment leaves the current banner and its timer untouched.
        if (comment == null) return
        greetReplyComment = comment

        // 立即隐藏当前View
        quickVisible(false)
        // 取消之前的任务
        cancelHide()

        // 设置数据
        binding.apply {
            // A missing simple user leaves the nickname empty.
            nickname.text = comment.simpleUser?.name ?: ""
            GlideUtils.loadCircleCrop(
                context,
                comment.simpleUser?.portrait?.originUrl ?: "",
                avatar
            )
        }

        // 显示View并设置超时自动隐藏
        alphaAnimation.start() // 开始显示动画
        // For example, if a second comment arrives 3 s after the first, the first timer has
        // already been removed, so the banner stays until 5 s after the second call rather than 2
        // s.
        postDelayed(hideRunnable, autoHideDelay)

        // The view is tracked with userId 0 when the comment has no simple user.
        LiveChatCobuber.trackAnchorEmotionReplyTipView(
            comment.liveId,
            comment.simpleUser?.userId ?: 0L
        )
    }


    // 超时自动隐藏View
    private fun hideOnTimeout() {
        hide()
    }

    // 隐藏View的方法
    private fun hide() {
        // When the view is detached this returns early; onDetachedFromWindow has already cancelled
        // the timer and animation.
        if (isAttachedToWindow.not()) return  // 确保View已附着
        quickVisible(false)
        cancelHide()
    }

    private fun cancelHide() {
        // Cancelling mid-fade leaves alpha where it stopped; the next start animates from 0 again.
        alphaAnimation.cancel()
        removeCallbacks(hideRunnable)
    }

    // 当 View 从窗口中分离时，清除自动隐藏的计时器
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Prevents hideRunnable from firing after the view has left the window and stops any
        // running fade.
        cancelHide() // 当 View 被从窗口中分离时清除任务
    }
}
