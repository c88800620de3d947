/*
 * Runs the face-verification step of phone rebinding. initView binds the layout, fills the tip and
 * protocol text, and wires the verify button. A tap goes through withPrivacyAgreed, which runs
 * doFaceAuth at once when the privacy checkbox is ticked. Otherwise it opens a consent dialog
 * whose confirm ticks the box and then runs it. doFaceAuth starts face verification for userId
 * and, on a passing state, shows a toast and moves to phoneRebindFragment with the flow's argument
 * bundle.
 */
package com.zalnera.login.rebindphone.ui.fragment

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.navigation.fragment.findNavController
import com.zalnera.base.ext.click
import com.zalnera.base.ext.findView
import com.zalnera.base.ext.getColor
import com.zalnera.component.ui.dialog.bean.DialogRichTextSpanInfo
import com.zalnera.component.ui.dialog.showRichTextConfirmDialog
import com.zalnera.login.R
import com.zalnera.login.databinding.LoginUserPhoneRebindFaceVerifyFragmentBinding
import com.zalnera.login.utils.LoginProtocolHelper
import com.dorvinia.cylavik.authentication.beans.LZAuthenticationResult
import com.dorvinia.cylavik.authentication.manager.IVerifyStateListener
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.authentication.ui.widgets.Header
import com.dorvinia.cylavik.authentication.LZAuthentication
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * 换绑手机-人脸验证
 */
class UserPhoneRebindFaceVerifyFragment: UserPhoneRebindBaseFragment() {

    /**
     * Holds a value only between initView and onDestroyView, so every access uses safe calls and
     * does nothing once the view is gone.
     */
    private var binding: LoginUserPhoneRebindFaceVerifyFragmentBinding? = null

    override fun getLayoutId() = R.layout.login_user_phone_rebind_face_verify_fragment

    override fun setupContent() {
    }

    override fun initView(view: View) {
        super.initView(view)
        // Binds to requireView() rather than the parameter, and must run before initTipText and
        // setListener because both read binding.
        binding = LoginUserPhoneRebindFaceVerifyFragmentBinding.bind(requireView())
        initTipText()
        setListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding keeps the fragment from holding the destroyed view hierarchy while
        // it stays on the back stack.
        binding = null
    }

    override fun getHeader(): Header {
        return findView(R.id.header)
    }

    private fun initTipText() {
        binding?.faceVerifyTipsTv?.text =
            PPResUtil.getString4(R.string.login_user_rebind_phone_face_verify_tip)
        showProtocolText()
    }

    private fun openProtocolPage() {
        // A fragment detached from its activity opens no page.
        activity?.let { activity ->
            activity.startActivity(
                ModuleServiceUtil.HostService.hostModuleService.getWebViewActivityIntent(
                    activity,
                    com.zalnera.base.ext.getString(R.string.login_user_bind_phone_face_verify_protocol_url),
                    com.zalnera.base.ext.getString(R.string.login_user_bind_phone_face_verify_title_protocol)
                )
            )
        }
    }

    private fun showProtocolText() {
        binding?.let {
            // Without LinkMovementMethod, the clickable spans in the protocol text would render
            // but ignore taps.
            it.tvBottomProtocol.movementMethod = LinkMovementMethod.getInstance()
            it.tvBottomProtocol.text = LoginProtocolHelper.buildFacePrivacySpan()
        }
    }

    private fun setListener() {
        binding?.faceVerifyBtn?.click {
            withPrivacyAgreed {
                doFaceAuth()
            }
        }
    }

    private fun doFaceAuth() {
        activity?.let { activity ->
            LZAuthentication.getInstance().faceVerify(activity, userId, "", object : IVerifyStateListener {
                override fun onState(result: LZAuthenticationResult) {
                    // 2 means the face verification passed
                    if (result.state == 2) {
                        ShowUtils.showConfigToast(
                            ApplicationContext.getAppContext(),
                            com.zalnera.base.ext.getString(R.string.login_user_bind_phone_face_verify_toast)
                        )
                        // Passes createArgsBundle() so the rebind screen receives the same flow
                        // arguments this fragment was given.
                        findNavController().navigate(R.id.phoneRebindFragment, createArgsBundle())
                    }
                }
            })
        }
    }

    private fun withPrivacyAgreed(action: () -> Unit) {
        // With no binding (view destroyed), neither the dialog nor the action runs.
        binding?.let { vb ->
            if (!vb.privacyCb.isChecked) {
                // The dialog gets one highlighted span, and tapping it opens the protocol web page
                // from inside the dialog.
                val richTextSpanWithIndex = mutableListOf<DialogRichTextSpanInfo>().apply {
                    add(
                        DialogRichTextSpanInfo(
                            com.zalnera.base.ext.getString(R.string.login_user_phone_rebind_face_verify_privacy_protocol),
                            getColor(R.color.nb_primary)
                        ) {
                            openProtocolPage()
                        }
                    )
                }
                // Confirming ticks the checkbox before running the action, so later taps skip the
                // dialog; cancelling leaves the action unrun.
                activity?.let { activity ->
                    activity.showRichTextConfirmDialog(
                        "请阅读并同意以下条款",
                        com.zalnera.base.ext.getString(R.string.login_user_phone_rebind_face_verify_privacy_protocol),
                        richTextSpanWithIndex,
                        confirmTitle = "同意并继续",
                        onConfirmClick = {
                            vb.privacyCb.isChecked = true
                            action.invoke()
                        },
                        cancelable = true
                    )
                }
                ShowUtils.showConfigToast(ApplicationContext.getAppContext(), "")
            } else {
                action.invoke()
            }
        }
    }

}
