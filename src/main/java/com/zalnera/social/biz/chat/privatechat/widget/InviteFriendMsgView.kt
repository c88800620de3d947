/*
 * Renders an invite card inside a chat conversation. renderMessage reads the invite info from the
 * message content and stores its action for the card click set up in init. It then picks sender or
 * receiver backgrounds, binds the title, subtitle and image, and chooses between a tappable button
 * and a plain description line. A non-blank message extra takes precedence over the default button
 * text. The view keeps its state between calls (action, visibility, text colour), so each render
 * path sets every child it relies on.
 */
package com.zalnera.social.biz.chat.privatechat.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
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

// 一键邀约功能的聊天界面卡片
class InviteFriendMsgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Read only when the card is clicked, so the click follows the most recently rendered message;
     * null makes the click do nothing.
     */
    private var action: String? = ""

    /**
     * Inflated with attachToParent true, so the layout's children are added directly to this
     * ConstraintLayout.
     */
    private val viewBinding: SocialViewInviteFriendMsgBinding =
        SocialViewInviteFriendMsgBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // 点击卡片执行消息中配置的跳转动作
        click {
            action?.let {
                ModuleServiceUtil.HostService.actionService.action(it, context, "")
            }
        }
    }

    /**
     * Both the outer container and the card image switch between send and receive drawables, so a
     * reused view does not keep the other side's look.
     */
    private fun updateBackground(isSender: Boolean) {
        // 背景
        viewBinding.rootContainer.setBackgroundResource(
            if (isSender) R.drawable.social_bg_inivte_friend_send_container
            else R.drawable.social_bg_inivte_friend_receiver_container
        )
        // 卡片背景
        val cardBgDrawableResourceId = if (isSender) R.drawable.social_bg_invite_friend_send
        else R.drawable.social_bg_invite_friend_receiver
        viewBinding.ivInviteBg.setImageResource(cardBgDrawableResourceId)
    }

    /**
     * A null or blank subtitle or image hides its view instead of leaving old content; the image
     * loads center-cropped with a corner radius of 10.
     */
    private fun bindContent(title: String?, subTitle: String?, imgUrl: String?) {
        // 标题
        viewBinding.tvInviteTitle.text = title
        // 副标题
        if (subTitle.isNullOrBlank()) {
            viewBinding.tvSubTitle.setGone()
        } else {
            viewBinding.tvSubTitle.setVisible()
            viewBinding.tvSubTitle.text = subTitle
        }
        // 图片
        if (imgUrl.isNullOrBlank()) {
            viewBinding.ivInvitePic.setGone()
        } else {
            viewBinding.ivInvitePic.setVisible()
            GlideUtils.loadCenterCropRounded(context, imgUrl, viewBinding.ivInvitePic, 10)
        }
    }

    private fun renderButton(message: Message, defaultBtnText: String?, isSender: Boolean) {
        // 操作按钮
        if (!message.extra.isNullOrBlank()) {
            // Parsing the extra JSON or parsing the colour can throw; runCatching swallows either.
            // The text is set before the colour, so a bad buttonColor still leaves the title
            // shown, e.g. extra {"buttonTitle":"Joined","buttonColor":"#999999"} shows "Joined" in
            // that colour.
            runCatching {
                viewBinding.btnOperation.setGone()
                viewBinding.tvOperationDesc.setVisible()
                val extraJson = JSONObject(message.extra)
                // Without buttonTitle the description is left empty.
                viewBinding.tvOperationDesc.text = ""
                if (extraJson.has("buttonTitle")) {
                    viewBinding.tvOperationDesc.text = extraJson.optString("buttonTitle")
                    viewBinding.tvOperationDesc.setTextColor(Color.parseColor(extraJson.optString("buttonColor")))
                }
            }
            // Returns here even if parsing failed, so the default sender and receiver rendering
            // below never runs once extra is non-blank.
            return
        }

        // The sender sees read-only text at 50% black, while the receiver gets a button.
        if (isSender) {
            viewBinding.btnOperation.setGone()
            viewBinding.tvOperationDesc.setVisible()
            viewBinding.tvOperationDesc.text = defaultBtnText
            viewBinding.tvOperationDesc.setTextColor(PPResUtil.getColor2(R.color.black_50))
        } else {
            viewBinding.btnOperation.setVisible()
            viewBinding.tvOperationDesc.setGone()
            // Set on every render so the posted event carries the message being shown now;
            // handling is left to the event's subscribers.
            viewBinding.btnOperation.click {
                EventBus.getDefault().post(
                    ChatActivityInviteFriendEvent(message)
                )
            }
            viewBinding.btnOperation.setTextStyle {
                setText(defaultBtnText)
            }
        }

    }

    fun renderMessage(message: Message) {
        val content = message.content
        // For any other content type nothing is changed, and the view keeps whatever it showed
        // before.
        if (content is ICommonInviteFriendMsg) {
            // Direction decides both the styling and which text is used: userBtnText for the
            // sender, targetBtnText for the recipient.
            val isSender = Message.MessageDirection.SEND == message.messageDirection
            // With no invite info the card is cleared and the action is dropped, so a click does
            // nothing.
            val inviteFriendInfo = content.getInviteFriendInfo()
            if (inviteFriendInfo == null) {
                action = null
                bindContent(null, null, null)
                // Both operation views are hidden so no button or text from a previous message
                // remains; the background is left as it was.
                viewBinding.btnOperation.setGone()
                viewBinding.tvOperationDesc.setGone()
                return
            }
            action = inviteFriendInfo.action

            // 背景
            updateBackground(isSender)
            // 内容
            bindContent(inviteFriendInfo.title, inviteFriendInfo.subTitle, inviteFriendInfo.img)
            // 操作按钮
            renderButton(message,
                if (isSender) {
                    inviteFriendInfo.userBtnText
                } else {
                    inviteFriendInfo.targetBtnText
                }, isSender)
        }
    }
}
