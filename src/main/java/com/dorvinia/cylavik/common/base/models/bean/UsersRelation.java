/*
 * Models a directed relation from userId to toUserId whose flag encodes follow state. Both
 * copyFrom overloads resolve through UsersRelationStorage. When a stored object exists for the
 * pair it is reused and only its flag is replaced; otherwise a new instance is built. The is*
 * queries then read that flag.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.common.base.models.db.UsersRelationStorage;
import com.dorvinia.cylavik.common.base.utils.FlagUtil;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.Objects;

public class UsersRelation {
    
    private long userId;

    private long toUserId;

    private long flag;

    public UsersRelation() {
        
    }

    public UsersRelation(long userId, long toUserId, long flag) {
        this.userId = userId;
        this.toUserId = toUserId;
        this.flag = flag;
    }

    public static UsersRelation copyFrom(LZModelsPtlbuf.usersRelation usersRelation) {
        MethodTracer.i(54938);
        UsersRelation usersRelation1 = mergeFlag(usersRelation.getUserId(), usersRelation.getToUserId(),
                usersRelation.getFlag());
        MethodTracer.o(54938);
        return usersRelation1;
    }

    /**
     * Same lookup-or-create steps as mergeFlag, written out for the other message type.
     */
    public static UsersRelation copyFrom(ZalneRaBusiness.ppUsersRelation usersRelation) {
        MethodTracer.i(54939);
        UsersRelation friendship = UsersRelationStorage.getInstance()
                .getRelation(usersRelation.getUserId(), usersRelation.getToUserId());
        if (null == friendship) {
            friendship = new UsersRelation(usersRelation.getUserId(), usersRelation.getToUserId(),
                    usersRelation.getFlag());
        } else {
            friendship.setFlag(usersRelation.getFlag());
        }
        MethodTracer.o(54939);
        return friendship;
    } 
    
    /**
     * An existing stored relation has its flag replaced outright by the incoming one, with no bits
     * combined, and is changed in place so other holders see the new value.
     */
    public static UsersRelation mergeFlag(long userId, long toUserId, long flag) {
        MethodTracer.i(54940);
        UsersRelation usersRelation = UsersRelationStorage.getInstance()
                .getRelation(userId, toUserId);
        if (null == usersRelation) {
            usersRelation = new UsersRelation(userId, toUserId, flag);
        } else {
            usersRelation.setFlag(flag);
        }
        MethodTracer.o(54940);
        return usersRelation;
    }
    
    /**
     * Compares the whole flag exactly: a flag of 3 makes isFans, isFollowed and isFriends all
     * true, while 6 makes all three false.
     */
    public boolean isFans() {
        MethodTracer.i(54935);
        boolean isFans = getFlag() == 2 || getFlag() == 3;
        MethodTracer.o(54935);
        return isFans;
    }

    public boolean isFollowed() {
        MethodTracer.i(54934);
        boolean isFollowed = getFlag() == 1 || getFlag() == 3;
        MethodTracer.o(54934);
        return isFollowed;
    }
    
    public boolean isFriends() {
        MethodTracer.i(54936);
        boolean isFriends = getFlag() == 3;
        MethodTracer.o(54936);
        return isFriends;
    }

    /**
     * Unlike the exact comparisons above, this asks FlagUtil.isBitSet about the flag with argument
     * 1 instead of comparing the whole value.
     */
    public boolean isFollowAlled() {
        MethodTracer.i(54937);
        boolean isFollowAlled = FlagUtil.isBitSet(getFlag(), 1);
        MethodTracer.o(54937);
        return isFollowAlled;
    }
    
    public long getFlag() {
        return flag;
    }
    
    public void setFlag(long flag) {
        this.flag = flag;
    }
    
    public long getToUserId() {
        return toUserId;
    }
    
    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }
    
    public long getUserId() {
        return userId;
    }
    
    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Equality covers flag as well as both ids, so two objects for the same pair differ when their
     * flags differ.
     */
    @Override
    public boolean equals(Object o) {
        MethodTracer.i(54941);
        if (this == o) {
            MethodTracer.o(54941);
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            MethodTracer.o(54941);
            return false;
        }

        UsersRelation that = (UsersRelation) o;
        boolean result = userId == that.userId && toUserId == that.toUserId && flag == that.flag;
        MethodTracer.o(54941);
        return result;
    }

    /**
     * setFlag and the copyFrom paths mutate flag, so the hash of a stored instance changes after
     * an update. Hashed collections holding it will no longer find it under its old hash.
     */
    @Override
    public int hashCode() {
        MethodTracer.i(54942);
        int result = Objects.hash(userId, toUserId, flag);
        MethodTracer.o(54942);
        return result;
    }
}
