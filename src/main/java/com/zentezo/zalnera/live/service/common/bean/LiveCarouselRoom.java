package com.zentezo.zalnera.live.service.common.bean;

import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.zalnera.base.utils.LoginUserInfoUtil;

/**
 * The carousel room's presenter seat of a fun-mode snapshot: the presenter, the seat's state (2
 * locked) and whether the presenter hosts the room.
 */
public class LiveCarouselRoom {
    public UserPlus userPlus;
    public int state;
    public boolean isJockey;

    public static LiveCarouselRoom parse(LZModelsPtlbuf.structCarouselRoom room) {
        LiveCarouselRoom result = new LiveCarouselRoom();
        if (room.hasUserPlus()) {
            result.userPlus = UserPlus.copyFrom(room.getUserPlus());
        }
        result.state = room.getState();
        result.isJockey = room.getIsJockey();
        return result;
    }

    public boolean hasUser() {
        return userPlus != null && userPlus.user != null && userPlus.user.userId > 0;
    }

    public boolean isSelf() {
        return hasUser() && LoginUserInfoUtil.isCurrentUser(userPlus.user.userId);
    }
}
