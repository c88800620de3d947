/*
 * Requests an IM token from the repository and turns the outcome into exactly one of the two
 * callbacks. On a usable token it saves the token with LoginUserInfoUtil first. In every outcome
 * it reports the result through SocialRdsUtil.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.biz.chat.mvvm.respository.IMTokenRepository
import com.zalnera.social.utils.SocialRdsUtil
import com.dorvinia.cylavik.lzlogan.Logz

class IMTokenViewModel : BaseV2ViewModel() {

    private val repository = IMTokenRepository()

    /**
     * 获取IMToken
     * @param onSuccess IMToken获取成功时触发函数
     * @param onError IMToken获取失败时触发函数
     */
    fun getIMToken(onSuccess: ((String) -> Unit), onError: (() -> Unit)) {
        MethodTracer.i(23671)
        // The first lambda handles a returned response and the second handles a request failure;
        // `imToken` stays empty unless a token is accepted.
        fetch(repository.requestRongYunToken(), { response ->
            var imToken = ""
                // A token is accepted only if rcode is 0 and a user is still logged in, so a
                // response that arrives after logout falls through to onError.
                if (response.rcode == 0 && LoginUserInfoUtil.isLoggedIn()) {
                    imToken = response.rongYunToken
                    if (imToken.isNotEmpty()) {
                        // The token is saved before onSuccess runs, so code in the callback can
                        // already read it from LoginUserInfoUtil.
                        LoginUserInfoUtil.setRongYunToken(imToken)
                        onSuccess.invoke(imToken)
                    } else {
                        onError.invoke()
                    }
                } else {
                    onError.invoke()
                }
            // Only whether a token exists is logged, never the token text.
            Logz.tag("IMToken").d("code: ${response.rcode}, hasToken: ${imToken.isNotEmpty()}")
            SocialRdsUtil.reportImGetTokenResult(imToken, response.rcode)
        }, { _ ->
            onError.invoke()
            // Code -1 lets the report tell a failed request apart from a response that carried its
            // own rcode.
            SocialRdsUtil.reportImGetTokenResult("", -1)
        })
        MethodTracer.o(23671)

    }
}
