/*
 * Sends the bank-card payment verification request with the card number and the amount in cents.
 * The JSON result is parsed and routed to the model's success or failed callback, and network
 * errors go to its error callback. Every outcome, data or error, is also reported with the card's
 * name, number and bank, the amount, the code and the message. Each subscription is kept so that
 * disposeAll can cancel requests still pending when the view is destroyed.
 */
package com.dorvinia.lizhi.lzsign.views.presenter

import com.google.gson.Gson
import com.dorvinia.lizhi.lzsign.LZSAuthStatus
import com.dorvinia.lizhi.lzsign.bean.BankCardInfo
import com.dorvinia.lizhi.lzsign.network.BaseRxResponseListener
import com.dorvinia.lizhi.lzsign.network.HttpService
import com.dorvinia.lizhi.lzsign.network.model.ConfirmRemittanceResult
import com.dorvinia.lizhi.lzsign.utils.LogUtils
import com.dorvinia.lizhi.lzsign.utils.RdsEventUtil

import io.reactivex.disposables.Disposable

class LZSConfirmRemittancePresenter(private val model: LZSConfirmRemittanceContract.IModel) : LZSConfirmRemittanceContract.Presenter(model) {

    /**
     * Holds every subscription started by sendConfirmRequest until disposeAll cancels and clears
     * them.
     */
    private val disposables = ArrayList<Disposable>()

    fun sendConfirmRequest(bankCardInfo: BankCardInfo?, money: Int) {
        val disposable =
            HttpService.buildPayAuthVerifyRequest(
                bankCardInfo?.cardNo,
                money
            ).subscribe(object : BaseRxResponseListener(false) {
                override fun onData(code: Int, message: String?, result: String) {
                    LogUtils.debug(
                        "LZSign",
                        "confirmRemittance() onSuccess() code = $code, message = $message, result = $result"
                    )
                    val model = Gson().fromJson(result, ConfirmRemittanceResult::class.java)
                    // Only a status equal to the name of AUTO_AUTH_PASS counts as success; any
                    // other value, null included, goes to authorizeFailed.
                    if (model.status == LZSAuthStatus.AUTO_AUTH_PASS.name) {
                        getModel().authorizeSuccess(model)
                    } else {
                        getModel().authorizeFailed(model)
                    }
                    // The event is reported after the UI callback, using the card and amount
                    // captured when the request was sent.
                    RdsEventUtil.reportBankConfirmResult(
                        bankCardInfo?.accountName,
                        bankCardInfo?.cardNo,
                        bankCardInfo?.bankName,
                        money,
                        code,
                        message
                    )
                }

                // Covers failures reported by BaseRxResponseListener; the message goes to the view
                // unchanged, null included.
                override fun onError(code: Int, msg: String?) {
                    LogUtils.debug("LZSign", "confirmRemittance() onError() code = $code, message = $msg")
                    getModel().authorizeError(msg)
                    RdsEventUtil.reportBankConfirmResult(
                        bankCardInfo?.accountName,
                        bankCardInfo?.cardNo,
                        bankCardInfo?.bankName,
                        money,
                        code,
                        msg
                    )
                }
            })
        // The subscription is added after subscribe returns, so it can be cancelled even while the
        // response is still pending.
        disposables.add(disposable)
    }

    fun getModel() = this.model

    fun disposeAll() {
        disposables.forEach {
            it.dispose()
        }
        // Clearing the list after disposal keeps it from holding dead subscriptions and leaves the
        // presenter ready for new requests.
        disposables.clear()
    }

}
