package com.dorvinia.cylavik.common.base.models.bean.social;

import com.dorvinia.cylavik.games.protocol.LZGamePtlbuf;

/**
 * 聊天室功能按钮; the room files read none of its fields yet.
 */
public class ChatRoomButton {

    public static ChatRoomButton copyFrom(LZGamePtlbuf.chatRoomButton cp) {
        return new ChatRoomButton();
    }
}
