/*
 * Shows a chat bubble whose body is HTML taken from a JSON payload inside a RichTextMsg, and
 * routes taps to host actions. bindMessage parses text, senderText, clickAction and
 * clickActionType, chooses colour and HTML by message direction, and installs a click listener.
 * setHtmlText wraps the HTML in a font tag when a colour is given. Taps go through handleItemClick
 * to performClickAction, which runs the nested action only when bizType, clickActionType and
 * direction match.
 */
package com.zalnera.social.views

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
import com.zalnera.social.biz.chat.views.widget.MessageListItem
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import io.rong.imlib.model.Message
import org.json.JSONObject

class RichTextMsgView : FrameLayout {
    private var contentView: TextView? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        // If the layout has no tv_content, contentView stays null and later text and click setup
        // is skipped.
        LayoutInflater.from(context).inflate(R.layout.view_chat_user_relation_operation, this)
        contentView = findViewById(R.id.tv_content)
    }

    fun bindMessage(message: Message, properties: MessageListItem.MessageListItemProperties) {
        // When logged out, the view keeps whatever the last bind set, including its old click
        // listener.
        if (!LoginUserInfoUtil.isLoggedIn()) {
            return
        }

        val content = message.content as RichTextMsg
        // Missing keys yield empty strings and clickActionType 0; an empty clickAction still gets
        // a listener, but handleItemClick ignores it.
        val json = JSONObject(content.content)
        val text = json.optString("text")
        val senderText = json.optString("senderText")
        val clickAction = json.optString("clickAction")
        val clickActionType = json.optInt("clickActionType")

        // isSender is true for received messages, which get black_70, leftFontColor and text. Sent
        // messages get white and rightFontColor, and prefer senderText, falling back to text when
        // it is empty.
        val isSender = message.messageDirection == Message.MessageDirection.RECEIVE
        contentView?.setTextColor(ContextCompat.getColor(context, if (isSender) R.color.black_70 else R.color.white))

        if (!isSender) {
            //显示自己的
            if (!TextUtils.isEmpty(senderText)) {
                setHtmlText(contentView, senderText, properties.rightFontColor)
            } else {
                setHtmlText(contentView, text, properties.rightFontColor)
            }
        } else {
            setHtmlText(contentView, text, properties.leftFontColor)
        }

        // The listener captures this bind's values; the next bind replaces it.
        contentView?.setOnClickListener {
            handleItemClick(clickAction, this, clickActionType, message)
        }
    }

    @SuppressLint("NewApi")
    private fun setHtmlText(tv: TextView?, content: String, color: String?) {
        tv?.run {
            // From Android N, compact mode plus the heading line-break flag are passed; older
            // versions use single-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                text = if (!TextUtils.isEmpty(color)) {
                    //给它外面套一个font, 添加颜色
                    val textDegist = color!!.uppercase()
                    Html.fromHtml(buildColorHtml(textDegist, content), Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING)
                } else {
                    Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING)
                }
            } else {
                text = if (!TextUtils.isEmpty(color)) {
                    //给它外面套一个font, 添加颜色
                    val textDegist = color!!.uppercase()
                    Html.fromHtml(buildColorHtml(textDegist, content))
                } else {
                    Html.fromHtml(content)
                }
            }
        }
    }

    private fun buildColorHtml(color: String, content: String): String {
        // An 8-character colour starting with FF loses its alpha pair, so FF3A3A3A gives #3A3A3A.
        // Anything else only gets a # prefix, so 3A3A3A also gives #3A3A3A.
        return if ((color.length == 8) && (color.startsWith("FF") || color.startsWith("ff"))) {
            "<font color=\"" + "#" + color.substring(2) + "\">" + content + "</font>"
        } else {
            "<font color=\"" + "#" + color + "\">" + content + "</font>"
        }
    }


    private fun performClickAction(clickAction: String, actionType:Int, message: Message) {
        // clickAction must be JSON whose action field is itself a JSON string; invalid JSON in
        // either makes these constructors throw JSONException.
        val json = JSONObject(clickAction)
        val action = json.optString("action")
        val type = json.optInt("bizType", 0)
        val actionService = ModuleServiceUtil.HostService.actionService
        val act = Action.parseJson(JSONObject(action), "")
        // Both bizType 0 and 1 use the same direction rules: actionType 0 always runs, 1 runs only
        // for sent messages, and 2 only for received ones. Any other bizType or actionType does
        // nothing.
        if (type == 0) {
            when (actionType) {
                0 -> {
                    //直接跳转
                    actionService.action(act, context)
                }
                1 -> {
                    //发给别人的消息
                    if (message.messageDirection == Message.MessageDirection.SEND) {
                        actionService.action(act, context)
                    }
                }
                2 -> {
                    //对方发给我的消息
                    if (message.messageDirection == Message.MessageDirection.RECEIVE) {
                        actionService.action(act, context)
                    }
                }
            }
        } else if (type == 1) {
            when (actionType) {
                0 -> {
                    //直接跳转
                    actionService.action(act, context)
                }
                1 -> {
                    //发给别人的消息
                    if (message.messageDirection == Message.MessageDirection.SEND) {
                        // act is parsed afresh on each tap, so the query is appended once. For
                        // example, /page becomes /page?userId=…&gender=…, and /page?a=1 becomes
                        // /page?a=1&userId=…&gender=….
                        val separator = if (act.url?.contains("?") == true) "&" else "?"
                        act.url = act.url + separator + "userId=${LoginUserInfoUtil.getUserId()}" + "&" + "gender=${LoginUserInfoUtil.getGender()}"
                        actionService.action(act, context)
                    }
                }
                2 -> {
                    if (message.messageDirection == Message.MessageDirection.RECEIVE) {
                        actionService.action(act, context)
                    }
                }
            }
        }
    }

    companion object {
        private fun handleItemClick(clickAction: String, view: RichTextMsgView, actionType: Int, message: Message) {
            // Login is checked again at tap time, because it may have changed since binding.
            if (!TextUtils.isEmpty(clickAction) && LoginUserInfoUtil.isLoggedIn()) {
                view.performClickAction(clickAction,actionType, message)
            }
        }
    }
}
