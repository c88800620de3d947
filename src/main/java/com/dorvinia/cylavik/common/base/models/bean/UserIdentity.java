/*
 * Holds a user identity (weight, identity text and icon); copyFrom reads these three fields from a
 * protobuf userIdentity into a new instance.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class UserIdentity {

    public float weight;
    public String identity;
    public String icon;

    public static UserIdentity copyFrom(LZModelsPtlbuf.userIdentity userIdentity) {
        MethodTracer.i(54908);
        UserIdentity identity = new UserIdentity();
        identity.weight = userIdentity.getWeight();
        identity.identity = userIdentity.getIdentity();
        identity.icon = userIdentity.getIcon();
        MethodTracer.o(54908);
        return identity;
    }
}
