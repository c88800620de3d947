/*
 * Pairs a call record with the user who made it and that user's level list, built from a protocol
 * message. Equality and hashing depend only on call.id, so the two other fields do not affect set
 * or map membership.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.List;

/**
 * 里面封装和call相关的人的信息，和call本身的信息
 */


public class UserCall {

    public SimpleUser simpleUser;         //发Call的用户，用户资料里面只是些简单的信息
    public Call call;                     //和call相关的信息

    public List<UserLevel> mUserNoZeroLevelList;

    /**
     * Parts missing from the message leave the matching field null.
     */
    public UserCall(LZModelsPtlbuf.userCall pb) {
        if (pb.hasUser()) {
            simpleUser = new SimpleUser(pb.getUser());
        }
        if (pb.hasCall()) {
            call = new Call(pb.getCall());
        }
        if (pb.hasUserLevels()) {
            mUserNoZeroLevelList = UserLevel.createUserLevelList(pb.getUserLevels(), 1);
        }
    }

    public UserCall(){
    }
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UserCall) {
            UserCall userCall = (UserCall) o;
            if (call != null && userCall.call != null) {
                return (call.id == userCall.call.id);
            }
            return (call == null && userCall.call == null);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The long id is truncated to int. For example, id 4294967297 hashes to 1. Equal objects
        // still share a hash, and null calls hash to 0, matching equals.
        return call != null ? (int) call.id : 0;
    }
}
