/*
 * Builds a private-chat card for a mall decoration message from an IM Message. bindMessage is the
 * only public entry. It unwraps the MallDecorationMsg content and styles the bubble by message
 * direction. It then fills the title, nickname, description and store link according to isGiver(),
 * and finally sizes and loads the decoration image. Taps on the link text or arrow icon go through
 * onDecorationClicked, which marks a cached red dot as read and opens an action string. The
 * binding is inflated once and reused, so each bind sets again every visibility and margin it may
 * have changed before.
 */
package com.zalnera.social.biz.chat.privatechat.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getString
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

/**
 * 道具-装饰 私信消息
 */
class MallDecorationMsgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    private lateinit var binding: SocialViewMallDecorationMsgBinding

    init {
        // Inflates attached to this view (the true argument), so the layout's root views become
        // children of this ConstraintLayout.
        binding = SocialViewMallDecorationMsgBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        // Ties tvToMall and ivToMall to one Group, so a single quickVisible call shows or hides
        // both together.
        binding.groupToMall.referencedIds = intArrayOf(R.id.tvToMall, R.id.ivToMall)
    }

    /**
     * Marks the red dot read, then opens decorationAction when it is non-empty, otherwise
     * mallAction, and "" when the chosen value is null; e.g. decorationAction "" with mallAction
     * "m" opens "m".
     */
    private fun onDecorationClicked(info: MallDecorationInfo) {
        // A null menuType is passed as 0 and a null timestamp as 0L.
        updateRedPoint(
            info.isDepartmentStore(),
            info.menuType ?: 0, info.redPointTimeStamp
            ?: 0L
        )
        val action = if (info.decorationAction.isNullOrEmpty()) {
            info.mallAction
        } else {
            info.decorationAction
        } ?: ""
        ActionJumpUtils.openActionWithParams(context, action)
    }

    /**
     * 根据装饰类型绑定装饰物
     */
    private fun bindDecorationImage(decorationInfo: MallDecorationInfo) {
        val layoutParams =
            binding.ivDecoration.layoutParams as ViewGroup.MarginLayoutParams
        // Reset on every bind because the view is reused: only type 8 sets a top margin and shows
        // the background view.
        layoutParams.topMargin = 0
        binding.viewDecorationBg.quickVisible(false)
        // Each decorationType gets its own frame size and Glide loader; any unmatched type falls
        // to the else branch.
        when (decorationInfo.decorationType) {
            1 -> {
                layoutParams.width = 90f.dp
                layoutParams.height = 70f.dp
                GlideUtils.loadCropWidth(
                    context, decorationInfo.decorationPic ?: "",
                    binding.ivDecoration, 16f.dp
                )
            }
            8 -> {
                layoutParams.width = 72f.dp
                layoutParams.height = 66f.dp
                layoutParams.topMargin = 10f.dp
                GlideUtils.loadWithDefault(
                    context, decorationInfo.decorationPic ?: "",
                    binding.ivDecoration
                )
                showDecorationBackground()
            }
            9 -> {
                layoutParams.width = 48f.dp
                layoutParams.height = 48f.dp
                GlideUtils.loadWithDefault(
                    context, decorationInfo.decorationPic ?: "",
                    binding.ivDecoration
                )
            }
            10 -> {
                layoutParams.width = 84f.dp
                layoutParams.height = 124f.dp
                GlideUtils.loadRoundedWithBorder(
                    context, decorationInfo.decorationPic ?: "",
                    binding.ivDecoration, 8, 1, getColor(
                        R.color.nb_black_6
                    )
                )
            }
            else -> {
                // An appearance type of 2 gives a tall 84x124 dp frame; any other value gives a
                // square 84x84 dp frame.
                val is63 = (2 == decorationInfo.decorationAppearanceType)
                layoutParams.width = 84f.dp
                layoutParams.height = if (is63) 124f.dp else 84f.dp
                GlideUtils.loadWithDefault(
                    context, decorationInfo.decorationPic ?: "",
                    binding.ivDecoration
                )
            }
        }
        // Assigning the params back is what makes the new size and margin take effect in layout.
        binding.ivDecoration.layoutParams = layoutParams
    }

    /**
     * 前往商城 文本链接
     */
    private fun setupToMallLink(info: MallDecorationInfo) {
        val visible = !info.decorationAction.isNullOrEmpty()
        // Both strings come from the same resource, so indexOf returns 0 and the span covers the
        // whole text; e.g. a 6-character string gets a span over [0, 6).
        val actionTitle = getString(R.string.social_mall_decoration_to_use)
        val targetText = getString(R.string.social_mall_decoration_to_use)
        val startIndex = actionTitle.indexOf(targetText)

        // A transparent highlight keeps a tapped span from drawing a coloured selection
        // background.
        binding.tvToMall.highlightColor = Color.TRANSPARENT
        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpan.
        binding.tvToMall.movementMethod =
            LinkMovementMethod.getInstance()//开始响应点击事件

        val spannableString = SpannableString(actionTitle)
        if (startIndex != -1) {
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(p0: View) {
                    onDecorationClicked(info)
                }

                // Draws the link in the 19baff colour with no underline instead of the default
                // link style.
                override fun updateDrawState(p0: TextPaint) {
                    p0.color = getColor(R.color.color_19baff)
                    p0.isUnderlineText = false
                }
            }
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either end of the range out of the span.
            spannableString.setSpan(
                clickableSpan,
                startIndex,
                startIndex + targetText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.tvToMall.text = spannableString
        // The arrow icon runs the same handler as the text link.
        binding.ivToMall.click { onDecorationClicked(info) }
    }

    /**
     * Only type 8 decorations call this: it shows the background view and fills it with a rounded
     * FFF2E9-to-FFFCF6 gradient.
     */
    private fun showDecorationBackground() {
        binding.viewDecorationBg.quickVisible(true)
        val startColor = R.color.color_FFF2E9
        val endColor = R.color.color_FFFCF6
        ShapeUtils.of(0)
            .gradient(startColor, endColor).cornerRadius(8f)
            .into(binding.viewDecorationBg)
    }

    private fun updateRedPoint(isPPMall: Boolean, menuType: Int, timestamp: Long) {
        LiveControlMoreRedTipFlowManager.mineItemRedDot.tryMarkReadCached(menuType)
    }


    fun bindMessage(message: Message) {
        // Returns without touching any view if the content is not a MallDecorationMsg or has no
        // info, so the previous bind's content stays on screen.
        val mallDecorationMsg = message.content as? MallDecorationMsg ?: return
        val decorationInfo = mallDecorationMsg.mallDecorationInfo ?: return
        val isSend = Message.MessageDirection.SEND == message.messageDirection
        // Sent and received cards use different background drawables.
        binding.ivDecorationBg.setImageResource(if (isSend) R.drawable.social_ic_mall_card_sender_msg_bg else R.drawable.social_ic_mall_card_receive_msg_bg)

        //聊天气泡样式
        ShapeUtils.of(0)
            .topLeftRadius(if (isSend) 20f else 4f)
            .topRightRadius(if (isSend) 4f else 20f)
            .bottomLeftRadius(20f)
            .bottomRightRadius(20f)
            .solidColor(R.color.nb_white)
            .into(binding.rootContainer)
        // The giver sees the title with the category name, with no nickname and no store link.
        if (decorationInfo.isGiver()) {
            binding.tvTitle.text = context.getString(
                R.string.social_mall_decoration_give_tip,
                decorationInfo.decorationCateName ?: ""
            )
            binding.groupToMall.quickVisible(false)
            binding.tvNickname.quickVisible(false)
        } else {
            // On the receiving side, the nickname view is hidden when the user info or its name is
            // missing.
            val nickName = mallDecorationMsg.userInfo?.name ?: ""
            binding.tvNickname.quickVisible(nickName.isNotEmpty())
            binding.tvNickname.text = nickName
            binding.tvTitle.text = context.getString(
                R.string.social_mall_decoration_give_tip,
                decorationInfo.decorationCateName ?: ""
            )
            binding.groupToMall.quickVisible(true)
            // Builds the span and click listener again on every receiving bind, replacing those of
            // the previous message.
            setupToMallLink(decorationInfo)
        }
        binding.tvDecorationName.text = PPResUtil.getString4(
            R.string.social_mall_decoration_name_format,
            decorationInfo.decorationName ?: ""
        )
        // Uses the side-specific text when it is non-empty, otherwise bottomDesc, otherwise "";
        // e.g. a giver with senderBottomDesc "" and bottomDesc "a" shows "a".
        binding.tvDesc.text =
            if (decorationInfo.isGiver()) {
                if(decorationInfo.senderBottomDesc.isNullOrEmpty()){
                    decorationInfo.bottomDesc ?: ""
                }else{
                    decorationInfo.senderBottomDesc?:""
                }
            } else {
                if(decorationInfo.receiveBottomDesc.isNullOrEmpty()){
                    decorationInfo.bottomDesc ?: ""
                }else{
                    decorationInfo.receiveBottomDesc?:""
                }
            }

        // The image is bound last; it resets its own margin and background state before applying
        // the type's layout.
        bindDecorationImage(decorationInfo)

    }


}
