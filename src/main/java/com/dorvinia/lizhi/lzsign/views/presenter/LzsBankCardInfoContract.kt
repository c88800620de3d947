/*
 * Declares the bank-card entry contract. The view opens the province, bank and sub-bank selectors,
 * reacts to card-number edits, submits the form and refreshes its next-button state. The abstract
 * presenter, built with the model, declares card BIN, region-code and sub-bank lookups plus card
 * submission. The model interface declares a success or error callback for those lookups and two
 * navigation steps, toExtraInfo and toConfirm.
 */
package com.dorvinia.lizhi.lzsign.views.presenter

import io.reactivex.disposables.Disposable

import com.dorvinia.lizhi.lzsign.base.IBaseModel
import com.dorvinia.lizhi.lzsign.base.IBasePresenter
import com.dorvinia.lizhi.lzsign.base.IBaseView
import com.dorvinia.lizhi.lzsign.bean.BankCardInfo
import com.dorvinia.lizhi.lzsign.bean.SubbankInfo
import com.dorvinia.lizhi.lzsign.network.model.BankCode
import com.dorvinia.lizhi.lzsign.wight.citypicker.bean.ProvinceBean

interface LzsBankCardInfoContract {

    interface IView : IBaseView {

        /**
         * 打开省份列表
         */
        fun openProvinceSelector()

        /**
         * 打开支行列表
         */
        fun openSubBankSelector()

        /**
         * 打开银行列表
         */
        fun openBankSelector()

        /**
         * 银行卡号改变
         */
        fun onCardNumberChanged(cardNo: String)

        /**
         * 提交银行卡信息
         */
        fun submitBankInfo()

        /**
         * 更新下一步按钮状态
         */
        fun updateNextButtonState()
    }

    interface Model : IBaseModel {
        /**
         * 获取到省份数据
         */
        fun getProvinceListSuccess(provinceList: ArrayList<ProvinceBean>)

        /**
         * 获取到支行数据
         */
        fun getSubBankListSuccess(subBankList: List<SubbankInfo>)

        /**
         * 获取支行数据失败
         */
        fun getSubBankListError(code: Int, msg: String?)

        /**
         * 获取 bankCode
         */
        fun getBankListSuccess(bankCode: ArrayList<BankCode>)

        /**
         * 到填写额外信息
         */
        fun toExtraInfo()

        /**
         * 到确认打款
         */
        fun toConfirm()

        /**
         * 授权失败
         */
        fun authorizeFailed(code: Int, msg: String?)

        /**
         * 授权成功
         */
        fun authorizeSuccess(msg: String?)

        /**
         * A BIN error, like the sub-bank, region-code and authorization failures, carries a
         * numeric code and a message that may be null.
         */
        fun getCardBinError(code: Int, msg: String?)

        /**
         * A BIN result is a flag plus a bank name that is never null.
         */
        fun getCardBinSuccess(success: Boolean, bankName: String)

        fun getRegionCodeError(code: Int, msg: String?)
    }

    abstract class Presenter(model: Model) :
        IBasePresenter<Model>(model) {
        /**
         * The BIN and sub-bank lookups return their Disposable, so the caller can cancel a pending
         * request. getRegionCode and submitBankInfo return nothing.
         */
        abstract fun getCardBin(cardNo: String): Disposable
        abstract fun getRegionCode()
        abstract fun getSubBankList(bankName: String, bankProvince: String, bankCity: String): Disposable
        abstract fun submitBankInfo(bankCardInfo: BankCardInfo)
        abstract fun disposeAll()
    }
}
