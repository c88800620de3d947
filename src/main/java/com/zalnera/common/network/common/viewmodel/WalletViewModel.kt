/*
 * Loads the user's coin balance and publishes it through a LiveData. Whenever the wallet request
 * fails or returns no usable wallet, it falls back to the locally cached balance.
 */
package com.zalnera.common.network.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.lzlogan.Logz

class WalletViewModel : BaseV2ViewModel() {
    private val walletRepository = WalletRepository()
    private val walletData = MutableLiveData<Int>()

    fun getWalletLiveData(): LiveData<Int> = walletData

    fun queryWalletCoin(blockUpdate: ((Int) -> Unit)? = null) {
        MethodTracer.i(47996)
        fetch(
            walletRepository.requestWalletSync(), {
                MethodTracer.i(47990)

                var coin = LoginUserInfoUtil.getCached()
                // Only a zero rcode with a wallet present replaces the balance and re-caches it.
                // An rcode of 1, for example, keeps the cached value, which still reaches
                // blockUpdate and observers.
                if (it.rcode == 0 && it.hasWallet()) {
                    coin = it.wallet.coin
                    LoginUserInfoUtil.setCoin(coin)
                }
                blockUpdate?.invoke(coin)
                // LiveData.value may only be set on the main thread, so fetch must deliver these
                // blocks there.
                walletData.value = coin

                MethodTracer.o(47990)
            }, {
                MethodTracer.i(47993)

                Logz.e(it.message)

                val coin = LoginUserInfoUtil.getCached()
                blockUpdate?.invoke(coin)
                walletData.value = coin

                MethodTracer.o(47993)
            }
        )
        MethodTracer.o(47996)
    }
}
