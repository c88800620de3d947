/*
 * Holds a possibly null list of official live-home cards for a multi-type adapter item, with a
 * mutable exId.
 */
package com.zentezo.zalnera.live.livehome.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class LiveHomeOfficialCardInfoResult(exId: String, val officalCards: List<LiveHomeOfficialCardInfo>?) : ItemBean {
    var exId: String = exId
        set(value) {
            MethodTracer.i(9483)
            // Only exId has a custom setter; the card list is fixed once constructed.
            field = value
            MethodTracer.o(9483)
        }
}
