/*
 * Shows a VIP invite chat message in one of two layouts picked by the info's type, or hides itself
 * for any other type. bindMessage stores the info in inviteInfo, fills the avatars, names and
 * texts, sets the content's top margin and reports an exposure. The click listeners set up in init
 * read inviteInfo later, so they act on whatever the last bind stored. On the user side, tapping
 * the card reports a click and then checks the pay-link deadline against LaunchTimer. An expired
 * link switches the button to the expired style, and a valid one opens the pay action. Tapping the
 * rule text opens the rule action.
 */
package com.zalnera.social.biz.chat.views.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.zalnera.base.ext.asString
import com.zalnera.base.ext.clickDuration
import com.zalnera.base.ext.dpToPx
import com.zalnera.base.ext.setVisible
import com.zalnera.base.ext.showToast
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.utils.LaunchTimer
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.SocialVipInviteInfo
import com.zalnera.social.biz.chat.models.bean.SocialVipInviteMsg
import com.zalnera.social.common.buriedPoint.SocialBuriedPointServiceProvider
import com.zalnera.social.databinding.SocialViewVipInviteMsgBinding
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils

import io.rong.imlib.model.Message

import java.util.Locale

class SocialVipInviteMsgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = SocialViewVipInviteMsgBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Only a non-null info from bindMessage sets this, and the hiding branch leaves it as it was.
     * While it is null, both click handlers do nothing.
     */
    private var inviteInfo: SocialVipInviteInfo? = null

    /**
     * Lazy, so the service is not looked up until the first report.
     */
    private val chatBuriedPointLazy = lazy {
        SocialBuriedPointServiceProvider.get().getChatBuriedPoint()
    }
    private val chatBuriedPoint get() = chatBuriedPointLazy.value

    init {
        initViews()
        initClickListeners()
    }

    private fun initClickListeners() {
        // 规则说明
        binding.tvRule.clickDuration {
            // runCatching keeps any exception from the host action call inside the click listener.
            runCatching {
                val ruleAction = inviteInfo?.ruleAction ?: ""
                if (ruleAction.isNotEmpty()) {
                    ModuleServiceUtil.HostService.module
                        .action(ruleAction, context, "")
                }
            }
        }
        // 用户侧点击邀约卡片
        binding.root.clickDuration {
            // Only user-side cards react. If isUserSide is false or null, the tap is ignored and
            // nothing is reported.
            if (inviteInfo?.isUserSide == true) {
                // The click is reported before the deadline check, so taps on expired links count
                // too.
                chatBuriedPoint.reportVipInviteClick(inviteInfo?.anchorUserId ?: 0L)

                // 支付链接已过期时提示并置为过期样式
                val payLinkDeadline = inviteInfo?.payLinkDeadline ?: Long.MAX_VALUE
                // A null deadline falls back to Long.MAX_VALUE and never expires. The test is
                // strict, so a time equal to the deadline still counts as valid.
                if (LaunchTimer.currentTime() > payLinkDeadline) {
                    showToast(R.string.social_chat_vip_invite_expired_tip)
                    // This only changes the button in place. The next type 1 bind works out the
                    // same style again from the deadline.
                    with(binding.tvRecharge) {
                        text = R.string.social_chat_vip_invite_expired_tip.asString()
                        alpha = 0.5f
                    }
                } else {
                    runCatching {
                        val payLinkFrontPageAction = inviteInfo?.payLinkFrontPageAction ?: ""
                        if (payLinkFrontPageAction.isNotEmpty()) {
                            ModuleServiceUtil.HostService.module
                                .action(payLinkFrontPageAction, context, "")
                        }
                    }

                }
            }
        }
    }

    private fun initViews() {
        // Setting the referenced ids lets setVisible on each group show or hide all the listed
        // views together.
        binding.groupVipTip.referencedIds = intArrayOf(
            R.id.ivVipRechargeTip,
            R.id.tvRechargeAmount,
            R.id.ivVipGiveGiftTip
        )
        binding.groupAccompanyAvatar.referencedIds = intArrayOf(
            R.id.ivPlaceholder1,
            R.id.clAccompanyAvatar,
            R.id.ivPlaceholder3,
            R.id.ivPlaceholder4,
        )
        // 充值按钮渐变背景
        ShapeUtils
            .create(0)
            .cornerRadius(20f)
            .gradientColors(
                intArrayOf(
                    R.color.social_color_AC6822,
                    R.color.social_color_C78443,
                    R.color.social_color_AC6822
                )
            )
            .orientation("LEFT_RIGHT")
            .into(binding.tvRecharge)
        IconFontUtil.applyIconFont(binding.tvAnchorName)
        IconFontUtil.applyIconFont(binding.tvUserName)
        IconFontUtil.applyIconFont(binding.tvRechargeAmount)
    }

    fun bindMessage(message: Message) {
        // Content of another type returns and leaves inviteInfo and visibility unchanged.
        val msg = message.content as? SocialVipInviteMsg ?: return
        val info = msg.vipInviteInfo
        if (info != null) {
            inviteInfo = info
            setVisible(true)
            with(binding) {
                GlideUtils.loadSimple(context, info.anchorAvatar, ivAnchorAvatar)
                GlideUtils.loadSimple(context, info.userAvatar, ivUserAvatar)
                tvUserName.text = info.userName
                tvAnchorName.text = info.anchorUserName
                GlideUtils.loadSimple(context, info.anchorAvatar, ivAccompanyAnchorAvatar)
                GlideUtils.loadSimple(context, info.userAvatar, ivAccompanyUserAvatar)
                // The params are read once here, changed inside the branch and assigned back after
                // the when.
                val layoutParams = vipInviteContent.layoutParams
                // Type 0 and type 1 pick different title strings, backgrounds, tips and margins.
                // Any other value hides the whole view, but the layout params are still assigned
                // back and the exposure is still reported.
                when (info.type) {
                    0 -> {
                        tvTitle.text =
                            context.getString(R.string.social_chat_vip_invite_anchor_user_name, info.userName)
                        ivTopBackground.setImageResource(R.drawable.social_ic_vip_invite_anchor_top_bg)
                        cl.setBackgroundResource(R.drawable.social_ic_vip_invite_accompany_anchor_bg)
                        ivVipInviteAnchorTip.setVisible(true)
                        groupVipTip.setVisible(false)
                        ivVipPrivilege.setVisible(false)
                        tvRecharge.setVisible(false)
                        if (layoutParams is ViewGroup.MarginLayoutParams) {
                            // This branch uses a 12 dp top margin, where type 1 uses 8 dp.
                            layoutParams.topMargin = 12f.dpToPx()
                        }
                    }
                    1 -> {
                        tvTitle.text = context.getString(R.string.social_chat_vip_invite_user_name, info.userName)
                        ivTopBackground.setImageResource(R.drawable.social_ic_vip_invite_user_top_bg)
                        cl.setBackgroundResource(R.drawable.social_ic_vip_invite_accompany_user_bg)
                        ivVipInviteAnchorTip.setVisible(false)
                        groupVipTip.setVisible(true)
                        // Amounts above 10000 are shown in ten-thousands with one decimal and a
                        // "w" suffix, so 15000 becomes "1.5w". Exactly 10000 stays "10000". The
                        // default locale can change the decimal separator.
                        tvRechargeAmount.text = info.rechargeAmount.run {
                            if (this > 10000L) {
                                String.format(
                                    Locale.getDefault(),
                                    "%.1f",
                                    (this / 10000.0)
                                ) + "w"
                            } else {
                                this.toString()
                            }
                        }
                        ivVipPrivilege.setVisible(true)
                        // A blank URL counts as missing, the same as null.
                        if (!info.vipProfitImage.isNullOrBlank()) {
                            GlideUtils.loadSimple(context, info.vipProfitImage, ivVipPrivilege)
                        } else {
                            // Without an image URL a fallback background is set; an image loaded
                            // by an earlier bind is cleared.
                            ivVipPrivilege.setImageDrawable(null)
                            ivVipPrivilege.setBackgroundResource(R.drawable.social_ic_vip_invite_privilege_bg)
                        }
                        tvRecharge.setVisible(true)
                        // 支付链接过期时按钮显示过期文案并半透明
                        val payLinkDeadline = inviteInfo?.payLinkDeadline ?: Long.MAX_VALUE
                        // This is the same strict comparison the click handler uses, so a bind and
                        // a tap agree on whether the link has expired.
                        val expired = LaunchTimer.currentTime() > payLinkDeadline
                        with(tvRecharge) {
                            text = if (expired) {
                                R.string.social_chat_vip_invite_expired_tip
                            } else {
                                R.string.social_chat_vip_invite_recharge
                            }.asString()
                            alpha = if (expired) 0.5f else 1f
                        }
                        if (layoutParams is ViewGroup.MarginLayoutParams) {
                            layoutParams.topMargin = 8f.dpToPx()
                        }
                    }
                    else -> {
                        this@SocialVipInviteMsgView.setVisible(false)
                    }
                }
                // Assigning the params back makes the margin change take effect in layout.
                vipInviteContent.layoutParams = layoutParams
            }
            // The reported id is the user's for type 0 and the anchor's for every other type,
            // including types that hid the view.
            chatBuriedPoint.reportVipInviteExposure(
                info.isAnchorSide,
                if (info.type == 0) info.userId else info.anchorUserId
            )
        } else {
            // A later bind with a valid message makes a reused view visible again.
            setVisible(false)
        }

    }
}
