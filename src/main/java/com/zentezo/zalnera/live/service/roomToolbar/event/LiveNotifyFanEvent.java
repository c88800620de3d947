/*
 * notifyFans posts a new LiveNotifyFanEvent, which has no fields, on the default EventBus. It
 * posts only when MyselfPermissions reports role type 6 or role type 1; otherwise it does nothing.
 */
package com.zentezo.zalnera.live.service.roomToolbar.event;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.manager.MyselfPermissions;

import org.greenrobot.eventbus.EventBus;

public class LiveNotifyFanEvent {

    public static void notifyFans() {
        MethodTracer.i(20983);
        if (MyselfPermissions.hasRoleType6() || MyselfPermissions.hasRoleType1()) {
            EventBus.getDefault().post(new LiveNotifyFanEvent());
        }
        MethodTracer.o(20983);
    }
}
