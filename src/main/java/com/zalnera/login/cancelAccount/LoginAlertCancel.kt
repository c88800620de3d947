/*
 * Login alert that, when shown, has UserAuthOperator display the cancel-account flow using the
 * token, tip and confirmed flag from its CancelUserConfig payload.
 */
package com.zalnera.login.cancelAccount

import android.content.Context

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.auth.UserAuthOperator
import com.zalnera.login.cancelAccount.LoginAlertCancel.CancelUserConfig
import com.zalnera.login.utils.ILoginAlert

class LoginAlertCancel(data: CancelUserConfig) : ILoginAlert<CancelUserConfig>(data) {

    override fun show(context: Context) {
        MethodTracer.i(27910)
        UserAuthOperator.get().showCancelAccount(context,payload.getOprToken(),payload.getOprTip(),payload.isConfirmed())
        MethodTracer.o(27910)
    }

    /**
     * Token and tip are fixed at construction and are read by show through the getters.
     */
    class CancelUserConfig( private val oprToken: String,
                            private val oprTip: String) {
        fun getOprToken() = oprToken
        fun getOprTip() = oprTip
        fun isConfirmed() = confirmed
        private var confirmed = false

    }
}
