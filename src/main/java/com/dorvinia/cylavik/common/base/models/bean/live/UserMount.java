package com.dorvinia.cylavik.common.base.models.bean.live;

import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * The mount a user enters a room on: its level (2 plays the mount's effect full screen), the
 * effect to play and the enter text that replaces the notice's own.
 */
public class UserMount {

    public int level;

    public CommonEffectInfo aniEffectInfo;

    public String enterContent;

    /** The mount as an enter-room notice carries it; a mount without an effect has none. */
    public static UserMount copyFrom(LZModelsPtlbuf.userMount mount) {
        UserMount userMount = new UserMount();
        userMount.level = mount.getLevel();
        userMount.enterContent = mount.getEnterContent();
        if (mount.hasAniEffect()) {
            userMount.aniEffectInfo = CommonEffectInfo.Companion.copyFrom(mount.getAniEffect());
        }
        return userMount;
    }
}
