/*
 * Holds the changing state of a chat room mini-game, namely its online count, room id and per-user
 * song entries, copied from a game protocol message by a static factory.
 */
package com.dorvinia.cylavik.common.base.models.bean.social;

import com.dorvinia.cylavik.games.protocol.LZGamePtlbuf;

import java.util.ArrayList;
import java.util.List;

//聊天室小游戏的动态数据
public class ChatRoomDynamicData {
    public int onlineCount;
    public long roomId;
    public List<UserWithSong> userWithSongs = new ArrayList<>();

    /**
     * Always returns a new object; absent scalar fields stay 0, and song entries are added in
     * message order, so an empty message list leaves an empty list.
     */
    public static ChatRoomDynamicData copyFrom(LZGamePtlbuf.chatRoomDynamicData cp) {
        ChatRoomDynamicData chatRoomDynamicData = new ChatRoomDynamicData();
        if (cp.hasOnlineCount()) {
            chatRoomDynamicData.onlineCount = cp.getOnlineCount();
        }

        if (cp.hasRoomId()) {
            chatRoomDynamicData.roomId = cp.getRoomId();
        }

        if (cp.getUserWithSongsCount() > 0) {
            for (LZGamePtlbuf.userWithSong songCp : cp.getUserWithSongsList()) {
                chatRoomDynamicData.userWithSongs.add(UserWithSong.copyFrom(songCp));
            }
        }
        return chatRoomDynamicData;
    }
}
