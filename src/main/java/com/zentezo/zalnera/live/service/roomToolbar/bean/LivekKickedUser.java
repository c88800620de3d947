/*
 * Converts kicked-user protocol structs into beans that hold the removed user and the operator as
 * SimpleUser objects. The list overload runs each element through the single-item overload and
 * keeps the source order.
 */
package com.zentezo.zalnera.live.service.roomToolbar.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 被踢出直播间的用户
 */
public class LivekKickedUser {

    /**
     * 被踢出直播间的用户
     */
    public SimpleUser user;

    /**
     * 踢人操作人员
     */
    public SimpleUser operator;

    /**
     * A field missing from the struct stays null, so a struct with neither user nor operator
     * yields a bean with both fields null, not a null bean.
     */
    public static LivekKickedUser from(ZalneRaBusiness.structLZPPKickedUser kickedUser) {
        MethodTracer.i(105566);
        LivekKickedUser user = new LivekKickedUser();
        if (kickedUser.hasUser()) {
            user.user = new SimpleUser(kickedUser.getUser());
        }
        if (kickedUser.hasOperator()) {
            user.operator = new SimpleUser(kickedUser.getOperator());
        }
        MethodTracer.o(105566);
        return user;
    }

    /**
     * A null source list yields an empty, mutable list rather than null.
     */
    public static List<LivekKickedUser> from(List<ZalneRaBusiness.structLZPPKickedUser> sourceList) {
        MethodTracer.i(105567);
        List<LivekKickedUser> list = new ArrayList<>();
        if (null != sourceList) {
            for (ZalneRaBusiness.structLZPPKickedUser user : sourceList) {
                list.add(LivekKickedUser.from(user));
            }
        }
        MethodTracer.o(105567);
        return list;
    }
}
