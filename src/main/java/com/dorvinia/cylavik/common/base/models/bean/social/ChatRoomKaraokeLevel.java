package com.dorvinia.cylavik.common.base.models.bean.social;

import com.dorvinia.cylavik.games.protocol.LZGamePtlbuf;

/**
 * 聊天室可点唱等级; the room files read none of its fields yet, so an update keeps the existing object.
 */
public class ChatRoomKaraokeLevel {

    public static ChatRoomKaraokeLevel copyFrom(ChatRoomKaraokeLevel data, LZGamePtlbuf.chatRoomKaraokeLevel cp) {
        return data != null ? data : new ChatRoomKaraokeLevel();
    }
}
