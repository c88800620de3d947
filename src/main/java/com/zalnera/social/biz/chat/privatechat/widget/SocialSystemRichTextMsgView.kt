/*
 * Shows a system rich-text chat message as a small grey label with rounded corners, and turns taps
 * on it into action jumps. The click listener added in init reads the message and content bean
 * that setData stores, so taps do nothing until setData has run. A tap is passed on only when a
 * content bean exists and the user is logged in. dispatchClickAction then checks the action type
 * against the message direction before opening the action.
 */
package com.zalnera.social.biz.chat.privatechat.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.toHtmlString
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.SocialSystemRichTextMsg
import com.zalnera.social.biz.chat.models.bean.SocialSystemRichTextMsgContentBean
import com.zalnera.social.biz.chat.models.bean.SocialSystemRichTextMsgContentClickActionBean
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils

import io.rong.imlib.model.Message

/**
 * 系统富文本消息的展示View
 */
class SocialSystemRichTextMsgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Stays null when the message content is not a SocialSystemRichTextMsg.
     */
    private var contentBean: SocialSystemRichTextMsgContentBean? = null
    private var message: Message? = null

    init {
        setPadding(10f.dp, 6f.dp, 10f.dp, 6f.dp)
        setTextSize(10f)
        setTextColor(R.color.nb_black_50.getColor())
        ShapeUtils.of(0)
            .cornerRadius(8f)
            .solidColor(R.color.nb_black_3)
            .into(this)

        click {
            message?.let {
                if (contentBean != null && LoginUserInfoUtil.isLoggedIn()) {
                    // A missing clickActionType becomes 0, which passes both direction checks in
                    // dispatchClickAction.
                    dispatchClickAction(contentBean?.clickAction, contentBean?.clickActionType ?: 0, it)
                }
            }
        }
    }

    fun setData(message: Message) {
        this.message = message
        // A content of any other type leaves the bean null, so the text below is set to null.
        this.contentBean = (message.content as? SocialSystemRichTextMsg)?.contentBean
        // A sent message whose senderText is "<b>Hi</b>" shows that senderText; a received message
        // always shows text.
        if (message.messageDirection != Message.MessageDirection.RECEIVE && !contentBean?.senderText.isNullOrEmpty()) {
            text = contentBean?.senderText?.toHtmlString()
        } else {
            text = contentBean?.text?.toHtmlString()
        }
    }

    private fun dispatchClickAction(
        clickAction: SocialSystemRichTextMsgContentClickActionBean?,
        actionType: Int,
        message: Message
    ) {
        // Nothing opens when clickAction or its action string is null.
        clickAction?.let { action ->

            action.action?.let {
                val bizType = action.bizType
                // Any other actionType, including 0, skips both direction checks.
                if (1 == actionType && message.messageDirection != Message.MessageDirection.SEND) {
                    //actionType限定发送方才能点击事件
                    return
                } else if (2 == actionType && message.messageDirection != Message.MessageDirection.RECEIVE) {
                    //actionType限定接收方才能点击事件
                    return
                }
                // Only bizType 1 with actionType 1, which means only on sent messages, adds the
                // user id and gender, with gender 0 when it is null.
                if (1 == bizType && 1 == actionType) {
                    ActionJumpUtils.openActionWithParams(
                        context, it, hashMapOf<String, Any>(
                            "userId" to LoginUserInfoUtil.getUserId(),
                            "gender" to (LoginUserInfoUtil.getGender() ?: 0)
                        )
                    )
                } else {
                    ActionJumpUtils.openActionWithParams(context, it)
                }
            }
        }
    }

}
