package com.dorvinia.cylavik.common.base.models.bean.social;

import com.dorvinia.cylavik.games.protocol.LZGamePtlbuf;

/**
 * 聊天室等级; the room files read none of its fields yet, so an update keeps the existing object.
 */
public class VoiceChatRoomLevel {

    public static VoiceChatRoomLevel copyFrom(VoiceChatRoomLevel data, LZGamePtlbuf.voiceChatRoomLevel cp) {
        return data != null ? data : new VoiceChatRoomLevel();
    }
}
