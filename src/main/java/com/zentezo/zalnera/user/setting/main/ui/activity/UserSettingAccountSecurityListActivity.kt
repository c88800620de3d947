/*
 * Shows the account-and-security settings list and sends each tapped row to the matching flow:
 * identity verification, account deletion, bank cards, phone binding, third-party accounts or an
 * assistant dialog. Rows come from AccountSecurityViewModel through two LiveData streams that the
 * observers copy into AccountSecurityAdapter. Data is requested in initData, and again on each
 * resume. An EventBus subscription, registered in initView and removed in onDestroy, sets a flag
 * so the next onResume reloads the whole list instead of only the auth state. The launch extra
 * "intent_go_to" can make initData start the identity flow at once.
 */
package com.zentezo.zalnera.user.setting.main.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.common.buriedPoint.UseBuriedPointServiceProvider
import com.zentezo.zalnera.user.databinding.UserSettingActivityAccountSecurityListBinding
import com.zentezo.zalnera.user.setting.main.adapter.AccountSecurityAdapter
import com.zentezo.zalnera.user.setting.main.mvvm.viewmodel.AccountSecurityViewModel
import com.zentezo.zalnera.user.setting.main.ui.fragment.UserSettingConsumptionAssistantDialogFragment
import com.zentezo.zalnera.user.setting.privacy.ui.activity.UserPrivacyThirdAccountActivity
import com.luojilab.router.facade.annotation.RouteNode
import com.zalnera.base.cobubs.CobubEvents
import com.zalnera.base.ext.getDp
import com.zalnera.common.auth.UserAuthHelper
import com.zalnera.common.auth.UserAuthOperator
import com.zalnera.common.cobub.Cobuber
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.views.CustomDividerItemDecoration
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.zalnera.pay.PaymentCenter
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.commonbusiness.base.models.events.LoginPhoneBindResultEvent
import com.dorvinia.cylavik.commonbusiness.base.utils.PPAuthentication
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@RouteNode(path = "/UserSettingAccountSecurityListActivity")
class UserSettingAccountSecurityListActivity : BaseActivity() {

    /**
     * Values for the "intent_go_to" extra; initData acts only on INTENT_GO_TO_BIND_IDENTITY, and
     * any other value just loads the list.
     */
    companion object {
        const val INTENT_GO_TO_NONE = 0
        const val INTENT_GO_TO_BIND_IDENTITY = 2

        @JvmStatic
        @JvmOverloads
        fun intentFor(context: Context?, goToWhere: Int = 0): Intent {
            MethodTracer.i(33596)
            val intentBuilder =
                IntentBuilder(context, UserSettingAccountSecurityListActivity::class.java).apply {
                    withExtra("intent_go_to", goToWhere)
                }
            MethodTracer.o(33596)
            return intentBuilder.build()
        }
    }

    /**
     * Assigned only in initView, so initListener and any other code that touches binding must run
     * after it.
     */
    private lateinit var binding: UserSettingActivityAccountSecurityListBinding

    /**
     * Set by onRebindSuccessEvent and cleared by onResume once it has been used, so a successful
     * bind causes one full reload.
     */
    private var needRefresh = false

    private val accountSecurityAdapter by lazy {
        MethodTracer.i(33599)
        val adapter = AccountSecurityAdapter()
        MethodTracer.o(33599)
        adapter
    }

    /**
     * ViewModelProvider(this) scopes the view model to this activity, so it and its LiveData
     * outlive configuration changes; lazy creates it on first use.
     */
    private val accountSecurityViewModel by lazy {
        MethodTracer.i(33617)
        val accountSecurityViewModel =
            ViewModelProvider(this).get(AccountSecurityViewModel::class.java)
        MethodTracer.o(33617)
        accountSecurityViewModel
    }

    private fun adapter(): AccountSecurityAdapter {
        MethodTracer.i(33619)
        val adapter = accountSecurityAdapter
        MethodTracer.o(33619)
        return adapter
    }

    private fun viewModel(): AccountSecurityViewModel {
        MethodTracer.i(33620)
        val viewModel = accountSecurityViewModel
        MethodTracer.o(33620)
        return viewModel
    }

    override fun initData() {
        MethodTracer.i(33625)
        // The direct jump runs only when the launch extra asked for it and a user is logged in;
        // the list request below runs in every case.
        if (intent.getIntExtra(
                "intent_go_to",
                INTENT_GO_TO_NONE
            ) == INTENT_GO_TO_BIND_IDENTITY && LoginUserInfoUtil.isLoggedIn()
        ) {
            val item = LzSession.getUserHelper()?.getValueOrDefault(
                48,
                ""
            ) as String
            // The stored value defaults to "", so an empty result skips the jump. authState is
            // passed as null, and null is never 2, so onBindIdentityClick always takes the
            // startAuthentication branch from here.
            if (item.isNotEmpty()) {
                onBindIdentityClick(item, null)
            }
        }
        viewModel().requestList()
        MethodTracer.o(33625)
    }

