package com.dorvinia.cylavik.common.base.models.bean.live;

import com.dordalio.protocol.common.CommonMedia;
import com.dordalio.protocol.home.model.structRecAnchor;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;

/**
 * A host the live home recommends: the user, the voice sample to play and the user's status
 * (2 online, 1 playing).
 */
public class LiveRecAnchorInfo {
    public SimpleUser userInfo;
    public CommonMedia commonMedia;
    public Integer userStatus;

    public static LiveRecAnchorInfo copyFrom(structRecAnchor anchor) {
        LiveRecAnchorInfo info = new LiveRecAnchorInfo();
        if (anchor.userInfo != null) {
            info.userInfo = new SimpleUser(anchor.userInfo);
        }
        info.commonMedia = anchor.commonMedia;
        info.userStatus = anchor.userStatus;
        return info;
    }
}
