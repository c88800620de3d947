/*
 * Shows the user's third-party accounts in privacy settings and lets the user bind or unbind each
 * one through a platform authorization flow. initView wires up the header, the refresh layout and
 * the list. initObserver subscribes to the view model's account list and to its operation result,
 * and initData issues the first load. A tap on an item goes to bindAccount or showUnbindDialog
 * depending on its authState, and both end in authorizePlatform, whose callback leads to
 * operateThirdAccount. A true operation result triggers requestData again, and each delivered list
 * refills accountList, which the unbind check reads.
 */
package com.zentezo.zalnera.user.setting.privacy.ui.activity

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.auth.authsdk.sdk.LzAuthManager
import com.zentezo.component.auth.authsdk.sdk.bean.AuthorizeInfoBean
import com.zentezo.component.auth.base.bean.AuthUserInfoBean
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.common.log.UserLogServiceProvider
import com.zentezo.zalnera.user.setting.privacy.adapter.UserPrivacyThirdAccountProvider
import com.zentezo.zalnera.user.setting.privacy.bean.UserPrivacyThirdAccountBean
import com.zentezo.zalnera.user.setting.privacy.mvvm.viewmodel.UserPrivacyThirdAccountViewModel
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.DeviceIdUtil
import com.zalnera.common.auth.UserAuthOperator
import com.zalnera.common.mvvm.v2.view.VmV2BaseActivity
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.authentication.ui.widgets.Header
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserPrivacyThirdAccountActivity : VmV2BaseActivity<UserPrivacyThirdAccountViewModel>() {

    private lateinit var mHeader: Header;
    private lateinit var mRefreshLayout: SmartRefreshLayout;
    private lateinit var mRvAccount: RecyclerView;

    private lateinit var mEmptyView: View;
    private var accountAdapter: LzMultipleItemAdapter<UserPrivacyThirdAccountBean>? = null;

    /**
     * Holds the contents of the last accountInfos emission and is refilled in place, so the
     * adapter and hasMultipleBoundAccounts both read the latest load.
     */
    private val accountList = mutableListOf<UserPrivacyThirdAccountBean>();

    override fun initData() {
        MethodTracer.i(34069)
        super.initData()
        requestData()
        MethodTracer.o(34069)
    }

    private fun requestData() {
        MethodTracer.i(34070)
        getViewModel().requestAccountInfos()
        MethodTracer.o(34070)
    }

    override fun initObserver() {
        MethodTracer.i(34071)
        super.initObserver()
        //账号列表数据
        getViewModel().accountInfos.observe(this@UserPrivacyThirdAccountActivity) {
            MethodTracer.i(34056)
            // Clearing then adding replaces the contents without swapping the list object that
            // this val refers to.
            accountList.clear()
            accountList.addAll(it)
            accountAdapter?.setNewData(accountList)
            // Stops the pull indicator on every emission, whether the load came from initData, a
            // pull or a successful operation.
            mRefreshLayout.finishRefresh()
            // The empty container follows the emitted list: zero items shows it, and one or more
            // hides it.
            if (it.isEmpty()) {
                mEmptyView.setVisible()
            } else {
                mEmptyView.setGone()
            }
            MethodTracer.o(34056)
        }
        //操作结果回调
        getViewModel().mOperateThirdAccountResult.observe(this@UserPrivacyThirdAccountActivity) {
            MethodTracer.i(34058)
            // Only a true result reloads the list so the changed authState shows up. A false
            // result leaves the current list as it is.
            if (it) {
                requestData()
            }
            MethodTracer.o(34058)
        }
        MethodTracer.o(34071)
    }

    override fun initView() {
        MethodTracer.i(34068)
        super.initView()
        mHeader = findViewById(R.id.header)
        mRefreshLayout = findViewById(R.id.smartRefresh)
        mEmptyView = findViewById(R.id.clEmptyContainer);
        initRecyclerView()
        initHeader()
        initRefreshLayout()
        MethodTracer.o(34068)
    }

    private fun initRecyclerView() {
        MethodTracer.i(34072)
        mRvAccount = findViewById(R.id.rvPrivacyAccount)
        // Routes each tap on an item: authState 1 opens the unbind flow, and any other value
        // starts binding.
        accountAdapter = LzMultipleItemAdapter(mRvAccount, UserPrivacyThirdAccountProvider().apply {
            setItemClickListener(ItemProvider.OnItemClickListener<UserPrivacyThirdAccountBean> { _, _, item, _ ->
                MethodTracer.i(34081)
                if (item.authState != 1) {
                    bindAccount(item)
                } else {
                    showUnbindDialog(item)
                }
                MethodTracer.o(34081)
            })
        })
        mRvAccount.adapter = accountAdapter
        mRvAccount.layoutManager = LinearLayoutManager(mRvAccount.context, LinearLayoutManager.VERTICAL, false)
        MethodTracer.o(34072)
    }

    private fun initRefreshLayout() {
        MethodTracer.i(34079)
        // Only pull-to-refresh is enabled, because the list is always loaded whole with no paging.
        mRefreshLayout.setEnableLoadMore(false)
        mRefreshLayout.setEnableRefresh(true)
        mRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                MethodTracer.i(34082)
                getViewModel().requestAccountInfos()
                MethodTracer.o(34082)
            }
        })
        MethodTracer.o(34079)
    }

    private fun initHeader() {
        MethodTracer.i(34080)
        mHeader.setLeftButtonOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MethodTracer.i(34083)
                CobraClickReport.startTrace(v)
                finish()
                CobraClickReport.reportSafely(0)
                MethodTracer.o(34083)
            }
        })
        MethodTracer.o(34080)
    }

    private fun bindAccount(data: UserPrivacyThirdAccountBean) {
        MethodTracer.i(34073)
        UserLogServiceProvider.get().userThirdAccountBindLog.i("click here to bind third account ${data.accountName}, accountType = ${data.accountType}")

        // A null accountType does nothing beyond the log line. A type with no platform mapping is
        // dropped later inside authorizePlatform. The bind path passes 1 as the operation
        // argument.
        if (data.accountType != null) {
            //去三方授权，返回code
            authorizePlatform(data) { code ->
                getViewModel().operateThirdAccount(data.accountType, 1, code)
            }
        }
        MethodTracer.o(34073)
    }

    private fun showUnbindDialog(data: UserPrivacyThirdAccountBean) {
        MethodTracer.i(34077)
        UserLogServiceProvider.get().userThirdAccountBindLog.i("click here to unbind third account ${data.accountName}, accountType = ${data.accountType}")

        // Unbinding is refused unless another login route stays: a bound phone or at least one
        // more entry with authState 1.
        if (hasMultipleBoundAccounts()) {
            // Confirming repeats the platform authorization first, then calls the view model with
            // operation argument 2. Cancelling sends nothing.
            this@UserPrivacyThirdAccountActivity.showConfirmDialog(content = "解绑后将无法继续使用当前${data.accountName}号登录本PP账号", title = "确认解绑当前${data.accountName}号", confirmTitle = "确认解绑", cancelTitle = "取消", onConfirmClick = {
                if (data.accountType != null) {
                    authorizePlatform(data) { code ->
                        getViewModel().operateThirdAccount(data.accountType!!, 2, code)
                    }
                }
            })
        } else {
            // This is a single-button notice only, and no operation is sent.
            this@UserPrivacyThirdAccountActivity.showConfirmDialog(content = "为了您的账号安全，请至少绑定一个联系方式，请先绑定其他联系方式后再进行当前操作", title = "解绑${data.accountName}号", isSingleButton = true, confirmTitle = "我知道了")
        }
        MethodTracer.o(34077)
    }

    /**
     * 解绑前必须判断后端账号是否绑定手机号。 如果没有绑定手机号则必须有两个以上授权平台才能解绑
     * @return 是否允许解绑（已绑定手机号，或已授权多个第三方账号）
     */
    private fun hasMultipleBoundAccounts(): Boolean {
        MethodTracer.i(34078)
        // Example: with no phone bound and two entries with authState 1, the count is 2 > 1, so
        // the result is true. With one such entry the count is 1 and the result is false. A bound
        // phone short-circuits the filter.
        val result = UserAuthOperator.get().isBindPhone() || (accountList.filter { it.authState == 1 }.count() > 1)
        MethodTracer.o(34078)
        return result
    }

    /**
     * 映射账户类型到平台枚举
     * @param accountType 账户类型标识
     * @return 平台枚举值（无对应平台时返回-1）
     */
    private fun mapAccountTypeToPlatform(accountType: Int?): Int {
        MethodTracer.i(34076)
        // Only the two listed account types map to a platform. Every other value, null included,
        // becomes the -1 sentinel that authorizePlatform checks.
        val comeFrom = when (accountType) {
            24 -> 0
            22 -> 1
            else -> -1
        }
        MethodTracer.o(34076)
        return comeFrom
    }

    /**
     * 平台授权处理
     * 流程：第三方授权 -> 获取认证Code -> 执行回调
     *
     * @param bean 第三方账户信息（包含账户类型等信息）
     * @param onAccessToken 成功获取认证Code后的回调
     */
    private fun authorizePlatform(bean: UserPrivacyThirdAccountBean, onAccessToken: (String) -> Unit) {
        MethodTracer.i(34074)
        val platform = mapAccountTypeToPlatform(bean.accountType)
        // Unsupported types return silently, so onAccessToken is never called and no operation
        // reaches the view model. The tracer exit runs before the return to keep it paired with
        // the entry call.
        if (platform == -1) {
            MethodTracer.o(34074);
            return
        }

        // The authorization call runs on the IO dispatcher inside lifecycleScope, so it is
        // cancelled along with the activity. The result comes back through
        // AuthorizePlatformCallback, which receives the activity, the bean and onAccessToken.
        lifecycleScope.launch(Dispatchers.IO) {
            MethodTracer.i(34048)
            LzAuthManager.getInstance().authorizePlatform(this@UserPrivacyThirdAccountActivity, this@UserPrivacyThirdAccountActivity, platform,
                AuthorizePlatformCallback(this@UserPrivacyThirdAccountActivity, bean, onAccessToken))
            MethodTracer.o(34048)
        }
        MethodTracer.o(34074)
    }

    /**
     * 通过授权信息获取认证Code
     * 流程：构造授权信息 -> 发起认证请求 -> 执行回调
     * @param authUserInfoBean 用户授权信息
     * @param block 认证成功后的回调函数
     */
    fun getAuthenticationCode(authUserInfoBean: AuthUserInfoBean, platformType: Int?, block: (String) -> Unit) {
        MethodTracer.i(34075)
        // A null platform type ends the call without ever invoking block.
        if (platformType == null) {
            MethodTracer.o(34075)
            return
        }
        // Combines the platform type and the authorized user info into an AuthorizeInfoBean and
        // sends it with the device id. block is handed to AuthenticationCodeListener rather than
        // called here.
        val authorizeInfo = AuthorizeInfoBean.createFromAuthUserInfoBean(platformType, authUserInfoBean)
        LzAuthManager.getInstance().authentication(this, DeviceIdUtil.getDeviceId(), authorizeInfo, AuthenticationCodeListener(block))
        MethodTracer.o(34075)
    }

    override fun getLayoutReIds(): Int {
        return R.layout.user_privacy_activity_third_account
    }

    override fun getViewModel(): UserPrivacyThirdAccountViewModel {
        MethodTracer.i(34067);
        // ViewModelProvider returns the instance kept in this activity's store, so repeated calls
        // from observers and listeners all reach the same view model.
        val thirdAccountViewModel = ViewModelProvider(this).get(UserPrivacyThirdAccountViewModel::class.java)
        MethodTracer.o(34067);
        return thirdAccountViewModel
    }

}
