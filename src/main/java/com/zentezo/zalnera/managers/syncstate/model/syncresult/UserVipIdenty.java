/*
 * Holds a user's VIP identity and fills it from a protocol struct, copying each field only when
 * the struct reports it as present. Fields the struct lacks keep the values from the no-argument
 * constructor. A missing status therefore reads as 2, while the three-argument constructor leaves
 * it at 0.
 */
package com.zentezo.zalnera.managers.syncstate.model.syncresult;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.managers.syncstate.model.ISyncStateResult;
import com.dorvinia.cylavik.common.base.models.bean.BadgeImage;

public class UserVipIdenty implements ISyncStateResult {
    public int vipType;
    public BadgeImage vipIcon;
    public long invalidTime;
    public boolean canRenew;
    public int vipStatus;
    public String vipName;

    /**
     * Sets only the type, expiry time and icon. canRenew stays false, vipName stays null and
     * vipStatus stays 0, unlike the no-argument constructor.
     */
    public UserVipIdenty(int type, long invaildTime, BadgeImage icon) {
        this.vipType = type;
        this.invalidTime = invaildTime;
        this.vipIcon = icon;
    }

    /**
     * The struct must be non-null, since its presence checks are called without a null guard.
     */
    public static UserVipIdenty parseVipIdentity(ZalneRaBusiness.structLZPPMyVipIdentity
                                                                     structVipIdentity) {
        MethodTracer.i(575);
        UserVipIdenty userVipIdenty = new UserVipIdenty();
        if (structVipIdentity.hasVipType()) {
            userVipIdenty.vipType = structVipIdentity.getVipType();
        }

        if (structVipIdentity.hasVipIcon()) {
            // The icon is wrapped in a new BadgeImage built from the protocol icon, not kept as
            // the raw message.
            userVipIdenty.vipIcon = new BadgeImage(structVipIdentity.getVipIcon());
        }

        if (structVipIdentity.hasInvalidTime()) {
            userVipIdenty.invalidTime = structVipIdentity.getInvalidTime();
        }

        if (structVipIdentity.hasCanRenew()) {
            userVipIdenty.canRenew = structVipIdentity.getCanRenew();
        }

        if (structVipIdentity.hasVipStatus()) {
            userVipIdenty.vipStatus = structVipIdentity.getVipStatus();
        }

        if (structVipIdentity.hasVipName()) {
            userVipIdenty.vipName = structVipIdentity.getVipName();
        }
        MethodTracer.o(575);
        return userVipIdenty;
    }

    /**
     * These are the defaults parseVipIdentity keeps for any field absent from the struct.
     */
    public UserVipIdenty() {
        this.vipType = 0;
        this.vipStatus = 2;
    }
}
