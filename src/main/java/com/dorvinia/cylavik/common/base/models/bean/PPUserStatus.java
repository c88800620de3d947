/*
 * Holds a user's online and activity status, filled from one of two message types: the
 * ZalneRaBusiness struct, checked through its has-methods, or the protocol UserStatus, checked
 * through null tests on its boxed fields. Both constructors copy only the fields the source
 * carries and leave the rest at Java defaults (false, 0, null). Neither constructor sets
 * statusColor; only its setter does. liveId is set only by the constructors and has no getter
 * here.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.dordalio.protocol.structure.common.UserStatus;

public class PPUserStatus {
    public static final int PLAYING = 2;
    public static final int STREAMING = 1;
    private long liveId;
    private boolean onlineStatus;
    private String onlineStatusDesc;
    private String status;
    private String statusActionJson;
    private int statusCode;
    private long statusColor;

    public PPUserStatus() {
    }

    public boolean isOnlineStatus() {
        return this.onlineStatus;
    }

    public String getOnlineStatusDesc() {
        return this.onlineStatusDesc;
    }

    public String getStatus() {
        return this.status;
    }

    public String getStatusActionJson() {
        return this.statusActionJson;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public long getStatusColor() {
        return this.statusColor;
    }

    public void setOnlineStatus(boolean onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setOnlineStatusDesc(String onlineStatusDesc) {
        this.onlineStatusDesc = onlineStatusDesc;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusActionJson(String statusActionJson) {
        this.statusActionJson = statusActionJson;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusColor(long statusColor) {
        this.statusColor = statusColor;
    }

    /**
     * The argument must be non-null, because its has-methods are called without a check; a field
     * whose has-method is false keeps its default.
     */
    public PPUserStatus(ZalneRaBusiness.structPPUserStatus userStatus) {
        if (userStatus.hasOnlineStatus()) {
            this.onlineStatus = userStatus.getOnlineStatus();
        }
        if (userStatus.hasOnlineStatusDesc()) {
            this.onlineStatusDesc = userStatus.getOnlineStatusDesc();
        }
        if (userStatus.hasStatus()) {
            this.status = userStatus.getStatus();
        }
        if (userStatus.hasStatusActionJson()) {
            this.statusActionJson = userStatus.getStatusActionJson();
        }
        if (userStatus.hasStatusCode()) {
            this.statusCode = userStatus.getStatusCode();
        }
        if (userStatus.hasLiveId()) {
            this.liveId = userStatus.getLiveId();
        }
    }

    /**
     * A null argument is accepted and gives an all-default status. Each boxed field is unboxed
     * only when it is non-null, so a missing statusCode stays 0 instead of throwing.
     */
    public PPUserStatus(UserStatus userStatus) {
        if (userStatus != null) {
            if (userStatus.onlineStatus != null) {
                this.onlineStatus = userStatus.onlineStatus.booleanValue();
            }
            if (userStatus.onlineStatusDesc != null) {
                this.onlineStatusDesc = userStatus.onlineStatusDesc;
            }
            if (userStatus.status != null) {
                this.status = userStatus.status;
            }
            if (userStatus.statusActionJson != null) {
                this.statusActionJson = userStatus.statusActionJson;
            }
            if (userStatus.statusCode != null) {
                this.statusCode = userStatus.statusCode.intValue();
            }
            if (userStatus.liveId != null) {
                this.liveId = userStatus.liveId.longValue();
            }
        }
    }
}
