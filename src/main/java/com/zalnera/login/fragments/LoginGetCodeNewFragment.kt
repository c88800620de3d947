/*
 * Shows the verification-code login page as a Compose view and reacts to UI events from
 * LoginVerifyCodeViewModel. onCreate reads the login scene from the host intent. onCreateView
 * renders LoginGetCodeScreen from the view model state. onViewCreated routes every emitted event
 * through handleUiEvent, which drives the progress dialog, toasts, login completion and
 * registration. Registration first asks DeviceGenderViewModel for a gender, then either registers
 * automatically through a lazily built presenter or opens the manual registration activity. The
 * page closes by posting an empty "login_get_code_result" fragment result and popping the parent
 * back stack, and onDestroy clears the view model state.
 */
package com.zalnera.login.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.page.fragment.TekiFragment
import com.zalnera.base.activitys.ActivityLaucher
import com.zalnera.base.ext.isDestroy
import com.zalnera.base.utils.safeToast.SafeToast
import com.zalnera.common.auth.UserAuthHelper
import com.zalnera.common.mvvm.PPViewModelProviders
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.login.LoginScence
import com.zalnera.login.R
import com.zalnera.login.activitys.LoginAndRegisterActivity
import com.zalnera.login.activitys.RegisterUserInfoActivity
import com.zalnera.login.beans.BindPlatformInfo
import com.zalnera.login.beans.PPSessionUserInfo
import com.zalnera.login.compoents.LoginRegisterUserInfoComponent
import com.zalnera.login.fragments.compose.LoginGetCodeScreen
import com.zalnera.login.models.DeviceGenderViewModel
import com.zalnera.login.models.LoginVerifyCodeViewModel
import com.zalnera.login.models.UiEvent
import com.zalnera.login.otherslogin.PhoneBoundScene
import com.zalnera.login.presenters.LoginRegisterInfoPresenter
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity

/**
 * 登录验证码页（Compose 实现）
 */
class LoginGetCodeNewFragment : TekiFragment() {
    companion object {
        /**
         * 创建 LoginGetCodeNewFragment 实例
         */
        @JvmStatic
        fun newInstance(): LoginGetCodeNewFragment {
            return LoginGetCodeNewFragment()
        }
    }

    /**
     * Bound to the main looper so the delayed account-destroy dialog is posted on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Stays null unless the host is LoginAndRegisterActivity and its intent has the "scence"
     * extra; it is then forwarded to the registration intents and passed to
     * LoginScence.startScence.
     */
    private var loginScene: LoginScence? = null

    private var presenter: LoginRegisterInfoPresenter? = null

    /**
     * Nullable: every use goes through a safe call, so if it is null the page composes nothing and
     * no events are handled.
     */
    private val verifyCodeViewModel: LoginVerifyCodeViewModel? by lazy {
        PPViewModelProviders.withActivityOf(
            requireContext(),
            LoginVerifyCodeViewModel::class.java
        )
    }

    /**
     * Created directly, not through a provider, so this instance belongs to this fragment only.
     */
    private val deviceGenderViewModel: DeviceGenderViewModel by lazy {
        DeviceGenderViewModel()
    }

