/*
 * Describes one recharge-order row in an adapter list, with its row type, merchant order number,
 * recharge time and selected-time text. Only the type setter is wrapped in MethodTracer calls.
 */
package com.zalnera.login.rebindphone.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class UserPhoneRebindRechargeOrderInfo : ItemBean {
    var type: PhoneRebindRechargeOrderInfoType = PhoneRebindRechargeOrderInfoType.Item
        set(value) {
            MethodTracer.i(28234)
            field = value
            MethodTracer.o(28234)
        }
    var merchantOrderNo: String? = ""
    var rechargeTime: Long? = 0L
    var selectedTime: String? = ""
}
