/*
 * Records a pat from one user to another, with its effect converted from the protobuf SVGA effect
 * struct.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class UserRelationPatRecord {
    public long fromUid;
    public long targetUid;
    /**
     * 已由 effectInfo 代替
     */
    @Deprecated
    public String animation;
    public CommonEffectInfo effectInfo;

    public UserRelationPatRecord() {

    }

    public UserRelationPatRecord(long fromUid, long targetUid, String animation, LZModelsPtlbuf.structPPSvgaEffect effectInfo) {
        this.fromUid = fromUid;
        this.targetUid = targetUid;
        this.animation = animation;
        // The protobuf struct is turned into a CommonEffectInfo through the companion's copyFrom.
        this.effectInfo = CommonEffectInfo.Companion.copyFrom(effectInfo);

    }
}
