/*
 * Lets the user confirm a phone number with an SMS code, in one of three scenes chosen by an
 * integer fragment argument. Scenes 1 and 2 lock the phone field to the masked original number;
 * any other scene lets the user type a new number. The resend button runs submitPhone, which
 * checks the number and asks UserPhoneRebindViewModel for a code. The confirm button, which the
 * code field also clicks once six characters are typed, sends the number and code to the view
 * model. LiveData observers then dismiss the loading dialog, navigate or show errors, and every
 * helper reads the binding held between initView and onDestroyView.
 */
package com.zalnera.login.rebindphone.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.component1
import androidx.activity.result.component2
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.zalnera.base.ext.click
import com.zalnera.base.ext.findView
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.hidePhoneNumber
import com.zalnera.common.auth.UserAuthOperator
import com.zalnera.common.network.common.viewmodel.CommonBizViewModel
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.zalnera.login.R
import com.zalnera.login.activitys.CountryCodeSelectActivity
import com.zalnera.login.common.log.LoginLogServiceProvider
import com.zalnera.login.databinding.LoginUserPhoneRebindPhoneFragmentBinding
import com.zalnera.login.rebindphone.mvvm.viewmodel.UserPhoneRebindViewModel
import com.zalnera.login.utils.PhoneUtil
import com.dorvinia.cylavik.commonbusiness.base.utils.PPAuthentication
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil
import com.dorvinia.cylavik.authentication.ui.widgets.Header
import com.dorvinia.cylavik.commonbusiness.base.models.events.LoginPhoneBindResultEvent
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

import org.greenrobot.eventbus.EventBus

class UserPhoneRebindPhoneFragment : UserPhoneRebindBaseFragment() {

    /**
     * Scoped to this fragment through ViewModelProvider(this) and built on first use, which is in
     * setupObservers or the click handlers.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(UserPhoneRebindViewModel::class.java) }

    private val commonBizViewModel by lazy { ViewModelProvider(this).get(CommonBizViewModel::class.java) }

    /**
     * Falls back to an empty string when there are no arguments. In the locked scenes this raw
     * value is what gets submitted, because the field only shows a masked copy.
     */
    private val originalPhoneNum by lazy { arguments?.getString("key_user_original_phone_num", "") ?: "" }

    /**
     * Scene 1 verifies the old number for a rebind, scene 2 verifies for user auth, and anything
     * else binds a number. It defaults to 0, and navigateBack treats 0 specially.
     */
    private val verifyScene: Int by lazy { arguments?.getInt("key_user_phone_verify_scene", 0) ?: 0 }

    /**
     * Last enabled flag pushed by smsTimeDownLiveData. updateConfirmButton reads it, so typing in
     * the phone field cannot re-enable resend while a countdown is running.
     */
    private var resendEnabled = true

    /**
     * Non-null only between initView and onDestroyView. Every helper goes through binding?. so a
     * call that arrives after the view is gone does nothing.
     */
    private var binding: LoginUserPhoneRebindPhoneFragmentBinding? = null

    /**
     * Gates the auto-submit in the code watcher. It is set only after super.onViewStateRestored
     * has put saved text back into the views, so a restored six-digit code does not click confirm
     * by itself.
     */
    private var viewStateRestored = false

    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    override fun getLayoutId(): Int {
        return R.layout.login_user_phone_rebind_phone_fragment
    }

    override fun getHeader(): Header {
        return findView(R.id.header)
    }

    override fun setupContent() {
    }

    /**
     * The binding must exist before the helpers run, because each one reads it.
     * updateNextButtonEnabled runs after the listeners so the confirm button starts disabled.
     */
    override fun initView(view: View) {
        super.initView(view)

        binding = LoginUserPhoneRebindPhoneFragmentBinding.bind(requireView())

        initTextTips()
        setListeners()
        setupObservers()
        updateNextButtonEnabled()
        setupBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AndroidX requires registerForActivityResult before the fragment is started, and
        // registering in onCreate meets that rule.
        registerResultLauncher()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so a recreated view has to pass state restoration again before auto-submit can
        // fire.
        viewStateRestored = false
        binding = null
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        viewStateRestored = true
    }

