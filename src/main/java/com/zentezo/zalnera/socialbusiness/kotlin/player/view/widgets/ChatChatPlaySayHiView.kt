/*
 * Shows a "say hi" prompt for an IM message whose content is a PlaySayHiToPlayerMsg. bindMessage
 * reads that content as JSON to fill a title, a content line and a list of greeting strings. It
 * then plays a bouncing bubble unless the message extra already has "animPlayed" set. Tapping the
 * say button hands a random greeting to the registered listener and stops the bubble. The
 * animator's end callback also runs on cancel, and it calls persistAnimPlayed, so any end or stop
 * marks the bound message as played. bubbleAnimator is shared state: stopBubbleAnimation nulls it,
 * so the next start builds a new one.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.player.view.widgets

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zalnera.base.ext.setHorizontalPadding
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder
import com.dorvinia.cylavik.socialbusiness.R
import com.zalnera.social.biz.chat.models.bean.PlaySayHiToPlayerMsg

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

import org.json.JSONObject

class ChatChatPlaySayHiView : LinearLayout {

    private var onSayHiClickListener: OnSayHiClicklistenter? = null
    private var currentMessage: Message? = null
    private var bubbleAnimator: ObjectAnimator? = null
    private var sayHiList = ArrayList<String>()
    private var extraJson: String = ""

    constructor(context: Context?) : super(context) {
        initView()
    }

    private fun initView() {
        inflate(getContext(), R.layout.view_chat_player_say_hi_item, this)
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setHorizontalPadding(DensityUtils.dpToPx(16f))
    }

    fun setOnSayHiClicklistenter(listenter: OnSayHiClicklistenter) {
        this.onSayHiClickListener = listenter
    }

    interface OnSayHiClicklistenter {
        fun onClick(content: String)
    }

    /**
     * Messages whose content is not a PlaySayHiToPlayerMsg are ignored and leave currentMessage
     * unchanged. A running animation is stopped before the message is replaced, and sayHiList is
     * cleared, so a rebind holds only the new message's greetings.
     */
    fun bindMessage(message: Message) {
        val playSayHiToPlayerMsg = message.content

        if (playSayHiToPlayerMsg == null || playSayHiToPlayerMsg !is PlaySayHiToPlayerMsg) {
            return
        }

        // A running animation's cancel fires onAnimationEnd, which persists the flag onto
        // currentMessage, so stopping before the reassignment marks the previous message as
        // played, not the new one.
        stopBubbleAnimation()
        this.currentMessage = message
        sayHiList.clear()

        val content = playSayHiToPlayerMsg.content

        if (!TextUtils.isEmpty(content)) {
            try {
                val jsonObject = JSONObject(content)

                val title = jsonObject.optString("title", "")
                val gameContent = jsonObject.optString("content", "")
                jsonObject.optString("hiTip", "")
                // getJSONArray throws when "hiList" is missing or not an array; the catch below
                // then skips every view update, leaving sayHiList empty and the old texts in
                // place.
                val hiListJsonArray = jsonObject.getJSONArray("hiList")

                for (i in 0 until hiListJsonArray.length()) {
                    val obj = hiListJsonArray.get(i)
                    // Non-string entries in hiList are skipped, so the list may be shorter than
                    // the array.
                    if (obj is String) {
                        sayHiList.add(obj)
                    }
                }

                findViewById<TextView>(R.id.tvItemChatTitle)?.text = title
                findViewById<TextView>(R.id.tvItemChatContent)?.text = gameContent
                // Each bind replaces the earlier click listener, and the listener always reads the
                // current sayHiList.
                findViewById<ImageView>(R.id.tvItemChatSay)?.setOnClickListener {
                    sendRandomSayHi()
                }

                // The bubble starts hidden; only startBubbleAnimation makes it visible again.
                findViewById<ImageView>(R.id.ivItemChatBubble)?.visibility = View.GONE
                findViewById<View>(R.id.vEmpty)?.visibility = View.GONE
                if (TextUtils.isEmpty(message.extra)) {
                    startBubbleAnimation()
                } else {
                    // A malformed extra throws into the catch below, so the bubble stays hidden
                    // with no animation.
                    val extraJsonObject = JSONObject(message.extra)
                    if (extraJsonObject.has("animPlayed") && extraJsonObject.getBoolean("animPlayed")) {
                        stopBubbleAnimation()
                    } else {
                        startBubbleAnimation()
                    }
                }
            } catch (e: Exception) {
                Logz.e(e)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping here goes through cancel, so a view detached mid-animation still marks its
        // message as played.
        if (bubbleAnimator?.isRunning == true) {
            Logz.d("onDetachedFromWindow stopAnimation")
            stopBubbleAnimation()
        }
    }

    private fun startBubbleAnimation() {
        // Cancels any running animation first, and that cancel persists the flag for the current
        // message.
        stopBubbleAnimation()
        if (bubbleAnimator == null) {
            bubbleAnimator = ObjectAnimator.ofFloat(
                findViewById<ImageView>(R.id.ivItemChatBubble), "translationY",
                0f, DensityUtils.dpToPx(AppContextHolder.getContext(), 10f).toFloat(), 0f
            )
        }
        findViewById<View>(R.id.vEmpty)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivItemChatBubble)?.visibility = View.VISIBLE
        bubbleAnimator?.apply {
            // Each cycle runs 600 ms, and repeatCount 8 gives 9 cycles, about 5.4 s of 0 → 10dp →
            // 0 bounce before onAnimationEnd hides the bubble.
            duration = 600
            repeatCount = 8
            interpolator = LinearInterpolator()
            // The earlier listener is removed, so a reused bubbleAnimator keeps only one.
            removeAllListeners()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                    Logz.d("ChatChatPlaySayHiView onAnimationRepeat")
                }

                // onAnimationEnd also fires after cancel(), so stopping early through
                // stopBubbleAnimation still marks the bound message as played.
                override fun onAnimationEnd(animation: Animator?) {
                    Logz.d("ChatChatPlaySayHiView onAnimationEnd")
                    persistAnimPlayed()
                    findViewById<ImageView>(R.id.ivItemChatBubble)?.visibility = View.GONE
                    findViewById<View>(R.id.vEmpty)?.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator?) {
                    Logz.d("ChatChatPlaySayHiView onAnimationCancel")
                }

                override fun onAnimationStart(animation: Animator?) {
                    Logz.d("ChatChatPlaySayHiView onAnimationStart")
                }
            })
            start()
        }
    }

    private fun stopBubbleAnimation() {
        if (bubbleAnimator?.isRunning == true) {
            Logz.d("ChatChatPlaySayHiView stopAnim")
            bubbleAnimator?.cancel()
            // Dropping the animator makes the next startBubbleAnimation build a fresh one.
            bubbleAnimator = null
            findViewById<ImageView>(R.id.ivItemChatBubble)?.visibility = View.GONE
            findViewById<View>(R.id.vEmpty)?.visibility = View.GONE
        }
    }

    private fun sendRandomSayHi() {
        // With no greetings parsed, a tap does nothing and the bubble keeps running.
        if (sayHiList.size > 0) {
            val randomSayHi = sayHiList[getRandonIndex()]
            onSayHiClickListener?.onClick(randomSayHi)
            // Stopping after the greeting is sent triggers the end callback, so the bubble will
            // not replay for this message.
            stopBubbleAnimation()
        }
    }

    // Stores "animPlayed" in the message extra so the bubble animation is not shown again
    private fun persistAnimPlayed() {
        // Nothing is stored when no message is bound. The extra is replaced by a new object
        // holding only animPlayed, then passed to RongIMClient.setMessageExtra with no callback.
        currentMessage?.apply {
            val jsonObject = JSONObject()
            jsonObject.put("animPlayed", true)
            extraJson = jsonObject.toString()
            extra = extraJson
            RongIMClient.getInstance().setMessageExtra(currentMessage!!.messageId, extraJson, null)
        }
    }

    private fun getRandonIndex(): Int {
        // Math.random() is in [0, 1), so with 3 greetings a draw of 0.7 gives 2.1 and index 2; the
        // checks below clamp the index into 0 until size.
        var index = (Math.random() * sayHiList.size).toInt()
        if (index < 0) {
            index = 0
        }
        if (index >= sayHiList.size) {
            return sayHiList.size - 1
        }
        return index
    }
}
