package com.zalnera.login.widget.dialog

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.login.R
import com.zalnera.login.utils.LoginProtocolHelper

/**
 * Asks for consent to the user agreement and privacy policy (and the carrier's clause when a
 * one-tap login names an [operator]) before a login goes on while the login page's privacy box is
 * not ticked. Agreeing dismisses the dialog and runs the agree listener; declining only dismisses.
 */
class PrivacyAgreeDialog : BaseDialogFragment() {

    private var operator: String? = null
    private var onAgreeListener: Runnable? = null

    fun setOperator(operator: String?) {
        this.operator = operator
    }

    fun setOnAgreeListener(listener: Runnable?) {
        onAgreeListener = listener
    }

    override fun getLayoutId(): Int = R.layout.login_dialog_privacy_agree

    override fun initView(view: View) {
        val content = view.findViewById<TextView>(R.id.tv_privacy_agree_content)
        content.text = LoginProtocolHelper.buildDialogProtocolText(operator)
        content.movementMethod = LinkMovementMethod.getInstance()
        view.findViewById<View>(R.id.tv_privacy_agree_cancel).setOnClickListener {
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.tv_privacy_agree_confirm).setOnClickListener {
            dismissAllowingStateLoss()
            onAgreeListener?.run()
        }
    }
}
