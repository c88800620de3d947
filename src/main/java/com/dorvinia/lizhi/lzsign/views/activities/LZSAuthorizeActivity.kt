/*
 * Collects a signer's personal details and two ID card photos, then hands them to LZSAuthorizeImpl
 * for submission. Callers open it through one of the start overloads, which put an optional
 * CompanyInfo and AuthInfo into the intent. onCreate binds the layout, then initData builds the
 * presenter and passes those extras to it, and then initListener wires up the controls. Text edits
 * and the protocol toggle ask the presenter to refresh the Next button, while the submit handler
 * checks the protocol and the name length before calling submitInfo. Photo taps record the card
 * side in pendingCardType so that a later permission grant reopens the same picker, and picked
 * results come back through onActivityResult to the presenter.
 */
package com.dorvinia.lizhi.lzsign.views.activities

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.widget.NestedScrollView
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.lizhi.lzsign.LZSConstants
import com.dorvinia.lizhi.lzsign.R
import com.dorvinia.lizhi.lzsign.RoleType
import com.dorvinia.lizhi.lzsign.base.BaseActivity
import com.dorvinia.lizhi.lzsign.bean.AuthInfo
import com.dorvinia.lizhi.lzsign.bean.CompanyInfo
import com.dorvinia.lizhi.lzsign.databinding.ActivityLzsAuthorizeBinding
import com.dorvinia.lizhi.lzsign.utils.LZSDiaLogUtils
import com.dorvinia.lizhi.lzsign.utils.LZSToastUtils
import com.dorvinia.lizhi.lzsign.utils.LogUtils
import com.dorvinia.lizhi.lzsign.utils.StatusBarUtil
import com.dorvinia.lizhi.lzsign.views.presenter.LZSAuthorizeImpl
import kotlin.jvm.JvmStatic

/**
 * 授权页面
 *
 * 主要负责授权信息的录入和提交，主要功能包括：
 * 1. 个人信息录入（姓名、身份证号、地址、手机号、邮箱）
 * 2. 身份证照片上传（正面、反面）
 * 3. 公司信息及授权信息的接收
 * 4. 协议确认
 * 5. 表单验证和提交
 */

class LZSAuthorizeActivity : BaseActivity() {
    
    companion object {
        
        @JvmStatic
        fun start(context: Context, companyInfo:CompanyInfo?) {
            MethodTracer.i(63405)
            val intent = Intent(context, LZSAuthorizeActivity::class.java)
            intent.putExtra(COMPANY_INFO, companyInfo)
            context.startActivity(intent)
            MethodTracer.o(63405)
        }

        @JvmStatic
        fun start(context: Context, companyInfo:CompanyInfo?, authInfo: AuthInfo?) {
            MethodTracer.i(63406)
            val intent = Intent(context, LZSAuthorizeActivity::class.java)
            intent.putExtra(COMPANY_INFO, companyInfo)
            intent.putExtra(AUTH_INFO, authInfo)
            context.startActivity(intent)
            MethodTracer.o(63406)
        }

        @JvmStatic
        fun start(context: Context, authInfo: AuthInfo? = null) {
            MethodTracer.i(63407)
            val intent = Intent(context, LZSAuthorizeActivity::class.java)
            if (authInfo != null) {
                intent.putExtra(AUTH_INFO, authInfo)
            }
            context.startActivity(intent)
            MethodTracer.o(63407)
        }



        /**
         * Intent extra keys shared by the start overloads, which write them, and initData, which
         * reads them. Changing one side alone breaks the hand-off.
         */
        const val COMPANY_INFO = "company_info"
        const val AUTH_INFO = "auth_info"



    }

    private lateinit var viewBinding: ActivityLzsAuthorizeBinding
    private lateinit var impl: LZSAuthorizeImpl
    /**
     * Holds the AuthInfo extra once initData reads it. It stays null when the activity was opened
     * without one.
     */
    private var authInfo: AuthInfo? = null
    /**
     * Card side waiting for a picker: 110 after a front tap, 120 after a back tap, and 0 before
     * either. It outlives the permission request, so onRequestPermissionsResult can reopen the
     * matching dialog.
     */
    private var pendingCardType: Int = 0
    /**
     * Starts as an empty CompanyInfo and is replaced only when the intent carries a COMPANY_INFO
     * extra.
     */
    private var companyInfo: CompanyInfo = CompanyInfo()

