/*
 * Shows a relation-renewal chat card: a rounded gradient panel with a sentence saying the relation
 * has expired, optionally with a discount, and a button that opens the message's action. setData
 * reads the message content and its "status" expansion, builds the sentence and calls
 * updateButtonStatus. Attaching to a window runs updateButtonStatus again, and detaching cancels
 * the countdown. The button has three states, chosen from renewalStatus and from expireTime
 * compared with server time: already done, expired, or active with a countdown that switches it to
 * expired when it ends.
 */
package com.zalnera.social.biz.chat.privatechat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.setGone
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

/**
 * 关系续约消息ui
 */
class RelationRenewalView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoundConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as the parent attaches the layout's children directly to this
     * RoundConstraintLayout.
     */
    private val binding: SocialViewChatRelationRenewalBinding =
        SocialViewChatRelationRenewalBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The value 2 also covers a message with no "status" expansion, so the button stays disabled
     * unless the message carries a different status.
     */
    private var renewalStatus: Int = 2  // 2 已操作
    /**
     * Stays null until setData receives RelationRenewalMsg content; while it is null, expireTime
     * reads as 0, which always counts as expired.
     */
    private var relationMsg: RelationRenewalMsg? = null

    /**
     * Set before the content type check, so it can point to a message whose content is not a
     * RelationRenewalMsg.
     */
    private var message : Message? = null

    init {

        setCornerRadius(16f.dp.toFloat())
        setStroke(3f.dp, getColor(R.color.nb_white))
        setGradient(getColor(R.color.social_color_ebfaff), getColor(R.color.social_color_92e5ff), 90)
        PPFontType.setFontType(binding.tvBtnHint, 3)

        binding.btnToRelationApply.click {

            val expireTime = relationMsg?.expireTime ?: 0L
            // Expiry is checked again at tap time, so a tap after expireTime does nothing even if
            // the countdown has not yet disabled the button.
            if (expireTime <  LaunchTimer.getCurrentServerTime() ){
                return@click
            }

            // The message uId is passed as a parameter, or 0 when no message has been set.
            relationMsg?.action?.let {
                ActionJumpUtils.openActionWithParams(
                    context,
                    it,
                    mapOf("rongyunDiscountMsgId" to (message?.uId ?: 0) )
                )
            }



            message?.let {
                SocialCobubEventUtil.sendNewMessageClick(
                    context,
                    RYMessageUtil.buildPushPreview(
                        it.conversationType,
                        it.targetId,
                        it.content
                    )[0],
                    it.senderUserId,
                    it.extra,
                    RYMessageUtil.getMessageType(it)
                )

            }

            SocialLogServiceProvider.get().getChatRelationRenewal().i("点击发起结成. targetUserId = ${message?.targetId}")
        }
    }

    private fun updateButtonStatus(content: RelationRenewalMsg?) {
        val expireTime = content?.expireTime ?: 0L

        // Status 2 wins over expiry: a done card shows the done label even if it has also expired.
        if (renewalStatus == 2) {
            binding.tvBtnHint.text = "已发起"
            binding.viewCountDown.setGone()
            binding.viewCountDown.cancelCountDown()
            binding.btnToRelationApply.alpha = 0.5F
            binding.btnToRelationApply.isEnabled = false

        } else {

            // For example, with expireTime 1000 and server time 1200 the card shows expired; with
            // server time 900 it becomes active and counts down toward 1000.
            if (expireTime < LaunchTimer.getCurrentServerTime()) {
                binding.tvBtnHint.text = "活动已过期"
                binding.viewCountDown.setGone()
                binding.viewCountDown.cancelCountDown()
                binding.btnToRelationApply.alpha = 0.5F
                binding.btnToRelationApply.isEnabled = false
            } else {
                binding.tvBtnHint.text = "立即结成"
                binding.viewCountDown.setVisible()
                binding.btnToRelationApply.isEnabled = true
                binding.btnToRelationApply.alpha = 1F
                // When the countdown ends, this callback applies the same disabled expired state
                // as the branch above.
                binding.viewCountDown.startCountDown(expireTime) {
                    binding.tvBtnHint.text = "活动已过期"
                    binding.viewCountDown.setGone()
                    binding.viewCountDown.cancelCountDown()
                    binding.btnToRelationApply.alpha = 0.5F
                    binding.btnToRelationApply.isEnabled = false
                }
            }

        }


    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The countdown is cancelled on detach, so reattaching, for example when a list reuses or
        // scrolls the view back, restarts it from the current server time.
        updateButtonStatus(relationMsg)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.viewCountDown.cancelCountDown()
    }

    fun setData(message : Message) {
        this.message = message

        val content = message.content
        if (content !is RelationRenewalMsg) {
            return
        }

        // The status value is converted to an Int; when the expansion or its "status" key is
        // missing, the card is treated as done.
        renewalStatus = message.expansion?.get("status")?.toInt() ?: 2

        val relationRenewalMsgContent = content
        relationMsg = relationRenewalMsgContent
        val result = SpanUtil.SpanBuilder()
        // A positive discount adds an icon and a highlighted discount phrase, so a discount of 8
        // shows "8折优惠" in the accent color. With a discount of zero or less, only the expired
        // sentence is shown. A null userRelationName becomes an empty string.
        if (relationRenewalMsgContent.discount > 0) {
            result.appendImage(context, R.drawable.social_chat_relation_renewal_discount)
            result.appendText(" 你们的${relationRenewalMsgContent.userRelationName ?: ""}关系已到期")
            result.appendText("，现结成长期关系可享受")
            result.appendColor("${relationRenewalMsgContent.discount}折优惠", getColor(R.color.social_color_ff4072))
        } else {
            result.appendText(" 你们的${relationRenewalMsgContent.userRelationName ?: ""}关系已到期")
        }
        binding.describeText.text = result.text

        updateButtonStatus(relationRenewalMsgContent)
    }
}