    companion object

    /**
     * The TextWatchers are only added later in setListeners, so the setText calls here do not
     * trigger them. That is why the styling and resend state are applied by hand.
     */
    private fun initTextTips() {
        binding?.run {
            when (verifyScene) {
                1 -> {
                    // VERIFY_FOR_REBIND_PHONE
                    //手机号已锁定，不能编辑
                    inputPhoneEdit.setText(originalPhoneNum.hidePhoneNumber())
                    inputPhoneText.text = com.zalnera.base.ext.getString(R.string.login_user_rebind_phone_input_old_phone)
                    phoneNumTipsText.text = com.zalnera.base.ext.getString(R.string.login_user_rebind_phone_input_old_phone_tips)
                    bindPhoneButton.setTextStyle { setText("下一步") }

                    // Matches the non-empty styling that onInputTextChanged would apply, since the
                    // watcher did not run for this setText.
                    inputPhoneEdit.textSize = 20F
                    IconFontUtil.applyRubikMediumFont(inputPhoneEdit)
                    // Runs while the field holds the masked number, so resend is enabled whenever
                    // that text is non-empty and no countdown has disabled it.
                    updateConfirmButton()
                    inputPhoneEdit.isEnabled = false
                    //获取焦点
                    focusEditText(inputCodeEdit)
                }

                2 -> {
                    // VERIFY_FOR_USER_AUTH
                    //手机号已锁定，不能编辑
                    inputPhoneEdit.setText(originalPhoneNum.hidePhoneNumber())
                    inputPhoneText.text = com.zalnera.base.ext.getString(R.string.login_user_phone_verify_for_auth_title)
                    phoneNumTipsText.text = com.zalnera.base.ext.getString(R.string.login_user_phone_verify_for_auth_tips)
                    bindPhoneButton.setTextStyle { setText("下一步") }

                    inputPhoneEdit.textSize = 20F
                    IconFontUtil.applyRubikMediumFont(inputPhoneEdit)
                    updateConfirmButton()
                    inputPhoneEdit.isEnabled = false
                    //获取焦点
                    focusEditText(inputCodeEdit)
                }

                else -> { /**VERIFY_FOR_BIND_PHONE**/
                    // The phone field stays editable and empty here, and focus goes to it rather
                    // than to the code field.
                    inputPhoneText.text = com.zalnera.base.ext.getString(R.string.login_user_rebind_phone_input_phone)
                    phoneNumTipsText.text = com.zalnera.base.ext.getString(R.string.login_user_rebind_phone_input_phone_tips)
                    bindPhoneButton.setTextStyle { setText(com.zalnera.base.ext.getString(R.string.login_user_bind_phone_to_bind_phone)) }

                    //获取焦点
                    focusEditText(inputPhoneEdit)
                }
            }
        }
    }

    private fun isPhoneLocked(): Boolean {
        return verifyScene == 1 || verifyScene == 2
    }

    /**
     * Shows the keyboard through post, so it runs after the current message instead of straight
     * away as focusEditText does.
     */
    private fun focusCodeInput() {
        binding?.apply {
            inputCodeEdit.isFocusable = true
            inputCodeEdit.isFocusableInTouchMode = true
            inputCodeEdit.requestFocus()
            if (inputCodeEdit.text != null) {
                inputCodeEdit.setSelection(inputCodeEdit.text.toString().length)
            }
            inputCodeEdit.post {
                SoftKeyboardUtil.showSoftKeyboard(inputCodeEdit)
            }
        }
    }

