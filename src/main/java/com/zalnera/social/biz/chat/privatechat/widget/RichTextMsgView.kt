/*
 * Renders a rich-text chat message whose content is a JSON string with text, senderText,
 * clickAction and clickActionType fields. bind chooses the text by message direction and sets a
 * direction-based default color. applyTextStyle may then replace that color with one from the
 * bubble config before it renders the HTML. bind also installs a click listener. On click,
 * performClickAction parses clickAction as its own JSON and sends the resulting Action through the
 * host action service, filtered by bizType and by clickActionType against the message direction.
 */
package com.zalnera.social.biz.chat.privatechat.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.RichTextMsg
import com.zalnera.social.biz.chat.privatechat.config.SocialMessageItemConfig
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import io.rong.imlib.model.Message
import org.json.JSONObject

/**
 * 富文本消息ui
 */
class RichTextMsgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    /**
     * Holds the tv_content TextView from the inflated layout; all text, color and click handling
     * goes through it.
     */
    private var contentView: TextView? = null

    init {
        initView()
    }

    private fun initView() {

        LayoutInflater.from(context).inflate(R.layout.view_chat_user_relation_operation, this)
        contentView = findViewById(R.id.tv_content)
    }

    fun bind(message : Message, properties : SocialMessageItemConfig?) {
        // When no user is logged in, nothing is bound, not even the text or the click listener.
        if (!LoginUserInfoUtil.isLoggedIn()) return

        val content = message.content as RichTextMsg

        // optString and optInt return an empty string or 0 for missing keys, so a missing
        // clickActionType means 0, which fires for either direction.
        val json = JSONObject(content.content)
        val text = json.optString("text")
        val senderText = json.optString("senderText")
        val clickAction = json.optString("clickAction")
        val clickActionType = json.optInt("clickActionType")
        val isLeft = message.messageDirection == Message.MessageDirection.RECEIVE

        // This default color applies unless applyTextStyle finds a bubble color that parses.
        contentView?.setTextColor(ContextCompat.getColor(context, if (isLeft) R.color.black_70 else R.color.white))
        // The color is an empty string when properties, the bubble style or the side's color is
        // absent; in that case the default above is kept.
        val color = if (isLeft) properties?.bubbleStyle?.leftBubbleTextColor?: "" else properties?.bubbleStyle?.rightBubbleTextColor?: ""
        // Sent messages show senderText when it is non-empty and fall back to text; received
        // messages always show text.
        if (!isLeft) {
            if (!TextUtils.isEmpty(senderText)) {
                applyTextStyle(contentView, senderText,color)
            } else {
                applyTextStyle(contentView, text, color)
            }
        } else {
            applyTextStyle(contentView, text,color)
        }

        contentView?.setOnClickListener {
            // Login is checked again at click time, and an empty clickAction makes the tap do
            // nothing.
            if (!TextUtils.isEmpty(clickAction) && LoginUserInfoUtil.isLoggedIn()) {
                performClickAction(clickAction, clickActionType, message)
            }
        }
    }

    private fun performClickAction(clickAction: String, clickActionType: Int, message: Message) {
        val actionJson = JSONObject(clickAction)
        // The "action" field is itself a JSON string, which is parsed again to build the Action.
        val action = actionJson.optString("action")
        val bizType = actionJson.optInt("bizType", 0)
        val actionService = ModuleServiceUtil.HostService.actionService
        val actionObj = Action.parseJson(JSONObject(action), "")
        // Any bizType other than 0 or 1, and any clickActionType other than 0, 1 or 2, ends
        // without an action.
        if (bizType == 0) {
            when (clickActionType) {
                0 -> {
                    actionService.action(actionObj, context)
                }
                1 -> {
                    if (message.messageDirection == Message.MessageDirection.SEND) {
                        actionService.action(actionObj, context)
                    }
                }
                2 -> {
                    if (message.messageDirection == Message.MessageDirection.RECEIVE) {
                        actionService.action(actionObj, context)
                    }
                }
            }
        } else if (bizType == 1) {
            when (clickActionType) {
                0 -> {
                    actionService.action(actionObj, context)
                }
                1 -> {
                    if (message.messageDirection == Message.MessageDirection.SEND) {
                        // Only bizType 1 on sent messages adds the current user's id and gender.
                        // This adds "&" when the url already has a query, else "?".
                        val separator = if (actionObj.url?.contains("?") == true) "&" else "?"
                        // For example, a url of "page?a=1" becomes
                        // "page?a=1&userId=<id>&gender=<gender>".
                        actionObj.url += "${separator}userId=${LoginUserInfoUtil.getUserId()}&gender=${LoginUserInfoUtil.getGender()}"
                        actionService.action(actionObj, context)
                    }
                }
                2 -> {
                    if (message.messageDirection == Message.MessageDirection.RECEIVE) {
                        actionService.action(actionObj, context)
                    }
                }
            }
        }
    }

    /**
     * 处理文本样式
     * @param textView 目标TextView
     * @param content 原始内容
     * @param textColor 颜色值 ("ffffff" 或 "ffffffff" 格式)
     */
    @SuppressLint("SetTextI18n")
    private fun applyTextStyle(textView: TextView?, content: String, textColor: String) {
        // 处理颜色
        if (textColor.isNotEmpty()) {
            // parseColor throws on a malformed value; runCatching swallows that, and the
            // direction-based default color stays.
            runCatching {
                textView?.setTextColor(android.graphics.Color.parseColor(toColorHex(textColor)))
            }
        }

        // 处理HTML文本
        textView?.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // When a color is given, the HTML is flattened to plain text, which drops its styling
            // spans so the whole text takes the set color. Without a color, the Spanned result
            // keeps the markup's own styling.
            Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT).toString().let { processed ->
                if (textColor.isNotEmpty()) processed else Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
            }
        } else {
            // Before API 24 the one-argument fromHtml is used, with the same plain-text or Spanned
            // choice as above.
            @Suppress("DEPRECATION")
            Html.fromHtml(content).toString().let { processed ->
                if (textColor.isNotEmpty()) processed else Html.fromHtml(content)
            }
        }
    }

    /**
     * 颜色处理工具函数
     */
    private fun toColorHex(colorStr: String): String {
        // An 8-character value starting with "ff" or "FF" loses its opaque alpha, so "ff336699"
        // becomes "#336699". Anything else is only prefixed, so "80336699" stays "#80336699" and
        // "336699" becomes "#336699".
        return if (colorStr.length == 8 && (colorStr.startsWith("FF") || colorStr.startsWith("ff"))) {
            "#${colorStr.substring(2)}" // 转换ARGB为RGB
        } else {
            "#$colorStr"
        }
    }

    companion object


}