    /**
     * 初始化数据
     */
    private fun initData() {
        MethodTracer.i(63903)
        // The header view is shown only for the C_FAMILY role type. Every other role hides it with
        // GONE, so it takes no space.
        viewBinding.topView.visibility = if (LZSConstants.roleType == RoleType.C_FAMILY) View.VISIBLE else View.GONE
        viewBinding.clCompleted.hintText.setText(R.string.lzsign_id_card_land)
        viewBinding.clClear.hintText.setText(R.string.lzsign_id_card_clear)
        viewBinding.clLight.hintText.setText(R.string.lzsign_id_card_light)


        // 初始化Presenter
        impl = LZSAuthorizeImpl(this, viewBinding)


       // 接收从前一个页面传递过来的公司信息
        val info = intent.getParcelableExtra<CompanyInfo>(COMPANY_INFO)
        // impl must already exist here, because updateCompanyInfo and the auth echo below both go
        // through it.
        if (info != null) {
            companyInfo = info
            impl.updateCompanyInfo(info)
        }

        // 如果有传递授权信息，则交给Presenter回显
        val authInfoExtra = intent.getParcelableExtra<AuthInfo>(AUTH_INFO)
        // The presenter's authInfo is set before updateAuthInfo, so the fields are filled from this
        // value.
        if (authInfoExtra != null) {
            authInfo = authInfoExtra
            impl.setAuthInfo(authInfoExtra)
            impl.updateAuthInfo()
        }
        MethodTracer.o(63903)
    }

    /**
     * 初始化事件监听器
     *
     * 为所有的用户交互元素设置点击和输入监听：
     * - 返回按钮
     * - 身份选择开关
     * - 协议同意开关
     * - 滚动监听
     * - 下一步按钮
     * - 身份证照片上传
     * - 输入框变化监听
     */
    private fun initListener() {
        MethodTracer.i(63904)
        viewBinding.ivBack.setOnClickListener{ onBackClick(this, it)}

        // Only flips the selected state of ivNotLegalRepresentative. Unlike the protocol toggle,
        // it does not ask the presenter to refresh the Next button.
        viewBinding.ivNotLegalRepresentative.setOnClickListener{onAgreeToggleClick(this, it)}

        // 监听滚动，滚动时隐藏软键盘
        viewBinding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener{
                view, scrollX, scrollY, oldScrollX, oldScrollY -> onScrollChanged(this, view, scrollX, scrollY, oldScrollX, oldScrollY) }
        )

        // 协议同意按钮
        viewBinding.ivAgree.setOnClickListener{ onProtocolToggleClick(this, it)}

        // 下一步按钮点击事件
        viewBinding.btnNext.setOnClickListener{ onSubmitClick(this, it) }


        // 身份证照片上传按钮
        viewBinding.ivIdentityFace.setOnClickListener{ onFrontCardClick(this, it) }
        viewBinding.ivIdentitySignal.setOnClickListener{ onIdCardBackClick(this, it) }

        // 设置姓名输入框的文本过滤器
        viewBinding.etUsername.filters = arrayOf(validTextsFilter)

        // 监听输入框文本变化，实时更新下一步按钮的状态
        viewBinding.etUsername.addTextChangedListener(textWatcher)
        // One shared watcher instance serves all five fields, which lets onDestroy detach it with
        // the same reference. The watchers are attached after initData, so text set during
        // initData does not fire them.
        viewBinding.etIdentityNumber.addTextChangedListener(textWatcher)
        viewBinding.etAddress.addTextChangedListener(textWatcher)
        viewBinding.etPhone.addTextChangedListener(textWatcher)
        viewBinding.etMail.addTextChangedListener(textWatcher)

