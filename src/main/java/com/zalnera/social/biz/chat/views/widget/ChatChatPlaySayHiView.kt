/*
 * Shows a say-hi prompt built from a chat message's JSON content and lets the user pick a greeting
 * by tapping. bindMessage reads the title, the content and the hiList greetings. It then starts a
 * bobbing bubble animation unless the message extra already marks the animation as played. When
 * the animation ends, saveAnimPlayed writes that mark to the message and to RongYunManager, so a
 * later bind of the same message skips the animation. Tapping the image sends one random greeting
 * to the listener and stops the animation.
 */
package com.zalnera.social.biz.chat.views.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout

import com.zalnera.base.ext.setHorizontalPadding
import com.zalnera.social.biz.chat.models.bean.PlaySayHiToPlayerMsg
import com.zalnera.social.databinding.ViewChatPlayerSayHiItemBinding
import com.zalnera.social.managers.RongYunManager
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

import io.rong.imlib.model.Message

import org.json.JSONObject

/**
 * 打招呼提示消息显示
 */
class ChatChatPlaySayHiView : LinearLayout {
    private var animator: ObjectAnimator? = null
    private lateinit var vb: ViewChatPlayerSayHiItemBinding
    private var message: Message? = null
    /**
     * Greetings taken from hiList; only string entries are kept, and the list is cleared on each
     * bind.
     */
    private var sayHiTexts = arrayListOf<String>()
    private var extraJson = ""
    private var listener: OnSayHiClicklistenter? = null

    fun interface OnSayHiClicklistenter {
        fun onClick(content: String)
    }

    constructor(context: Context?) : super(context) {
        initView()
    }

    private fun initView() {
        vb = ViewChatPlayerSayHiItemBinding.inflate(LayoutInflater.from(getContext()), this, true)
        orientation = VERTICAL
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setHorizontalPadding(ViewUtils.dpToPx(16f))
    }

    /**
     * With no parsed greetings a tap does nothing: the listener is not called and the animation
     * keeps running.
     */
    private fun handleClick(){
        if(sayHiTexts.size > 0 ){
            val content = sayHiTexts[getRandonIndex()]
            listener?.onClick(content)
            stopAnim()
        }
    }

    /**
     * Math.random() is in [0, 1), so scaling by the size and truncating gives 0 to size - 1; with
     * 3 greetings, 0.99 becomes 2.97 and then 2.
     */
    private fun getRandonIndex(): Int {
        var index = (Math.random() * sayHiTexts.size).toInt()
        if (index < 0) {
            index = 0
        }

        if (index >= sayHiTexts.size) {
            index = sayHiTexts.size - 1
        }
        return index
    }

    /**
     * Replaces the whole extra with {"animPlayed":true}, dropping any other keys, and does nothing
     * when no message is bound.
     */
    private fun saveAnimPlayed() {
        message?.let {
            val extra = JSONObject()
            extra.put("animPlayed", true)
            extraJson = extra.toString()
            it.extra = extraJson
            RongYunManager.getInstance().setMessageExtra2(it.messageId, extraJson, null)
        }
    }

    fun bindMessage(message: Message) {
        if (message.content != null && message.content is PlaySayHiToPlayerMsg) {
            // Runs before the new message is stored: Animator.cancel() also delivers
            // onAnimationEnd, so a running animation is saved as played for the previously bound
            // message.
            stopAnim()
            this.message = message
            sayHiTexts.clear()
            val msg = message.content as PlaySayHiToPlayerMsg
            val jsonMsg = msg.content
            if (!TextUtils.isEmpty(jsonMsg)) {
                try {
                    val obj = JSONObject(jsonMsg)
                    val title = obj.optString("title", "")
                    val contentStr = obj.optString("content", "")
                    obj.optString("hiTip", "")
                    // getJSONArray throws when hiList is missing or not an array; the catch only
                    // logs, and none of the views below are updated.
                    val jsonArray = obj.getJSONArray("hiList")
                    // With an empty array n is -1, and the range 0..-1 runs no iterations.
                    val n: Int = jsonArray.length() - 1
                    for (i in 0..n) {
                        val value = jsonArray[i]
                        if (value != null && value is String) {
                            sayHiTexts.add(value)
                        }
                    }
                    vb.titleText.text = title
                    vb.contentText.text = contentStr
                    vb.sayImage.setOnClickListener {
                        handleClick()
                    }
                    vb.bubbleImage.visibility = View.GONE
                    vb.emptyView.visibility = View.GONE
                    // An empty extra means the animation has not finished for this message yet; an
                    // extra that is not valid JSON throws and is only logged.
                    if(TextUtils.isEmpty(message.extra)){
                        startAnim()
                    }else{
                        val extraObj = JSONObject(message.extra)
                        if (extraObj.has("animPlayed") && extraObj.getBoolean("animPlayed")) {
                            stopAnim()
                        } else {
                            startAnim()
                        }
                    }
                } catch (e: Exception) {
                    Logz.e(e)
                }
            }
        }
    }

    private fun startAnim() {
        stopAnim()

        // stopAnim() nulls the field only when the animator is running, so an animator that has
        // already finished is reused here, and its earlier listener is removed before a new one is added.
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(vb.bubbleImage, "translationY", 0.0f, ViewUtils.dpToPx(ApplicationContext.getAppContext(), 10f).toFloat(), 0.0f)
        }
        vb.emptyView.visibility = View.VISIBLE
        vb.bubbleImage.visibility = View.VISIBLE
        animator?.setDuration(600)
        // Eight repeats give 9 passes of 600 ms, about 5.4 s per start, each moving 10 dp down and
        // back.
        animator?.repeatCount = 8
        animator?.interpolator = LinearInterpolator()
        animator?.removeAllListeners()
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                Logz.e("ChatChatPlaySayHiView onAnimationStart")
            }

            // Called after the last repeat and also after cancel(), so in both cases the message
            // is marked as played and the bubble is hidden.
            override fun onAnimationEnd(animation: Animator) {
                Logz.e("ChatChatPlaySayHiView onAnimationEnd")
                saveAnimPlayed()
                vb.bubbleImage.visibility = View.GONE
                vb.emptyView.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
                Logz.e("ChatChatPlaySayHiView onAnimationCancel")
            }

            override fun onAnimationRepeat(animation: Animator) {
                Logz.e("ChatChatPlaySayHiView onAnimationRepeat")
            }
        })
        animator?.start()
    }

    /**
     * Acts only on a running animator. It cancels it, drops the reference so the next start builds
     * a new one, and hides the bubble views.
     */
    private fun stopAnim() {
        if (animator != null && animator!!.isRunning) {
            Logz.e("ChatChatPlaySayHiView stopAnim")
            animator?.cancel()
            animator = null
            vb.bubbleImage.visibility = View.GONE
            vb.emptyView.visibility = View.GONE
        }
    }

    fun setOnSayHiClicklistenter(listenter: OnSayHiClicklistenter) {
        listener = listenter
    }

    /**
     * Cancelling here also triggers onAnimationEnd, which marks the message as played.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animator != null && animator!!.isRunning) {
            Logz.d("onDetachedFromWindow stopAnimation")
            stopAnim()
        }
    }
}
