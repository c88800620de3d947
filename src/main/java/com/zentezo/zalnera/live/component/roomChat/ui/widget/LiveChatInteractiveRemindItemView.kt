/*
 * A chat-list row for service notices built from a comment's room interaction card.
 * bindLiveComment runs the base binding, fills name, description, seat, avatar and an optional
 * image from the card, and wires two click actions that each stop at the login check first. A
 * comment without a card hides the row.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils
import com.zentezo.zalnera.live.service.common.event.LiveRoomServiceOpenHandleEvent
import com.zentezo.zalnera.live.service.common.manager.LiveStartUserCardHelper
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.manager.login.LoginDialogManager
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.databinding.ViewLiveChatListItemServiceNotifyBinding
import org.greenrobot.eventbus.EventBus

/**
 *
 * @description 服务通知
 */
class LiveChatInteractiveRemindItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LiveBaseChatListItemView<ViewLiveChatListItemServiceNotifyBinding>(context, attrs) {

    override fun createBinding(inflater: LayoutInflater): ViewLiveChatListItemServiceNotifyBinding {
        MethodTracer.i(3112)
        val binding = inflateBinding(inflater)
        MethodTracer.o(3112)
        return binding
    }

    fun inflateBinding(inflater: LayoutInflater): ViewLiveChatListItemServiceNotifyBinding {
        MethodTracer.i(3111)
        val binding = ViewLiveChatListItemServiceNotifyBinding.inflate(inflater)
        MethodTracer.o(3111)
        return binding
    }

    override fun bindLiveComment(itemData: LiveComment, position: Int) {
        MethodTracer.i(3110)

        super.bindLiveComment(itemData, position)
        // Everything below reads from this card; the listeners are reassigned on each bind, so
        // they act on the card of the latest bind.
        itemData.roomInteractionCard?.let { danmuBean ->
            binding.serviceName.text = danmuBean.title ?: ""
            // The description comes from the comment's own content, not from the card.
            binding.serviceDesc.text = itemData.content ?: ""
            binding.userSeat.text = danmuBean.seatNum ?: ""
            LZImageLoader.getInstance().displayImage(danmuBean.portrait ?: "", binding.avatar)
            // rightTxt is passed to the image loader as the image source; when it is null or empty
            // the image view is hidden instead of loaded.
            if (danmuBean.rightTxt.isNullOrEmpty()) {
                binding.serviceImage.quickVisible(false)
            } else {
                binding.serviceImage.quickVisible(true)
                LZImageLoader.getInstance().displayImage(danmuBean.rightTxt, binding.serviceImage)
            }

            binding.serviceActive.click {
                MethodTracer.i(3107)
                MethodTracer.i(3106)
                // The action runs only when this call returns false; on true nothing is posted or
                // reported.
                if (!LoginDialogManager.showLoginDialogForContext(context)) {
                    // The event carries the source tag publicscreen, and the click is then
                    // reported with the current live id.
                    EventBus.getDefault().post(LiveRoomServiceOpenHandleEvent("publicscreen"))
                    LiveCobubEventUtils.reportPublicScreenInteractClick(LivePlayerHelper.getInstance().liveId)
                }
                MethodTracer.o(3106)
                MethodTracer.o(3107)
            }

            binding.avatar.click {
                MethodTracer.i(3109)
                MethodTracer.i(3108)
                if (!LoginDialogManager.showLoginDialogForContext(context)) {
                    // Opens the card for the card's compereUserId, not for the comment author,
                    // together with the current live and host ids.
                    LiveStartUserCardHelper.startUserCard(
                            context, danmuBean.compereUserId,
                            LivePlayerHelper.getInstance().liveId,
                            LivePlayerHelper.getInstance().hostId)
                }
                MethodTracer.o(3108)
                MethodTracer.o(3109)
            }
        } ?: run {
            quickVisible(false)
        }

        MethodTracer.o(3110)
    }
}
