/*
 * Asks the repository for the wallet's coin balance through the base view model's fetch, and hands
 * the result to an optional callback and to observers of coinLiveData1. Only a successful response
 * that carries a wallet changes the value, and that value is also saved through
 * LoginUserInfoUtil.setCoin; every other outcome, including a failed request, reports the cached
 * coin instead.
 */
package com.zalnera.common.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.lzlogan.Logz

class WalletViewModel: BaseV2ViewModel() {

    private val repository = WalletRepository()

    /**
     * Private mutable source; coinLiveData1 exposes the same data read-only, so outside code can
     * observe but never set the coin.
     */
    private val coinLiveData = MutableLiveData<Int>()
    val coinLiveData1:LiveData<Int>
      get() = coinLiveData

    fun queryWalletCoin(blockUpdate: ((Int) -> Unit)? = null) {
        MethodTracer.i(66858)
        fetch(repository.requestWalletSync(), { resp ->
            MethodTracer.i(66781)
            var m = LoginUserInfoUtil.getCached()
            // Both a zero rcode and a present wallet are needed; a zero rcode without a wallet
            // keeps m at the cached value and saves nothing.
            if (resp.rcode == 0 && resp.hasWallet()) {
                m = resp.wallet.coin
                LoginUserInfoUtil.setCoin(m)
            }
            // The callback gets the value before the LiveData update, on both the success and
            // failure paths.
            blockUpdate?.invoke(m)
            coinLiveData.value = m
            MethodTracer.o(66781)
        }, { error ->
            MethodTracer.i(66823)
            Logz.e(error.message)
            // on failure fall back to the cached coin value
            val m = LoginUserInfoUtil.getCached()
            blockUpdate?.invoke(m)
            coinLiveData.value = m
            MethodTracer.o(66823)
        })
        MethodTracer.o(66858)
    }

}
