/*
 * Hosts the Compose screen for binding a phone number after a third-party login and connects it to
 * ThirdPartyPhoneBindViewModel. The view model's state drives the screen, and its error events are
 * collected into toasts. A non-null state.result is handed to sendResult, and so are the close
 * button and the back press. User actions either go straight to the view model or are handled
 * here: one-login binding, the area-code picker and closing. sendResult delivers only one outcome
 * per instance, then either enters home, logs out or returns a fragment result to the parent. The
 * scene and flow id are read from the arguments that newInstance writes.
 */
package com.zalnera.login.thirdparty.bind

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.zentezo.component.tekiapm.tracer.page.fragment.TekiFragment
import com.zalnera.login.LoginScence
import com.zalnera.login.R
import com.zalnera.login.activitys.CountryCodeSelectActivity
import com.zalnera.login.activitys.RegisterUserInfoActivity
import com.zalnera.login.common.buriedPoint.LoginBuriedPointServiceProvider
import com.zalnera.login.otherslogin.PhoneBoundScene
import com.zalnera.login.thirdparty.compose.ThirdPartyPhoneBindScreen
import com.zalnera.login.utils.oneloginutil.OneLoginHandler
import com.zalnera.login.utils.oneloginutil.OneLoginResultListener
import com.zalnera.login.utils.oneloginutil.OneLoginTokenListener
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import org.json.JSONObject
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class ThirdPartyPhoneBindFragment : TekiFragment() {
    /**
     * Held only in this field, so one result from state and a later close or back press cannot
     * both navigate.
     */
    private var resultSent = false
    private val viewModel: ThirdPartyPhoneBindViewModel by viewModels()
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is started.
     */
    private val countryCodeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onCountryCodeResult(it)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle rather than to the fragment
            // itself, so it is released when the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state = viewModel.state
                val context = LocalContext.current
                // Keyed on Unit, so collection starts once and is cancelled when the composition
                // leaves.
                LaunchedEffect(Unit) {
                    viewModel.errorEvents.collect(ErrorToastCollector(context))
                }
                // Re-runs each time state.result changes; a null result means the flow has not
                // finished yet, and repeated values are dropped by resultSent.
                LaunchedEffect(state.result) {
                    val result = state.result ?: return@LaunchedEffect
                    sendResult(result)
                }
                ThirdPartyPhoneBindScreen(
                    state = state,
                    onClose = ::closeWithoutBind,
                    onOneLoginBind = ::startOneLoginBind,
                    onShowOtherPhone = viewModel::showOtherPhone,
                    onCancelOtherPhone = viewModel::cancelOtherPhone,
                    onSelectAreaCode = ::selectAreaCode,
                    onSendSmsCode = viewModel::sendSmsCode,
                    onBindSmsCode = viewModel::bindSmsCode,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.start(scene, "")
        // Runs an early token check whose only effect is the masked phone shown on screen; a
        // failure clears it to null.
        registerOneLoginListener()
        // Bound to viewLifecycleOwner so the callback is removed with the view; a back press
        // follows the same path as the close button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closeWithoutBind()
            }
        })
        LoginBuriedPointServiceProvider.get().trackPageView("全屏页")
    }

    /**
     * Two stages: the token is validated first, then the returned handler performs the login, and
     * every failure path ends in showBindError.
     */
    private fun startOneLoginBind() {
        viewModel.prepareOneLoginBinding()
        OneLoginHandler.getInstance().validateToken(object : OneLoginTokenListener {
            override fun onTokenValidate(phoneNumber: String?, loginHandler: OneLoginHandler?) {
                val handler = loginHandler
                // Without a handler the login cannot continue, so a generic error with a null
                // message is shown.
                if (handler == null) {
                    viewModel.showBindError(null)
                    return
                }
                viewModel.updateMaskedPhone(phoneNumber)
                handler.login(object : OneLoginResultListener {
                    override fun onPhoneNumber(phoneNum: String?) {
                        viewModel.updateMaskedPhone(phoneNum)
                    }

                    override fun onLoginSuccess(jsonObject: JSONObject) {
                        // Passes the three credential fields from the login response straight to
                        // the view model.
                        viewModel.bindWithOneLogin(
                            processId = jsonObject.optString("process_id"),
                            token = jsonObject.optString("token"),
                            authCode = jsonObject.optString("authcode"),
                        )
                    }

                    override fun onLoginFail(errorCode: String, msg: String) {
                        // Only the message reaches the user; errorCode is not used.
                        viewModel.showBindError(msg)
                    }
                })
            }

            override fun onTokenFail() {
                viewModel.showBindError(null)
            }
        })
    }

    private fun registerOneLoginListener() {
        OneLoginHandler.getInstance().validateToken(object : OneLoginTokenListener {
            override fun onTokenValidate(phoneNumber: String?, loginHandler: OneLoginHandler?) {
                viewModel.updateMaskedPhone(phoneNumber)
            }

            override fun onTokenFail() {
                viewModel.updateMaskedPhone(null)
            }
        })
    }

    private fun selectAreaCode() {
        countryCodeLauncher.launch(Intent(requireContext(), CountryCodeSelectActivity::class.java))
    }

    private fun onCountryCodeResult(result: ActivityResult) {
        // A cancelled picker leaves the area code unchanged; a missing extra is passed on as null.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.updateAreaCode(result.data?.getStringExtra("country_code"))
        }
    }

    private fun closeWithoutBind() {
        // For example, the REQUIRED scene gives REQUIRED_CANCELLED, while OPTIONAL gives SKIPPED.
        sendResult(
            if (scene == PhoneBoundScene.REQUIRED) {
                ThirdPartyPhoneBindContract.Result.REQUIRED_CANCELLED
            } else {
                ThirdPartyPhoneBindContract.Result.SKIPPED
            },
        )
        LoginBuriedPointServiceProvider.get().trackCloseClick("全屏页")
    }

    private fun sendResult(result: ThirdPartyPhoneBindContract.Result) {
        // Only the first result is delivered.
        if (resultSent) return
        resultSent = true
        // navigateAfterThirdPartyPhoneBind receives the scene and two callbacks; this method only
        // defines what entering home and going back do.
        navigateAfterThirdPartyPhoneBind(
            scene = scene,
            enterHome = ::enterHomeAfterThirdPartyLogin,
            returnToPreviousPage = {
                if (activity is RegisterUserInfoActivity) {
                    // Inside RegisterUserInfoActivity the outcome is acted on here. BOUND and
                    // SKIPPED enter home, REQUIRED_CANCELLED logs out, and any other value does
                    // nothing.
                    when (result) {
                        ThirdPartyPhoneBindContract.Result.BOUND,
                        ThirdPartyPhoneBindContract.Result.SKIPPED,
                        -> enterHomeAfterThirdPartyLogin()
                        ThirdPartyPhoneBindContract.Result.REQUIRED_CANCELLED -> logoutAndFinish()
                        else -> Unit
                    }
                } else {
                    // Elsewhere, the result's enum name and the flow id are published so that the
                    // parent's listener can match this flow.
                    parentFragmentManager.setFragmentResult(
                        "third_party_phone_bind_result",
                        Bundle().apply {
                            putString("result_type", result.name)
                            putString("result_flow_id", flowId)
                        },
                    )
                    // Removes this fragment after the result is set.
                    parentFragmentManager.popBackStack()
                }
            },
        )
    }

    private fun enterHomeAfterThirdPartyLogin() {
        // When the fragment is detached there is no activity, so nothing happens.
        val currentActivity = activity ?: return
        LoginScence.startScence(
            currentActivity,
            if (Build.VERSION.SDK_INT >= 33) {
                currentActivity.intent.getParcelableExtra("scence", LoginScence::class.java)
            } else {
                currentActivity.intent.getParcelableExtra<LoginScence>("scence")
            },
        )
        ShowUtils.showToastResIfValid(currentActivity.applicationContext, R.string.login_success_titile)
        // The activity is finished after the next scene starts, which closes the login page.
        currentActivity.finish()
    }

    private fun logoutAndFinish() {
        // Logs out through the host module service before finishing, so a required bind that was
        // cancelled leaves no signed-in session.
        ModuleServiceUtil.HostService.hostModuleService.logout()
        activity?.finish()
    }

    companion object {
        @JvmStatic
        fun newInstance(scene: PhoneBoundScene, flowId: String): ThirdPartyPhoneBindFragment {
            return ThirdPartyPhoneBindFragment().apply {
                arguments = Bundle().apply {
                    putInt("arg_scene", scene.protocolValue)
                    putString("arg_flow_id", flowId)
                }
            }
        }
    }

    /**
     * A missing argument yields an empty flow id.
     */
    private val flowId: String
        get() = arguments?.getString("arg_flow_id").orEmpty()

    /**
     * Null arguments make getInt yield null, and that null is passed to fromProtocolValue together
     * with the tag string.
     */
    private val scene: PhoneBoundScene
        get() = PhoneBoundScene.fromProtocolValue(arguments?.getInt("arg_scene"), "third_party_phone_bind_fragment")
}

@Composable
@Preview(showBackground = true)
private fun ThirdPartyPhoneBindScreenPreview() {
    MethodTracer.i(28815)
    // Preview with an OPTIONAL scene and a masked sample number. Every callback is a no-op, and
    // the lambdas take two and three parameters to match the SMS send and bind handlers.
    ThirdPartyPhoneBindScreen(
        ThirdPartyPhoneBindUiState(
            PhoneBoundScene.OPTIONAL,
            "138****8888"
        ),
        {},
        {},
        {},
        {},
        {},
        { _, _ -> },
        { _, _, _ -> }
    )
    MethodTracer.o(28815)
}
