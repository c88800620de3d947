/*
 * Shows a greeting-reply prompt bar with the sender's nickname and round avatar, fading it in over
 * 300 ms and hiding it again after five seconds. showGreetReply stores the comment, clears any
 * running fade and pending hide, fills the views, then starts the fade and schedules the hide. A
 * tap, the timer and detaching all go through cancelHide, so the fade and the delayed hide are
 * cleared together. A tap also posts a LiveAtUserEvent for the reply's sender.
 */
package com.zentezo.zalnera.live.component.common.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.addListener
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache
import com.zentezo.zalnera.live.service.common.event.LiveAtUserEvent
import com.zentezo.zalnera.live.service.roomChat.bean.LiveGreetReplyComment
import com.zentezo.zalnera.live.service.roomChat.utils.LiveChatCobuber
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setHorizontalPadding
import com.zalnera.common.bean.LiveUser
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveEnterNoticeGreetReplyViewBinding
import org.greenrobot.eventbus.EventBus

/**
 * 进房打招呼回复提示条，点击后 @ 对方
 */
class LiveEnterNoticeGreetReplyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {


    /**
     * Five seconds in milliseconds, from showing until the auto-hide.
     */
    private val hideDelay: Long = 5 * 1000
    private val hideRunnable = Runnable { hideIfAttached() }
    private var greetReplyComment: LiveGreetReplyComment? = null

    /**
     * Built on first use. The start listener makes the view visible, so the 0-to-1 fade is seen
     * rather than running on a hidden view.
     */
    private val alphaAnimation by lazy {
        ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
            duration = 300
            addListener(onStart = { quickVisible(true) })
        }
    }

    private val binding = LiveEnterNoticeGreetReplyViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        setupStyle()
        initClickListener()
    }

    private fun hideIfAttached() {
        // Once detached, onDetachedFromWindow has already cancelled the fade and the pending hide,
        // so there is nothing left to do.
        if (!isAttachedToWindow) return
        quickVisible(false)
        cancelHide()
    }

    private fun initClickListener() {
        setOnClickListener {
            hideIfAttached()

            // With no stored comment or no user on it, a tap only hides the bar.
            val simpleUser = greetReplyComment?.simpleUser ?: return@setOnClickListener
            // Prefers the full cached user and falls back to a LiveUser built from the simple
            // user.
            val user = LiveUserCache.getInstance().getCachedUser(simpleUser.userId)
                ?: LiveUser(simpleUser)
            EventBus.getDefault().post(LiveAtUserEvent(user, true))

            LiveChatCobuber.trackAnchorEmotionReplyTip(greetReplyComment?.liveId ?: 0L, simpleUser.userId)
        }
    }

    private fun setupStyle() {
        setHorizontalPadding(8f.dp)
        setBackgroundResource(R.drawable.bg_0094ff_to_52ccff_radius_24dp)
        quickVisible(false)
    }


    private fun cancelHide() {
        alphaAnimation.cancel()
        removeCallbacks(hideRunnable)
    }

    fun showGreetReply(greetReplyComment: LiveGreetReplyComment?) {
        if (greetReplyComment == null) return
        this.greetReplyComment = greetReplyComment

        // Resetting first lets a new reply restart both the fade and the five-second timer, so no
        // earlier hide cuts it short.
        quickVisible(false)
        cancelHide()

        binding.nickname.text = greetReplyComment.simpleUser?.name.orEmpty()
        GlideUtils.loadCircleCrop(context, greetReplyComment.simpleUser?.portrait?.originUrl.orEmpty(), binding.avatar)

        alphaAnimation.start()
        postDelayed(hideRunnable, hideDelay)
        LiveChatCobuber.trackAnchorEmotionReplyTipView(greetReplyComment.liveId, greetReplyComment.simpleUser?.userId ?: 0L)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes the queued hideRunnable so it does not fire after the view has left the window.
        cancelHide()
    }
}
