/*
 * A dialog that shows a rule description text and closes when its single button is tapped.
 * newInstance stores the text in the arguments under key_desc; parseArguments copies it into
 * ruleDescription and initView writes it into the content view. Gravity, height and tapping
 * outside to cancel are set by the overrides, and the width is left at the base default.
 */
package com.zentezo.zalnera.user.profile.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zalnera.base.ext.click
import com.zalnera.base.utils.bindView
import com.zalnera.base.widgets.BaseDialogFragment
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView

@StabilityInferred(parameters = 0)
class UserProfileRuleDescriptionDialog : BaseDialogFragment() {
    /**
     * Both views are nullable and used through ?., so a missing view skips its step instead of
     * throwing.
     */
    private val rtvButton: RoundTextView? by bindView(R.id.rtvButton)
    private val tvRuleContent: TextView? by bindView(R.id.tvRuleContent)
    private var ruleDescription: String = ""
    /**
     * Returns the base width unchanged.
     */
    override fun getDialogWidth(): Int {
        MethodTracer.i(32358)
        val defaultWidth = super.getDialogWidth()
        MethodTracer.o(32358)
        return defaultWidth
    }

    override fun getGravity(): Int = 17
    override fun getHeight(): Int = -2
    /**
     * Tapping outside the dialog closes it.
     */
    override fun isCancelableOutside(): Boolean = true

    override fun getLayoutId(): Int = R.layout.user_profile_dialog_rule_desc

    /**
     * Nothing needs loading; all content comes from the arguments.
     */
    override fun initData() {
    }

    override fun initListener() {
        MethodTracer.i(32356)
        rtvButton?.let {
            // The only action is to close the dialog; nothing is reported back to the caller.
            it.click {
                MethodTracer.i(32352)
                MethodTracer.i(32351)
                dismiss()
                MethodTracer.o(32351)
                MethodTracer.o(32352)
            }
        }
        MethodTracer.o(32356)
    }

    override fun initView(view: View) {
        MethodTracer.i(32355)
        // An empty description leaves the content view blank.
        tvRuleContent?.text = ruleDescription
        MethodTracer.o(32355)
    }

    /**
     * Must run before initView reads ruleDescription; a missing key shows empty text.
     */
    override fun parseArguments() {
        MethodTracer.i(32357)
        super.parseArguments()
        ruleDescription = arguments?.getString("key_desc") ?: ""
        MethodTracer.o(32357)
    }


    companion object {

        /**
         * The text goes into the arguments so it is still available if the framework recreates the
         * dialog.
         */
        fun newInstance(desc: String) = UserProfileRuleDescriptionDialog().apply {
            MethodTracer.i(32350)
            val bundle = Bundle().apply {
                putString("key_desc", desc)
            }
            arguments = bundle
            MethodTracer.o(32350)
        }
    }
}
