package com.zalnera.common.manager

import com.dorvinia.cylavik.common.base.models.bean.social.ChatRoomUserWidget
import java.util.concurrent.ConcurrentHashMap

/**
 * In-memory cache of users' avatar widgets, keyed by user id. A widget past its expiry
 * (ChatRoomUserWidget.isExpire) is dropped when read, so the caller fetches it again.
 */
object AvatarWidgetCacheManager {

    private val widgets = ConcurrentHashMap<Long, ChatRoomUserWidget>()

    fun getWidget(userId: Long): ChatRoomUserWidget? {
        val widget = widgets[userId] ?: return null
        if (widget.isExpire) {
            widgets.remove(userId, widget)
            return null
        }
        return widget
    }

    fun putWidget(userId: Long, widget: ChatRoomUserWidget) {
        widgets[userId] = widget
    }

    fun clear() {
        widgets.clear()
    }
}
