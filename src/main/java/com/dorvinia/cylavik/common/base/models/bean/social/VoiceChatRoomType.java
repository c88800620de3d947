package com.dorvinia.cylavik.common.base.models.bean.social;

import com.dorvinia.cylavik.games.protocol.LZGamePtlbuf;

/**
 * 聊天室类型; the room files read none of its fields yet.
 */
public class VoiceChatRoomType {

    public static VoiceChatRoomType copyFrom(LZGamePtlbuf.voiceChatRoomType cp) {
        return new VoiceChatRoomType();
    }
}
