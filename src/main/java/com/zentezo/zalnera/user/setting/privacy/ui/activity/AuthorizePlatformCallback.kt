/*
 * Handles the outcome of a third-party platform authorization for one UserPrivacyThirdAccountBean
 * shown in UserPrivacyThirdAccountActivity. Success moves to a background coroutine on the
 * activity's lifecycle scope, where the activity's getAuthenticationCode gets the user info,
 * platform type and block. Failure is logged, and for error code -3 a toast naming the bean's
 * account name follows a short delay. Cancellation is only logged.
 */
package com.zentezo.zalnera.user.setting.privacy.ui.activity

import androidx.lifecycle.lifecycleScope
import com.zentezo.component.auth.base.bean.AuthUserInfoBean
import com.zentezo.component.auth.base.bean.AuthorizeError
import com.zentezo.component.auth.base.interfaces.OnAuthorizeCallback
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.common.log.UserLogServiceProvider
import com.zentezo.zalnera.user.setting.privacy.bean.UserPrivacyThirdAccountBean
import com.zalnera.base.ext.toastShort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AuthorizePlatformCallback(
    private val activity: UserPrivacyThirdAccountActivity,
    private val bean: UserPrivacyThirdAccountBean,
    private val block: (authCode: String) -> Unit
) : OnAuthorizeCallback {

    override fun onAuthorizeSucceeded(platformType: Int, authUserInfoBean: AuthUserInfoBean) {
        MethodTracer.i(34047)
        UserLogServiceProvider.get().userThirdAccountBindLog.i("验证成功，platformType = $platformType")
        // The coroutine is tied to the activity's lifecycle and runs on Dispatchers.Default, off
        // the main thread.
        activity.lifecycleScope.launch(Dispatchers.Default) {
            MethodTracer.i(34041)
            // block is not called here. It is handed on so the activity decides when the code is
            // delivered.
            activity.getAuthenticationCode(authUserInfoBean = authUserInfoBean, platformType = platformType, block = block)
            MethodTracer.o(34041)
        }
        MethodTracer.o(34047)
    }

    override fun onAuthorizeFailed(platformType: Int, err: AuthorizeError?) {
        MethodTracer.i(34046)
        UserLogServiceProvider.get().userThirdAccountBindLog.i("验证失败，platformType = $platformType, errCode = ${err?.errCode}, errMsg = ${err?.errMsg}")
        // err may be null. Then errCode is null, the -3 check is false and no toast appears.
        activity.lifecycleScope.launch(Dispatchers.Default) {
            MethodTracer.i(34037)
            // delay is cancellable, so if the lifecycle scope ends within these 300 ms, no toast
            // is shown.
            delay(300)
            if (err?.errCode == -3) {//未安装客户端
                "请检查是否安装${bean.accountName}客户端".toastShort()
            }
            MethodTracer.o(34037)
        }
        MethodTracer.o(34046)
    }

    override fun onAuthorizeCanceled(platformType: Int) {
        MethodTracer.i(34045)
        // Nothing is shown and block is never called on cancel.
        UserLogServiceProvider.get().userThirdAccountBindLog.i("验证取消，platformType = $platformType")
        MethodTracer.o(34045)
    }

}
