/*
 * Shows an incoming chat message as a rounded card that slides down from the top of the screen and
 * serves as a top push view. show and dismiss post the slide-in and slide-out animations onto the
 * card so that they run after layout. Touch handling lets the user drag the card upward to dismiss
 * it, or tap it to open the private chat for mMessage, which callers must set beforehand.
 */
package com.zalnera.social.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.text.Html
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.zalnera.base.utils.bindView
import com.zalnera.common.notification.toppush.widgets.ITopPushView
import com.zalnera.social.R
import com.zalnera.social.biz.chat.views.activitys.CommonPrivateChatActivity
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView
import com.dorvinia.cylavik.commonbusiness.base.views.GenderAndAgeLayout
import com.dorvinia.cylavik.library.ImageLoaderOptions

import io.rong.imlib.model.Message

import kotlin.math.abs

class ChatTopTipMessageView(
    context: Context,
) : FrameLayout(context), ITopPushView {
    /**
     * Raw screen Y of the last ACTION_DOWN; onTouchEvent measures later MOVE and UP positions
     * against it.
     */
    var downY = 0f
    private val mMessageLayout by bindView<RelativeLayout>(R.id.mMessageLayout)
    private val msgSeeButton by bindView<ShapeTvTextView>(R.id.msgSeeButton)

    private val msgUserAvatar by bindView<ImageView>(R.id.msgUserAvatar)

    private val msgUserGender by bindView<GenderAndAgeLayout>(R.id.msgUserGender)

    private val msgUserName by bindView<TextView>(R.id.msgUserName)

    /**
     * Message whose targetId openChat uses; while it is null, a tap does nothing.
     */
    var mMessage: Message? = null

    /**
     * Avatar loading options: center crop, with one drawable for load errors and another as the
     * fallback.
     */
    val options = ImageLoaderOptions.Builder()
        .setErrorRes(R.drawable.default_user_cover_error)
        .centerCrop()
        .setFallbackRes(R.drawable.default_user_cover)
        .build()

    private val msgUserContent by bindView<TextView>(R.id.msgUserContent)

    init {
        // Stays hidden until runEnterAnimation makes it visible, so the card does not appear at
        // its resting spot before it slides in.
        visibility = View.INVISIBLE
        inflate(context, R.layout.view_chat_top_tip_msg_layout, this)
        // The card is the screen width minus 32dp and is centered, leaving 16dp on each side; on a
        // 360dp-wide screen it is 328dp by 88dp.
        var params = LayoutParams((ViewUtils.getScreenWidth(context) - ViewUtils.dpToPx(context, 32f)), ViewUtils.dpToPx(context, 88f))
        params.gravity = Gravity.CENTER_HORIZONTAL
        mMessageLayout.layoutParams = params
        ShapeUtils.of(0).cornerRadius(12f).solidColor("#e7eaf0").into(mMessageLayout)
    }

    override fun getTopView(): View = this

    override fun dismiss() {
        animateExit()
    }

    override fun exitAnimDuration(): Long = 0L

    override fun show() {
        animateEnter()
    }

    /**
     * Starts the private chat for the message's targetId with fixed source arguments, then slides
     * the card out; toLong throws NumberFormatException if targetId is not numeric.
     */
    private fun openChat() {
        val msg = mMessage
        if (msg != null)
        {
            CommonPrivateChatActivity.start(context, msg.targetId.toLong(), "push", 3)
            dismiss()
        }
    }

    private fun animateEnter() {
        // Posting defers the animation until the card has been laid out, because runEnterAnimation
        // reads its height to place it just above its resting position.
        mMessageLayout.post { runEnterAnimation(this) }
    }

    private fun animateExit() {
        // Posted like the enter animation, so the height it reads is the laid-out one.
        mMessageLayout.post { runExitAnimation(this) }
    }

    /**
     * Renders content as HTML, in compact mode on Android N and later; if parsing throws, the raw
     * string is shown instead.
     */
    private fun setHtmlText(content: String) {
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                msgUserContent.text = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
            } else {
                msgUserContent.text = Html.fromHtml(content)
            }
        }.onFailure {
            msgUserContent.text = content
        }
    }

    // Dragging up moves the tip; releasing past two thirds of its height dismisses it, a tap opens the chat.
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event is consumed and nothing else happens.
        event ?: return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
            }
            MotionEvent.ACTION_UP -> {
                // For example, with a card 264 px tall the threshold is 176, so a release at -200
                // dismisses the card and a release at -100 does not.
                if (abs(mMessageLayout.translationY) > mMessageLayout.measuredHeight / 1.5) {
                    dismiss()
                }
                else {
                    // Counts as a tap when the finger ends less than 5 px above where it went
                    // down; down at 500 and up at 497 gives 3, which opens the chat, while any
                    // longer upward drag snaps the card back.
                    if (downY - event.rawY < 5){
                        openChat()
                    }
                    else{
                        mMessageLayout.translationY = 0f
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                var moveY = event.rawY
                // Only upward movement is applied, so the card never moves below its resting
                // position.
                if (moveY - downY < 0) {
                    mMessageLayout.translationY = moveY - downY
                }
            }
        }
        // Consuming every event keeps the MOVE and UP events of the same gesture coming to this
        // view.
        return true
    }

    companion object {
        private fun runEnterAnimation(view: ChatTopTipMessageView) {
            // Starts exactly one card height above rest, then animates to 0 over 300 ms.
            view.mMessageLayout.translationY = (-view.mMessageLayout.height).toFloat()
            view.mMessageLayout.visibility = View.VISIBLE
            view.visibility = View.VISIBLE

            val statusBarY = ObjectAnimator.ofFloat(view.mMessageLayout, "translationY",
                (-view.mMessageLayout.height).toFloat(), 0f)
            statusBarY.duration = 300

            statusBarY.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }
            })

            val animatorSet = AnimatorSet()
            animatorSet.playSequentially(statusBarY)
            animatorSet.start()
        }

        private fun runExitAnimation(view: ChatTopTipMessageView) {
            // Starts from the current translationY, so a card released partway through a drag
            // continues from where it is instead of jumping back.
            val statusBarY = ObjectAnimator.ofFloat(view.mMessageLayout, "translationY",
               view.mMessageLayout.translationY, (-view.mMessageLayout.height).toFloat())
            statusBarY.duration = 300
            statusBarY.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // GONE rather than INVISIBLE, so the view stops taking layout space once it is
                    // off screen.
                    view.visibility = View.GONE
                }
            })
            val animatorSet = AnimatorSet()
            animatorSet.playSequentially(statusBarY)
            animatorSet.start()
        }

        @JvmStatic
        fun hideTip(view: ChatTopTipMessageView) {
            view.openChat();
        }
    }
}
