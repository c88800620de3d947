package com.zentezo.zalnera.live.component.roomChat.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.bean.LiveUser
import com.dorvinia.cylavik.livebusiness.databinding.ViewChatInteractLayoutBinding

/**
 * The auto say-hi message's interaction box: the chat rows show it (inflated from their view stub
 * `live_view_stub_chat_interact`, or found by id `chat_interact_view`) under a say-hi message when the
 * signed-in user is one of the users it greets, after handing it the greeting user.
 */
class ChatInteractView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewChatInteractLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /** The user whose say-hi message this box answers. */
    var user: LiveUser? = null
        private set

    /** Keeps [user] and shows the interact and reply rows for it (none without a user). */
    fun setAndrefreshUI(user: LiveUser?) {
        this.user = user
        val hasUser = user != null
        binding.interact.quickVisible(hasUser)
        binding.reply.quickVisible(hasUser)
    }
}
