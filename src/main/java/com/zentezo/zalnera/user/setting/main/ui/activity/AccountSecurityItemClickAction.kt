/*
 * Turns a tap on an account-security item into a callback that passes the item's action and the
 * host activity to PaymentCenter.showSnManager, then logs an exclusive click event.
 */
package com.zentezo.zalnera.user.setting.main.ui.activity

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.setting.main.bean.AccountSecurityItem
import com.zalnera.common.cobub.Cobuber
import com.zalnera.pay.PaymentCenter

/**
 * Because it is a () -> Unit, an instance can be handed to any no-argument callback slot, and each
 * call delegates to performAccountAction.
 */
internal class AccountSecurityItemClickAction(
    private val activity: UserSettingAccountSecurityListActivity,
    private val accountSecurityItem: AccountSecurityItem
) : () -> Unit {

    override fun invoke() {
        // Each method wraps its body in tracer i and o calls carrying the same number.
        MethodTracer.i(33611)
        performAccountAction()
        MethodTracer.o(33611)
    }

    /**
     * Opens the payment password action of the item and reports the click.
     */
    fun performAccountAction() {
        MethodTracer.i(33610)
        PaymentCenter.showSnManager(activity, accountSecurityItem.action)
        // The click is tracked only after showSnManager returns.
        Cobuber.trackAppClickExclusive(
            exclusiveId = "AC2023071702",
            elementName = "支付密码",
            title = "账号安全页",
        )
        MethodTracer.o(33610)
    }
}
