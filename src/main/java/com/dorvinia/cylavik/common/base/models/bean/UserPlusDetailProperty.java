/*
 * Converts a protobuf detail-property message into a bean holding its list of user identities,
 * each converted through UserIdentity.copyFrom.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息的额外属性表
 */
public class UserPlusDetailProperty {

    public List<UserIdentity> identities;

    public static UserPlusDetailProperty copyFrom(LZModelsPtlbuf.userPlusDetailProperty userPlusDetailProperty) {
        MethodTracer.i(54922);
        UserPlusDetailProperty property = new UserPlusDetailProperty();
        // A new list is built on every call, so a message with no identities yields an empty list,
        // not null; identities is null only on instances not made by copyFrom.
        property.identities = new ArrayList<>();
        for (LZModelsPtlbuf.userIdentity userIdentity : userPlusDetailProperty.getIdentitiesList()) {
            property.identities.add(UserIdentity.copyFrom(userIdentity));
        }
        MethodTracer.o(54922);
        return property;
    }
}
