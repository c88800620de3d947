package com.dorvinia.cylavik.common.base.models.bean.social;

import com.dorvinia.cylavik.games.protocol.LZGamePtlbuf;

/**
 * 聊天室分享数据; the room files read none of its fields yet, so an update keeps the existing object.
 */
public class ChatRoomShareData {

    public static ChatRoomShareData copyFrom(LZGamePtlbuf.chatRoomShareData cp) {
        return new ChatRoomShareData();
    }

    public static ChatRoomShareData copyFrom(ChatRoomShareData data, LZGamePtlbuf.chatRoomShareData cp) {
        return data != null ? data : copyFrom(cp);
    }
}
