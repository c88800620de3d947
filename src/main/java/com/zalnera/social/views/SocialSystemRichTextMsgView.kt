/*
 * Shows a system rich-text chat message as a padded, rounded, small grey text. setData stores the
 * message and its content bean and chooses the HTML text to display. The click listener set up in
 * init reads those two fields. It acts only after setData has run and while a user is logged in,
 * and then hands the action to executeClickAction.
 */
package com.zalnera.social.views

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dpToPx
import com.zalnera.base.ext.toHtmlString
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.SocialSystemRichTextMsg
import com.zalnera.social.biz.chat.models.bean.SocialSystemRichTextMsgContentBean
import com.zalnera.social.biz.chat.models.bean.SocialSystemRichTextMsgContentClickActionBean
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils

import io.rong.imlib.model.Message

import java.util.HashMap

/**
 * @Description 系统消息
 */
class SocialSystemRichTextMsgView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Both fields are written only by setData and read by the click listener. Until setData is
     * called, taps do nothing.
     */
    private var message: Message? = null
    private var contentBean: SocialSystemRichTextMsgContentBean? = null

    init {
        val horizontalPadding = 10.0f.dpToPx()
        val verticalPadding = 6.0f.dpToPx()
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        setTextSize(10.0f)
        setTextColor(R.color.nb_black_50.getColor())
        ShapeUtils.of(0).cornerRadius(8.0f).solidColor(R.color.nb_black_3).into(this)
        this.click {
            contentBean?.let { bean ->
                message?.let { message ->
                    if (LoginUserInfoUtil.isLoggedIn()) {
                        executeClickAction(bean.clickAction, bean.clickActionType, message)
                    }
                }
            }
        }
    }


    /**
     * A click action type of 1 works only on sent messages and type 2 only on received ones. Other
     * types have no direction restriction. Nothing happens when the action bean or its action is
     * null.
     */
    private fun executeClickAction(
            clickAction: SocialSystemRichTextMsgContentClickActionBean?,
            clickActionType: Int,
            message: Message
    ) {
        clickAction?.let { bean ->
            bean.action?.let { action ->
                val bizType = bean.bizType
                if (1 == clickActionType && message.messageDirection != Message.MessageDirection.SEND) {
                    return
                } else if (2 == clickActionType && message.messageDirection != Message.MessageDirection.RECEIVE) {
                    return
                }
                // Only bizType 1 combined with action type 1 forwards the current user's id and
                // gender, with gender defaulting to 0 when unknown. All other combinations open
                // the action without parameters.
                if (1 == bizType && 1 == clickActionType) {
                    val params = HashMap<String, Any>()
                    params["userId"] = LoginUserInfoUtil.getUserId()
                    params["gender"] = LoginUserInfoUtil.getGender() ?: 0
                    ActionJumpUtils.openActionWithParams(context, action, params)
                } else {
                    ActionJumpUtils.openActionWithParams(context, action)
                }
            }
        }
    }

    fun setData(message: Message) {
        this.message = message
        val content = message.content
        // Content of any other type leaves the bean null, which disables clicks and clears the
        // text below.
        contentBean = (content as? SocialSystemRichTextMsg)?.contentBean
        // Messages that were not received (sent ones) prefer senderText when it is non-empty and
        // fall back to the shared text. Received messages always show text.
        if (Message.MessageDirection.RECEIVE != message.messageDirection) {
            if (!contentBean?.senderText.isNullOrEmpty()) {
                text = contentBean?.senderText?.let { it.toHtmlString() }
            } else {
                text = contentBean?.text?.let { it.toHtmlString() }
            }
        } else {
            text = contentBean?.text?.let { it.toHtmlString() }
        }
    }

}
