/*
 * Collects a small remittance amount for a bank card passed in through the launching intent, and
 * hands it to a presenter for confirmation. The companion's start method puts the card into the
 * intent. onCreate builds the binding, creates the presenter with it and passes it the card, then
 * focuses the amount field and wires up the listeners. A text watcher keeps the confirm button
 * enabled only while the field has text. The confirm click parses the amount before calling the
 * presenter behind a progress dialog, and onDestroy detaches the watcher and calls the presenter's
 * onDestroy.
 */
package com.dorvinia.lizhi.lzsign.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.lizhi.lzsign.R
import com.dorvinia.lizhi.lzsign.base.BaseActivity
import com.dorvinia.lizhi.lzsign.bean.BankCardInfo
import com.dorvinia.lizhi.lzsign.databinding.ActivityLzsConfirmRemittanceBinding
import com.dorvinia.lizhi.lzsign.utils.LZSToastUtils
import com.dorvinia.lizhi.lzsign.utils.StatusBarUtil
import com.dorvinia.lizhi.lzsign.views.presenter.LZSConfirmRemittanceImpl
import java.math.BigDecimal

class LZSConfirmRemittanceActivity : BaseActivity() {

    companion object {
        /**
         * Extra key shared by start, which writes the card, and onCreate, which reads it back with
         * getParcelableExtra.
         */
        const val BANK_CARD_INFO = "BANK_CARD_INFO"

        @JvmStatic
        fun start(context: Context, bankCardInfo: BankCardInfo) {
            MethodTracer.i(64893)
            val intent = Intent(context, LZSConfirmRemittanceActivity::class.java)
            intent.putExtra(BANK_CARD_INFO, bankCardInfo)
            context.startActivity(intent)
            MethodTracer.o(64893)
        }
    }

    private val moneyTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            MethodTracer.i(64971)
            // Enabling depends only on the field being non-empty, so input such as "." still
            // enables the button and is then turned away by the confirm click's parse.
            binding.btnConfirm.isEnabled = !s.isNullOrEmpty()
            MethodTracer.o(64971)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    private lateinit var binding: ActivityLzsConfirmRemittanceBinding

    private lateinit var presenter: LZSConfirmRemittanceImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(65195)
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor3(this, android.R.color.white)
        StatusBarUtil.applyActivityDarkStatusBar(this)
        binding = ActivityLzsConfirmRemittanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The presenter takes the binding, so it can only be created after inflate and
        // setContentView.
        presenter = LZSConfirmRemittanceImpl(this, binding)
        presenter.setBankInfo(intent.getParcelableExtra(BANK_CARD_INFO))
        initView()
        initListener()
        MethodTracer.o(65195)
    }

    private fun initView() {
        MethodTracer.i(65196)
        //让金额输入框获取到光标，方便用户输入
        binding.etMoney.requestFocus()
        MethodTracer.o(65196)
    }

    private fun initListener() {
        MethodTracer.i(65197)

        binding.ivBack.setOnClickListener { view ->
            MethodTracer.i(65199)
            CobraClickReport.startTrace(view)
            finish()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(65199)
        }

        // The back icon above only finishes this screen, while this button calls the base class's
        // finishAll.
        binding.btnBack.setOnClickListener { view ->
            MethodTracer.i(65200)
            CobraClickReport.startTrace(view)
            finishAll()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(65200)
        }

        binding.btnConfirm.setOnClickListener { view ->
            MethodTracer.i(65201)
            CobraClickReport.startTrace(view)
            val moneyText = binding.etMoney.text.toString()
            // BigDecimal keeps the typed decimal exactly, so 0.1 stays 0.1 instead of a binary
            // approximation. A non-numeric string such as "." yields null and gets the same prompt.
            val money = moneyText.toBigDecimalOrNull()
            // Only amounts strictly below one go on. For example, "0.35" passes, while "1" or
            // "1.00" compares equal or greater and shows the check prompt.
            if (money == null || money >= BigDecimal.ONE) {
                LZSToastUtils.showShortToast(this, getString(R.string.please_check_remittance))
            } else {
                val msg = getString(R.string.in_authorize)
                // The dialog is shown before the presenter call, and nothing in this activity
                // dismisses it.
                showProgressDialog(msg)
                presenter.confirmRemittance(money)
            }
            CobraClickReport.reportSafely(0)
            MethodTracer.o(65201)
        }


        binding.etMoney.addTextChangedListener(moneyTextWatcher)

        MethodTracer.o(65197)
    }

    override fun onDestroy() {
        MethodTracer.i(65198)
        super.onDestroy()
        // Detaches the watcher added in initListener, so it no longer updates the button after
        // destroy.
        binding.etMoney.removeTextChangedListener(moneyTextWatcher)
        presenter.onDestroy()
        MethodTracer.o(65198)
    }
}