    /**
     * 获取 BaseActivity 实例
     */
    private val baseActivity: BaseActivity? get() = activity as? BaseActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 获取 LoginScene 参数
        if (activity is LoginAndRegisterActivity) {
            activity?.let {
                if (it.intent?.hasExtra("scence") == true) {
                    loginScene = it.intent.getParcelableExtra("scence")
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(context = requireContext(), attrs = null, defStyleAttr = 0)

        // 设置合成策略
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        composeView.setContent {
            // Returning from setContent here leaves the ComposeView empty instead of failing.
            val verifyCodeState = verifyCodeViewModel?.state ?: return@setContent
            LoginGetCodeScreen(
                state = verifyCodeState, onClose = {
                    closePage()
                }
            )

        }

        return composeView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment itself is destroyed, not just its view, so state survives view
        // recreation but not removal of the page.
        verifyCodeViewModel?.clearState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collect UI events
        verifyCodeViewModel?.collectUIEvent(viewLifecycleOwner) { event ->
            handleUiEvent(event)
        }
    }

    /**
     * 处理 UI 事件
     */
    private fun handleUiEvent(event: UiEvent) {
        when (event) {
            is UiEvent.ShowLoading      -> {
                // Shown with an empty message.
                baseActivity?.showProgressDialog("", true, null)
            }

            is UiEvent.HideLoading      -> {
                baseActivity?.dismissProgressDialog()
            }

            is UiEvent.LoginSuccess     -> {
                finishLoginSuccess()
            }

            is UiEvent.NavigateToRegister  -> {
                // Register screen is reached only after the gender lookup, see onGenderResult.
                requestGenderThenRegister(event.fullPhone, event.smsCode, event.authCode)
            }

            is UiEvent.ShowAccountDestroyTip -> {
                showAccountDestroyTip(event.token, event.tip)
            }

            is UiEvent.SendIdentityCodeResult -> {
                val activity = activity ?: return
                if (!activity.isDestroy()) {
                    // Three outcomes: a non-zero code with a message toasts e.g.
                    // "Busy(code:1001)"; code 0 toasts the sent-code text; a non-zero code with an
                    // empty message shows nothing.
                    if (event.code != 0 && event.errorMsg.isNotEmpty()) {
                        ShowUtils.showToastIfNotEmpty(activity, "${event.errorMsg}(code:${event.code})")
                    } else if (event.code == 0) {
                        ShowUtils.showToastIfNotEmpty(activity, activity.getString(R.string.login_send_verify_code))
                    }
                }
            }
        }
    }

    /**
     * 延迟显示账号注销提示
     */
    private fun showAccountDestroyTip(token: String, tip: String) {
        val mDestroyTip = tip
        val mToken = token
        // Opens the dialog 300 ms later rather than at once; showAccountDestroyDialog checks again
        // that the fragment and activity are still usable.
        mainHandler.postDelayed({ showAccountDestroyDialog(mToken, mDestroyTip) }, 300L)
    }

    /**
     * 显示账号注销提示，结果返回后关闭页面
     */
    private fun showAccountDestroyDialog(token: String, tip: String) {
        // The delayed post can run after the fragment is removed, so a detached fragment opens
        // nothing.
        if (!isAdded) {
            return
        }
        val activity = activity ?: return
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        UserAuthHelper.get().startAuthActivity(
            activity,
            token,
            tip,
            object : ActivityLaucher.Callback {
                override fun onResult(requestCode: Int, data: Intent?) {
                    // Any result, whatever its code or data, closes this page.
                    closePage()
                }
            }
        )
    }

    /**
     * 切换到注册页
     */
    private fun requestGenderThenRegister(fullPhone: String, smsCode: String, authCode: String) {
        val activity = getActivity() ?: return // 当前Activity
        // The gender lookup is keyed by this host-provided value; the fragment is passed along as
        // the second argument.
        val giuid = ModuleServiceUtil.HostService.hostModuleService.giuid
        deviceGenderViewModel.requestGender(
            giuid,
            this@LoginGetCodeNewFragment
        ) { gender ->
            onGenderResult(authCode, activity, fullPhone, smsCode, gender)
        }
    }

    private fun onGenderResult(authCode: String, activity: FragmentActivity, fullPhone: String, smsCode: String, gender: Int) {
        // A gender of 0 or more registers automatically by phone; a negative value falls back to
        // the manual form.
        if (gender >= 0) {
            // 自动注册（手机号）
            getPresenter().apply {
                selectGender(gender)  // 设置性别
                registerPersonInfoPhone(authCode, "phone")  // 发起注册
            }
        } else {
            // 兜底：进入原注册页让用户手动完善信息
            handleUiEvent(UiEvent.HideLoading(false))
            // The full phone, SMS code and auth code are handed on so the user need not re-enter
            // them.
            val intent = RegisterUserInfoActivity.getRegisterIntent(activity, fullPhone, smsCode, authCode)
            this@LoginGetCodeNewFragment.loginScene?.let { scene ->
                intent.putExtra("scence", scene)
            }
            activity.startActivity(intent)
            // Closes this page after starting the next activity, so back does not return to the
            // code screen.
            closePage()
        }
    }

    /**
     * 完成登录成功后的页面关闭
     */
    private fun finishLoginSuccess() {
        val activity = activity ?: return
        // Nothing happens unless a user is logged in.
        if (!LoginUserInfoUtil.isLoggedIn()) {
            return
        }
        // Switches to the UI thread because presenter callbacks may arrive on another thread.
        activity.runOnUiThread {
            showLoginSuccessToast(activity)
        }
    }

    /**
     * 显示登录成功提示
     */
    private fun showLoginSuccessToast(activity: FragmentActivity) {
        // Checked again inside the posted block since the fragment may have been removed by the
        // time it runs.
        if (!isAdded) return
        // Starts the stored scene before the toast and before the activity finishes.
        LoginScence.startScence(context, loginScene)
        SafeToast.show(activity, activity.getString(R.string.login_success_titile), 0)
        activity.finish()
    }

    /**
     * 关闭页面（通过父 FragmentManager 回退）
     */
    private fun closePage() {
        // Posted before popping so a listener on the parent FragmentManager learns the page
        // closed; the bundle is empty.
        parentFragmentManager.setFragmentResult(
            "login_get_code_result",
            Bundle.EMPTY  // 空 Bundle
        )
        parentFragmentManager.popBackStack()
    }

    /**
     * 懒加载获取 Presenter
     */
    private fun getPresenter(): LoginRegisterInfoPresenter {
        // Builds the presenter on first call and caches it through also, so later calls reuse the
        // same instance and the IView below.
        return presenter ?: LoginRegisterInfoPresenter(
            object : LoginRegisterUserInfoComponent.IView {
                // Presenter loading ends are mapped onto the same HideLoading handling as view
                // model events.
                override fun dismissProgressAction(isError: Boolean) {
                    handleUiEvent(UiEvent.HideLoading(isError))
                }

                // An empty name is supplied.
                override fun getName(): String = ""

                override fun onIgnoreViewConfig(isVisible: Boolean) {}

                override fun onLoginBindPhone(sessionUserInfo: PPSessionUserInfo, scene: PhoneBoundScene) {
                }

                // Opens the third-platform registration form with the bind info and scene, then
                // closes this page.
                override fun onManualRegister(
                    sessionUserInfo: PPSessionUserInfo,
                    authCode: String,
                    bindPlatformInfo: BindPlatformInfo
                ) {
                    val activity = activity ?: return
                    val intent = RegisterUserInfoActivity.getThirdPlatRegisterIntent(
                        activity,
                        authCode,
                        bindPlatformInfo
                    )
                    loginScene?.let {
                        intent.putExtra("scence", it)
                    }
                    activity.startActivity(intent)
                    closePage()
                }

                // Successful registration ends like a login: finishLoginSuccess shows the toast
                // and finishes the activity if the user is now logged in.
                override fun onRegisterResult(sessionUserInfo: PPSessionUserInfo) {
                    finishLoginSuccess()
                }

                override fun showGenderCheck(show: Boolean) {
                }

                override fun showProgressAction() {
                }

                override fun showRetentionDialog(
                    hasRetentionPopup: Boolean,
                    retentionIconUrl: String
                ) {
                }

            }
        ).also { presenter = it }
    }
}
