/*
 * Requests whether the user and whether a business have passed verification, and relays each
 * answer to a listener. Both request methods give AuthBusinessManager an anonymous callback. The
 * callback casts the reply to the expected protocol type, then picks the listener's success or
 * fail method. The result is reported only through the listener and is never returned.
 */
package com.dorvinia.cylavik.authentication.mvp.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.cylavik.verify.protocol.LiZhiCommonVerify
import com.dorvinia.cylavik.authentication.manager.impl.AuthBusinessManager
import com.dorvinia.cylavik.authentication.mvp.repository.callback.IBusinessVerifiedStateListener
import com.dorvinia.cylavik.authentication.mvp.repository.callback.IMyVerifiedStateListener
import com.dorvinia.cylavik.authentication.network.INetResponseCallback

class VerifyStateRepository : BaseRepository() {

    /**
     * 请求用户是否实名认证
     */
    fun requestMyVerifyState(certType: Int, bizNo: String, listener: IMyVerifiedStateListener) {
        MethodTracer.i(83722)
        AuthBusinessManager.get().sendMyVerifyState(certType, bizNo, object : INetResponseCallback<Any?> {
            override fun onSuccess(response: Any?) {
                MethodTracer.i(83537)
                // The cast throws if the manager delivers null or a different message type, so it
                // must match what sendMyVerifyState yields.
                onMyVerifyStateResponse(response as LiZhiCommonVerify.ResponseCommonVERMyVerifyState)
                MethodTracer.o(83537)
            }

            /**
             *  请求失败
             */
            override fun onError(e: Throwable) {
                MethodTracer.i(83536)
                // Every transport error maps to the same fail call with no detail, and the
                // Throwable is not passed on.
                listener.onMyVerifiedStateFail()
                MethodTracer.o(83536)
            }

            /**
             *  接口回包
             */
            fun onMyVerifyStateResponse(response: LiZhiCommonVerify.ResponseCommonVERMyVerifyState) {
                MethodTracer.i(83535)
                // Success here means only that the rcode field is present, not that it is zero. A
                // response carrying rcode 5 still reaches onMyVerifiedStateSuccess, so the
                // listener has to read the code itself. Only a response without rcode counts as
                // failure.
                if (response.hasRcode()) {
                    listener.onMyVerifiedStateSuccess(response)
                } else {
                    listener.onMyVerifiedStateFail()
                }
                MethodTracer.o(83535)
            }

        })
        MethodTracer.o(83722)
    }

    /**
     * 请求业务方是否实名认证
     */
    fun requestBusinessVerifyState(businessId : Int, listener: IBusinessVerifiedStateListener) {
        MethodTracer.i(83724)
        // businessId is the only request argument, and errors are handled as in
        // requestMyVerifyState.
        AuthBusinessManager.get().sendBusinessVerifyState(businessId, object : INetResponseCallback<Any?>{
            override fun onSuccess(response: Any?) {
                MethodTracer.i(83371)
                onBusinessVerifiedResponse(response as LiZhiCommonVerify.ResponseCommonVERBusinessVerified)
                MethodTracer.o(83371)
            }

            /**
             *  请求失败
             */
            override fun onError(e: Throwable) {
                MethodTracer.i(83370)
                listener.onBusinessVerifiedStateFail()
                MethodTracer.o(83370)
            }

            /**
             *  接口回包
             */
            fun onBusinessVerifiedResponse(response: LiZhiCommonVerify.ResponseCommonVERBusinessVerified) {
                MethodTracer.i(83369)
                // Same rule as the user check: the presence of rcode, not its value, chooses
                // success.
                if (response.hasRcode()) {
                    listener.onBusinessVerifiedStateSuccess(response)
                } else {
                    listener.onBusinessVerifiedStateFail()
                }
                MethodTracer.o(83369)
            }
        })
        MethodTracer.o(83724)
    }

}
