/*
 * Shows a centered dialog with a rule text and one button that closes it. The text travels in the
 * fragment arguments: newInstance stores it, parseArguments copies it into desc, and initView
 * writes desc into the content view.
 */
package com.zentezo.zalnera.user.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zalnera.base.ext.click
import com.zalnera.base.widgets.BaseDialogFragment
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView

/**
 * 文件说明：规则说明弹窗
 */
class RuleDescriptionDialog : BaseDialogFragment() {

    companion object {
        /**
         * newInstance and parseArguments both use this key, and the text is only found if they
         * match.
         */
        private const val ARG_DESC_KEY = "key_desc"

        fun newInstance(desc: String): RuleDescriptionDialog {
            MethodTracer.i(86740)
            val dialog = RuleDescriptionDialog()
            val args = Bundle()
            args.putString(ARG_DESC_KEY, desc)
            dialog.arguments = args
            MethodTracer.o(86740)
            return dialog
        }
    }

    /**
     * Stays empty until parseArguments runs.
     */
    private var desc: String = ""

    override fun getLayoutId(): Int = R.layout.dialog_rule_desc

    override fun parseArguments() {
        MethodTracer.i(88686)
        // orEmpty turns a missing bundle or key into "", so desc is never null.
        desc = arguments?.getString(ARG_DESC_KEY).orEmpty()
        MethodTracer.o(88686)
    }

    /**
     * Reads desc, so parseArguments must run before initView or the rule text stays empty.
     */
    override fun initView(view: View) {
        MethodTracer.i(88684)
        // The ?. calls make this do nothing if the view or the TextView is missing.
        this.view?.findViewById<TextView>(R.id.tvRuleContent)?.text = desc
        MethodTracer.o(88684)
    }

    override fun initListener(view: View) {
        MethodTracer.i(88685)
        this.view?.findViewById<RoundTextView>(R.id.rtvButton)?.click {
            // Uses plain dismiss, unlike the dismissAllowingStateLoss call in the gift dialog.
            dismiss()
        }
        MethodTracer.o(88685)
    }

    override fun dialogGravity(): Int = Gravity.CENTER

    override fun dialogHeight(): Int = LinearLayout.LayoutParams.WRAP_CONTENT

    override fun animMode(): Int {
        MethodTracer.i(88687)
        val animMode = defaultAnimMode()
        MethodTracer.o(88687)
        return animMode
    }

    override fun showBackground(): Boolean = true
}
