/*
 * Declares the confirm-remittance contract: a view that shows bank card details and asks for a
 * remittance of a given amount, a model whose callbacks take authorization outcomes, and an
 * abstract presenter built with that model.
 */
package com.dorvinia.lizhi.lzsign.views.presenter

import com.dorvinia.lizhi.lzsign.base.IBaseModel
import com.dorvinia.lizhi.lzsign.base.IBasePresenter
import com.dorvinia.lizhi.lzsign.base.IBaseView
import com.dorvinia.lizhi.lzsign.bean.BankCardInfo
import com.dorvinia.lizhi.lzsign.network.model.ConfirmRemittanceResult

import java.math.BigDecimal

interface LZSConfirmRemittanceContract {

    interface IView : IBaseView {

        /**
         * 显示银行卡信息
         *
         * @param bankCardInfo 银行卡信息
         */
        fun setBankInfo(bankCardInfo: BankCardInfo?)

        /**
         * 确认打款
         *
         * @param money 金额
         */
        fun confirmRemittance(money: BigDecimal)
    }

    interface IModel : IBaseModel {
        fun authorizeSuccess(confirmRemittanceResult: ConfirmRemittanceResult)
        fun authorizeFailed(confirmRemittanceResult: ConfirmRemittanceResult)
        /**
         * Unlike success and failure, an error carries no result object, only a message that may
         * be null.
         */
        fun authorizeError(msg: String?)
    }

    abstract class Presenter(model: IModel) :
        IBasePresenter<IModel>(model)

}
