package com.zentezo.zalnera.user.setting.privacy.ui.activity

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.setting.privacy.bean.UserPrivacyThirdAccountBean

/**
 * Unbinding requires reauthorizing with the platform first; the fresh auth code is sent with
 * operateType 2.
 */
class UnbindAccountAction(private val data: UserPrivacyThirdAccountBean, private val activity: UserPrivacyThirdAccountActivity) : () -> Unit {

    override fun invoke() {
        MethodTracer.i(34066)
        unbind()
        MethodTracer.o(34066)
    }

    private fun unbind() {
        MethodTracer.i(34065)
        // Without an accountType there is no platform to authorize, so nothing happens.
        if (data.accountType == null) {
            MethodTracer.o(34065)
            return
        }
        activity.authorizePlatform(bean = data) { authCode ->
            MethodTracer.i(34063)
            activity.viewModel.operateThirdAccount(platformType = data.accountType, operateType = 2, authCode = authCode)
            MethodTracer.o(34063)
        }
        MethodTracer.o(34065)
    }

}
