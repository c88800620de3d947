/*
 * Chat list row that invites the viewer to follow the current anchor. Each bind sets the fixed
 * subscribe label and the comment content, formatted by the social module's expression formatter.
 * A tap anywhere on the row checks login first and then starts the follow flow. The follow flow
 * looks up the current live by the player's live id. If that anchor is already followed, the user
 * sees a success toast and a LiveSubscribeChangedEvent is posted; otherwise a LiveSubscribeEvent
 * is posted on the default EventBus.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.zentezo.zalnera.live.component.roomChat.event.LiveSubscribeChangedEvent
import com.zentezo.zalnera.live.service.common.datastore.LiveCache
import com.zentezo.zalnera.live.service.common.event.LiveSubscribeEvent
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.toastShort
import com.zalnera.common.manager.login.LoginDialogManager
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.commonbusiness.base.utils.UserUtil
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveItemViewChatFollowGuideBinding
import org.greenrobot.eventbus.EventBus

/**
 * 关注主播引导消息列表项视图。
 *
 * 显示引导文案，点击整个条目时先检查登录，再处理关注主播。
 */
class LiveChatFollowGuideItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LiveBaseChatListItemView<LiveItemViewChatFollowGuideBinding>(context, attrs) {

    init {
        binding.root.click {
            // When the login check returns true, the tap stops here and followAnchor is not
            // called.
            if (LoginDialogManager.showLoginDialogForContext(context)) return@click
            followAnchor()
        }
    }

    /**
     * 若当前直播间主播已关注则提示关注成功并广播关注状态变化，否则发布关注主播事件。
     */
    private fun followAnchor() {
        val target = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId())
        // A live that is not found, or an anchor not yet followed, falls through to the subscribe
        // event. A null jockey is sent as 0 in the changed event.
        if (target != null && UserUtil.isFollowedUser(target.jockey)) {
            R.string.follow_success.toastShort()
            EventBus.getDefault()
                .post(
                    LiveSubscribeChangedEvent(
                        0, target.jockey ?: 0L
                    )
                )
            return
        }
        EventBus.getDefault().post(LiveSubscribeEvent())
    }

    override fun createBinding(inflater: LayoutInflater): LiveItemViewChatFollowGuideBinding {
        return inflateBinding(inflater)
    }

    override fun bindLiveComment(itemData: LiveComment, position: Int) {
        super.bindLiveComment(itemData, position)
        // The label is set again on every bind, so a recycled row always shows the subscribe text.
        binding.subscribeOptionText.text = getString(R.string.live_subscribe_ta_lower)
        binding.subscribeContentText.text =
            ModuleServiceUtil.SocialService.socialModuleService.getExpressionString(itemData.content)

    }

    fun inflateBinding(inflater: LayoutInflater): LiveItemViewChatFollowGuideBinding {
        return LiveItemViewChatFollowGuideBinding.inflate(inflater)
    }

}
