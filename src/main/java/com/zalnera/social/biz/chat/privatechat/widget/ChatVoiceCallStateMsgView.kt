/*
 * Shows a voice-call state as a one-line text plus icon inside a chat message bubble. Any
 * constructor inflates the layout through initView, and bindMessage then fills the text from the
 * message's VoiceCallStateMsg. It colours the text and icon from the item config's bubble style,
 * picking the left or right bubble colour by message direction. When a colour is absent or fails
 * to parse, received messages fall back to black text with a black_30 icon, and sent messages fall
 * back to white for both.
 */
package com.zalnera.social.biz.chat.privatechat.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.bindView
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.VoiceCallStateMsg
import com.zalnera.social.biz.chat.privatechat.config.SocialMessageItemConfig
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import io.rong.imlib.model.Message

class ChatVoiceCallStateMsgView : LinearLayout {

    /**
     * Both views are found among the children that initView inflates into this layout.
     */
    private val mVoiceCallStateText: TextView by bindView(R.id.mVoiceCallStateText)
    private val mVoiceCallStateIcon: IconFontTextView by bindView(R.id.mVoiceCallStateIcon)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Only the three-argument constructor calls initView, and the other two delegate to it, so the
     * layout is inflated exactly once.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        MethodTracer.i(24586)
        LayoutInflater.from(context).inflate(R.layout.view_chat_voice_call_state_msg, this)
        // Centres the inflated text and icon inside this horizontal container.
        gravity = Gravity.CENTER

        MethodTracer.o(24586)
    }

    fun bindMessage(message: Message, properties: SocialMessageItemConfig?) {
        MethodTracer.i(24587)

        // Hard cast: a message whose content is not a VoiceCallStateMsg throws a
        // ClassCastException here.
        val msg = message.content as VoiceCallStateMsg
        val voiceCallStateMsgBean = msg.voiceCallStateMsgBean

        // Stays empty when the bean is null, so the text view is cleared.
        var callStateText = ""
        voiceCallStateMsgBean?.let {
            callStateText = it.getCallStateText()
        }
        mVoiceCallStateText.text = callStateText

        // Received messages take the left-bubble colour, and all other directions take the
        // right-bubble colour.
        if (message.messageDirection == Message.MessageDirection.RECEIVE) {
            val targetColor = properties?.bubbleStyle?.leftBubbleTextColor
            // A null config, bubble style or colour, or an empty string, goes straight to the
            // defaults.
            if (!targetColor.isNullOrEmpty()) {
                try {
                    // The config stores hex without the "#", so "FF3366" becomes "#FF3366". An
                    // unparsable value throws and lands in the catch with the same defaults.
                    val color: Int = Color.parseColor("#$targetColor")
                    mVoiceCallStateText.setTextColor(color)
                    mVoiceCallStateIcon.setTextColor(color)
                } catch (e: Exception) {
                    mVoiceCallStateText.setTextColor(
                        PPResUtil.getColor2(R.color.black)
                    )
                    mVoiceCallStateIcon.setTextColor(
                        PPResUtil.getColor2(R.color.black_30)
                    )
                }
            } else {
                mVoiceCallStateText.setTextColor(
                    PPResUtil.getColor2(R.color.black)
                )
                mVoiceCallStateIcon.setTextColor(
                    PPResUtil.getColor2(R.color.black_30)
                )
            }
        } else {
            val targetColor = properties?.bubbleStyle?.rightBubbleTextColor
            if (!targetColor.isNullOrEmpty()) {
                try {
                    // The same parsing as the received case, but sent-message failures fall back
                    // to white for both views.
                    val color: Int = Color.parseColor("#$targetColor")
                    mVoiceCallStateText.setTextColor(color)
                    mVoiceCallStateIcon.setTextColor(color)
                } catch (e: Exception) {
                    mVoiceCallStateText.setTextColor(
                        PPResUtil.getColor2(R.color.white)
                    )
                    mVoiceCallStateIcon.setTextColor(
                        PPResUtil.getColor2(R.color.white)
                    )
                }
            } else {
                mVoiceCallStateText.setTextColor(
                    PPResUtil.getColor2(R.color.white)
                )
                mVoiceCallStateIcon.setTextColor(
                    PPResUtil.getColor2(R.color.white)
                )
            }
        }
        MethodTracer.o(24587)
    }
}
