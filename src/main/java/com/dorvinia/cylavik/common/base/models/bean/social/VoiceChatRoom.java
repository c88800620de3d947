/*
 * Holds a voice chat room as the game protocol describes it: the creator, ids, name and topic, the
 * app id, channel and password, member count, type, level, karaoke level range and detail.
 * copyFrom builds a room by handing a fresh one to a VoiceChatRoomData and letting its updateRoom
 * fill the fields from the message.
 */
package com.dorvinia.cylavik.common.base.models.bean.social;

import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.games.protocol.LZGamePtlbuf;

/**
 * 语音聊天室
 */
public class VoiceChatRoom {
    public SimpleUser creator;
    public long id;
    public long number;
    public String name;
    public String topic;
    public String appId;
    public String channel;
    public String password;
    public int members;
    public int flag;
    public VoiceChatRoomType type;
    public String coverUrl;
    public String helpUrl;
    public long litchiCount;
    public String giftStatementsUrl;
    public VoiceChatRoomLevel voiceChatRoomLevel;
    public ChatRoomKaraokeLevel availableMinKaraokeLevel;
    public ChatRoomKaraokeLevel availableMaxKaraokeLevel;
    public VoiceChatRoomDetail voiceChatRoomDetail;

    /**
     * A fresh room filled by the same copy as {@link VoiceChatRoomData#updateRoom}, which merges the
     * detail into an existing one.
     */
    public static VoiceChatRoom copyFrom(LZGamePtlbuf.voiceChatRoom cp) {
        VoiceChatRoomData data = new VoiceChatRoomData();
        data.room = new VoiceChatRoom();
        // The detail object is set up before the copy only when the message carries one; otherwise
        // the field starts out null.
        if (cp.hasVoiceChatRoomDetail()) {
            data.room.voiceChatRoomDetail = new VoiceChatRoomDetail();
        }
        data.updateRoom(cp);
        return data.room;
    }
}
