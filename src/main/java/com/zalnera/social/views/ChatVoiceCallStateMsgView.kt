/*
 * A chat list item that shows a voice call state as an icon and a line of text. bindMessage sets
 * the text from the message's bean, then colors the icon and text by message direction. Received
 * messages use leftFontColor from the list item properties and sent messages use rightFontColor.
 * When a color is missing or cannot be parsed, received messages fall back to black text with a
 * black_30 icon, and sent messages fall back to white for both.
 */
package com.zalnera.social.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.zalnera.base.utils.bindView
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.VoiceCallStateMsg
import com.zalnera.social.biz.chat.views.widget.MessageListItem
import com.zalnera.social.models.VoiceCallStateMsgBean
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import io.rong.imlib.model.Message

/**
 * Desc 语音通话状态信息模块
 */
class ChatVoiceCallStateMsgView : LinearLayout {

    private val voiceCallStateIcon by bindView<IconFontTextView>(R.id.mVoiceCallStateIcon)
    private val voiceCallStateText by bindView<TextView>(R.id.mVoiceCallStateText)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) { initView() }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_chat_voice_call_state_msg, this)
        // Centers the inflated icon and text inside this LinearLayout.
        gravity = Gravity.CENTER
    }

    /**
     * 绑定msg
     */
    fun bindMessage(
        message: Message,
        messageListItemProperties: MessageListItem.MessageListItemProperties
    ) {
        // The cast has no type check, so the caller must pass a message whose content is a
        // VoiceCallStateMsg.
        val voiceCallStateMsg = message.content as VoiceCallStateMsg
        // A null bean leaves the text null, which clears it.
        val voiceCallStateMsgBean = voiceCallStateMsg.voiceCallStateMsgBean?.getCallStateText()
        // 设置文本
        voiceCallStateText.text = voiceCallStateMsgBean
        // Messages received from the other party use the left-side color, and all other directions
        // use the right-side color.
        if (message.messageDirection == Message.MessageDirection.RECEIVE) {
            if (!TextUtils.isEmptyOrNull(messageListItemProperties.leftFontColor)) {
                try {
                    val targetReceivedFontColor =
                        Color.parseColor("#${messageListItemProperties.leftFontColor}")
                    voiceCallStateText.setTextColor(targetReceivedFontColor)
                    voiceCallStateIcon.setTextColor(targetReceivedFontColor)
                } catch (e: Exception) {
                    voiceCallStateText.setTextColor(PPResUtil.getColor2(R.color.black))
                    voiceCallStateIcon.setTextColor(PPResUtil.getColor2(R.color.black_30))
                }
            } else {
                voiceCallStateText.setTextColor(PPResUtil.getColor2(R.color.black))
                voiceCallStateIcon.setTextColor(PPResUtil.getColor2(R.color.black_30))
            }
        } else {
            if (!TextUtils.isEmptyOrNull(messageListItemProperties.rightFontColor)) {
                try {
                    val targetUnreceivedFontColor =
                        Color.parseColor("#${messageListItemProperties.rightFontColor}")
                    voiceCallStateText.setTextColor(targetUnreceivedFontColor)
                    voiceCallStateIcon.setTextColor(targetUnreceivedFontColor)
                } catch (e: Exception) {
                    voiceCallStateText.setTextColor(PPResUtil.getColor2(R.color.white))
                    voiceCallStateIcon.setTextColor(PPResUtil.getColor2(R.color.white))
                }
            } else {
                voiceCallStateText.setTextColor(PPResUtil.getColor2(R.color.white))
                voiceCallStateIcon.setTextColor(PPResUtil.getColor2(R.color.white))
            }
        }
    }
}
