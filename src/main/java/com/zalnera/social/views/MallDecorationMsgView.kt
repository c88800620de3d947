/*
 * Renders a chat message whose content is a MallDecorationMsg as a decoration card. bindMessage
 * uses the message direction to pick the bubble background and corner radii, fills the title,
 * nickname, name and description, then passes the info to bindDecorationImage to size and load the
 * picture. For non-giver cards, bindToMallTip builds a tip line whose clickable span and arrow
 * icon both lead to jumpToDecorationAction, which marks a red dot read before opening an action
 * string. All view state lives in the binding, and a later bindMessage call overwrites it.
 */
package com.zalnera.social.views

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalnera.base.ext.asColor
import com.zalnera.base.ext.asString
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dpToPx
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.common.utils.LiveControlMoreRedTipFlowManager
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.MallDecorationInfo
import com.zalnera.social.biz.chat.models.bean.MallDecorationMsg
import com.zalnera.social.databinding.SocialViewMallDecorationMsgBinding
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import io.rong.imlib.model.Message

class MallDecorationMsgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout's views become direct children of this
     * ConstraintLayout rather than a nested root.
     */
    private var binding: SocialViewMallDecorationMsgBinding =
        SocialViewMallDecorationMsgBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The group references the tip text and its arrow, so one quickVisible call on groupToMall
        // shows or hides both together.
        binding.groupToMall.referencedIds = IntArray(2).apply {
            this[0]=R.id.tvToMall
            this[1]=R.id.ivToMall
        }
    }

    /**
     * Returns without touching any view when the content is another type or mallDecorationInfo is
     * null, so a reused view keeps the previous message's content in those cases.
     */
    fun bindMessage(message: Message) {
        val messageContent = message.content
        if (messageContent !is MallDecorationMsg) {
            return
        }
        val currentContent = messageContent
        val decorationInfo = currentContent.mallDecorationInfo
        if (decorationInfo != null) {
            // Only SEND counts as the sender side; every other direction gets the receive
            // background and mirrored corners.
            val isSenderAccount = Message.MessageDirection.SEND == message.messageDirection
            binding.ivDecorationBg.setImageResource(
                if (isSenderAccount) R.drawable.social_ic_mall_card_sender_msg_bg else R.drawable.social_ic_mall_card_receive_msg_bg
            )

            // the corner next to the bubble's sender side stays small
            val lp = if(isSenderAccount) 20f else 4f
            val rp = if(isSenderAccount) 4f else 20f
            // The bottom corners are always 20, and only the top pair swaps: a sent message gets
            // top-left 20 and top-right 4, a received one top-left 4 and top-right 20.
            ShapeUtils.of(0)
                .topLeftRadius(lp).topRightRadius(rp).bottomLeftRadius(20f).bottomRightRadius(20f)
                .solidColor(R.color.nb_white)
                .into(binding.rootContainer)

            if (decorationInfo.isGiver()) {
                binding.tvTitle.text = context.getString(
                    R.string.social_mall_decoration_give_tip, decorationInfo.decorationCateName ?: ""
                )
                binding.groupToMall.quickVisible(false)
                binding.tvNickname.quickVisible(false)
            } else {
                val sendMallInfoUserInfo = currentContent.userInfo
                // A null userInfo or name gives an empty nickname, which also hides the nickname
                // view.
                val nickName = sendMallInfoUserInfo?.name ?: ""
                binding.tvNickname.quickVisible(nickName.isNotEmpty())
                binding.tvNickname.text = nickName
                binding.tvTitle.text = context.getString(
                    R.string.social_mall_decoration_give_tip, decorationInfo.decorationCateName ?: ""
                )
                binding.groupToMall.quickVisible(true)

                bindToMallTip(decorationInfo)
            }
            binding.tvDecorationName.text = PPResUtil.getString4(
                R.string.social_mall_decoration_name_format, decorationInfo.decorationName ?: ""
            )
            // The side-specific text wins unless it is null or empty. For example, a giver with
            // senderBottomDesc "" shows bottomDesc, or "" if that is also null.
            binding.tvDesc.text = if (decorationInfo.isGiver()) {
                if (decorationInfo.senderBottomDesc.isNullOrEmpty()) {
                    decorationInfo.bottomDesc ?: ""
                } else {
                    decorationInfo.senderBottomDesc
                }
            } else {
                if (decorationInfo.receiveBottomDesc.isNullOrEmpty()) {
                    decorationInfo.bottomDesc ?: ""
                } else {
                    decorationInfo.receiveBottomDesc
                }
            }
            bindDecorationImage(decorationInfo)
        }
    }

    /**
     * topMargin is reset to 0 and the background view is hidden before the switch, so values set
     * for an earlier type don't carry over on reuse. Only type 8 sets them again.
     */
    private fun bindDecorationImage(decorationInfo: MallDecorationInfo) {

        (binding.ivDecoration.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.topMargin = 0
            binding.viewDecorationBg.quickVisible(false)
            // Each type sets a fixed dp box before loading. For example, type 1 uses 90x70dp with
            // a width crop at 16dp, and type 10 uses 84x124dp with a rounded, bordered load.
            when (decorationInfo.decorationType) {
                1 -> {
                    this.width = 90f.dpToPx()
                    this.height = 70f.dpToPx()
                    GlideUtils.loadCropWidth(
                        context, decorationInfo.decorationPic ?: "",
                        binding.ivDecoration, 16f.dpToPx()
                    )
                }
                8 -> {
                    this.width = 72f.dpToPx()
                    this.height = 66f.dpToPx()
                    this.topMargin = 10f.dpToPx()
                    GlideUtils.loadSimple(
                        context,
                        decorationInfo.decorationPic ?: "", binding.ivDecoration
                    )

                    applyDecorationBackground()
                }
                9 -> {
                    this.width = 48f.dpToPx()
                    this.height = 48f.dpToPx()
                    GlideUtils.loadSimple(
                        context,
                        decorationInfo.decorationPic ?: "", binding.ivDecoration
                    )
                }
                10 -> {

                    this.width = 84f.dpToPx()
                    this.height = 124f.dpToPx();


                    GlideUtils.loadRoundedWithBorder(
                        context, decorationInfo.decorationPic ?: "", binding.ivDecoration,
                        8, 1, R.color.nb_black_6.asColor()
                    )

                }
                else -> {

                    // Only decorationAppearanceType 2 gives the tall 84x124dp box; null or any
                    // other value gives 84x84dp.
                    val isVertical: Boolean =
                        decorationInfo.decorationAppearanceType?.let {
                            2 == it
                        } ?: false

                    this.width = 84f.dpToPx()
                    this.height = if (isVertical) 124f.dpToPx() else 84f.dpToPx()

                    GlideUtils.loadSimple(
                        context,
                        decorationInfo.decorationPic ?: "", binding.ivDecoration
                    )
                }
            }

            // Assigning layoutParams back makes the view request a new layout, so the edited size
            // and margin take effect.
            binding.ivDecoration.layoutParams = this
        }
    }

    /**
     * Draws a light gradient panel with 8-radius corners behind the image. It is called only from
     * the type 8 branch.
     */
    private fun applyDecorationBackground() {
        binding.viewDecorationBg.quickVisible(true)
        ShapeUtils.of(0)
            .gradient(R.color.color_FFF2E9, R.color.color_FFFCF6)
            .cornerRadius(8f)
            .into(binding.viewDecorationBg)
    }

    /**
     * With no decorationAction, the clickable part is the shorter string found inside the full
     * tip. Otherwise both strings come from the same resource, so sIndex is 0 and the whole text
     * is clickable.
     */
    private fun bindToMallTip(info: MallDecorationInfo) {
        val toMallStr: String
        val toUseStr: String
        val toMallAction = info.decorationAction
        if (toMallAction.isNullOrEmpty()) {
            toMallStr = R.string.social_mall_decoration_to_mall_tip.asString()
            toUseStr = R.string.social_mall_decoration_part_of_to_mall.asString()
        } else {
            toUseStr = R.string.social_mall_decoration_to_use.asString()
            toMallStr = R.string.social_mall_decoration_to_use.asString()
        }
        //查找关键字在文本中索引
        val sIndex: Int = toMallStr.indexOf(toUseStr)
        // A highlight color of 0 removes the tinted box on press. LinkMovementMethod is needed for
        // the ClickableSpan to receive taps at all.
        binding.tvToMall.highlightColor = 0
        binding.tvToMall.movementMethod = LinkMovementMethod.getInstance()
        val span = SpannableString(toMallStr)
        // If the keyword isn't found in the tip, the text shows with no clickable part, but the
        // arrow icon still jumps.
        if (sIndex != -1) {
            span.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        jumpToDecorationAction(info)
                    }

                    // Draws the span in a fixed blue with no underline, instead of the default
                    // link style.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = R.color.color_19baff.asColor()
                        ds.isUnderlineText = false
                    }
                }, sIndex, sIndex + toUseStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.tvToMall.text = span
        binding.ivToMall.click {
            jumpToDecorationAction(info)
        }
    }

    /**
     * Runs the red-dot update before the jump, so the dot is marked read even if opening the
     * action leads nowhere.
     */
    private fun jumpToDecorationAction(info: MallDecorationInfo) {
        val isPps = info.isDepartmentStore()

        // A null menuType falls back to 0.
        val type = info.menuType ?: 0

        val timeStamp = info.redPointTimeStamp ?: 0L

        updateRedTip(isPps, type, timeStamp)
        var action = ""
        // decorationAction takes priority over mallAction. For example, decorationAction "" and
        // mallAction null pass "" to openActionWithParams.
        if (info.decorationAction.isNullOrEmpty()) {
            action = info.mallAction ?: ""
        } else {
            action = info.decorationAction ?: ""
        }
        ActionJumpUtils.openActionWithParams(context, action)
    }

    private fun updateRedTip(isPps: Boolean, type: Int, timeStamp: Long) {
        LiveControlMoreRedTipFlowManager.mineItemRedDot
            .tryMarkReadCached(type)
    }

}
