/*
 * Holds a sender, a target and the time of the previous pat between them; both constructors only
 * assign fields.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

/**
 * 存储拍一拍的缓存记录
 */
public class UserRelationPatRecordCache {
    public long fromUid;
    public long targetUid;
    public long prePatTime;

    public UserRelationPatRecordCache() {

    }

    public UserRelationPatRecordCache(long fromUid, long targetUid, long prePatTime) {
        this.fromUid = fromUid;
        this.targetUid = targetUid;
        this.prePatTime = prePatTime;
    }


}