    /**
     * Drives the resend control, verificationCodeText. It is enabled only when the phone field has
     * trimmed text and resendEnabled is true. For example, during a countdown resendEnabled is
     * false, so the control stays grey even after typing.
     */
    private fun updateConfirmButton() {
        binding?.run {
            val str = inputPhoneEdit.text.toString().trim()
            val len = str.length

            if (len > 0) {
                //重新发送
                verificationCodeText.isEnabled = resendEnabled
            } else {
                verificationCodeText.isEnabled = false
            }

            context?.let {
                //重新发送
                verificationCodeText.setTextColor(ContextCompat.getColor(it, if (verificationCodeText.isEnabled) R.color.color_3dbeff else R.color.color_33040e24))
            }
        }
    }

    private fun focusEditText(editText: EditText) {
        binding?.apply {
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
            editText.requestFocus()
            if (editText.text != null) {
                editText.setSelection(editText.text.toString().length)
            }
            SoftKeyboardUtil.showSoftKeyboardIfNeeded(editText, 0)
        }
    }

    /*-----------------------ActivityResultLauncher---------------------*/

    private fun registerResultLauncher() {
        // Only RESULT_OK changes the area code. A result with no country_code extra shows the
        // default area string, and a cancel leaves the current value.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val (resultCode, intent) = it
            if (resultCode == Activity.RESULT_OK) {
                LoginLogServiceProvider.get().getRebindPhone().d("countryCode=${intent?.getStringExtra("country_code")}")
                binding?.loginAreaNumText?.text = intent?.getStringExtra("country_code") ?: com.zalnera.base.ext.getString(R.string.login_user_rebind_phone_area_num_default)
            }
        }
    }

    /**
     * Shows the clear icon only when the text is non-empty and the field has focus. Non-empty text
     * gets 20sp in the medium font, and empty text goes back to 14sp in the default typeface.
     */
    private fun onInputTextChanged(deleteView: TextView, edtTextView: EditText, s: String?) {
        // The elvis operator binds tighter than >, so a null s counts as length 0 and the icon is
        // hidden.
        deleteView.visibility = if (s?.length ?: 0 > 0 && edtTextView.hasFocus()) View.VISIBLE else View.GONE
        updateNextButtonEnabled()
        if (s?.length ?: 0 > 0) {
            edtTextView.textSize = 20F
            IconFontUtil.applyRubikMediumFont(edtTextView)
        } else {
            edtTextView.textSize = 14F
            edtTextView.typeface = Typeface.DEFAULT
        }
    }

    /**
     * Used by the resend button. Unlike the confirm path, the area code is passed as shown, with
     * the plus sign kept.
     */
    private fun submitPhone() {
        binding?.apply {
            val tPhone = if (isPhoneLocked()) {
                originalPhoneNum
            } else inputPhoneEdit.text.toString().trim()
            val phoneCode = loginAreaNumText.text.toString().trim()

            //手机号为空
            if (TextUtils.isEmpty(tPhone)) {
                ShowUtils.showConfigToast(ApplicationContext.getAppContext(),
                        com.zalnera.base.ext.getString(R.string.login_phone_empty_toast))
                return
            }

            //手机号格式
            if (!PhoneUtil.isChinaMobile("$phoneCode-$tPhone")) {
                ShowUtils.showConfigToast(ApplicationContext.getAppContext(),
                        com.zalnera.base.ext.getString(R.string.login_phone_invald_toast))
                return
            }

            // 验证 [需要锁手机号]
            if (isPhoneLocked()) {
                // Locked scenes only ask for a code for the known number. The bind scene first
                // calls checkChangePhoneInfo with userId.
                viewModel.sendIdentityCode(phoneCode, tPhone)
            } else {
                viewModel.checkChangePhoneInfo(userId, phoneCode, tPhone)
            }
            //打开键盘
            focusCodeInput()
        }
    }

    private fun setListeners() {
        binding?.apply {
            // Every branch opens the loading dialog first. Scenes 1 and 0 rely on the
            // originalPhoneLiveData and bindPhoneLiveData observers to dismiss it, while scene 2
            // dismisses it in its own callbacks.
            bindPhoneButton.click {
                //显示加载框
                showDefaultLoadingDialog("", true) {}
                //手机号
                val phoneNumber = if (isPhoneLocked()) {
                    originalPhoneNum
                } else inputPhoneEdit.text.toString().trim()
                //区号
                val phoneCode = loginAreaNumText.text.toString().trim()
                //验证码
                val verifyCode = inputCodeEdit.text.toString().trim()
                activity?.let { SoftKeyboardUtil.hideSoftKeyboard(it) }

                //场景适配
                when (verifyScene) {
                    1 -> {
                        //校验原始手机号
                        viewModel.checkOriginalPhone(phoneNumber, phoneCode.replace("+", ""), verifyCode, userId)
                    }

                    2 -> {
                        // A null authCode ends the flow. Otherwise, while still attached, the code
                        // is checked with commonBizViewModel, and a true result starts
                        // authentication and finishes the host activity. If the fragment has
                        // detached, only the dialog is dismissed. Inside the inner callback, a
                        // detached fragment does nothing at all.
                        viewModel.checkUserPhoneForAuth(phoneNumber, phoneCode.replace("+", ""), verifyCode) { authCode ->
                            if (authCode == null) {
                                dismissLoadingDialog()
                            } else {
                                if (isAdded) {
                                    commonBizViewModel.checkCurrentUserAuthCode(authCode) {
                                        if (isAdded) {
                                            dismissLoadingDialog()
                                            if (it) {
                                                activity?.let {
                                                    PPAuthentication.getInstance().startAuthentication(it)
                                                    it.finish()
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    dismissLoadingDialog()
                                }
                            }
                        }
                    }

                    else -> { /**VERIFY_FOR_BIND_PHONE**/
                        //正常走绑定手机号流程
                        viewModel.changeBindPhone(phoneNumber, phoneCode.replace("+", ""), verifyCode, userId)
                    }
                }
            }

            loginAreaNumText.click {
                activity?.also {
                    // The picked code arrives through the launcher callback registered in
                    // onCreate.
                    activityResultLauncher?.launch(Intent(it, CountryCodeSelectActivity::class.java))
                }
            }

            deleteIcon.click {
                inputPhoneEdit.setText("")
            }

            deleteCodeIcon.click {
                inputCodeEdit.setText("")
            }

            // The clear icon follows focus. It hides on blur and shows on focus only when trimmed
            // text is present.
            inputPhoneEdit.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    val str = inputPhoneEdit.text.toString().trim()
                    val len = str.length
                    deleteIcon.visibility = if (len > 0) View.VISIBLE else View.GONE
                } else {
                    deleteIcon.visibility = View.GONE
                }
            }

            inputPhoneEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Keeps the resend state and the confirm state both in step with the phone text.
                override fun afterTextChanged(s: Editable?) {
                    updateConfirmButton()
                    onInputTextChanged(deleteIcon, inputPhoneEdit, s?.toString()?.trim())
                }
            })

            inputCodeEdit.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    val str = inputCodeEdit.text.toString().trim()
                    val len = str.length
                    deleteCodeIcon.visibility = if (len > 0) View.VISIBLE else View.GONE
                } else {
                    deleteCodeIcon.visibility = View.GONE
                }
            }

            inputCodeEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    onInputTextChanged(deleteCodeIcon, inputCodeEdit, s?.toString()?.trim())
                    // Typing the sixth character calls performClick, which runs the same handler
                    // as a tap. For example, a code "123456" submits without a press. The
                    // untrimmed length is used here.
                    if (viewStateRestored && s.toString().length >= 6) {
                        bindPhoneButton.performClick()
                    }
                }
            })

            //重新发送按钮
            verificationCodeText.setOnClickListener(object : OnLizhiClickListener(800) {
                override fun onNoDoubleClick(v: View?) {
                    submitPhone()
                }
            })
        }
    }

    /**
     * The observers are bound to viewLifecycleOwner, so they are removed with the view and added
     * again on the next initView.
     */
    private fun setupObservers() {
        binding?.apply {
            // The pair holds the label text first and the enabled flag second. With an empty label
            // only the flag is stored, and the control keeps its look.
            viewModel.smsTimeDownLiveData.observe(viewLifecycleOwner) {
                resendEnabled = it.second
                if (!TextUtils.isEmpty(it.first)) {
                    verificationCodeText.setTextColor(getColor(if (it.second) R.color.color_3dbeff else R.color.color_33040e24))
                    verificationCodeText.text = it.first
                    verificationCodeText.isEnabled = it.second
                }
            }

            // The dialog is always dismissed. Only true updates the stored bind state, posts the
            // event and opens the result page. A failure message comes separately through
            // bindFailedLiveData.
            viewModel.bindPhoneLiveData.observe(viewLifecycleOwner) {
                dismissLoadingDialog()
                if (it) {
                    UserAuthOperator.get().updateBindPhone(true)
                    EventBus.getDefault().post(LoginPhoneBindResultEvent.failure())
                    //绑定结果页
                    findNavController().navigate(R.id.phoneRebindResultFragment)
                }
            }

            // This is the scene 1 success path. The next page gets its arguments from
            // createArgsBundle.
            viewModel.originalPhoneLiveData.observe(viewLifecycleOwner) {
                dismissLoadingDialog()
                if (it) {
                    //跳转下一页
                    findNavController().navigate(R.id.phoneRebindFragment, createArgsBundle())
                }
            }

            // The confirm action clears the phone field so that another number can be entered.
            viewModel.bindFailedLiveData.observe(viewLifecycleOwner) {
                activity?.showConfirmDialog(com.zalnera.base.ext.getString(R.string.login_user_bind_phone_bind_failed),
                        it, false,
                        com.zalnera.base.ext.getString(R.string.login_user_bind_phone_bind_other_phone),
                        onConfirmClick = {
                            inputPhoneEdit.setText("")
                        })
            }

            // Clearing the code field fires its watcher, which hides the clear icon and disables
            // confirm.
            viewModel.sendSmsLiveData.observe(viewLifecycleOwner) {
                if (!it) dismissLoadingDialog()
                //清空输入框
                inputCodeEdit.setText("")
            }
        }
    }

    /**
     * Confirm is enabled only when the trimmed phone text is non-empty and the trimmed code is at
     * least six characters, with alpha 1 when enabled and 0.3 when not. In locked scenes the phone
     * field holds the masked number, so only the code decides.
     */
    private fun updateNextButtonEnabled() {
        binding?.run {
            val phone = inputPhoneEdit.text.toString().trim()
            val code = inputCodeEdit.text.toString().trim()

            if (!TextUtils.isEmpty(phone) && phone.isNotEmpty() && !TextUtils.isEmpty(code) && code.length >= 6) {
                bindPhoneButton.isEnabled = true
                bindPhoneButton.setAlpha(1F)
            } else {
                bindPhoneButton.isEnabled = false
                bindPhoneButton.setAlpha(0.3F)
            }
        }
    }

    /**
     * Hides the keyboard first. In scene 0 it tries to pop back to accountTypeVerifyFragment and
     * keep that page. If that page is not on the stack it tries navigateUp, and if nothing is left
     * it finishes the activity.
     */
    private fun navigateBack() {
        activity?.also {
            SoftKeyboardUtil.hideSoftKeyboard(it)
        }

        val navController = findNavController()
        if (verifyScene == 0 && navController.popBackStack(R.id.accountTypeVerifyFragment, false)) {
            return
        }

        if (!navController.navigateUp()) {
            this@UserPhoneRebindPhoneFragment.activity?.finish()
        }
    }

    private fun setupBackPressed() {
        // headerLayout
        getHeader().setLeftButtonOnClickListener {
            navigateBack()
        }

        // 系统返回
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            navigateBack()
        }
    }
}
