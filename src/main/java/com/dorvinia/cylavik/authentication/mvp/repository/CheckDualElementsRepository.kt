/*
 * Sends a name and ID number through AuthBusinessManager for a two-element check and forwards the
 * verdict to an ICheckDualListener.
 */
package com.dorvinia.cylavik.authentication.mvp.repository

import com.cylavik.verify.protocol.LiZhiCommonVerify
import com.dorvinia.cylavik.authentication.manager.impl.AuthBusinessManager
import com.dorvinia.cylavik.authentication.mvp.repository.callback.ICheckDualListener
import com.dorvinia.cylavik.authentication.network.INetResponseCallback

/**
 * 双要素仓库
 */
class CheckDualElementsRepository: BaseRepository() {
    /**
     * 请求双要素验证
     */
    fun checkDualElements(name: String, idNumber: String, listener: ICheckDualListener) {
        val disposable = AuthBusinessManager.get().sendCheckDualElements(name, idNumber,
                object : INetResponseCallback<LiZhiCommonVerify.ResponseCommonVERCheckDualElements> {
                    override fun onError(e: Throwable) {
                        listener.onCheckDualFail()
                    }

                    override fun onSuccess(resp: LiZhiCommonVerify.ResponseCommonVERCheckDualElements) {
                        // Only rcode 0 passes. Network errors and every other rcode call
                        // onCheckDualFail alike, with no reason attached.
                        if (resp.rcode == 0) {
                            listener.onCheckDualSuccess(resp)
                        } else {
                            listener.onCheckDualFail()
                        }
                    }

                })
        // Tracked in the inherited compositeDisposable, as in the other repositories.
        compositeDisposable.add(disposable)
    }
}
