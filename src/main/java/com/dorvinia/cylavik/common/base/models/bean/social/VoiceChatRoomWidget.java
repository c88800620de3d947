package com.dorvinia.cylavik.common.base.models.bean.social;

import com.dorvinia.cylavik.games.protocol.LZGamePtlbuf;

/**
 * 聊天室挂件; the room files read none of its fields yet.
 */
public class VoiceChatRoomWidget {

    public static VoiceChatRoomWidget copyFrom(LZGamePtlbuf.voiceChatRoomWidget cp) {
        return new VoiceChatRoomWidget();
    }
}
