/*
 * Renders a VIP recall or invite card for a chat message and handles taps on it. renderMessage
 * stores the Message and its SocialVipRecallInfo, then lays out the card by info type: type 0
 * shows the anchor-side layout without recharge parts, and type 1 shows the user-side layout with
 * the amount, privilege image and recharge button. Any other type, or missing info, hides the
 * whole view. The listeners set up in init read the stored fields, so they act only after a
 * render. A tap on the rule opens ruleAction, while a tap on a user-side card checks the pay-link
 * deadline, opens the pay link and reports a click event.
 */
package com.zalnera.social.biz.chat.views.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.toastShort
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.utils.LaunchTimer
import com.zalnera.social.R
import com.zalnera.social.base.utils.SocialCobubEventUtil
import com.zalnera.social.biz.chat.base.utils.RYMessageUtil
import com.zalnera.social.biz.chat.models.bean.SocialVipRecallInfo
import com.zalnera.social.biz.chat.models.bean.SocialVipRecallMsg
import com.zalnera.social.databinding.SocialViewVipRecallMsgBinding
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import io.rong.imlib.model.Message
import java.util.Locale

class SocialVipRecallMsgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var binding = SocialViewVipRecallMsgBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Kept so the click handler can build its analytics event from the rendered message.
     */
    private var message: Message? = null

    /**
     * Null until a render with info. While it is null, both click handlers do nothing.
     */
    private var vipRecallInfo: SocialVipRecallInfo? = null

    init {
        initViews()
        initListener()
    }

    private fun initListener() {
        binding.tvRule.click {
            // Any exception from the action call is swallowed. A null or empty ruleAction opens
            // nothing.
            try {
                vipRecallInfo?.ruleAction?.let {
                    if (it.isNotEmpty()) {
                        ModuleServiceUtil.HostService.actionService.action(it, context, "")
                    }
                }
            } catch (t: Throwable) {
            }
        }
        binding.root.click {
            // Only user-side cards respond to taps, so taps on anchor-side cards are ignored.
            if (vipRecallInfo?.isUserSide == true) {
                // A missing deadline becomes Long.MAX_VALUE, so the link never expires. With a
                // deadline of 1000 and a server time of 1001, the link is expired.
                val payLinkDeadline = vipRecallInfo?.payLinkDeadline?:Long.MAX_VALUE
                if (LaunchTimer.getCurrentServerTime() > payLinkDeadline) {
                    // The button is switched to the same dimmed expired state that renderMessage
                    // shows when the link has already expired at render time.
                    R.string.social_chat_vip_invite_expired_tip.toastShort()
                    binding.tvRecharge.text = getString(R.string.social_chat_vip_invite_expired_tip)
                    binding.tvRecharge.alpha = 0.5f
                    return@click
                }
                try{
                    val payLinkFrontPageAction = vipRecallInfo?.payLinkFrontPageAction ?: ""
                    // Without a pay link nothing is opened and no event is reported
                    if (payLinkFrontPageAction.isEmpty()) {
                        return@click
                    }
                    ModuleServiceUtil.HostService.actionService.action(payLinkFrontPageAction, context, "")
                }catch (t:Throwable){}
                // This event is still sent when the action call threw, because that exception is
                // caught above.
                if (message != null) {
                    // The first element of the push preview is used as the event's preview text.
                    SocialCobubEventUtil.sendNewMessageClick(
                        context,
                        RYMessageUtil.buildPushPreview(
                            message!!.conversationType,
                            message!!.targetId,
                            message!!.content
                        )[0],
                        message!!.senderUserId,
                        message!!.extra,
                        RYMessageUtil.getMessageType(message!!)
                    )
                }
            }
        }
    }

    private fun initViews() {
        binding.run {
            // Grouping these three views lets renderMessage show or hide them with one call on
            // groupVipTip.
            groupVipTip.setReferencedIds(
                intArrayOf(
                    R.id.ivVipRechargeTip,
                    R.id.tvRechargeAmount,
                    R.id.ivVipGiveGiftTip
                )
            )
            flowAccompany.setReferencedIds(
                intArrayOf(
                    R.id.ivPlaceholder1,
                    R.id.clAccompanyAvatar,
                    R.id.ivPlaceholder3,
                    R.id.ivPlaceholder4
                )
            )
            // Gives the recharge button a rounded left-to-right gradient background.
            ShapeUtils.of(0).cornerRadius(20f).gradient(R.color.social_color_AC6822,R.color.social_color_C78443,R.color.social_color_AC6822).gradientOrientation("LEFT_RIGHT").into(tvRecharge)

            IconFontUtil.applyAlipuhuitiFont(tvAnchorName)
            IconFontUtil.applyAlipuhuitiFont(tvUserName)
            IconFontUtil.applyAlipuhuitiFont(tvRechargeAmount)
        }
    }


    fun renderMessage(message: Message) {
        val vipRecallMsg = message.content as? SocialVipRecallMsg ?: return
        this.message = message
        // When there is no info, the run block below hides the view, and vipRecallInfo keeps its
        // previous value.
        vipRecallMsg.getVipRecallInfo()?.let {
            this.vipRecallInfo = it
            binding.run {
                GlideUtils.loadWithDefault(context, it.anchorAvatar, ivAnchorAvatar)
                GlideUtils.loadWithDefault(context, it.userAvatar, ivUserAvatar)
                tvUserName.text = it.userName
                tvAnchorName.text = it.anchorUserName
                GlideUtils.loadWithDefault(context, it.anchorAvatar, ivAccompanyAnchorAvatar)
                GlideUtils.loadWithDefault(context, it.userAvatar, ivAccompanyUserAvatar)
                // The params are changed in place inside the when and reassigned afterwards, so
                // the new margins take effect.
                val layoutParams = ivOfficialCertification.layoutParams
                val layoutParams2 = clVipInviteTip.layoutParams
                // Visibility is restored first, because an earlier render of a different message
                // may have hidden this view.
                quickVisible(true)
                // For any type other than 0 or 1, the else branch hides the view and leaves the
                // margins unchanged.
                when (it.type) {
                    // Anchor-side layout: it shows the anchor tip, hides every recharge element
                    // and uses 12dp top margins.
                    0 -> {
                        tvName.text =
                            context.getString(R.string.social_chat_vip_invite_anchor_user_name,it.userName)
                        ivVipInviteTopBg.setImageResource(R.drawable.social_ic_vip_recall_anchor_top_bg)
                        clAccompany.setBackgroundResource(R.drawable.social_ic_vip_invite_accompany_anchor_bg)
                        ivVipInviteAnchorTip.quickVisible(true)
                        groupVipTip.quickVisible(false)
                        tvRechargeEntranceTip.quickVisible(false)
                        ivVipPrivilege.quickVisible(false)
                        tvRecharge.quickVisible(false)

                        (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = getDp(12f)
                        (layoutParams2 as? ViewGroup.MarginLayoutParams)?.topMargin = getDp(12f)
                    }

                    1 -> {
                        tvName.text = context.getString(
                            R.string.social_chat_vip_invite_user_name,
                            it.userName
                        )
                        ivVipInviteTopBg.setImageResource(R.drawable.social_ic_vip_invite_user_top_bg)
                        clAccompany.setBackgroundResource(R.drawable.social_ic_vip_invite_accompany_user_bg)
                        ivVipInviteAnchorTip.quickVisible(false)
                        groupVipTip.quickVisible(true)
                        tvRechargeEntranceTip.quickVisible(true)
                        // Amounts over 10000 are shown in units of ten thousand, so 25000 becomes
                        // "2.5w" while 10000 stays "10000". The decimal separator follows the
                        // default locale.
                        var amountText =
                            if (it.rechargeAmount > 10000L) String.format(Locale.getDefault(), "%.1f", it.rechargeAmount/10000.0)+"w" else it.rechargeAmount.toString()
                        tvRechargeAmount.text = amountText
                        ivVipPrivilege.quickVisible(true)
                        tvRecharge.quickVisible(true)
                        // With no image, the privilege view is hidden again right after being
                        // shown.
                        if (it.vipProfitImage.isNotEmpty()) {
                            GlideUtils.loadWithDefault(
                                context,
                                it.vipProfitImage,
                                ivVipPrivilege
                            )
                        } else {
                            ivVipPrivilege.quickVisible(false)
                        }
                        // Uses the same expiry rule as the click handler, so an expired link
                        // already looks disabled when rendered.
                        val payLinkDeadline = vipRecallInfo?.payLinkDeadline?:Long.MAX_VALUE
                        val isExpired = LaunchTimer.getCurrentServerTime() > payLinkDeadline
                        tvRecharge.text = getString(if(isExpired) R.string.social_chat_vip_invite_expired_tip else R.string.social_chat_vip_invite_recharge)
                        tvRecharge.alpha = if(isExpired) 0.5f else 1.0f

                        (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = getDp(4f)
                        (layoutParams2 as? ViewGroup.MarginLayoutParams)?.topMargin = getDp(4f)
                    }

                    else -> quickVisible(false)
                }
                // Runs for every type, including the hidden else case.
                ivOfficialCertification.layoutParams = layoutParams
                clVipInviteTip.layoutParams = layoutParams2
            }
        } ?: run {
            quickVisible(false)
        }
    }
}
