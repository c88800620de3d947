/*
 * Renders a chat card for a VIP invite message in one of two layouts, chosen by the invite's type:
 * type 0 shows the anchor tip, and type 1 shows the recharge amount, privilege image and recharge
 * button. bindMessage reads the invite info from the message and stores it in vipInviteInfo. The
 * click handlers set up at construction read that field later, so they only act once a bind has
 * stored info. Each bind with info also reports a view event, and a root click on user-side info
 * reports a conversion event before opening the pay page or marking the link expired.
 */
package com.zalnera.social.biz.chat.privatechat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.toastShort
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
import org.json.JSONException

class SocialVipInviteMsgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Set only by bindMessage when the message carries invite info; the click handlers read it at
     * click time rather than capturing it.
     */
    private var vipInviteInfo: SocialVipInviteInfo? = null

    /**
     * Inflated with this view as the parent, so the card's layout is the content of this
     * ConstraintLayout.
     */
    private val binding: SocialViewVipInviteMsgBinding = SocialViewVipInviteMsgBinding.inflate(
        LayoutInflater.from(context),
        this@SocialVipInviteMsgView
    )

    /**
     * Lazy, so the tracking service is looked up only on the first view or click event.
     */
    private val mChatBuriedPoint by lazy {
        SocialBuriedPointServiceProvider.get().getChatBuriedPoint()
    }

    /**
     * Listeners are installed once here and read vipInviteInfo at click time, so rebinding the
     * same view needs no new listeners.
     */
    init {
        initViews()
        initClickListeners()
    }

    private fun initClickListeners() {
        // An empty or missing rule action does nothing, and runCatching swallows any exception
        // thrown by the action service.
        binding.tvRule.click {
            runCatching {
                val action = vipInviteInfo?.ruleAction ?: ""
                if (action.isNotEmpty()) {
                    ModuleServiceUtil.HostService.actionService.action(action, context, "")
                }
            }
        }
        binding.root.click {
            // Only user-side info reacts to a card click; null info or anchor-side info leaves the
            // click without effect.
            vipInviteInfo.takeIf { it?.isUserSide == true }?.let {
                mChatBuriedPoint.trackVipConversionGuide(vipInviteInfo?.anchorUserId ?: 0L)
                // A missing deadline counts as never expiring. For example, with a deadline of
                // 1000 and a server time of 1001, the user gets the expired toast and the button
                // is relabelled and dimmed instead of opening the pay page.
                val deadline = vipInviteInfo?.payLinkDeadline ?: Long.MAX_VALUE
                // A server time equal to the deadline still counts as valid, matching the check
                // made when binding.
                if(LaunchTimer.getCurrentServerTime() > deadline) {
                    R.string.social_chat_vip_invite_expired_tip.toastShort()
                    binding.tvRecharge.apply {
                        setText(getString(R.string.social_chat_vip_invite_expired_tip))
                        alpha = 0.5f
                    }
                } else {
                    runCatching {
                        val action = vipInviteInfo?.payLinkFrontPageAction ?: ""
                        if (action.isNotEmpty()) {
                            ModuleServiceUtil.HostService.actionService.action(action, context, "")
                        }
                    }
                }
            }
        }
    }

    private fun initViews() {
        binding.apply {
            // Grouping the three recharge tip views lets a single visibility call on the group
            // show or hide them together.
            groupVipTip.setReferencedIds(
                intArrayOf(
                    R.id.ivVipRechargeTip,
                    R.id.tvRechargeAmount,
                    R.id.ivVipGiveGiftTip,
                )
            )
            // The flow lays out these four referenced views together.
            accompanyFlow.setReferencedIds(
                intArrayOf(
                    R.id.ivPlaceholder1,
                    R.id.clAccompanyAvatar,
                    R.id.ivPlaceholder3,
                    R.id.ivPlaceholder4
                )
            )
            // Gives the recharge button a rounded background with a left-to-right gradient whose
            // end colours are the same.
            ShapeUtils.of(0).cornerRadius(20f)
                .gradient(R.color.social_color_AC6822, R.color.social_color_C78443, R.color.social_color_AC6822).gradientOrientation("LEFT_RIGHT")
                .into(tvRecharge)

            //设置字体Font
            IconFontUtil.applyAlipuhuitiFont(tvAnchorName)
            IconFontUtil.applyAlipuhuitiFont(tvUserName)
            IconFontUtil.applyAlipuhuitiFont(tvRechargeAmount)
        }
    }

    /**
     * Content that is not a SocialVipInviteMsg returns without touching the view. Null invite info
     * hides the whole card and leaves the previously stored vipInviteInfo in place.
     */
    @Throws(JSONException::class)
    fun bindMessage(msg: Message) {
        val content = msg.content
        if (content !is SocialVipInviteMsg) {
            return
        }
        val vipInviteInfo = content.getVipInviteInfo()
        if (vipInviteInfo == null) {
            this@SocialVipInviteMsgView.quickVisible(false)
        } else {
            this.vipInviteInfo = vipInviteInfo
            this@SocialVipInviteMsgView.quickVisible(true)
            binding.apply {
                GlideUtils.loadWithDefault(context, vipInviteInfo.anchorAvatar, anchorAvatar)
                GlideUtils.loadWithDefault(context, vipInviteInfo.userAvatar, userAvatar)
                tvUserName.text = vipInviteInfo.userName
                tvAnchorName.text = vipInviteInfo.anchorUserName
                GlideUtils.loadWithDefault(context, vipInviteInfo.anchorAvatar, accompanyAnchorAvatar)
                GlideUtils.loadWithDefault(context, vipInviteInfo.userAvatar, accompanyUserAvatar)
                // The layout params are read before the branch and set back afterwards so that the
                // new top margin is applied.
                val officialCertificationLayout = binding.officialCertificationLayout
                val lp = officialCertificationLayout.layoutParams
                // Type 0 hides all recharge controls and uses a 12dp margin. Type 1 shows them and
                // uses 8dp. Any other value hides the card, but the view event below is still
                // reported.
                when (vipInviteInfo.type) {
                    0 -> {
                        name.text = context.getString(
                            R.string.social_chat_vip_invite_anchor_user_name,
                            vipInviteInfo.userName
                        )
                        vipInviteTopBg.setImageResource(R.drawable.social_ic_vip_invite_anchor_top_bg)
                        accompanyLayout.setBackgroundResource(R.drawable.social_ic_vip_invite_accompany_anchor_bg)
                        vipInviteAnchorTip.quickVisible(true)
                        groupVipTip.quickVisible(false)
                        vipPrivilege.quickVisible(false)
                        tvRecharge.quickVisible(false)
                        if (lp is MarginLayoutParams) {
                            lp.topMargin = 12f.dp
                        }
                    }

                    1 -> {
                        name.text = context.getString(
                            R.string.social_chat_vip_invite_user_name,
                            vipInviteInfo.userName
                        )
                        vipInviteTopBg.setImageResource(R.drawable.social_ic_vip_invite_user_top_bg)
                        accompanyLayout.setBackgroundResource(R.drawable.social_ic_vip_invite_accompany_user_bg)
                        vipInviteAnchorTip.quickVisible(false)
                        groupVipTip.quickVisible(true)
                        // Amounts above 10000 are shown in units of 10000 with one decimal and a
                        // "w" suffix: 25000 becomes "2.5w", while exactly 10000 stays "10000". The
                        // decimal separator follows the default locale.
                        tvRechargeAmount.text = vipInviteInfo.rechargeAmount.let {
                            if (it > 10000) {
                                String.format(Locale.getDefault(), "%.1f", it / 10000.0) + "w"
                            } else {
                                it.toString()
                            }
                        }
                        vipPrivilege.quickVisible(true)
                        // With no privilege image, the previous drawable is cleared so that a
                        // recycled view does not keep an old image, and a fixed background is
                        // shown instead.
                        if (vipInviteInfo.vipProfitImage.isNullOrBlank()) {
                            vipPrivilege.setImageDrawable(null)
                            vipPrivilege.setBackgroundResource(R.drawable.social_ic_vip_invite_privilege_bg)
                        } else {
                            GlideUtils.loadWithDefault(context, vipInviteInfo.vipProfitImage, vipPrivilege)
                        }
                        tvRecharge.quickVisible(true)

                        // Same rule as the click handler: a missing deadline never expires, and
                        // the link expires only once server time is past the deadline.
                        val isPayLinkExpired =
                            (vipInviteInfo?.payLinkDeadline ?: Long.MAX_VALUE) < LaunchTimer.getCurrentServerTime()
                        tvRecharge.apply {
                            setText(getString(if (isPayLinkExpired) R.string.social_chat_vip_invite_expired_tip else R.string.social_chat_vip_invite_recharge))
                            alpha = if (isPayLinkExpired) 0.5f else 1f
                        }

                        if (lp is MarginLayoutParams) {
                            lp.topMargin = 8f.dp
                        }
                    }

                    else -> {
                        // 这就是异常情况啦
                        this@SocialVipInviteMsgView.quickVisible(false)
                    }
                }
                officialCertificationLayout.layoutParams = lp
                // Runs on every bind that has info, including unknown types. Type 0 reports the
                // userId, and every other type reports the anchorUserId.
                mChatBuriedPoint.trackVipConversionGuideView(
                    vipInviteInfo.isAnchorSide,
                    if (vipInviteInfo.type == 0) vipInviteInfo.userId else vipInviteInfo.anchorUserId
                )
            }
        }
    }
}
