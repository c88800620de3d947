/*
 * Shows a centred login dialog that tapping outside cannot close, with several login buttons, a
 * privacy checkbox and protocol text. Callers build it through newInstance, which stores the phone
 * number, privacy state, icon URL and one-login flag in the arguments Bundle, and lazy properties
 * read them back with fallbacks. initData fills the views from those values, and initListener maps
 * each button to a numeric type passed to toLogin. toLogin goes through checkPrivacyThen, so the
 * result callback runs only once the checkbox is checked, either already or after agreeing in
 * PrivacyAgreeDialog. The host supplies both callbacks through the setters, and onDestroyView
 * clears them.
 */
package com.zalnera.login.fragments

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.glide.GlideUtils
import com.zalnera.login.R
import com.zalnera.login.common.buriedPoint.LoginBuriedPointServiceProvider
import com.zalnera.login.databinding.LoginFragmentLoginRetentionDialogBinding
import com.zalnera.login.utils.LoginProtocolHelper
import com.zalnera.login.utils.oneloginutil.OneLoginHandler
import com.zalnera.login.widget.dialog.PrivacyAgreeDialog
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils

class LoginRetentionDialogFragment : BaseDialogFragment() {

    companion object {

        private const val KEY_PHONE_NUM = "key_phone_num"
        private const val KEY_RETENTION_ICON_URL = "key_retention_icon_url"
        private const val KEY_ONE_LOGIN_AVAILABLE = "key_one_login_available"
        private const val KEY_PRIVACY_CHECK = "key_privacy_check"

        @JvmStatic
        fun newInstance(phoneNum: String?, privacyCheck: Boolean, retentionIconUrl: String? = null, oneLoginAvailable: Boolean = false): LoginRetentionDialogFragment {
            MethodTracer.i(27973)
            return LoginRetentionDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_PHONE_NUM, phoneNum)
                    putString(KEY_RETENTION_ICON_URL, retentionIconUrl)
                    putBoolean(KEY_ONE_LOGIN_AVAILABLE, oneLoginAvailable)
                    putBoolean(KEY_PRIVACY_CHECK, privacyCheck)
                }
            }.also {
                MethodTracer.o(27973)
            }
        }
    }

    override fun getGravity() = Gravity.CENTER
    override fun isCanceledOnTouchOutside() = false

    /**
     * Receives the login type as its receiver. When it is unset, a login click still dismisses the
     * dialog but reports nothing.
     */
    private var resultCallback: (Int.() -> Unit)? = null
    private var checkedCallback: (Boolean.() -> Unit)? = null

    private val mOneLoginAvailable by lazy {
        MethodTracer.i(27985)
        // The elvis fallback covers a missing arguments Bundle.
        val result = arguments?.getBoolean(KEY_ONE_LOGIN_AVAILABLE) ?: false
        MethodTracer.o(27985)
        result
    }

    private val mPhoneNum by lazy {
        MethodTracer.i(27987)
        // A null number becomes "", which initData and the login click handler both treat as
        // having no number.
        val result = arguments?.getString(KEY_PHONE_NUM)  ?: ""
        MethodTracer.o(27987)
        result
    }

    private val mPrivacyCheck by lazy {
        MethodTracer.i(27989)
        val result = arguments?.getBoolean(KEY_PRIVACY_CHECK) ?: false
        MethodTracer.o(27989)
        result
    }

    private val mRetentionIconUrl by lazy {
        MethodTracer.i(27991)
        val result = arguments?.getString(KEY_RETENTION_ICON_URL) ?: ""
        MethodTracer.o(27991)
        result
    }

    /**
     * Binds on first use through requireView(), so touching vb before the view exists throws.
     */
    private val vb by lazy {
        MethodTracer.i(27995)
        val result = LoginFragmentLoginRetentionDialogBinding.bind(requireView())
        MethodTracer.o(27995)
        result
    }

    override fun getLayoutId() = R.layout.login_fragment_login_retention_dialog

    override fun onViewCreated(view: View) {
        MethodTracer.i(28002)
        MethodTracer.o(28002)
    }

    override fun initData() {
        MethodTracer.i(28004)
        // The number row and its text appear only when one-login is available and the number is
        // non-empty. For example, available with "" falls to the gift text and reports the same
        // status string as the unavailable case.
        if (mOneLoginAvailable) {
            if (mPhoneNum.length > 0) {
                vb.tvRetentionPhoneNum.quickVisible(true)
                vb.tvRetentionLogin.text = getString(R.string.login_retention_one_login_get)
                vb.tvRetentionPhoneNum.text = mPhoneNum
                LoginBuriedPointServiceProvider.get().trackPopupStatus("满足")
            } else {
                vb.tvRetentionLogin.text = getString(R.string.login_retention_get_gift)
                LoginBuriedPointServiceProvider.get().trackPopupStatus("不满足")
            }
        } else {
            vb.tvRetentionLogin.text = getString(R.string.login_retention_get_gift)
            LoginBuriedPointServiceProvider.get().trackPopupStatus("不满足")
        }
        vb.privacyCb.isChecked = mPrivacyCheck

        // An empty URL leaves the icon view as the layout defines it.
        if (mRetentionIconUrl.isNotEmpty()) {
            GlideUtils.loadSimple(requireContext(), mRetentionIconUrl, vb.ivRetentionIcon)
        }

        // Paints the login container with a solid colour and rounded corners.
        ShapeUtils.of(0)
            .solidColor(R.color.nb_primary_gradient1_01)
            .cornerRadius(23.0f)
            .into(vb.loginContainer)

        setupProtocolText()
        MethodTracer.o(28004)
    }

    override fun initListener() {
        MethodTracer.i(28003)
        vb.tvRetentionClose.click {
            MethodTracer.i(27975)
            dismissAllowingStateLoss()
            MethodTracer.o(27975)
        }
        vb.loginContainer.click {
            MethodTracer.i(27977)
            // One-click login when it is available with a known number, phone login otherwise
            if (mOneLoginAvailable && mPhoneNum.isNotEmpty()) {
                // Type 4 here, type 1 in the fallback; the remaining buttons pass 2, 3 and 1.
                toLogin(4)
            } else {
                toLogin(1)
            }
            MethodTracer.o(27977)
        }
        vb.ivWexinLogin.click {
            MethodTracer.i(27979)
            toLogin(2)
            MethodTracer.o(27979)
        }
        vb.ivQQLogin.click {
            MethodTracer.i(27981)
            toLogin(3)
            MethodTracer.o(27981)
        }
        vb.ivPhoneLogin.click {
            MethodTracer.i(27983)
            toLogin(1)
            MethodTracer.o(27983)
        }
        // Forwards every change, including programmatic ones. If this listener is attached when
        // the agree handler sets the box, the host therefore receives true twice.
        vb.privacyCb.setOnCheckedChangeListener { compoundButton: CompoundButton, b: Boolean ->
            MethodTracer.i(28012)
            checkedCallback?.invoke(b)
            MethodTracer.o(28012)
        }
        MethodTracer.o(28003)
    }

    private fun setupProtocolText() {
        MethodTracer.i(28006)
        // Without LinkMovementMethod, clickable spans in the protocol text would not respond to
        // taps.
        vb.tvBottomProtocol.movementMethod = LinkMovementMethod.getInstance()
        vb.tvBottomProtocol.text =
            LoginProtocolHelper.buildHomeProtocolText(OneLoginHandler.getInstance().operator)
        MethodTracer.o(28006)
    }

    // Reports the chosen login type and closes once the privacy agreement is accepted
    private fun toLogin(type: Int) {
        MethodTracer.i(28005)
        // Both steps run only inside the privacy gate. If the user never agrees, the dialog stays
        // open and no type is reported.
        checkPrivacyThen {
            MethodTracer.i(27993)
            resultCallback?.invoke(type)
            dismissAllowingStateLoss()
            MethodTracer.o(27993)
        }
        MethodTracer.o(28005)
    }

    private fun checkPrivacyThen(doAction: () -> Unit) {
        MethodTracer.i(28007)
        // When unchecked, the action is deferred to the agree listener; the checkbox is ticked
        // before it runs, so the state matches what the host was told.
        if (!vb.privacyCb.isChecked) {
            PrivacyAgreeDialog().apply {
                setOnAgreeListener {
                    MethodTracer.i(28013)
                    this@LoginRetentionDialogFragment.checkedCallback?.invoke(true)
                    this@LoginRetentionDialogFragment.vb.privacyCb.isChecked = true
                    doAction.invoke()
                    MethodTracer.o(28013)
                }
            }.show(childFragmentManager, "PrivacyAgreeDialog")
        } else {
            // Reached only when the box is checked, so this always reports true before running the
            // action.
            checkedCallback?.invoke(vb.privacyCb.isChecked)
            doAction.invoke()
        }
        MethodTracer.o(28007)
    }

    /**
     * Must be called by the host after creation. A re-created instance starts with no callbacks,
     * since they are not kept in arguments.
     */
    fun setResultCallback(callBack: Int.() -> Unit) {
        MethodTracer.i(28008)
        resultCallback = callBack
        MethodTracer.o(28008)
    }

    fun setCheckedCallback(callBack: Boolean.() -> Unit) {
        MethodTracer.i(28009)
        checkedCallback = callBack
        MethodTracer.o(28009)
    }

    override fun onDestroyView() {
        MethodTracer.i(28010)
        // Dropping the lambdas releases any host references they capture once the view is gone.
        resultCallback = null
        checkedCallback = null
        super.onDestroyView()
        MethodTracer.o(28010)
    }

    override fun getDialogWidth(): Int {
        MethodTracer.i(28011)
        // Keeps the base width unchanged.
        val result = super.getDialogWidth()
        MethodTracer.o(28011)
        return result
    }

    override fun getHeight(): Int {
        // Lets the dialog height follow its content.
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    fun shouldShowStatusBar(): Boolean {
        return true
    }
}
