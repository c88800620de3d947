/*
 * A payload-free event: post() builds a fresh instance and sends it on the default EventBus, so
 * subscribers only learn that a refresh was requested.
 */
package com.zentezo.zalnera.user.profile.event

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import org.greenrobot.eventbus.EventBus

class UserProfileRefreshUserTargetInfoEvent {
    companion object {
        fun post() {
            MethodTracer.i(31664)
            EventBus.getDefault().post(UserProfileRefreshUserTargetInfoEvent())
            MethodTracer.o(31664)
        }
    }
}
