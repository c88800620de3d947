/*
 * Drives the confirm-remittance screen: it stores the bank card shown to the user, converts the
 * entered amount to cents and hands both to the presenter it owns. The presenter reports back
 * through the error, failed and success callbacks here, which close the activity's dialog and show
 * toasts. setBankInfo must run before confirmRemittance, because the stored card is what the
 * request carries. onDestroy cancels any request still pending.
 */
package com.dorvinia.lizhi.lzsign.views.presenter

import android.view.View
import com.dorvinia.lizhi.lzsign.R
import com.dorvinia.lizhi.lzsign.base.BaseActivity
import com.dorvinia.lizhi.lzsign.bean.BankCardInfo
import com.dorvinia.lizhi.lzsign.databinding.ActivityLzsConfirmRemittanceBinding
import com.dorvinia.lizhi.lzsign.network.model.ConfirmRemittanceResult
import com.dorvinia.lizhi.lzsign.utils.LZSToastUtils

import java.math.BigDecimal

class LZSConfirmRemittanceImpl(
    private val activity: BaseActivity,
    private val viewBinding: ActivityLzsConfirmRemittanceBinding
) : LZSConfirmRemittanceContract.IView, LZSConfirmRemittanceContract.IModel {

    private val presenter = LZSConfirmRemittancePresenter(this)
    private var bankCardInfo: BankCardInfo? = null

    override fun confirmRemittance(money: BigDecimal) {
        // The amount is sent in cents, so 12.34 becomes 1234; any fraction below one cent is
        // dropped by toInt.
        val cents = money.multiply(BigDecimal(100)).toInt()
        presenter.sendConfirmRequest(bankCardInfo, cents)
    }

    override fun onDestroy() {
        presenter.disposeAll()
    }

    /**
     * A null card is stored as is, and every bank text view is then given null text.
     */
    override fun setBankInfo(bankCardInfo: BankCardInfo?) {
        this.bankCardInfo = bankCardInfo
        viewBinding.run {
            tvBankUsername.text = bankCardInfo?.accountName

            tvBankName.text = bankCardInfo?.bankName

            tvAccount.text = bankCardInfo?.cardNo

            tvBranchBankName.text = bankCardInfo?.branchBankName
        }
    }

    override fun authorizeError(msg: String?) {
        activity.dismissDialog()
        LZSToastUtils.showLongToast(activity, msg)
    }

    override fun authorizeFailed(confirmRemittanceResult: ConfirmRemittanceResult) {
        confirmRemittanceResult.msg?.let {
            LZSToastUtils.showLongToast(activity, it)
        }
        // A remaining count that is missing or not a number leaves tvCount unchanged, so it only
        // appears once the server sends a parseable value.
        val count = confirmRemittanceResult.remainCount?.toIntOrNull()
        count?.let {
            viewBinding.tvCount.visibility = View.VISIBLE
            viewBinding.tvCount.text = String.format(
                activity.getString(R.string.confirm_remittance_count),
                it
            )
        }
        // Here the dialog is closed after the toast and count update, whereas the error and
        // success paths close it first.
        activity.dismissDialog()
    }

    override fun authorizeSuccess(confirmRemittanceResult: ConfirmRemittanceResult) {
        activity.dismissDialog()
        if (confirmRemittanceResult.msg.isNullOrEmpty()) {
            LZSToastUtils.showLongToast(activity, "银行账户信息已验证通过")
        } else {
            LZSToastUtils.showLongToast(activity, confirmRemittanceResult.msg)
        }
        // Verification passed, so every activity is finished rather than only this screen.
        activity.finishAll()
    }
}
