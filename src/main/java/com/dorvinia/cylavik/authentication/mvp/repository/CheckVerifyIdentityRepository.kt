/*
 * Asks the server whether an identity is already verified for a business, then reports either
 * success or a failure message to an ICheckVerifyIdentityListener. Failure text comes from the
 * server only when rcode is 1. Transport errors and other codes use local string resources read
 * through LZAuthApplicationContext.
 */
package com.dorvinia.cylavik.authentication.mvp.repository

import com.cylavik.verify.protocol.LiZhiCommonVerify
import com.dorvinia.cylavik.authentication.R
import com.dorvinia.cylavik.authentication.beans.StructVERIdentity
import com.dorvinia.cylavik.authentication.manager.impl.AuthBusinessManager
import com.dorvinia.cylavik.authentication.mvp.repository.callback.ICheckVerifyIdentityListener
import com.dorvinia.cylavik.authentication.network.INetResponseCallback
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 验证是否已经实名认证
 */
class CheckVerifyIdentityRepository : BaseRepository() {
    /**
     * 请求验证是否实名
     */
    fun checkVerifyIdentity(businessId: Int, identity: StructVERIdentity?, listener: ICheckVerifyIdentityListener) {
        val disposable = AuthBusinessManager.get().sendCheckVerifyIdentity(businessId, identity,
                object : INetResponseCallback<LiZhiCommonVerify.ResponseCommonVERCheckVerifyIdentity> {
                    override fun onError(e: Throwable) {
                        listener.onCheckVerifyFail(LZAuthApplicationContext.getContext().getString(R.string.authentication_zhima_network_err))
                    }

                    override fun onSuccess(resp: LiZhiCommonVerify.ResponseCommonVERCheckVerifyIdentity) {
                        Logz.tag("CheckVerifyIdentityRepository").d("rcode= ${resp.rcode}")
                        // Success needs rcode to be present and equal to 0. If hasRcode is false,
                        // the 1 == rcode test decides next, and any value other than 1 ends in the
                        // generic authentication_network_fail message.
                        if (resp.hasRcode() && resp.rcode == 0) {
                            listener.onCheckVerifySuccess(resp)
                        } else if (1 == resp.rcode) {
                            val failedReason = resp.failedReason
                            // When rcode is 1, the server's failedReason is passed straight to the
                            // listener.
                            listener.onCheckVerifyFail(failedReason)
                        } else {
                            listener.onCheckVerifyFail(LZAuthApplicationContext.getContext().getString(R.string.authentication_network_fail))
                        }

                    }

                })
        compositeDisposable.add(disposable)
    }

}
