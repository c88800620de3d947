/*
 * Sends bank-card requests through HttpService (card BIN lookup, region and bank options,
 * sub-branch list, pay authorization) and turns each reply into callbacks on the contract model.
 * Every request is subscribed with a BaseRxResponseListener, and its Disposable is recorded
 * through addDisposable in one shared list. disposeAll cancels everything in that list at once, so
 * it should run when the screen no longer wants replies. Requests are independent and may be
 * started in any order or several at a time.
 */
package com.dorvinia.lizhi.lzsign.views.presenter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorvinia.lizhi.lzsign.LZSAuthStatus
import com.dorvinia.lizhi.lzsign.bean.BankCardInfo
import com.dorvinia.lizhi.lzsign.bean.SubbankInfo
import com.dorvinia.lizhi.lzsign.network.BaseRxResponseListener
import com.dorvinia.lizhi.lzsign.network.HttpService
import com.dorvinia.lizhi.lzsign.network.model.AuthorizeResult
import com.dorvinia.lizhi.lzsign.network.model.RegionCode
import com.dorvinia.lizhi.lzsign.utils.GsonUtils
import com.dorvinia.lizhi.lzsign.utils.LogUtils
import com.dorvinia.lizhi.lzsign.utils.RdsEventUtil
import io.reactivex.disposables.Disposable

