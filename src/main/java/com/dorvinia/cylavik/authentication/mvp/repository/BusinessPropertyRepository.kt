/*
 * Fetches a business's property response from the server through AuthBusinessManager and reports
 * it to an IBusinessPropertyListener. Only rcode 0 counts as success. A transport error and any
 * nonzero rcode both end in onBusinessPropertyFail with no detail, so the listener cannot tell
 * them apart.
 */
package com.dorvinia.cylavik.authentication.mvp.repository

import com.cylavik.verify.protocol.LiZhiCommonVerify
import com.dorvinia.cylavik.authentication.manager.impl.AuthBusinessManager
import com.dorvinia.cylavik.authentication.mvp.repository.callback.IBusinessPropertyListener
import com.dorvinia.cylavik.authentication.network.INetResponseCallback

/**
 * 业务属性仓库
 */
class BusinessPropertyRepository : BaseRepository() {
    /**
     * 获取业务属性的请求
     */
    fun requestBusinessProperty(businessId: Int, listener: IBusinessPropertyListener) {
        val disposable = AuthBusinessManager.get().sendBusinessProperty(businessId,
                object : INetResponseCallback<LiZhiCommonVerify.ResponseCommonVERBusinessProperty> {
                    override fun onError(e: Throwable) {
                        listener.onBusinessPropertyFail()
                    }

                    override fun onSuccess(resp: LiZhiCommonVerify.ResponseCommonVERBusinessProperty) {
                        if (resp.rcode == 0) {
                            listener.onBusinessPropertySuccess(resp)
                        } else {
                            listener.onBusinessPropertyFail()
                        }
                    }
                })
        // Registers the request handle with the compositeDisposable inherited from BaseRepository;
        // this method keeps no other reference to it.
        compositeDisposable.add(disposable)
    }

}
