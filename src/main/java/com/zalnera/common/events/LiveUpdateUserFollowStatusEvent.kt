/*
 * Tells subscribers that one user's follow status changed, naming the user by id; post builds the
 * event and publishes it on the default EventBus.
 */
package com.zalnera.common.events

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import org.greenrobot.eventbus.EventBus

@StabilityInferred(parameters = 1)
class LiveUpdateUserFollowStatusEvent(val userId: Long) {

    companion object {
        fun post(userId: Long) {
            MethodTracer.i(46745)
            EventBus.getDefault().post(LiveUpdateUserFollowStatusEvent(userId))
            MethodTracer.o(46745)
        }
    }
}
