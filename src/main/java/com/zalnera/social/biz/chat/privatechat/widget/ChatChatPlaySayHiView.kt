/*
 * Shows a greeting card for a chat message whose content is a PlaySayHiToPlayerMsg, with a title,
 * a body and a tap target that hands a random greeting to the registered listener. bindMessage
 * parses the message's JSON, fills the texts, wires the tap and decides whether to play a bouncing
 * bubble hint. The hint plays once per message: when the animation ends, an animPlayed flag is
 * written into the message extra, both on the object and through RongYunManager, and later binds
 * read it back. The listener must be set before a tap for the text to go anywhere.
 */
package com.zalnera.social.biz.chat.privatechat.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.setPaddingBottom
import com.zalnera.social.biz.chat.models.bean.PlaySayHiToPlayerMsg
import com.zalnera.social.databinding.ViewChatPlayerSayHiItemBinding
import com.zalnera.social.managers.RongYunManager
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import io.rong.imlib.model.Message
import org.json.JSONObject

class ChatChatPlaySayHiView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Holds only String entries, because bindMessage filters on type, so the cast in
     * sendRandomSayHi holds; it is refilled on each successful bind.
     */
    private val sayHiTexts = ArrayList<Any>()
    private lateinit var vb: ViewChatPlayerSayHiItemBinding
    private var listener: OnSayHiClicklistenter? = null
    private var message: Message? = null
    private var animator: ObjectAnimator? = null
    private var extraData = ""
    
    init {
        initView()
    }

    private fun initView() {
        MethodTracer.i(24555)
        vb = ViewChatPlayerSayHiItemBinding.inflate(LayoutInflater.from(context), this, true)
        orientation = VERTICAL
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        layoutParams = LayoutParams(-1, -2)
        setPaddingBottom(ViewUtils.dpToPx(16f))
        MethodTracer.o(24555)
    }

    private fun sendRandomSayHi() {
        MethodTracer.i(24561)
        // With no greetings a tap does nothing, and a running hint keeps playing.
        if (sayHiTexts.size > 0) {
            val randonIndex = getRandonIndex()
            val random: Any = sayHiTexts.get(randonIndex)
            listener?.onClick(random as String)
            stopAnimation()
        }
        MethodTracer.o(24561)
    }

    private fun getRandonIndex(): Int {
        MethodTracer.i(24563)
        // Math.random is in [0, 1), so the index already falls in range; for example, with 3 texts
        // 0.999 gives 2.997, which becomes 2. The clamps below only guard the bounds.
        var randomIndex = (Math.random() * sayHiTexts.size).toInt()
        if (randomIndex < 0) {
            randomIndex = 0
        }
        if (randomIndex >= sayHiTexts.size) {
            randomIndex = sayHiTexts.size - 1
        }
        MethodTracer.o(24563)
        return randomIndex
    }

    /**
     *标记动画播放过
     *使用json来做扩展
     */
    private fun saveAnimPlayedExtra(){
        MethodTracer.i(24562)
        // With no bound message nothing is stored.
        message?.let { msg->
            val extraJson = JSONObject()
            extraJson.put("animPlayed",true)
            extraData=extraJson.toString()
            // Setting the extra on the in-memory message lets a rebind of the same object skip the
            // hint without waiting on the stored copy.
            msg.extra=extraData
            RongYunManager.getInstance().setMessageExtra2(msg.messageId, extraData, null)
        }
        MethodTracer.o(24562)
    }

    private fun startAnimation() {
        MethodTracer.i(24559)
        // Cancelling nulls the animator, so a new one is built below; a finished animator survives
        // and is reused.
        stopAnimation()
        if (animator == null) {
            // Moves the bubble down 10dp and back, a single bounce per cycle.
            animator = ObjectAnimator.ofFloat(
                vb.bubbleImage,
                "translationY",
                0f,
                ViewUtils.dpToPx(ApplicationContext.getAppContext(), 10f).toFloat(),
                0f
            )
        }
        vb.emptyView.visibility = View.VISIBLE
        vb.bubbleImage.visibility = View.VISIBLE
        animator?.duration = 600
        // Eight repeats give nine cycles, 9 × 600ms = 5.4s in all.
        animator?.repeatCount = 8
        animator?.interpolator = LinearInterpolator()
        // Clears the previous listener on a reused animator so the end callback runs only once.
        animator?.removeAllListeners()
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                MethodTracer.i(24554)
                Logz.e("ChatChatPlaySayHiView onAnimationStart")
                MethodTracer.o(24554)
            }

            // Android's cancel() also ends with this callback, so a tap, rebind or detach marks
            // the message as played just as a full run does.
            override fun onAnimationEnd(animation: Animator) {
                MethodTracer.i(24552)
                Logz.e("ChatChatPlaySayHiView onAnimationEnd")
                saveAnimPlayedExtra()
                vb.bubbleImage.visibility = View.GONE
                vb.emptyView.visibility = View.GONE
                MethodTracer.o(24552)
            }

            override fun onAnimationRepeat(animation: Animator) {
                MethodTracer.i(24551)
                Logz.e("ChatChatPlaySayHiView onAnimationRepeat")
                MethodTracer.o(24551)
            }

            override fun onAnimationCancel(animation: Animator) {
                MethodTracer.i(24553)
                Logz.e("ChatChatPlaySayHiView onAnimationCancel")
                MethodTracer.o(24553)
            }

        })
        animator?.start()
        MethodTracer.o(24559)
    }


    private fun stopAnimation() {
        MethodTracer.i(24560)

        // Only a running animator is cancelled and dropped; a finished one is kept, so
        // startAnimation reuses it and replaces its listener.
        if (animator?.isRunning == true) {
            Logz.e("ChatChatPlaySayHiView stopAnim")
            animator?.cancel()
            animator = null
            vb.bubbleImage.visibility = View.GONE
            vb.emptyView.visibility = View.GONE
        }

        MethodTracer.o(24560)
    }

    fun bindMessage(message: Message) {
        MethodTracer.i(24557)

        // Other message types leave the view as it was, including any running hint.
        if (message.content != null && message.content is PlaySayHiToPlayerMsg) {
            // Runs before this.message is replaced, so a cancelled hint's end callback marks the
            // previous message, not this one.
            stopAnimation()
            this.message = message
            val content = message.content as PlaySayHiToPlayerMsg
            val messageData = content.content
            if (!TextUtils.isEmpty(messageData)) {
                try {
                    val json = JSONObject(messageData)
                    val title = json.optString("title", "")
                    val contentData = json.optString("content", "")
                    val tip = json.optString("hiTip", "")
                    // A missing hiList throws here, before the old texts are cleared; the catch
                    // then leaves the earlier title, content and greetings in place.
                    val sayHiList = json.getJSONArray("hiList")
                    sayHiTexts.clear()
                    // An empty array gives the range 0..-1, which adds nothing.
                    for (i in 0..(sayHiList.length() - 1)) {
                        val obj = sayHiList.get(i);
                        if (obj != null && obj is String) sayHiTexts.add(obj)
                    }
                    vb.titleText.text = title
                    vb.contentText.text = contentData
                    vb.sayImage.setOnClickListener {
                        MethodTracer.i(24564)
                        CobraClickReport.startTrace(it)
                        this.sendRandomSayHi()
                        CobraClickReport.reportSafely(0)
                        MethodTracer.o(24564)
                    }
                    vb.bubbleImage.visibility = View.GONE
                    vb.emptyView.visibility = View.GONE
                    // An empty extra or one without a true animPlayed starts the hint. Extra that
                    // is not valid JSON throws into the catch after the texts and tap are already
                    // set, so no hint plays.
                    if (TextUtils.isEmpty(message.extra)){
                        startAnimation()
                    }else{
                        val extraJson=JSONObject(message.extra)
                        // The hint was already stopped above, so this call is normally a no-op.
                        if(extraJson.has("animPlayed")&&extraJson.getBoolean("animPlayed")){
                            stopAnimation()
                        }else{
                            startAnimation()
                        }
                    }

                } catch (e: Exception) {
                    Logz.e(e)
                }
            }
        }

        MethodTracer.o(24557)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(24558)
        super.onDetachedFromWindow()
        // Cancelling here also goes through the end callback, which saves the played flag and
        // hides the bubble.
        if (animator?.isRunning == true) {
            Logz.d("onDetachedFromWindow stopAnimation")
            stopAnimation()
        }
        MethodTracer.o(24558)
    }

    /**
     * Receives the greeting text picked at random on a tap.
     */
    interface OnSayHiClicklistenter {
        fun onClick(content: String)
    }

    fun setOnSayHiClicklistenter(listenter: OnSayHiClicklistenter) {
        MethodTracer.i(24556)
        listener = listenter
        MethodTracer.o(24556)
    }
}
