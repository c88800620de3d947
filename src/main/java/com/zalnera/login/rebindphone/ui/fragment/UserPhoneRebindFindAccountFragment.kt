/*
 * Lets the user look up an account for phone rebinding, either by a phone number with an area code
 * or by an account id, chosen with two tabs. Each text change updates the delete button, the font
 * and whether the find button is enabled. The find button sends a validated phone or the raw
 * account id to the view model, and a flow collected while the view is started closes the loading
 * dialog and navigates to the result screen. The input mode, area code and last submitted text are
 * fields that outlive the view, so restoreInputState puts them back when the view is recreated.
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
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.zalnera.base.ext.click
import com.zalnera.base.ext.color
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.findView
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setPaddingLeft
import com.zalnera.base.ext.string
import com.zalnera.login.R
import com.zalnera.login.activitys.CountryCodeSelectActivity
import com.zalnera.login.common.log.LoginLogServiceProvider
import com.zalnera.login.databinding.LoginUserPhoneRebindFindAccountFragmentBinding
import com.zalnera.login.rebindphone.bean.UserPhoneRebindFindAccountBean
import com.zalnera.login.rebindphone.mvvm.viewmodel.UserPhoneRebindRechargeOrderVerifyViewModel
import com.zalnera.login.utils.PhoneUtil
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil
import com.dorvinia.cylavik.authentication.ui.widgets.Header
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import kotlinx.coroutines.launch

class UserPhoneRebindFindAccountFragment : UserPhoneRebindBaseFragment() {
    companion object

    /**
     * Set to null in onDestroyView, so every access goes through ?. and callbacks that run after
     * the view is gone do nothing.
     */
    private var binding: LoginUserPhoneRebindFindAccountFragmentBinding? = null

    private val viewModel: UserPhoneRebindRechargeOrderVerifyViewModel by lazy {
        ViewModelProvider(this).get(UserPhoneRebindRechargeOrderVerifyViewModel::class.java)
    }

    /**
     * The trimmed text from the last find press; restoreInputState writes it back into the input
     * when the view is rebuilt.
     */
    private var initialAccount: String? = null

    // 1: find by phone number, 2: find by account id
    private var inputType = 1

    /**
     * Updated only in submitInput, not when the country picker returns, so a rebuilt view shows
     * the area code that was last submitted.
     */
    private var areaCode = R.string.login_user_rebind_phone_area_num_default.string

    private var countryCodeLauncher: ActivityResultLauncher<Intent>? = null


    override fun getHeader(): Header {
        return findView(R.id.header)
    }

    override fun getLayoutId(): Int {
        return R.layout.login_user_phone_rebind_find_account_fragment
    }

    override fun setupContent() {
    }

    /**
     * The listeners are set before restoreInputState so that its setText reaches the TextWatcher;
     * the state calls that follow then read the restored text.
     */
    override fun initView(view: View) {
        super.initView(view)
        binding = LoginUserPhoneRebindFindAccountFragmentBinding.bind(requireView())
        setListeners()
        setupObservers()
        restoreInputState()
        updateFindButtonState()
        focusInput()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because the Activity Result API requires registration before the
        // fragment is started.
        registerCountryCodeLauncher()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setListeners() {
        binding?.apply {
            // Clearing the text fires afterTextChanged, which hides this button and disables the
            // find button.
            tvDelete.click {
                editInputPhone.setText("")
            }
            tvPhoneType.click {
                // The 4dp padding suits the layout when the area code view is visible; account
                // mode uses 14dp with the area code hidden.
                llPhoneLayout.setPaddingLeft(4.dp)
                inputType = 1
                switchAccountTypeTab(tvPhoneType, tvAccountIdType, true)
                editInputPhone.hint = R.string.login_user_rebind_phone_input_phone_tip.string
            }
            tvAccountIdType.click {
                llPhoneLayout.setPaddingLeft(14.dp)
                inputType = 2
                switchAccountTypeTab(tvAccountIdType, tvPhoneType, false)
                editInputPhone.hint = R.string.login_user_phone_rebind_find_account_input_account_id.string
            }
            tvLoginAreaNum.click {
                activity?.let {
                    countryCodeLauncher?.launch(Intent(it, CountryCodeSelectActivity::class.java))
                }
            }
            // The delete button shows on focus only when there is text; afterTextChanged can show
            // it again whenever the text is non-empty, regardless of focus.
            editInputPhone.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    tvDelete.visibility = if (editInputPhone.text.toString()
                            .isNotEmpty()
                    ) View.VISIBLE else View.GONE
                } else {
                    tvDelete.visibility = View.GONE
                }
            }
            editInputPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Typing the first character switches from 14f with the default typeface to 16f
                // with the Rubik medium font; deleting the last character switches back.
                override fun afterTextChanged(s: Editable?) {
                    tvDelete.visibility = if (s?.isNotEmpty() == true) View.VISIBLE else View.GONE
                    if ((s?.length ?: 0) > 0) {
                        editInputPhone.textSize = 16f
                        IconFontUtil.applyRubikMediumFont(editInputPhone)
                    } else {
                        editInputPhone.textSize = 14f
                        editInputPhone.typeface = Typeface.DEFAULT
                    }
                    updateFindButtonState()
                }
            })
            // Only phone mode is validated, inside submitInput; account id mode sends the trimmed
            // text as brand, relying on the button being disabled for blank input.
            findAccountBtn.click {
                initialAccount = editInputPhone.text.toString().trim()
                if (isPhoneMode()) {
                    // initialAccount was assigned on the line above, so the !! cannot fail here.
                    submitInput(initialAccount!!)
                } else {
                    showDefaultLoadingDialog("", true) { }
                    viewModel.getAccountChangeInfo(brand = initialAccount!!)
                }
                SoftKeyboardUtil.dismissSoftKeyboard(editInputPhone, true)
            }
        }
    }

    private fun setupObservers(){
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it stops.
            // Every emission closes the loading dialog, but a null value does not navigate.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getFindAccountLiveData().collect { accountInfo ->
                    dismissLoadingDialog()
                    accountInfo?.let {
                        openFindAccountResult(it)
                    }
                }
            }
        }
    }

    /**
     * The selected tab gets primary text on white and the other tab gets semi-black text on
     * transparent. The input is cleared, so text typed in one mode never carries over to the
     * other.
     */
    private fun switchAccountTypeTab(
        tabView: ShapeTvTextView, other: ShapeTvTextView,
        codeAreaShow: Boolean,
    ) {
        binding?.apply {
            tvLoginAreaNum?.quickVisible(codeAreaShow)
        }
        tabView.apply {
            setNormaltextColor(R.color.nb_primary.color)
            setNormalBackgroundColor(R.color.nb_white)
        }
        other.apply {
            setNormaltextColor(R.color.nb_black_50.color)
            setNormalBackgroundColor(R.color.transparent)
        }
        binding?.editInputPhone?.setText("")
        updateFindButtonState()
    }

    /**
     * Missing fields fall back to userId 0, empty name and identify name, and verify type 1; the
     * avatar is passed as is and may be null.
     */
    private fun openFindAccountResult(accountInfo: UserPhoneRebindFindAccountBean){
        val bundle = Bundle().apply {
            putLong("key_user_id", accountInfo.simpleUser?.userId ?: 0)
            putString("key_user_avatar", accountInfo.simpleUser?.avator)
            putString("key_user_name", accountInfo.simpleUser?.name ?: "")
            putString("key_user_identify_name", accountInfo.identifyName ?: "")
            putInt("key_user_need_verify_type", accountInfo.needVerifyType ?: 1)
        }
        findNavController().navigate(R.id.findAccountResult, bundle)
    }

    private fun updateFindButtonState() {
        val input = binding?.editInputPhone?.text?.toString()?.trim()
        // Blank text counts as empty, so input made only of spaces keeps the button disabled.
        binding?.findAccountBtn?.isEnabled = !input.isNullOrBlank()
    }

    private fun restoreInputState() {
        binding?.apply {
            if (isPhoneMode()) {
                if (areaCode.isNotEmpty()) {
                    tvLoginAreaNum.text = areaCode
                }
            } else {
                // Reapplies the account id tab for a rebuilt view; this clears the input, which is
                // why setText follows afterwards.
                llPhoneLayout.setPaddingLeft(14.dp)
                inputType = 2
                switchAccountTypeTab(tvAccountIdType, tvPhoneType, false)
            }
            editInputPhone.setText(initialAccount ?: "")
        }
    }

    private fun focusInput() {
        binding?.apply {
            editInputPhone.isFocusable = true
            editInputPhone.isFocusableInTouchMode = true
            editInputPhone.requestFocus()
            // Moves the cursor to the end, so the restored text can be extended right away.
            if (editInputPhone.text != null) {
                editInputPhone.setSelection(editInputPhone.text.toString().length)
            }
            SoftKeyboardUtil.showSoftKeyboardIfNeeded(editInputPhone, 0)
        }
    }

    private fun isPhoneMode(): Boolean {
        return inputType == 1
    }

    private fun submitInput(inputContent: String) {
        binding?.apply {
            val areaNum = tvLoginAreaNum.text.toString().trim()
            // Saved before validation, so an area code is remembered even when the phone number is
            // rejected.
            areaCode = areaNum
            if (!validatePhone(inputContent, areaNum)) return
            showDefaultLoadingDialog("", true) { }
            // Every "+" is removed from the formatted phone before it is sent.
            viewModel.getAccountChangeInfo(
                phone = PhoneUtil.formatPhoneWithCode(areaNum, inputContent)
                    .replace("+", "")
            )
        }
    }

    private fun registerCountryCodeLauncher() {
        countryCodeLauncher = registerForActivityResult(ActivityResultContracts
            .StartActivityForResult()) { result -> onCountryCodeResult(result)
        }
    }

    private fun onCountryCodeResult(result: ActivityResult) {
        val resultCode = result.resultCode
        val data = result.data
        // A cancelled picker leaves the label unchanged; a successful result without a
        // country_code extra resets it to the default area code.
        if (resultCode == Activity.RESULT_OK) {
            LoginLogServiceProvider.get().getRebindPhone().d("countryCode=${data?.getStringExtra("country_code")}")
            binding?.tvLoginAreaNum?.apply {
                text = data?.getStringExtra("country_code")
                    ?: R.string.login_user_rebind_phone_area_num_default.string
            }
        }
    }

    /**
     * Two checks, each showing a toast and returning false on failure: empty input, then
     * PhoneUtil.isChinaMobile on the joined form, e.g. area "44" and number "7700" give "44-7700".
     */
    private fun validatePhone(phoneNumber: String, areaCode: String): Boolean {
        if (TextUtils.isEmpty(phoneNumber)) {
            ShowUtils.showConfigToast(
                ApplicationContext.getAppContext(),
                R.string.login_phone_empty_toast.string
            )
            return false
        }
        val phone = "$areaCode-$phoneNumber"
        val isPhone = PhoneUtil.isChinaMobile(phone)
        if (!isPhone) {
            ShowUtils.showConfigToast(
                ApplicationContext.getAppContext(),
                R.string.login_phone_invald_toast.string
            )
            return false
        }
        return true
    }
}