class LzsBankCardInfoPresenter(val model: LzsBankCardInfoContract.Model) :
    LzsBankCardInfoContract.Presenter(model) {

    /**
     * Holds every subscription started by the request methods, finished ones included, until
     * disposeAll empties it; it only grows between those calls.
     */
    private val disposables = ArrayList<Disposable>()

    /**
     * Runs the block at once, records the Disposable it returns and hands that same object back,
     * so a caller can cancel one request and disposeAll can still reach it.
     */
    private fun addDisposable(disposableBlock: () -> Disposable): Disposable =
        disposableBlock.invoke().also { disposables.add(it) }

    /**
     * The returned Disposable lets the caller cancel one lookup, for example when the card number
     * changes before the reply arrives.
     */
    override fun getCardBin(cardNo: String): Disposable =
        addDisposable {
            LogUtils.debug(TAG, "queryCardBinInfo() cardNo is $cardNo")
            HttpService.buildCardBinInfoRequest(cardNo)
                .subscribe(
                    object : BaseRxResponseListener(false) {
                        override fun onData(
                            code: Int,
                            message: String?,
                            result: String
                        ) {
                            LogUtils.debug(
                                TAG,
                                "queryCardBinInfo() onSuccess() code=$code, message = $message, result=$result"
                            )
                            // Codes 0 and 1 both carry a result; any other code is an error
                            if (code == 0 || code == 1) {
                                // The flag is true only for code 0, so the model can tell the two
                                // result-bearing codes apart; a reply with code 1 gives
                                // getCardBinSuccess(false, result).
                                model.getCardBinSuccess(code == 0, result)
                            } else {
                                model.getCardBinError(code, message)
                            }
                        }

                        override fun onError(code: Int, msg: String?) {
                            LogUtils.debug(
                                TAG,
                                "queryCardBinInfo() onError() code = $code, msg = $msg"
                            )
                            // Failures reported by the listener use the same model error callback
                            // as replies whose code is neither 0 nor 1.
                            model.getCardBinError(code, msg)
                        }
                    })
        }

    /**
     * Returns nothing, but the subscription is still recorded, so disposeAll cancels it too.
     */
    override fun getRegionCode() {
        addDisposable {
            HttpService.buildBankRegionOptionsRequest()
                .subscribe(object : BaseRxResponseListener() {
                    override fun onData(
                        code: Int,
                        message: String?,
                        result: String
                    ) {
                        LogUtils.debug(TAG, "getRegionCode() onSuccess() result=$result")
                        // One reply carries both the province list and the bank list. Each model
                        // callback runs only when its field is present, so a reply without either
                        // field produces no callback at all.
                        val regionCode = Gson().fromJson(result, RegionCode::class.java)
                        regionCode.regionCode?.let {
                            model.getProvinceListSuccess(it)
                        }
                        regionCode.bankCardCode?.let {
                            model.getBankListSuccess(it)
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        LogUtils.debug(
                            TAG,
                            "getRegionCode() onError()  code = $code, msg = $msg"
                        )
                        model.getRegionCodeError(code, msg)
                    }
                })
        }
    }

    override fun getSubBankList(bankName: String, bankProvince: String, bankCity: String): Disposable =
        addDisposable {
            LogUtils.debug(
                TAG,
                "getSubBankList() bankName is $bankName, bankProvince is $bankProvince, bankCity is $bankCity"
            )
            HttpService.buildBankSubSelectOptionsRequest(
                bankName,
                bankProvince,
                bankCity
            ).subscribe(object : BaseRxResponseListener(true) {
                override fun onData(
                    code: Int,
                    message: String?,
                    result: String
                ) {
                    LogUtils.debug(
                        TAG,
                        "getSubBankList() onSuccess() code=$code, message = $message, result=$result"
                    )
                    try {
                        // An empty body or JSON that cannot be parsed both become null, and the
                        // error callback runs for it.
                        val subBankList: List<SubbankInfo>? =
                            if (result.isNotEmpty()) {
                                try {
                                    // The anonymous TypeToken subclass keeps the element type at
                                    // runtime; with a plain List class, Gson would build map
                                    // entries instead of SubbankInfo objects.
                                    val listType = object : TypeToken<List<SubbankInfo>>() {}.type
                                    GsonUtils.getGson().fromJson<List<SubbankInfo>>(result, listType)
                                } catch (e: Exception) {
                                    LogUtils.warn(TAG, "failed to parse json: $result")
                                    null
                                }
                            } else {
                                null
                            }
                        // An empty JSON array "[]" parses to an empty, non-null list, so it counts
                        // as success with no entries.
                        if (subBankList != null) {
                            model.getSubBankListSuccess(subBankList)
                        } else {
                            // The error carries the code and message of the data reply itself, not
                            // of a transport failure.
                            model.getSubBankListError(code, message)
                        }
                    } catch (e: Exception) {
                        LogUtils.errorWithCause(TAG, "parse json error, result=$result", e)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    LogUtils.error(
                        TAG,
                        "getSubBankList() onError() code = $code, msg = $msg"
                    )
                    model.getSubBankListError(code, msg)
                }
            })

        }

    /**
     * Disposes every recorded request, then clears the list. A second call finds the list empty
     * and does nothing. Requests started afterwards are recorded again.
     */
    override fun disposeAll() {
        disposables.forEach {
            it.dispose()
        }
        disposables.clear()
    }

    override fun submitBankInfo(bankCardInfo: BankCardInfo) {
        addDisposable {
            HttpService.buildPayAuthRequest(bankCardInfo)
                .subscribe(object : BaseRxResponseListener() {
                    override fun onData(
                        code: Int,
                        message: String?,
                        result: String
                    ) {
                        LogUtils.debug(TAG, "submitBankInfo() onSuccess() result=$result")
                        val item = Gson().fromJson(result, AuthorizeResult::class.java)
                        // The status string is compared with the enum constant's name. Any other
                        // value, null included, sends the user to confirmation through toConfirm.
                        if (item.status == LZSAuthStatus.AUTO_AUTH_PASS.name) {
                            model.authorizeSuccess(item.msg)
                        } else {
                            model.toConfirm()
                        }
                        // The result is reported after the model callback, on both the data path
                        // and the error path, with the account name, card number, bank name and
                        // the reply's code and message.
                        RdsEventUtil.reportBankNextResult(
                            bankCardInfo.accountName,
                            bankCardInfo.cardNo,
                            bankCardInfo.bankName,
                            code,
                            message
                        )
                    }

                    override fun onError(code: Int, msg: String?) {
                        LogUtils.debug(
                            TAG,
                            "submitBankInfo() onSuccess() code=$code, msg=$msg"
                        )
                        model.authorizeFailed(code, msg)
                        RdsEventUtil.reportBankNextResult(
                            bankCardInfo.accountName,
                            bankCardInfo.cardNo,
                            bankCardInfo.bankName,
                            code,
                            msg
                        )
                    }
                })
        }
    }

    companion object {
        /**
         * Every log line in this presenter uses this tag.
         */
        private const val TAG = "LZSign"
    }
}
