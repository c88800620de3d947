/*
 * Shows the outcome of either a bank card check or an identity authorization, chosen by the TYPE
 * extra that the start overloads put in the launch Intent. onCreate builds the view model and the
 * view binding before initView reads the Intent extras. Only a pending or a rejected status is
 * shown. A missing payload or any other status closes the screen at once. On rejection the next
 * button opens the screen where the user can edit and resubmit the data, and this screen is
 * closed.
 */
package com.dorvinia.lizhi.lzsign.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.lizhi.lzsign.LZSAuthStatus
import com.dorvinia.lizhi.lzsign.LZSConstants
import com.dorvinia.lizhi.lzsign.R
import com.dorvinia.lizhi.lzsign.RoleType
import com.dorvinia.lizhi.lzsign.base.BaseActivity
import com.dorvinia.lizhi.lzsign.bean.AuthInfo
import com.dorvinia.lizhi.lzsign.bean.BankCardInfo
import com.dorvinia.lizhi.lzsign.databinding.ActivityLzsAuthResultBinding
import com.dorvinia.lizhi.lzsign.network.model.AuthorizeResult
import com.dorvinia.lizhi.lzsign.utils.StatusBarUtil
import com.dorvinia.lizhi.lzsign.views.viewmodel.LZSAuthStatusViewModel
import com.dorvinia.cylavik.sdk.webview.utils.LogUtils

internal class LZSAuthStatusActivity : BaseActivity() {

    private lateinit var viewModel: LZSAuthStatusViewModel
    private lateinit var viewBinding: ActivityLzsAuthResultBinding

    /**
     * The Int values are what travel in the TYPE extra; initView compares them by value, not by
     * enum.
     */
    enum class Type(val value: Int) {
        BANK(0),
        ID(1)
    }

