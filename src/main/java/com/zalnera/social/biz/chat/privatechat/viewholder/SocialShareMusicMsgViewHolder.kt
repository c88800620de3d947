/*
 * Renders a shared music work by building a card view at render time instead of from the layout.
 * The musicBean of the ShareMusicWorkMsg goes to the trend module service, along with a 239 dp
 * size converted to pixels, two fixed label strings and the message id. The card that comes back
 * gets a click handler that reports the message to the operate callback, and is then added to the
 * emptied root layout. The binding's root therefore serves only as a container, refilled on each
 * render.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.zalnera.base.ext.click
import com.zalnera.social.biz.chat.models.bean.ShareMusicWorkMsg
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgShareMusicBinding
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import io.rong.imlib.model.Message

class SocialShareMusicMsgViewHolder(
    baseBinding: SocialItemBaseChatMsgBinding,
) : SocialBaseChatMsgViewHolder<SocialItemChatMsgShareMusicBinding>(baseBinding) {

    protected fun inflateShareMusicBinding(
        inflater: LayoutInflater
    ): SocialItemChatMsgShareMusicBinding {
        return SocialItemChatMsgShareMusicBinding.inflate(inflater)
    }

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgShareMusicBinding {
        return inflateShareMusicBinding(inflater)
    }

    override fun renderContent(message: Message) {
        val content = message.content as? ShareMusicWorkMsg ?: return
        val parentLayout = contentBinding.root
        // Clearing first stops a reused holder from stacking one card per render. The check skips
        // the call when the container is already empty.
        if (parentLayout.childCount != 0) {
            parentLayout.removeAllViews()
        }
        val view = ModuleServiceUtil.TrendService.trendModuleService
            .createShareMusicCardView(
                parentLayout.context,
                content.musicBean,
                ViewUtils.dpToPx(239f),
                "私聊分享动态",
                message.messageId,
                "私聊分享歌曲",
            )
        view.click {
            // With no operate callback set, the ?. makes the click do nothing.
            getOperateCallback()?.onMsgItemClick(message)
        }
        parentLayout.addView(view)
    }
}
