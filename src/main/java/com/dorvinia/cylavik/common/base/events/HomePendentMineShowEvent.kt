/*
 * Wraps whether the pendent shows; post() builds the event and sends it to the default EventBus
 * between tracer calls.
 */
package com.dorvinia.cylavik.common.base.events

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import org.greenrobot.eventbus.EventBus

class HomePendentMineShowEvent(val isShowPendent: Boolean) {
    companion object {
        fun post(hasPendent: Boolean) {
            MethodTracer.i(53440)
            EventBus.getDefault().post(HomePendentMineShowEvent(hasPendent))
            MethodTracer.o(53440)
        }

    }
}