    override fun initListener() {
        MethodTracer.i(33624)
        binding.header.setLeftButtonOnClickListener(object : OnLizhiClickListener() {
            override fun onNoDoubleClick(v: View) {
                MethodTracer.i(33603)
                finish()
                MethodTracer.o(33603)
            }
        })
        MethodTracer.o(33624)
    }

    override fun initObserver() {
        MethodTracer.i(33623)
        super.initObserver()
        viewModel().listLiveData.observe(this) {
            MethodTracer.i(33604)
            adapter().setItems(it)
            MethodTracer.o(33604)
        }
        // A null auth state is passed to the adapter as -1.
        viewModel().authStateLiveData.observe(this) {
            MethodTracer.i(33606)
            adapter().updateAuthState(it ?: -1)
            MethodTracer.o(33606)
        }
        MethodTracer.o(33623)
    }

    override fun initView() {
        MethodTracer.i(33622)
        binding = UserSettingActivityAccountSecurityListBinding.inflate(layoutInflater)
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setContentView(binding.root)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter()
        binding.recyclerView.addItemDecoration(
            CustomDividerItemDecoration(
                0,
                0,
                getDp(16),
                getDp(16),
                true
            )
        )
        // Each row's actionType picks the flow. Types 3 and 4 run only inside
        // UserAuthHelper.bindPhone, and any type not listed opens the row's action string when it
        // is non-empty.
        adapter().setClickListener {
            MethodTracer.i(33612)
            when (it.actionType) {
                1 -> {
                    onBindIdentityClick(it.userBindPhone, it.authState)
                }

                2 -> {
                    handleLogOff()
                }

                3 -> {
                    UserAuthHelper.get().bindPhone {
                        MethodTracer.i(33608)
                        PaymentCenter.showBankcardsManager(
                            this,
                            it.action
                        )
                        Cobuber.trackAppClickExclusive(
                            exclusiveId = "AC2023071701",
                            elementName = "银行卡管理",
                            title = "账号安全页"
                        )
                        MethodTracer.o(33608)
                    }
                }

                4 -> {
                    UserAuthHelper.get().bindPhone {
                        ModuleServiceUtil.LoginService.loginModuleService.startUserPhoneRebond(this@UserSettingAccountSecurityListActivity, it.userBindPhone ?: "", false)
                    }
                }

                5 -> {
                    startActivity(
                        Intent(
                            this@UserSettingAccountSecurityListActivity,
                            UserPrivacyThirdAccountActivity::class.java
                        )
                    )
                }

                // If no phone is bound, the bind flow opens with an empty number. Otherwise the
                // rebind flow gets the part after the first "-" of the trimmed number, or "" when
                // the number is null, the subtitle is empty or there is no "-". It also gets true
                // only when authState is 2.
                6 -> {
                    UseBuriedPointServiceProvider.get().accountSecurityImpl.trackAccountButton(it.subTitle ?: "")
                    val b = UserAuthOperator.get().isBindPhone()
                    if (!b) {
                        ModuleServiceUtil.LoginService.loginModuleService.startBindPhone(
                            this@UserSettingAccountSecurityListActivity,
                            ""
                        )
                    } else {
                        val phone = it.userBindPhone
                        var bindPhone = ""
                        if (phone != null) {
                            val subTitle = it.subTitle
                            // 副标题为空时不带出手机号
                            val shownPhone = if (subTitle.isNullOrEmpty()) {
                                null
                            } else phone
                            if (shownPhone != null) {
                                // For " 86-1234 ", trim gives "86-1234", index is 2, and the
                                // substring is "1234". Unlike onBindIdentityClick, a number
                                // without "-" yields "" here, not the whole number.
                                val index = shownPhone.trim().indexOf("-")
                                if (index != -1) {
                                    bindPhone = shownPhone.trim().substring(index + 1)
                                }
                            }
                        }
                        ModuleServiceUtil.LoginService.loginModuleService.startUserPhoneRebond(
                            this@UserSettingAccountSecurityListActivity, bindPhone,
                            it.authState == 2
                        )
                    }
                }
                7 -> {
                    UserSettingConsumptionAssistantDialogFragment.show(supportFragmentManager)
                }

                else -> {
                    it.action.takeIf { !it.isNullOrEmpty() }?.let { actionGroup ->
                        ActionJumpUtils.openActionWithParams(
                            this@UserSettingAccountSecurityListActivity,
                            actionGroup
                        )
                    }
                }
            }
            MethodTracer.o(33612)
        }
        MethodTracer.o(33622)
    }

