/*
 * Renders a chat notice saying that a relation between the logged-in user and another user was
 * restored or removed. bindMessage parses recoveryTime, relation and operate from the JSON held in
 * the message's UserRelationOperationMsg. It then applies padding, text size, colour and
 * background from the optional SocialMessageItemConfig and builds a sentence in which the user
 * name and the relation are coloured with spans. Received notices sit on the left with dark text
 * and a blue highlight; sent ones sit on the right with white highlights. bindMessage writes into
 * contentView, which every constructor fills through initView.
 */
package com.zalnera.social.biz.chat.privatechat.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.UserRelationOperationMsg
import com.zalnera.social.biz.chat.privatechat.config.SocialMessageItemConfig

import io.rong.imlib.model.Message

import org.json.JSONObject

/**
 * 用户关系变更 view
 */
class UserRelationOperationView : FrameLayout {
    /**
     * The inflated tv_content TextView, assigned once in initView; it is the only view that
     * bindMessage styles and fills.
     */
    private var contentView: TextView? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both shorter constructors delegate here, so initView runs once whichever constructor is
     * used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        MethodTracer.i(24944)
        LayoutInflater.from(context).inflate(R.layout.view_chat_user_relation_operation, this)
        contentView = findViewById(R.id.tv_content)
        MethodTracer.o(24944)
    }

    /**
     * Every path that calls MethodTracer.i(24945) calls MethodTracer.o(24945) before it leaves,
     * including the early return. On that early return the view keeps whatever text and style it
     * already had.
     */
    fun bindMessage(message: Message, msgConfig: SocialMessageItemConfig?) {
        MethodTracer.i(24945)
        // 未登录不展示
        if (!LoginUserInfoUtil.isLoggedIn()) {
            MethodTracer.o(24945)
            return
        }
        // message.content must be a UserRelationOperationMsg whose content is JSON text; otherwise
        // the cast or the JSONObject constructor throws.
        val customizeMsg = message.content as UserRelationOperationMsg
        val jsonObject = JSONObject(customizeMsg.content)
        // Missing keys do not throw here: a missing operate reads as 0, which matches neither
        // branch below and leaves the text as it was.
        val timeString = jsonObject.optString("recoveryTime")
        val relationString = jsonObject.optString("relation")
        val relationAction = jsonObject.optInt("operate")
        // True for received messages. It selects the gravity, text colour, background resource and
        // highlight colour below.
        val messageDirection = message.messageDirection == Message.MessageDirection.RECEIVE

        // With a null config the styling is skipped, but the sentence is still built and set.
        msgConfig?.let { config ->
            contentView?.apply {
                setPadding(config.spaceStyle.paddingLeft, config.spaceStyle.paddingTop, config.spaceStyle.paddingRight, config.spaceStyle.paddingBottom)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textStyle.textSize.toFloat())
                setTextColor(if (messageDirection) ContextCompat.getColor(context, R.color.black_70) else ContextCompat.getColor(context, R.color.white_80))
                setBackgroundResource(if (messageDirection) config.backgroundStyle.receiveItemBg else config.backgroundStyle.sendItemBg)
            }
        }

        // Gravity is set by changing the existing layout params in place, which requires that
        // contentView's params are FrameLayout.LayoutParams.
        if (messageDirection) {
            (contentView?.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.LEFT
            when (relationAction) {
                1 -> {
                    val content = customizeMsg.userInfo.name + " 已恢复与你的 " + relationString + " 关系"
                    val spWord = SpannableString(content)
                    spWord.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_3dbeff)),
                        0,
                        customizeMsg.userInfo.name.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The sentence always ends with " 关系", which is 3 characters, so the relation
                    // sits just before it. For name Ann and relation CP the text is 16 characters
                    // long, and the span runs from 16-3-2=11 to 13, which covers CP.
                    spWord.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_3dbeff)),
                        content.length - 3 - relationString.length,
                        content.length - 3,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    contentView?.text = spWord
                }
                // Operate 2 adds the recovery time after the relation, so the relation is no
                // longer a fixed distance from the end.
                2 -> {
                    val text = customizeMsg.userInfo.name + " 已解除与你的 " + relationString + " 关系，" + timeString + " 内可恢复~"
                    val spWord = SpannableString(text)
                    spWord.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_3dbeff)),
                        0,
                        customizeMsg.userInfo.name.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The span uses lastIndexOf because the relation follows the name, so matching
                    // text inside the name cannot capture the span.
                    spWord.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_3dbeff)),
                        text.lastIndexOf(relationString),
                        text.lastIndexOf(relationString) + relationString.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    contentView?.text = spWord
                }
            }
        } else {
            (contentView?.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.RIGHT
            when (relationAction) {
                1 -> {
                    val content = "你已恢复与 " + customizeMsg.userInfo.name + " 的 " + relationString + " 关系"
                    val spWord = SpannableString(content)
                    // "你已恢复与 " is 6 characters, so the name starts at index 6. For name Ann the
                    // span covers 6 to 9.
                    spWord.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)),
                        6,
                        customizeMsg.userInfo.name.length + 6,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // This uses the same end-anchored arithmetic as the received restore case,
                    // because this sentence also ends with " 关系".
                    spWord.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)),
                        content.length - 3 - relationString.length,
                        content.length - 3,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    contentView?.text = spWord
                }
                2 -> {
                    val text = "你已解除与 " + customizeMsg.userInfo.name + " 的 " + relationString + " 关系，" + timeString + " 内可恢复~"
                    val spWord = SpannableString(text)
                    // As in the restore case, the name starts at index 6 because the sentence
                    // opens with the 6-character prefix "你已解除与 ".
                    spWord.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)),
                        6,
                        customizeMsg.userInfo.name.length + 6,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The relation is located by its last occurrence, as in the received removal
                    // case, since the trailing recovery-time text makes end-anchored offsets
                    // unusable.
                    spWord.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)),
                        text.lastIndexOf(relationString),
                        text.lastIndexOf(relationString) + relationString.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    contentView?.text = spWord
                }
            }
        }
        MethodTracer.o(24945)
    }

}
