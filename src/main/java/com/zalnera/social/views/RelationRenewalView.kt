/*
 * Renders a chat card for a relation-renewal message. setData reads the content and the "status"
 * expansion, builds the description text and calls renderButtonStatus, which picks one of three
 * button states. While the offer is open, a countdown runs to expireTime and then disables the
 * button itself. Detaching cancels the countdown, and attaching rebuilds it from the stored
 * message. A click opens the message's action only while expireTime is still ahead of server time,
 * then reports and logs the click.
 */
package com.zalnera.social.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.zalnera.base.ext.asColor
import com.zalnera.base.ext.dp2px
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.setVisible
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.common.utils.LaunchTimer
import com.zalnera.component.ui.widget.PPFontType
import com.zalnera.social.R
import com.zalnera.social.base.utils.SocialCobubEventUtil
import com.zalnera.social.biz.chat.base.utils.RYMessageUtil
import com.zalnera.social.biz.chat.models.bean.RelationRenewalMsg
import com.zalnera.social.common.log.SocialLogServiceProvider
import com.zalnera.social.databinding.SocialViewChatRelationRenewalBinding
import com.dorvinia.cylavik.commonbusiness.base.utils.SpanUtil
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout
import io.rong.imlib.model.Message

class RelationRenewalView : RoundConstraintLayout {
    private lateinit var binding: SocialViewChatRelationRenewalBinding
    private var relationMsg: RelationRenewalMsg? = null
    /**
     * Starts at 2, the value that shows the button as already initiated and disabled; setData also
     * falls back to it when the message has no status expansion.
     */
    private var status: Int = 2
    private var currentMessage: Message? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setCornerRadius(16.0f.dp.toFloat())
        setStroke(3.0f.dp, R.color.nb_white.asColor())
        setGradient(
            R.color.social_color_ebfaff.asColor(),
            R.color.social_color_92e5ff.asColor(),
            90
        )

        binding = SocialViewChatRelationRenewalBinding.inflate(LayoutInflater.from(context), this)

        PPFontType.setFontType(binding.tvBtnHint, 3)

        binding.btnToRelationApply.click {
            // With no bound message, expireTime counts as 0 and the click is ignored. Likewise,
            // expireTime 1000 against server time 1200 returns here, so the expiry rule is
            // rechecked at click time.
            if ((relationMsg?.expireTime ?: 0L) < LaunchTimer.getCurrentServerTime()) {
                return@click
            }
            relationMsg?.run {
                action?.run {
                    ActionJumpUtils.openActionWithParams(context, this, mapOf("rongyunDiscountMsgId" to (currentMessage?.uId ?: 0)))
                }
            }
            currentMessage?.run {
                // Only the first element of the push preview goes into the click event.
                SocialCobubEventUtil.sendNewMessageClick(context,RYMessageUtil.buildPushPreview(conversationType, targetId, content)[0],senderUserId,extra,RYMessageUtil.getMessageType(this))
            }
            SocialLogServiceProvider.get().getChatRelationRenewal().i("点击发起结成. targetUserId = ${currentMessage?.targetId}")
        }
    }

    private fun renderButtonStatus(content: RelationRenewalMsg?) {
        val expireTime = content?.expireTime ?: 0L
        // Order matters: status 2 wins over expiry, so an initiated card stays initiated even past
        // expireTime. Only a different status with a future expireTime enables the button.
        when {
            status == 2 -> {
                binding.tvBtnHint.text = "已发起"
                binding.viewCountDown.setGone()
                // The disabled branches cancel any running countdown, so its callback cannot later
                // overwrite this state.
                binding.viewCountDown.cancelCountDown()
                binding.btnToRelationApply.alpha = 0.5f
                binding.btnToRelationApply.isEnabled = false
            }
            expireTime < LaunchTimer.getCurrentServerTime() -> {
                binding.tvBtnHint.text = "活动已过期"
                binding.viewCountDown.setGone()
                binding.viewCountDown.cancelCountDown()
                binding.btnToRelationApply.alpha = 0.5f
                binding.btnToRelationApply.isEnabled = false
            }
            else -> {
                binding.tvBtnHint.text = "立即结成"
                binding.viewCountDown.setVisible()
                binding.btnToRelationApply.alpha = 1.0f
                binding.btnToRelationApply.isEnabled = true

                // When the countdown ends, switch to the expired state
                binding.viewCountDown.startCountDown(expireTime) {
                    binding.tvBtnHint.text = "活动已过期"
                    binding.viewCountDown.setGone()
                    binding.viewCountDown.cancelCountDown()
                    binding.btnToRelationApply.alpha = 0.5f
                    binding.btnToRelationApply.isEnabled = false
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Re-rendering restarts the countdown that detach cancelled; with no message bound yet,
        // the default status 2 shows the initiated state.
        renderButtonStatus(relationMsg)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        binding.viewCountDown.cancelCountDown()
    }

    fun setData(message: Message) {
        currentMessage = message
        val content = message.content
        // For other content types, currentMessage is still replaced, but relationMsg, status and
        // the text keep what the previous bind set.
        if (content !is RelationRenewalMsg) {
            return
        }

        // Without an expansion map or a "status" key, the status defaults to 2.
        status = message.expansion?.get("status")?.run { Integer.parseInt(this) } ?: 2
        relationMsg = content

        binding.describeText.text = SpanUtil.SpanBuilder().run {

            // A positive discount adds a leading image, an offer sentence and the discount in a
            // highlight colour; otherwise only the expiry sentence is shown, with its leading
            // space kept.
            if (content.discount > 0) {
                appendImage(context, R.drawable.social_chat_relation_renewal_discount)

                appendText(" 你们的${content.userRelationName ?: ""}关系已到期")

                appendText("，现结成长期关系可享受")

                appendColor("${content.discount}折优惠", R.color.social_color_ff4072.asColor())
            } else {
                appendText(" 你们的${content.userRelationName ?: ""}关系已到期")
            }

            text
        }

        renderButtonStatus(content)
    }
}
