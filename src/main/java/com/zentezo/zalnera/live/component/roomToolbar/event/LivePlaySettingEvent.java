/*
 * Posts an empty LivePlaySettingEvent on the default EventBus, but only when the current user has
 * role type 6 or role type 1; otherwise the call does nothing.
 */
package com.zentezo.zalnera.live.component.roomToolbar.event;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.manager.MyselfPermissions;

import org.greenrobot.eventbus.EventBus;

public class LivePlaySettingEvent {

    public static void postIfPermitted() {
        MethodTracer.i(19229);
        if (MyselfPermissions.hasRoleType6() || MyselfPermissions.hasRoleType1()) {
            EventBus.getDefault().post(new LivePlaySettingEvent());
        }
        MethodTracer.o(19229);
    }
}
