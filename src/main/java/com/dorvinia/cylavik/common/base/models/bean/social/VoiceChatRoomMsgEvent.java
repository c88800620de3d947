package com.dorvinia.cylavik.common.base.models.bean.social;

import com.dorvinia.cylavik.games.protocol.LZGamePtlbuf;

/**
 * 聊天室消息事件; the room files read none of its fields yet.
 */
public class VoiceChatRoomMsgEvent {

    public static VoiceChatRoomMsgEvent copyFrom(LZGamePtlbuf.voiceChatRoomMsgEvent cp) {
        return new VoiceChatRoomMsgEvent();
    }
}
