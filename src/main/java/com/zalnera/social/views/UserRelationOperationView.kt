/*
 * Renders a chat bubble that announces a relation being restored or dismissed between the
 * logged-in user and another user. Every constructor chains to the three-argument one, which
 * inflates the layout and caches the text view. bindMessage reads recoveryTime, relation and
 * operate from the message's JSON payload. It styles the bubble by direction from the item's
 * properties and builds a Chinese sentence in which the other user's name and the relation are
 * recoloured. Sent bubbles align right with white highlights, and received ones align left with a
 * blue highlight colour.
 */
package com.zalnera.social.views

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.UserRelationOperationMsg
import com.zalnera.social.biz.chat.views.widget.MessageListItem

import io.rong.imlib.model.Message

import org.json.JSONObject

class UserRelationOperationView : FrameLayout {
    /**
     * Null until initView runs, so the safe calls in bindMessage do nothing if it was never set.
     */
    private var contentView: TextView? = null

    constructor(context: Context) : this(context, null)

    private fun initView() {

        // Inflates into this FrameLayout itself, so tv_content becomes a child of this view.
        LayoutInflater.from(context).inflate(R.layout.view_chat_user_relation_operation, this)
        contentView = findViewById(R.id.tv_content)
    }

    /**
     * Does nothing when no user is logged in, and an operate other than 1 or 2 leaves the previous
     * text in place, which matters if views are reused. Missing JSON keys yield an empty string or
     * 0.
     */
    fun bindMessage(item: MessageListItem, message: Message) {

        if (LoginUserInfoUtil.isLoggedIn()) {
            val content = message.content as UserRelationOperationMsg
            val jsonContent = JSONObject(content.content)
            var recoveryTime = jsonContent.optString("recoveryTime")
            var relation = jsonContent.optString("relation")
            var operate = jsonContent.optInt("operate")
            var isReceived: Boolean
            // Direction decides colours, background, gravity and whether the sentence is phrased
            // from the user's side or the other user's side.
            isReceived = Message.MessageDirection.RECEIVE == message.messageDirection
            contentView?.setPadding(item.properties.paddingLeft, item.properties.paddingTop, item.properties.paddingRight, item.properties.paddingBottom)
            contentView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.properties.textSize)
            contentView?.setTextColor(ContextCompat.getColor(context, if (isReceived) R.color.black_70 else R.color.white_80))
            contentView?.setBackgroundResource(if (isReceived) item.properties.receiveBackgroundRes else item.properties.sendBackgroundRes)
            if (!isReceived) {
                // Only adjusted when the content view already has frame layout params
                (contentView?.layoutParams as? LayoutParams)?.gravity = Gravity.RIGHT
                when(operate){
                    1 -> {
                        // The prefix before the name is six characters, including the trailing
                        // space, and " 关系" is three, so the relation ends three before the end.
                        // For name "Ann" and relation "好友", the 17-character text highlights the
                        // range 6..9 and the range 12..14.
                        val spanText = "你已恢复与 ${content.userInfo.name} 的 $relation 关系"
                        val spannableString = SpannableString(spanText)
                        val recoverForgroundSpanUser = ForegroundColorSpan(ContextCompat.getColor(context, R.color.white))
                        spannableString.setSpan(recoverForgroundSpanUser, 6, 6 + content.userInfo.name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        val recoverForgroundSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.white))
                        spannableString.setSpan(recoverForgroundSpan, spanText.length - 3 - relation.length, spanText.length - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        contentView?.text = spannableString
                    }
                    2 -> {
                        val spanText = "你已解除与 ${content.userInfo.name} 的 $relation 关系，${recoveryTime} 内可恢复~"
                        val spannableString = SpannableString(spanText)
                        val recoverForgroundSpanUser = ForegroundColorSpan(ContextCompat.getColor(context, R.color.white))
                        spannableString.setSpan(recoverForgroundSpanUser, 6, 6 + content.userInfo.name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        val recoverForgroundSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.white))
                        // The trailing recovery clause varies in length, so the relation is
                        // located from the start, after the name and " 的 ", instead of from the end.
                        val relationStart = 6 + content.userInfo.name.length + 3
                        spannableString.setSpan(recoverForgroundSpan, relationStart, relationStart + relation.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        contentView?.text = spannableString
                    }
                }
            } else {
                (contentView?.layoutParams as LayoutParams).gravity = Gravity.LEFT
                when(operate){
                    1 -> {
                        val spanText = "${content.userInfo.name} 已恢复与你的 $relation 关系"
                        val spannableString = SpannableString(spanText)
                        val recoverForgroundSpanUser = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_3dbeff))
                        // Here the sentence starts with the name, so its span begins at 0.
                        spannableString.setSpan(recoverForgroundSpanUser, 0, content.userInfo.name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        val recoverForgroundSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_3dbeff))
                        // As in the sent case, the relation sits just before the three-character "
                        // 关系" suffix.
                        spannableString.setSpan(recoverForgroundSpan, spanText.length - 3 - relation.length, spanText.length - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        contentView?.text = spannableString

                    }
                    2 -> {
                        val spanText = "${content.userInfo.name} 已解除与你的 $relation 关系，${recoveryTime} 内可恢复~"
                        val spannableString = SpannableString(spanText)
                        val recoverForgroundSpanUser = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_3dbeff))
                        spannableString.setSpan(recoverForgroundSpanUser, 0, content.userInfo.name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        val recoverForgroundSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_3dbeff))
                        // Eight is the length of " 已解除与你的 " with both spaces. For name "Ann", the
                        // relation starts at 11.
                        val relationStart = content.userInfo.name.length + 8
                        spannableString.setSpan(recoverForgroundSpan, relationStart, relationStart + relation.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        contentView?.text = spannableString
                    }
                }

            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Calls initView so that every construction path inflates the layout exactly once before
     * bindMessage can use contentView.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }
}
