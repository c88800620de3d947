/*
 * Draws a chat list entry that announces a treasure box: the sender's name, a description chosen
 * by box type, an optional title, and a button that opens the box. createBinding gives the base
 * LiveBaseChatListItemView its binding, and bindLiveComment runs the base binding before filling
 * in this row. The button checks login first, then passes the box id to the live treasure box
 * action string from the host module service. Any throwable from that call is logged.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.manager.login.LoginDialogManager
import com.zalnera.common.utils.ActionJumpUtils
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.ViewLiveChatListItemTreasureBoxBinding
import com.dorvinia.cylavik.lzlogan.Logz

class LiveChatTreasureBoxItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    LiveBaseChatListItemView<ViewLiveChatListItemTreasureBoxBinding>(context, attrs) {


    override fun createBinding(inflater: LayoutInflater): ViewLiveChatListItemTreasureBoxBinding {
        return ViewLiveChatListItemTreasureBoxBinding.inflate(inflater)
    }

    override fun bindLiveComment(itemData: LiveComment, position: Int) {
        super.bindLiveComment(itemData, position)
        // The name and description are joined with no separator. For example, a user named "Ann"
        // with type 1 gets "Ann" followed by the password box text. A null user gives only the
        // description.
        binding.desc.text = String.format(
            "%s%s",
            itemData.user?.name ?: "",
            if (itemData.treasureBoxType == 1) R.string.live_treasure_pwd_box_desc_str.getString() else R.string.live_treasure_box_desc_str.getString()
        )
        // Visibility is set both ways because the title must not keep the last item's value.
        if (itemData.treasureBoxName.isNullOrEmpty()) {
            binding.title.quickVisible(false)
        } else {
            binding.title.quickVisible(true)
            binding.title.text = itemData.treasureBoxName
        }
        // The listener is replaced on each bind, so it always uses this row's itemData.
        binding.rob.click {
            // When this call returns true, the tap stops and the box is not opened.
            if (LoginDialogManager.showLoginDialogForContext(context)) return@click
            // With a null user the tap does nothing, even though the user itself is not used
            // inside.
            itemData.user?.let {
                try {
                    val params = HashMap<String, Any>().apply {
                        this["treasureBoxId"] = itemData.treasureBoxId
                    }
                    ActionJumpUtils.openActionWithParams(
                        context,
                        ModuleServiceUtil.HostService.hostModuleService.liveTreasureBoxActionString,
                        params
                    )
                } catch (throwable: Throwable) {
                    // A failure is only logged, so the error does not leave the click handler.
                    Logz.e(throwable)
                }
            }
        }
    }
}