    companion object {
        const val TYPE = "TYPE"
        const val BANK_CARD_INFO = "BANK_CARD_INFO"
        const val AUTHORIZE_RESULT = "AUTHORIZE_RESULT"
        const val AUTH_INFO = "AUTH_INFO"

        @JvmStatic
        fun start(context: Context) {
            MethodTracer.i(62848)
            context.startActivity(Intent(context, LZSAuthStatusActivity::class.java))
            MethodTracer.o(62848)
        }

        @JvmStatic
        fun start(context: Context, bankCardInfo: BankCardInfo) {
            MethodTracer.i(62849)
            context.startActivity(Intent(context, LZSAuthStatusActivity::class.java).apply {
                putExtra(BANK_CARD_INFO, bankCardInfo)
                putExtra(TYPE, Type.BANK.value)
            })
            MethodTracer.o(62849)
        }

        /**
         * Both objects are nullable; a null authorizeResult closes the screen in initView, while a
         * null authInfo is passed on unchanged to the next screen on rejection.
         */
        @JvmStatic
        fun start(
            context: Context,
            authorizeResult: AuthorizeResult?,
            authInfo: AuthInfo?
        ) {
            MethodTracer.i(62850)
            context.startActivity(Intent(context, LZSAuthStatusActivity::class.java).apply {
                putExtra(AUTHORIZE_RESULT, authorizeResult)
                putExtra(AUTH_INFO, authInfo)
                putExtra(TYPE, Type.ID.value)
            })
            MethodTracer.o(62850)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(63078)
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor3(this, android.R.color.white)
        StatusBarUtil.applyActivityDarkStatusBar(this)

        // NewInstanceFactory creates the view model through its no-argument constructor, and the
        // result is kept across configuration changes of this activity.
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(LZSAuthStatusViewModel::class.java)
        viewBinding = ActivityLzsAuthResultBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        initView()
        MethodTracer.o(63078)
    }

    private fun initView() {
        MethodTracer.i(63079)
        viewBinding.ivBack.setOnClickListener {
            onBackClick(it)
        }

        // A missing TYPE falls back to ID, and any value other than 0 also takes the else branch.
        // For example, a launch through the one-argument start has no TYPE, so it lands in the
        // else branch.
        when (intent.getIntExtra(TYPE, Type.ID.value)) {
            Type.BANK.value -> {
                val bankCardInfo = intent.getParcelableExtra<BankCardInfo>(BANK_CARD_INFO)
                if (bankCardInfo == null) {
                    LogUtils.logWarn("bankCardInfo is null")
                    finish()
                    // Ends the tracer call opened with the same id, so this early exit is traced
                    // like the normal one at the end.
                    MethodTracer.o(63079)
                    return
                }

                viewBinding.titlebarName.text = getString(R.string.lzsign_bank_result_in_auth)

                // The pending view needs both needApproval and IN_AUTH. A rejection is shown
                // whatever needApproval holds, so IN_AUTH without needApproval reaches the final
                // else and closes the screen.
                if (bankCardInfo.needApproval && bankCardInfo.status == LZSAuthStatus.IN_AUTH.name) {
                    viewBinding.ivResult.setImageResource(R.drawable.lzsign_in_auth)
                    viewBinding.tvResult.setText(R.string.lzsign_result_in_auth)
                    viewBinding.btnNext.visibility = View.GONE
                    viewBinding.clErrorLayout.visibility = View.GONE
                } else if (bankCardInfo.status == LZSAuthStatus.AUTH_REJECT.name) {
                    viewBinding.ivResult.setImageResource(R.drawable.lzsign_auth_error)
                    // If formatting the prefixed message throws, the bare status reason is shown
                    // instead.
                    viewBinding.tvErrorReason.text = try {
                        getString(
                            R.string.lzsign_auth_result_error_detail_prefix,
                            bankCardInfo.statusReason
                        )
                    } catch (e: Exception) {
                        bankCardInfo.statusReason
                    }
                    viewBinding.tvResult.text = getString(R.string.lzsign_auth_result_error)
                    // The next button is left visible here and leads to the bank card form with
                    // the same card data.
                    viewBinding.btnNext.setOnClickListener {
                        onBankCardInfoClick(it, bankCardInfo)
                    }
                } else {
                    finish()
                    MethodTracer.o(63079)
                    return
                }
            }
            else -> {
                val authorizeResult = intent.getParcelableExtra<AuthorizeResult>(AUTHORIZE_RESULT)
                if (authorizeResult == null) {
                    LogUtils.logWarn("authorizeResult is null")
                    finish()
                    MethodTracer.o(63079)
                    return
                }

                viewBinding.titlebarName.text = getString(R.string.lzsign_result_auth)

                // Unlike the bank branch, there is no approval flag here; only the status string
                // decides, checked for rejection first.
                if (authorizeResult.status == LZSAuthStatus.AUTH_REJECT.name) {
                    val authInfo = intent.getParcelableExtra<AuthInfo>(AUTH_INFO)
                    viewBinding.ivResult.setImageResource(R.drawable.lzsign_auth_error)
                    viewBinding.tvResult.text = getString(R.string.lzsign_auth_result_error)
                    // The same fallback as the bank branch: the raw msg is shown if formatting the
                    // prefixed message fails.
                    viewBinding.tvErrorReason.text = try {
                        getString(
                            R.string.lzsign_auth_result_error_detail_prefix,
                            authorizeResult.msg
                        )
                    } catch (e: Exception) {
                        authorizeResult.msg
                    }
                    viewBinding.btnNext.setOnClickListener {
                        onAuthorizeClick(
                            it,
                            authInfo
                        )
                    }
                } else if (authorizeResult.status == LZSAuthStatus.IN_AUTH.name) {
                    viewBinding.ivResult.setImageResource(R.drawable.lzsign_in_auth)
                    viewBinding.tvResult.setText(R.string.lzsign_auth_result_in_auth)
                    viewBinding.btnNext.visibility = View.GONE
                    viewBinding.clErrorLayout.visibility = View.GONE
                } else {
                    // There is no early return here, since the code falls through to the closing
                    // tracer call below anyway.
                    finish()
                }
            }
        }
        MethodTracer.o(63079)

    }

    private fun onBackClick(v: View?) {
        MethodTracer.i(63080)
        // Trace start and reportSafely wrap the click work, so the back handling runs between
        // them.
        CobraClickReport.startTrace(v)
        onBackPressed()
        CobraClickReport.reportSafely(0)
        MethodTracer.o(63080)
    }

    private fun onBankCardInfoClick(v: View?, bankCardInfo: BankCardInfo) {
        MethodTracer.i(63081)
        CobraClickReport.startTrace(v)
        LZSBankCardInfoActivity.start(this@LZSAuthStatusActivity, bankCardInfo)
        // Finishing after the start removes this result screen from the back stack, so going back
        // from the form skips it.
        finish()
        CobraClickReport.reportSafely(0)
        MethodTracer.o(63081)
    }

    private fun onAuthorizeClick(
        v: View?,
        authInfo: AuthInfo?
    ) {
        MethodTracer.i(63082)
        CobraClickReport.startTrace(v)
        // Users with the C_FAMILY role go back to the company info form, and all other roles go
        // back to the authorize form. Both receive the same possibly null authInfo.
        if (LZSConstants.roleType == RoleType.C_FAMILY) {
            LZSCompanyInfoActivity.start(this@LZSAuthStatusActivity, authInfo)
        } else {
            LZSAuthorizeActivity.start(this@LZSAuthStatusActivity, authInfo)
        }
        finish()
        CobraClickReport.reportSafely(0)
        MethodTracer.o(63082)
    }
}
