/*
 * Renders a chat message that carries invite-friend content as a card whose bubble, title,
 * subtitle, picture and action row depend on whether the current user sent it. renderMessage is
 * the entry point. It reads the invite info from the message content, stores its action for the
 * whole-view click, then applies the background, fills the card and picks the action row. The
 * action row shows plain text when the message has extra JSON or the user is the sender. Otherwise
 * it shows a button that posts an event on the default EventBus.
 */
package com.zalnera.social.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.onClick
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.ICommonInviteFriendMsg
import com.zalnera.social.databinding.SocialViewInviteFriendMsgBinding
import com.zalnera.social.events.ChatActivityInviteFriendEvent
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import io.rong.imlib.model.Message
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class InviteFriendMsgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * The route comes from the last rendered invite. It is replaced on each render and set to null
     * when there is no invite info, so the click handler then makes no call.
     */
    private var action: String? = ""
    private val binding: SocialViewInviteFriendMsgBinding

    init {
        binding = SocialViewInviteFriendMsgBinding.inflate(LayoutInflater.from(context), this, true)

        // The listener is registered once for the whole view and reads action at click time, so it
        // always uses the most recently rendered message's route.
        onClick {
            action?.let {
                ModuleServiceUtil.HostService.actionService.action(it, context, "")
            }
        }
    }

    /**
     * The container background and the invite image switch together, so a sender card never mixes
     * with receiver drawables.
     */
    private fun applyBubbleBackground(isSender: Boolean) {

        binding.rootContainer.setBackgroundResource(
            if (isSender) {
                R.drawable.social_bg_inivte_friend_send_container
            } else {
                R.drawable.social_bg_inivte_friend_receiver_container
            }
        )
        binding.ivInviteBg.setImageResource(
            if (isSender) {
                R.drawable.social_bg_invite_friend_send
            } else {
                R.drawable.social_bg_invite_friend_receiver
            }
        )
    }

    private fun renderCard(title: String?, subTitle: String?, imgUrl: String?) {

        binding.tvInviteTitle.text = title

        // The subtitle and picture are hidden when the message has none, so a recycled view does
        // not keep them from an earlier message.
        if (!subTitle.isNullOrBlank()) {
            binding.tvSubTitle.setVisible()
            binding.tvSubTitle.text = subTitle
        } else {
            binding.tvSubTitle.setGone()
        }

        if (!imgUrl.isNullOrBlank()) {
            binding.ivInvitePic.setVisible()
            GlideUtils.loadCenterCropRounded(context, imgUrl, binding.ivInvitePic, 10)
        } else {
            binding.ivInvitePic.setGone()
        }
    }

    /**
     * Non-blank extra JSON takes priority over the default button text in both directions. For
     * example, extra {"buttonTitle":"Joined","buttonColor":"#888888"} hides the button and shows
     * "Joined" in that grey.
     */
    private fun renderText(message: Message, defaultBtnText: String?, isSender: Boolean) {
        if (!message.extra.isNullOrBlank()) {
            try {
                binding.btnOperation.setGone()
                binding.tvOperationDesc.setVisible()
                val jsonObject = JSONObject(message.extra)
                // The text is cleared first, so an extra without buttonTitle shows empty text
                // instead of the previous message's.
                binding.tvOperationDesc.text = ""
                if (jsonObject.has("buttonTitle")) {
                    binding.tvOperationDesc.text = jsonObject.optString("buttonTitle")
                    // parseColor throws on a missing or invalid color. The catch then leaves the
                    // title already set on the line above.
                    binding.tvOperationDesc.setTextColor(Color.parseColor(jsonObject.optString("buttonColor")))
                }
            } catch (throwable: Throwable) {
                // malformed extra or color is ignored
            }
        } else {
            if (isSender) {
                binding.btnOperation.setGone()
                binding.tvOperationDesc.setVisible()
                binding.tvOperationDesc.text = defaultBtnText
                binding.tvOperationDesc.setTextColor(PPResUtil.getColor2(R.color.black_50))
            } else {
                binding.btnOperation.setVisible()
                binding.tvOperationDesc.setGone()
                // The listener is set again on every render, replacing the old one, so the posted
                // event carries this message and not a recycled one.
                binding.btnOperation.onClick {
                    EventBus.getDefault().post(ChatActivityInviteFriendEvent(message))
                }

                binding.btnOperation.setTextStyle {
                    setText(defaultBtnText)
                }
            }
        }
    }

    fun renderMessage(message: Message) {
        val content = message.content
        if (content !is ICommonInviteFriendMsg) {
            return
        }

        // Direction decides the background, which button text is used, and whether a clickable
        // button can appear.
        val isSender = message.messageDirection == Message.MessageDirection.SEND
        // Without invite info the card is cleared and the action is dropped, so a click does
        // nothing.
        val msg = content.getInviteFriendInfo()
        if (msg == null) {
            action = null
            renderCard(null, null, null)
            binding.btnOperation.setGone()
            binding.tvOperationDesc.setGone()
            return
        }

        action = msg.action
        applyBubbleBackground(isSender)
        renderCard(msg.title, msg.subTitle, msg.img)
        // The sender sees userBtnText; the receiver sees targetBtnText.
        renderText(message, if (isSender) msg.userBtnText else msg.targetBtnText, isSender)
    }
}
