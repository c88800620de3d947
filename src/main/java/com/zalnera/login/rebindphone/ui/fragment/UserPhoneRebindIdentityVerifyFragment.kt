/*
 * Collects a name and an ID number, then runs face identity verification before moving on to phone
 * rebinding. The submit button is enabled only while both trimmed fields are non-empty. Tapping it
 * checks the ID with isValidIdCard and then requires privacy consent, taken from the checkbox or
 * from a confirm dialog. Only then does submitVerify call LZAuthentication, which navigates to
 * phoneRebindFragment when the result state equals 2. binding is set in initView and cleared in
 * onDestroyView, and every helper goes through binding?.let, so none of them does anything without
 * a live view.
 */
package com.zalnera.login.rebindphone.ui.fragment

import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.zalnera.base.ext.click
import com.zalnera.base.ext.findView
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getString as resString
import com.zalnera.base.ext.isValidIdCard
import com.zalnera.component.ui.dialog.bean.DialogRichTextSpanInfo
import com.zalnera.component.ui.dialog.showRichTextConfirmDialog
import com.zalnera.login.R
import com.zalnera.login.databinding.LoginUserPhoneRebindIdentityVerifyFragmentBinding
import com.zalnera.login.utils.LoginProtocolHelper
import com.dorvinia.cylavik.authentication.beans.LZAuthenticationResult
import com.dorvinia.cylavik.authentication.manager.IVerifyStateListener
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil
import com.dorvinia.cylavik.authentication.ui.widgets.Header
import com.dorvinia.cylavik.authentication.LZAuthentication
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class UserPhoneRebindIdentityVerifyFragment : UserPhoneRebindBaseFragment() {

    companion object {

        /**
         * Runs from a post() queued in requestInputFocus, so the fragment may already be detached
         * when it executes; the isAdded check skips the keyboard in that case.
         */
        private fun showKeyboardIfAdded(
            fragment: UserPhoneRebindIdentityVerifyFragment,
            binding: LoginUserPhoneRebindIdentityVerifyFragmentBinding
        ) {
            if (!fragment.isAdded) return
            SoftKeyboardUtil.showSoftKeyboardIfNeeded(binding.editInputName, 0)
        }

        // Only ASCII letters and digits are accepted in the ID number field
        private fun filterLettersAndDigits(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Any single bad character rejects the whole inserted chunk, because returning ""
            // replaces it, while null keeps the input unchanged. For example, pasting "1101 05"
            // inserts nothing because of the space, and 'é' is rejected because it is a letter
            // above 0x7F.
            for (i in start until end) {
                val c = source[i]
                if (!Character.isLetterOrDigit(c) || c > '\u007F') {
                    return ""
                }
            }
            return null
        }

        /**
         * Shared by both focus listeners through updateDeleteVisibility, and the view argument v
         * is not read.
         */
        private fun onNameFocusChanged(
            fragment: UserPhoneRebindIdentityVerifyFragment,
            binding: LoginUserPhoneRebindIdentityVerifyFragmentBinding,
            v: View,
            hasFocus: Boolean
        ) {
            fragment.updateDeleteVisibility(binding.tvDeleteName, binding.editInputName, hasFocus)
        }

        private fun onIdFocusChanged(
            fragment: UserPhoneRebindIdentityVerifyFragment,
            binding: LoginUserPhoneRebindIdentityVerifyFragmentBinding,
            v: View,
            hasFocus: Boolean
        ) {
            fragment.updateDeleteVisibility(binding.tvDeleteId, binding.editInputId, hasFocus)
        }
    }

    override fun getLayoutId(): Int =
        R.layout.login_user_phone_rebind_identity_verify_fragment

    override fun getHeader(): Header = findView(R.id.header)

    override fun setupContent() {}

    override fun initView(contentView: View) {
        super.initView(contentView)

        // Binds to the already-inflated view, and it must run before the calls below because each
        // of them reads binding.
        binding = LoginUserPhoneRebindIdentityVerifyFragmentBinding.bind(requireView())
        initProtocolText()
        setListeners()
        // With both fields still empty, this starts the submit button disabled at 0.3 alpha.
        updateSubmitState()
        requestInputFocus()
    }

    private fun requestInputFocus() {
        binding?.let {
            it.editInputName.isFocusable = true
            it.editInputName.isFocusableInTouchMode = true
            it.editInputName.requestFocus()
            // Puts the caret after any existing text, or at 0 when the text is null.
            it.editInputName.setSelection(it.editInputName.text?.length ?: 0)
            it.editInputName.post { showKeyboardIfAdded(this, it) }
        }
    }

    /**
     * Non-null only between initView and onDestroyView.
     */
    private var binding: LoginUserPhoneRebindIdentityVerifyFragmentBinding? = null

    /**
     * Does nothing when the fragment has no activity, and otherwise opens the protocol URL and
     * title in the host module's web view activity.
     */
    private fun openFaceVerifyProtocol() {
        activity?.let {
            val url = resString(R.string.login_user_bind_phone_face_verify_protocol_url)
            val title = resString(R.string.login_user_bind_phone_face_verify_title_protocol)
            it.startActivity(
                ModuleServiceUtil.HostService.hostModuleService
                    .getWebViewActivityIntent(it, url, title)
            )
        }
    }

    private fun initProtocolText() {
        binding?.let {
            // Without LinkMovementMethod, the clickable spans built by LoginProtocolHelper would
            // not react to taps.
            it.tvBottomProtocol.movementMethod = LinkMovementMethod.getInstance()
            it.tvBottomProtocol.text = LoginProtocolHelper.buildFacePrivacySpan()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so that late callbacks, such as the posted keyboard call, find
        // binding null.
        binding = null
    }

    private fun updateDeleteVisibility(
        deleteView: TextView,
        editText: EditText,
        hasFocus: Boolean
    ) {
        // Trims the text, so a field holding only spaces keeps its delete button hidden when focus
        // arrives.
        deleteView.visibility = if (hasFocus) {
            if (editText.text.toString().trim().isEmpty()) View.GONE else View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun setListeners() {
        binding?.let { binding ->
            binding.editInputName.filters = arrayOf(InputFilter.LengthFilter(100))
            // Filters run in array order: the ID is cut to 18 characters first, then checked
            // character by character.
            binding.editInputId.filters = arrayOf(
                InputFilter.LengthFilter(18),
                InputFilter { source, start, end, dest, dstart, dend ->
                    filterLettersAndDigits(source, start, end, dest, dstart, dend)
                }
            )

            binding.identityVerifyBtn.click {
                val idRaw = binding.editInputId.text?.toString()?.trim()
                // A null ID text becomes "". Validation happens before the privacy check, so an
                // invalid ID shows a toast and never opens the consent dialog.
                if (!(idRaw ?: "").isValidIdCard()) {
                    ShowUtils.showConfigToast(
                        ApplicationContext.getAppContext(),
                        resString(R.string.login_user_phone_rebind_id_number_invalid)
                    )
                    return@click
                }
                // The keyboard is hidden before verification starts, and only after consent has
                // been given.
                withPrivacyAgreed {
                    activity?.let {
                        SoftKeyboardUtil.hideSoftKeyboard(it)
                    }
                    submitVerify()
                }
            }

            binding.tvDeleteName.click {
                binding.editInputName.setText("")
            }

            binding.tvDeleteId.click {
                binding.editInputId.setText("")
            }

            // Focus changes only update the delete buttons and never touch the submit state.
            binding.editInputName.setOnFocusChangeListener { v, hasFocus ->
                onNameFocusChanged(this, binding, v, hasFocus)
            }
            binding.editInputId.setOnFocusChangeListener { v, hasFocus ->
                onIdFocusChanged(this, binding, v, hasFocus)
            }

            binding.editInputName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The watcher uses the raw length and ignores focus, so typing shows the
                    // delete button even for spaces, and every edit re-evaluates the submit
                    // button.
                    binding.tvDeleteName.visibility =
                        if ((s?.length ?: 0) <= 0) View.GONE else View.VISIBLE
                    updateSubmitState()
                }
            })

            binding.editInputId.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    binding.tvDeleteId.visibility =
                        if ((s?.length ?: 0) <= 0) View.GONE else View.VISIBLE
                    updateSubmitState()
                }
            })
        }
    }

    /**
     * Reads the trimmed fields at submit time and passes userId, which comes from the base class,
     * along with an empty string as the fifth argument. Nothing happens if the activity is gone.
     */
    private fun submitVerify() {
        activity?.let { ctx ->
            val nameInput = binding?.editInputName?.text?.toString()?.trim() ?: ""
            val idInput = binding?.editInputId?.text?.toString()?.trim() ?: ""

            LZAuthentication.getInstance().faceIdentityVerify(
                ctx, userId, nameInput, idInput, "",
                object : IVerifyStateListener {
                    override fun onState(state: LZAuthenticationResult) {
                        // Only state 2 is handled; any other state leaves the user on this screen
                        // with no message.
                        if (state.state == 2) {
                            ShowUtils.showConfigToast(
                                ApplicationContext.getAppContext(),
                                resString(R.string.login_user_bind_phone_face_verify_toast)
                            )
                            // Navigates through this fragment's NavController and forwards the
                            // arguments built by createArgsBundle to the rebind screen.
                            this@UserPhoneRebindIdentityVerifyFragment.findNavController().navigate(
                                R.id.phoneRebindFragment,
                                createArgsBundle()
                            )
                        }
                    }
                }
            )
        }
    }

    private fun updateSubmitState() {
        binding?.let {
            val nameInput = it.editInputName.text.toString().trim()
            val idInput = it.editInputId.text.toString().trim()

            // The values are already trimmed, so whitespace-only input counts as empty. For
            // example, name "Li" with ID "   " keeps the button disabled.
            if (nameInput.isNullOrEmpty() || idInput.isNullOrEmpty()) {
                it.identityVerifyBtn.isEnabled = false
                it.identityVerifyBtn.alpha = 0.3f
            } else {
                it.identityVerifyBtn.isEnabled = true
                it.identityVerifyBtn.alpha = 1.0f
            }
        }
    }

    /**
     * If the checkbox is already checked, action runs at once. Otherwise the dialog decides:
     * confirming ticks the box and then runs action, and cancelling drops it. When binding is
     * null, action never runs.
     */
    private fun withPrivacyAgreed(action: () -> Unit) {
        binding?.let {
            if (!it.privacyCb.isChecked) {
                val list = mutableListOf<DialogRichTextSpanInfo>()
                // The protocol text in the dialog is a tappable span, colored nb_primary, that
                // opens the same web page as openFaceVerifyProtocol.
                list.add(
                    DialogRichTextSpanInfo(
                        resString(R.string.login_user_phone_rebind_face_verify_privacy_protocol),
                        getColor(R.color.nb_primary)
                    ) { openFaceVerifyProtocol() }
                )
                // When there is no activity, no dialog appears and action is skipped. The title
                // and confirm label are hard-coded strings rather than resources.
                activity?.showRichTextConfirmDialog(
                    "请阅读并同意以下条款",
                    resString(R.string.login_user_phone_rebind_face_verify_privacy_protocol),
                    list,
                    confirmTitle = "同意并继续",
                    onConfirmClick = {
                        it.privacyCb.isChecked = true
                        action()
                    },
                    cancelable = true
                )
            } else {
                action()
            }
        }
    }
}