    /**
     * Does nothing unless a user is logged in. Phone verification runs only when authState is 2
     * and a number is present; every other case, including a null authState, starts identity
     * authentication. The click event is tracked in both branches.
     */
    private fun onBindIdentityClick(userBindPhone: String?, authState: Int?) {
        MethodTracer.i(33627)
        if (LoginUserInfoUtil.isLoggedIn()) {
            if (authState != 2 || userBindPhone.isNullOrEmpty()) {
                PPAuthentication.getInstance().startAuthentication(this)
            } else {
                // Keeps the text after the first "-" of the trimmed number, or the whole trimmed
                // number when there is none; "86-1234" becomes "1234" and "1234" stays "1234".
                val index = userBindPhone.trim().indexOf("-")
                val phone = if (index != -1) {
                    val newPhone = userBindPhone.trim().substring(index + 1)
                    newPhone
                } else {
                    userBindPhone.trim()
                }

                ModuleServiceUtil.LoginService.loginModuleService.startUserPhoneVerifyForAuth(
                    this,
                    phone
                )
            }

            UmsAgent.d(this, "EVENT_PUBLIC_SETTING_REALNAME_CLICK")
        }
        MethodTracer.o(33627)
    }

    override fun onDestroy() {
        MethodTracer.i(33629)
        super.onDestroy()
        // Unregistering stops events from reaching this activity after it is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        MethodTracer.o(33629)
    }

    /**
     * Only a result of 0 sets the flag. Any other result clears it, even one set by an earlier
     * event that has not yet been used by onResume.
     */
    @Subscribe
    fun onRebindSuccessEvent(event: LoginPhoneBindResultEvent) {
        MethodTracer.i(33628)
        needRefresh = event.result == 0
        MethodTracer.o(33628)
    }

    override fun onResume() {
        MethodTracer.i(33621)
        super.onResume()
        // A full list request follows a successful bind; otherwise only the auth state is fetched,
        // which the authStateLiveData observer passes to the adapter.
        if (needRefresh) {
            needRefresh = false;
            viewModel().requestList()
        } else {
            viewModel().getAuthState()
        }
        MethodTracer.o(33621)
    }

    /**
     * Tracks the logout click, then registers an observer with UserAuthHelper; only onSuccess is
     * overridden, and it hands the response to onResponse.
     */
    private fun handleLogOff() {
        MethodTracer.i(33626)
        UmsAgent.d(this, CobubEvents.EVENT_PUBLIC_SETTING_LOGOUT_CLICK)
        UserAuthHelper.get().registerObserver(object :
            BaseObserver<ZalneRaBusiness.ResponsePPRecallDestoryUserCheck>() {
            private fun onResponse(responsePPRecallDestoryUserCheck: ZalneRaBusiness.ResponsePPRecallDestoryUserCheck) {
                MethodTracer.i(33601)
                // Any prompt is shown first, whatever the result code.
                if (responsePPRecallDestoryUserCheck.hasPrompt()) {
                    PromptUtil.getInstance()
                        .showPrompt(responsePPRecallDestoryUserCheck.prompt)
                }
                // rcode 0 opens the "userDestory" action group when it is non-empty. rcode 1 shows
                // an information dialog with a single acknowledge button and no callback. Any
                // other code leaves only the prompt, if there is one.
                if (responsePPRecallDestoryUserCheck.rcode == 0) {
                    ModuleServiceUtil.HostService.connectBridgeService.getActionGroupData("userDestory")
                        .takeIf { !it.isNullOrEmpty() }?.let {
                            ActionJumpUtils.openActionWithParams(
                                this@UserSettingAccountSecurityListActivity,
                                it
                            )
                        }
                } else if (1 == responsePPRecallDestoryUserCheck.rcode) {
                    showConfirmDialog(
                        getString(R.string.user_setting_account_destory_tip_title),
                        getString(R.string.user_setting_account_destory_content),
                        true,
                        getString(R.string.iknow),
                        null
                    )
                }
                MethodTracer.o(33601)
            }

            override fun onSuccess(data: ZalneRaBusiness.ResponsePPRecallDestoryUserCheck) {
                MethodTracer.i(33602)
                onResponse(data)
                MethodTracer.o(33602)
            }
        })
        MethodTracer.o(33626)
    }
}
