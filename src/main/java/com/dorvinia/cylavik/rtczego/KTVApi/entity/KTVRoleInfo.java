/*
 * Identifies a participant by user id and stream id, with a roleType that is set separately from
 * the constructor. Equality and hashing use only the two ids, so changing roleType keeps an entry
 * findable in a set or map, and two infos with the same ids but different roles are equal.
 */
package com.dorvinia.cylavik.rtczego.KTVApi.entity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.rtczego.KTVApi.constants.RoleType;

import java.util.Objects;

public class KTVRoleInfo {

    public String streamId;

    public String userId;

    public RoleType roleType;

    public KTVRoleInfo(String userId,String streamId){
        this.userId = userId;
        this.streamId = streamId;
    }


    /**
     * null or an instance of a subclass compares unequal; Objects.equals treats two null ids as
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        MethodTracer.i(72532);
        if (o == null || getClass() != o.getClass()){
            MethodTracer.o(72532);
            return false;
        }
        KTVRoleInfo that = (KTVRoleInfo) o;
        boolean result = Objects.equals(streamId, that.streamId) && Objects.equals(userId, that.userId);
        MethodTracer.o(72532);
        return result;
    }

    @Override
    public int hashCode() {
        MethodTracer.i(72533);
        // Hashes the same two fields that equals compares, so equal objects always get equal
        // hashes.
        int i = Objects.hash(streamId, userId);
        MethodTracer.o(72533);
        return i;
    }

    @Override
    public String toString() {
        MethodTracer.i(72534);
        String ms = "KTVRoleInfo{" +
                "streamID='" + streamId + '\'' +
                ", userID='" + userId + '\'' +
                ", roleType=" + roleType +
                '}';
        MethodTracer.o(72534);
        return ms;
    }
}
