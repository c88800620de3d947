package com.dorvinia.cylavik.common.base.models.bean.social;

import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.games.protocol.LZGamePtlbuf;

/**
 * A chat room user with the song they sing (the room's dynamic data lists them). Written from its
 * caller, ChatRoomDynamicData: a part the message lacks stays null.
 */
public class UserWithSong {
    public SimpleUser user;
    public Song song;

    public static UserWithSong copyFrom(LZGamePtlbuf.userWithSong cp) {
        UserWithSong userWithSong = new UserWithSong();
        if (cp.hasUser()) {
            userWithSong.user = new SimpleUser(cp.getUser());
        }
        if (cp.hasSong()) {
            userWithSong.song = Song.copyFrom(cp.getSong());
        }
        return userWithSong;
    }
}
