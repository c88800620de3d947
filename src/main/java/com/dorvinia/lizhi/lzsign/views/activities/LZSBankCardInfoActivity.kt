/*
 * Collects bank card details for a signing flow: the account holder name, card number, bank,
 * province and sub-bank, and then submits them. The activity owns the view binding and forwards
 * each user event to LzsBankCardInfoImpl. That presenter handles the selectors, processes the card
 * number, sets the next button's state and submits the data. In onCreate the binding and presenter
 * are built before the init methods run, because every listener reads both. The card number is
 * processed only when its field loses focus, when the keyboard hides, or when the field's own
 * callback fires, while every text change refreshes the next button.
 */
package com.dorvinia.lizhi.lzsign.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.lizhi.lzsign.R
import com.dorvinia.lizhi.lzsign.base.BaseActivity
import com.dorvinia.lizhi.lzsign.bean.BankCardInfo
import com.dorvinia.lizhi.lzsign.databinding.ActivityLzsBankCardInfoBinding
import com.dorvinia.lizhi.lzsign.utils.KeyboardUtils
import com.dorvinia.lizhi.lzsign.utils.LZSToastUtils
import com.dorvinia.lizhi.lzsign.utils.StatusBarUtil
import com.dorvinia.lizhi.lzsign.utils.textAsString
import com.dorvinia.lizhi.lzsign.views.presenter.LzsBankCardInfoImpl

class LZSBankCardInfoActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any other member reads it.
     */
    private lateinit var viewBinding: ActivityLzsBankCardInfoBinding
    /**
     * Shares this activity's binding and lifecycleScope, so it must be created after the binding
     * is inflated.
     */
    lateinit var impl: LzsBankCardInfoImpl

    companion object {
        @JvmStatic
        fun start(context: Context, bankCardInfo: BankCardInfo) {
            MethodTracer.i(64029);
            val intent = Intent(context, LZSBankCardInfoActivity::class.java)
            intent.putExtra("BANKCARDINFO", bankCardInfo)
            context.startActivity(intent)
            MethodTracer.o(64029);
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(64325);
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor3(this, android.R.color.white)
        StatusBarUtil.applyActivityDarkStatusBar(this)
        viewBinding = ActivityLzsBankCardInfoBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Built before initView and initListener, whose callbacks call into it.
        impl = LzsBankCardInfoImpl(this, viewBinding, lifecycleScope)
        initView()
        initListener()
        initData()
        MethodTracer.o(64325);
    }

    private fun initView() {
        MethodTracer.i(64327);
        // Both free-text fields share one input filter.
        viewBinding.etUsername.filters = arrayOf(validCharsFilter)
        viewBinding.etSubBankManual.filters = arrayOf(validCharsFilter)
        // Guard: a sub-bank name may only appear after a bank is chosen, so non-empty sub-bank
        // text with an empty bank name shows a toast and clears the field.
        viewBinding.tvSubBankName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                MethodTracer.i(64272);
                if (s.toString().isNotEmpty()) {
                    if (viewBinding.tvCurrentBankName.textAsString.isEmpty()) {
                        LZSToastUtils.showShortToast(
                            this@LZSBankCardInfoActivity,
                            getString(R.string.sign_bank_not_selected_toast_msg))
                        // Clearing the text re-enters this watcher with an empty string, and the
                        // isNotEmpty check stops it there, so the clear does not loop.
                        viewBinding.tvSubBankName.setText("")
                    }
                }
                MethodTracer.o(64272);
            }
        })
        MethodTracer.o(64327);
    }

    private fun initData() {
        MethodTracer.i(64326);
        // If the extra is missing, bankInfo is null and isNullOrEmpty is true, so the name field
        // is enabled for manual entry. Otherwise the name is prefilled and the field keeps its
        // layout's enabled state.
        val bankInfo = intent.getParcelableExtra<BankCardInfo>("BANKCARDINFO")
        if (bankInfo?.accountName.isNullOrEmpty()) {
            viewBinding.etUsername.isEnabled = true
        } else {
            viewBinding.etUsername.setText(bankInfo?.accountName)
        }
        MethodTracer.o(64326);
    }

    private fun initListener() {
        MethodTracer.i(64328);
        // tvSubBankName now has two watchers: the bank guard from initView and this shared one.
        viewBinding.tvSubBankName.addTextChangedListener(textWatcher)
        viewBinding.etBankCardNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                MethodTracer.i(64083);
                // Any validation error shown earlier is dropped as soon as the number is edited.
                if (viewBinding.etBankCardNo.error != null) {
                    viewBinding.etBankCardNo.error = null
                }
                impl.updateNextButtonState()
                MethodTracer.o(64083);
            }
        })
        // Leaving the field counts as finishing the card number, so it is processed here rather
        // than on each keystroke.
        viewBinding.etBankCardNo.setOnFocusChangeListener { _, hasFocus ->
            MethodTracer.i(64331);
            if (!hasFocus) {
                onCardNumberChanged()
            }
            MethodTracer.o(64331);
        }
        // The listener receives the keyboard height, and a height of zero or less means the
        // keyboard has closed.
        KeyboardUtils.registerKeyboardHeightListener(this) {
            MethodTracer.i(64332);
            //键盘收起
            if (it <= 0) onCardNumberChanged()
            MethodTracer.o(64332);
        }

        viewBinding.etBankCardNo.setCallback {
            MethodTracer.i(64184);
            // post queues the work on the view's message queue, so it runs after the current
            // callback has returned.
            viewBinding.etBankCardNo.post {
                MethodTracer.i(64185);
                onCardNumberChanged()
                MethodTracer.o(64185);
            }
            MethodTracer.o(64184);
        }
        viewBinding.etUsername.addTextChangedListener(textWatcher)
        // Each click handler runs its action between CobraClickReport.startTrace and reportSafely,
        // so the action is reported as part of that click.
        viewBinding.ivBack.setOnClickListener { view ->
            MethodTracer.i(64333);
            CobraClickReport.startTrace(view)
            finish()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(64333);
        }
        viewBinding.provinceSelectLayout.setOnClickListener { view ->
            MethodTracer.i(64334);
            CobraClickReport.startTrace(view)
            impl.openProvinceSelector()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(64334);
        }
        viewBinding.selectBankLayout.setOnClickListener { view ->
            MethodTracer.i(64335);
            CobraClickReport.startTrace(view)
            impl.openBankSelector()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(64335);
        }
        viewBinding.tvSubBankName.setOnClickListener { view ->
            MethodTracer.i(64336);
            CobraClickReport.startTrace(view)
            impl.openSubBankSelector()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(64336);
        }
        viewBinding.btnNext.setOnClickListener { view ->
            MethodTracer.i(64337);
            CobraClickReport.startTrace(view)
            // The dialog is shown before submitBankInfo starts, so it is visible while submission
            // runs.
            showProgressDialog(getString(R.string.in_authorize))
            impl.submitBankInfo()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(64337);
        }
        MethodTracer.o(64328);
    }

    /**
     * A null text is passed as an empty string, and the button state is refreshed after the
     * presenter has processed the number.
     */
    private fun onCardNumberChanged() {
        MethodTracer.i(64330);
        val text = viewBinding.etBankCardNo.text
        impl.onCardNumberChanged(text?.toString() ?: "")
        impl.updateNextButtonState()
        MethodTracer.o(64330);
    }

    /**
     * Shared by the sub-bank and username fields, and it only re-evaluates whether the next button
     * is available.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            MethodTracer.i(64318);
            //状态更新
            impl.updateNextButtonState()
            MethodTracer.o(64318);
        }
    }

    /**
     * Detaches the shared watcher from the fields before handing teardown to the presenter.
     */
    override fun onDestroy() {
        MethodTracer.i(64329);
        super.onDestroy()
        viewBinding.tvSubBankName.removeTextChangedListener(textWatcher)
        viewBinding.etBankCardNo.removeTextChangedListener(textWatcher)
        viewBinding.etUsername.removeTextChangedListener(textWatcher)
        impl.onDestroy()
        MethodTracer.o(64329);
    }
}