        MethodTracer.o(63904)
    }

    // 返回按钮点击事件
    private fun onBackClick(activity: LZSAuthorizeActivity, it: View) {
        MethodTracer.i(63910)
        // Every click handler wraps its work between startTrace and reportSafely(0).
        CobraClickReport.startTrace(it)
        activity.finish()
        CobraClickReport.reportSafely(0)
        MethodTracer.o(63910)
    }

    // 身份选择切换方法
    private fun onAgreeToggleClick(activity: LZSAuthorizeActivity, it: View) {
        MethodTracer.i(63911)
        CobraClickReport.startTrace(it)
        activity.viewBinding.ivNotLegalRepresentative.isSelected =
            !activity.viewBinding.ivNotLegalRepresentative.isSelected
        CobraClickReport.reportSafely(0)
        MethodTracer.o(63911)
    }

    // 滚动时隐藏软键盘
    private fun onScrollChanged(
        activity: LZSAuthorizeActivity,
        view: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        MethodTracer.i(63912)
        // Called on every scroll offset change, whatever its direction or size, so any scroll
        // dismisses the keyboard.
        activity.hideSoftKeyboard()
        MethodTracer.o(63912)
    }

    // 协议同意开关切换，并刷新下一步按钮状态
    private fun onProtocolToggleClick(activity: LZSAuthorizeActivity, it: View) {
        MethodTracer.i(63913)
        CobraClickReport.startTrace(it)
        activity.viewBinding.ivAgree.isSelected = !activity.viewBinding.ivAgree.isSelected
        // The protocol state feeds the Next button, so the button is recomputed right after the
        // toggle.
        activity.impl.updateNextButtonState()
        CobraClickReport.reportSafely(0)
        MethodTracer.o(63913)
    }

    // 提交数据
    private fun onSubmitClick(activity: LZSAuthorizeActivity, it: View) {
        MethodTracer.i(63914)
        CobraClickReport.startTrace(it)
        // 首先检查用户是否已阅读并同意相关协议
        if(!activity.viewBinding.ivAgree.isSelected) {
            LZSToastUtils.showShortToast(activity, activity.getString(R.string.please_check_protocal))
            CobraClickReport.reportSafely(0)
            MethodTracer.o(63914)
            return
        }

        // 然后验证姓名的有效性
        val nameLength = activity.viewBinding.etUsername.text?.toString()?. length?:0
        // Only the length is checked here. A null field counts as 0, so a one-character name such
        // as A (length 1) is rejected, while a two-character name passes.
        if (nameLength < 2) {
            LZSToastUtils.showShortToast(activity, activity.getString(R.string.please_check_name))
            CobraClickReport.reportSafely(0)
            MethodTracer.o(63914)
            return
        }
       // The progress dialog is shown before submitInfo, so it is visible while the presenter
       // submits.
       activity. showProgressDialog(activity.getString(R.string.in_authorize))
        // 调用Presenter处理表单提交逻辑
        activity.impl.submitInfo()
        CobraClickReport.reportSafely(0)
        MethodTracer.o(63914)
    }

    // 正面卡片按钮
    private fun onFrontCardClick(activity: LZSAuthorizeActivity, it: View) {
        MethodTracer.i(63915)
        CobraClickReport.startTrace(it)
        // The activity parameter is not used. The dialog is opened on this instance.
        openIdCardFrontDialog()
        CobraClickReport.reportSafely(0)
        MethodTracer.o(63915)
    }

    // 背面卡片按钮
    private fun onIdCardBackClick(activity: LZSAuthorizeActivity, it: View) {
        MethodTracer.i(63916)
        CobraClickReport.startTrace(it)
        openIdCardBackDialog()
        CobraClickReport.reportSafely(0)
        MethodTracer.o(63916)
    }

    /**
     * 创建一个自定义的TextWatcher实例
     * 该Watcher用于监听文本输入框的内容变化，并在文本变化时调用updateNextButtonState方法
     */
    private val textWatcher = MyTextWatcher()
    /**
     * 自定义TextWatcher，监听EditText文本的变化
     */
    inner class MyTextWatcher : TextWatcher {
        /**
         * 在文本改变后调用
         * @param s 新的文本
         */
        override fun afterTextChanged(s: Editable?) {
            MethodTracer.i(63703)
            // Runs after any edit in any of the five watched fields, letting the presenter
            // recompute whether Next can be enabled.
            impl.updateNextButtonState()
            MethodTracer.o(63703)
        }

        /**
         * 在文本改变前调用
         * @param s 旧的文本
         * @param start 文本开始改变的位置
         * @param count 即将替换的字符数量
         * @param after 替换后的字符数量
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        /**
         * 在文本改变时调用
         * @param s 新的文本
         * @param start 文本开始改变的位置
         * @param before 被替换的旧文本数量
         * @param count 新文本的数量
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }

    /**
     * 打开身份证正面照上传对话框
     *
     * 该方法的主要功能包括：
     * 1. 记录身份证照片类型（正面照）
     * 2. 检查SD卡读写权限
     * 3. 如果没有权限，请求权限；如果有权限，显示照片选择对话框
     */
    private fun openIdCardFrontDialog() {
        MethodTracer.i(63905)
        // Recorded before the permission check, so the value is still set when the permission
        // result arrives.
        pendingCardType = 110
        if(!checkExtStoragePermission()) {
            //无读写权限就申请权限
            reqExtStoragePermission()
        } else {
            // With the permission already granted, the picker opens at once, tagged with the card
            // type and the IDCardFront label.
            LZSDiaLogUtils.showSelectDialog(this, pendingCardType, null, "IDCardFront")
        }
        MethodTracer.o(63905)
    }

    /**
     * 打开身份证背面照上传对话框
     *
     * 该方法的主要功能包括：
     * 1. 记录身份证照片类型（背面照）
     * 2. 检查SD卡读写权限
     * 3. 如果没有权限，请求权限；如果有权限，显示照片选择对话框
     */
    private fun openIdCardBackDialog() {
        MethodTracer.i(63906)
        pendingCardType = 120
        if(!checkExtStoragePermission()) {
            //无读写权限就申请权限
            reqExtStoragePermission()
        } else {
            // Same flow as the front dialog, but with 120 and the IDCardBack label.
            LZSDiaLogUtils.showSelectDialog(this, pendingCardType, null, "IDCardBack")
        }
        MethodTracer.o(63906)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        MethodTracer.i(63908)
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results reach the presenter, so canceled pickers are ignored. The
        // request code is passed on unchanged so the presenter can tell which request returned.
        if(resultCode == RESULT_OK) {
            impl.handleActivityResult(requestCode, resultCode, data)
        }
        MethodTracer.o(63908)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(63902)
        super.onCreate(savedInstanceState)

        StatusBarUtil.setStatusBarColor3(this, android.R.color.white);
        StatusBarUtil.applyActivityDarkStatusBar(this)
        // 初始化ViewBinding
        viewBinding = ActivityLzsAuthorizeBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)


        // initData must run before initListener, because the handlers and the text watcher call
        // impl, which initData creates. Both need viewBinding, which is set just above.
        initData()
        initListener()
        MethodTracer.o(63902)
    }

    /**
     * 当Activity被销毁时调用此方法，用于清理资源
     */
    override fun onDestroy() {
        MethodTracer.i(63909)
        super.onDestroy()
        // 移除文本变化监听器
        viewBinding.etUsername.removeTextChangedListener(textWatcher)
        // Removal uses the same shared textWatcher instance that initListener added. The presenter
        // is then told to release its own resources.
        viewBinding.etIdentityNumber.removeTextChangedListener(textWatcher)
        viewBinding.etAddress.removeTextChangedListener(textWatcher)
        viewBinding.etPhone.removeTextChangedListener(textWatcher)
        viewBinding.etMail.removeTextChangedListener(textWatcher)

        // 调用presenter的onDestroy方法，进一步清理资源
        impl.onDestroy()
        MethodTracer.o(63909)
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        MethodTracer.i(63907)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 101 is handled. Other codes get only the superclass call.
        if(101 == requestCode){
            LogUtils.debug("LZSign", "onRequestPermissionsResult requestCode :$requestCode\uff0c grantResults: $grantResults")

            // denied starts at the result count and drops by one for each denied entry, so it ends
            // as the number of granted entries. For example, two results with one denied give 1,
            // which differs from 2, so no dialog opens. With none denied it stays 2 and the dialog
            // reopens. An empty array gives 0 == 0, which also reopens it.
            var denied = grantResults.size;
            for(result in grantResults){
                if(PackageManager.PERMISSION_DENIED == result){
                    denied -= 1
                }
            }

            if(denied == grantResults.size){
                // The reopened method checks the permission again itself. A pendingCardType of 0
                // matches neither branch, so nothing opens.
                when(pendingCardType) {
                    120 -> openIdCardBackDialog()
                    110 -> openIdCardFrontDialog()
                }
            }
        }
        MethodTracer.o(63907)

    }
}
