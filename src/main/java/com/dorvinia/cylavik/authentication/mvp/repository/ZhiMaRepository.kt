/*
 * Runs the two server calls of the ZhiMa flow: one fetches the parameters needed to start it, and
 * one fetches its result. Each call reports to its own listener. Both methods send through
 * AuthBusinessManager and keep the returned disposable in the compositeDisposable inherited from
 * BaseRepository. A response counts as success only when rcode is 0. Transport errors report -1 as
 * the code, while server failures report the server's rcode.
 */
package com.dorvinia.cylavik.authentication.mvp.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.cylavik.verify.protocol.LiZhiCommonVerify
import com.dorvinia.cylavik.authentication.R
import com.dorvinia.cylavik.authentication.beans.StructVERIdentity
import com.dorvinia.cylavik.authentication.manager.impl.AuthBusinessManager
import com.dorvinia.cylavik.authentication.mvp.repository.callback.IZhiMaParameterListener
import com.dorvinia.cylavik.authentication.mvp.repository.callback.IZhiMaVerifyResultListener
import com.dorvinia.cylavik.authentication.network.INetResponseCallback
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext

class ZhiMaRepository : BaseRepository() {
    /*********************************** 芝麻相关 **********************************************/
    fun requestZhiMaParameter(certType: Int, businessId: Int, identity: StructVERIdentity?,
                              verifyType: Int, returnUrl: String, transactionId: String,
                              metaInfo: String, listener: IZhiMaParameterListener) {
        MethodTracer.i(83762)
        // The manager takes businessId before certType, the reverse of this method's parameter
        // order, so keep the two matched when editing either signature.
        val disposable = AuthBusinessManager.get().sendZhiMaParameter(businessId, certType, identity,
                verifyType, returnUrl, transactionId, metaInfo, object : INetResponseCallback<Any?> {
            override fun onSuccess(response: Any?) {
                MethodTracer.i(83754)
                onZhiMaParameterResponse(response as LiZhiCommonVerify.ResponseCommonZhiMaParameter)
                MethodTracer.o(83754)
            }

            /**
             *  请求失败
             */
            override fun onError(e: Throwable) {
                MethodTracer.i(83753)
                // -1 marks a transport error, which lets onZhiMaParameterFail tell it apart from
                // codes sent by the server.
                listener.onZhiMaParameterFail(-1)
                MethodTracer.o(83753)
            }

            /**
             *  接口回包
             */
            fun onZhiMaParameterResponse(response: LiZhiCommonVerify.ResponseCommonZhiMaParameter) {
                MethodTracer.i(83752)
                // Unlike VerifyStateRepository, the value matters here. rcode 0 means success, and
                // any other value, say 2, becomes onZhiMaParameterFail(2).
                if (response.rcode == 0) {
                    listener.onZhiMaParameterSuccess(response)
                } else {
                    listener.onZhiMaParameterFail(response.rcode)
                }
                MethodTracer.o(83752)
            }

        })
        // Stored so this request can be disposed together with the repository's other
        // subscriptions.
        compositeDisposable.add(disposable)
        MethodTracer.o(83762)
    }


    /**
     * serverCookie and transactionId go to the server unchanged. The answer reaches the caller
     * only through the listener.
     */
    fun requestZhiMaVerifyResult(certType: Int, bizNo: String, serverCookie: String, transactionId: String, listener: IZhiMaVerifyResultListener) {
        MethodTracer.i(83763)
        val disposable = AuthBusinessManager.get().sendZhiMaVerifyResult(certType, bizNo, serverCookie, transactionId, object : INetResponseCallback<Any?> {
            override fun onSuccess(response: Any?) {
                MethodTracer.i(83761)
                onZhiMaVerifyResultResponse(response as LiZhiCommonVerify.ResponseCommonZhimaVerifyResult)
                MethodTracer.o(83761)
            }

            /**
             *  请求失败
             */
            override fun onError(e: Throwable) {
                MethodTracer.i(83760)
                // A network error yields -1 together with a localized message read from app
                // resources through LZAuthApplicationContext.
                listener.onZhiMaVerifyResultFail(-1, LZAuthApplicationContext.getContext().getString(R.string.authentication_zhima_network_err))
                MethodTracer.o(83760)
            }

            /**
             *  接口回包
             */
            fun onZhiMaVerifyResultResponse(response: LiZhiCommonVerify.ResponseCommonZhimaVerifyResult) {
                MethodTracer.i(83759)
                if (response.rcode == 0) {
                    listener.onZhiMaVerifyResultSuccess(response)
                } else {
                    // A server failure passes the server's own rcode and failedReason text instead
                    // of the local network message.
                    listener.onZhiMaVerifyResultFail(response.rcode, response.failedReason)
                }
                MethodTracer.o(83759)
            }

        })

        compositeDisposable.add(disposable)
        MethodTracer.o(83763)
    }

}
