/*
 * A bottom sheet for editing a relation's declaration text, which is capped at 12 characters, and
 * saving it through a view model. show puts the declaration and connect id into the fragment
 * arguments and keeps the callback in a field of the new instance. onViewCreated binds the layout,
 * then configures the sheet, fills the views and wires the listeners, in that order. Confirm
 * records the text and calls changeRelationDeclaration, and a true result from the view model's
 * LiveData shows a toast, passes the sent text to the callback and closes the sheet.
 */
package com.zentezo.zalnera.user.profile.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserProfileDialogRelationEditDeclarationBinding
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserProfileRelationEditDeclarationViewModel
import com.zalnera.base.ext.click
import com.zalnera.base.ext.toastShort
import com.zalnera.common.mvvm.v2.helper.getModels
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils

/**
 * 关系宣告编辑弹窗
 */
@StabilityInferred(parameters = 0)
class UserProfileRelationEditDeclarationDialog : BottomSheetDialogFragment() {

    /**
     * Null until onViewCreated binds it; every use goes through ?. so a call made before binding
     * does nothing.
     */
    private var binding: UserProfileDialogRelationEditDeclarationBinding? = null

    /**
     * Set only by show and never written to the arguments, so it lives on this instance alone; it
     * is invoked only after a successful save.
     */
    private var onEditCallback: ((String) -> Unit)? = null

    /**
     * Null until the first confirm, then overwritten on each confirm, so the latest text sent is
     * the one passed to the callback.
     */
    private var sentDeclaration: String? = null

    /**
     * Read once, on first access; missing arguments or a missing key give an empty declaration.
     */
    private val declarationLazy: Lazy<String> = lazy {
        arguments?.getString("key_declaration") ?: ""
    }

    /**
     * Missing arguments give 0L, and Bundle.getLong also returns 0 for a missing key.
     */
    private val connectIdLazy: Lazy<Long> = lazy {
        arguments?.getLong("key_connect_id") ?: 0L
    }

    /**
     * Resolved on first access, which happens in initListener when the result LiveData is observed
     * during onViewCreated.
     */
    private val viewModelLazy = lazy {
        getModels(UserProfileRelationEditDeclarationViewModel::class.java)
    }

    private val connectId: Long by connectIdLazy
    private val declaration: String by declarationLazy
    private val viewModel by viewModelLazy

    companion object {

        /**
         * 显示弹窗
         * @param fragmentManager Fragment管理器
         * @param connectId 关系ID
         * @param declaration 当前宣告内容
         * @param onEditCallback 编辑后的回调，参数为新的宣告内容
         */
        fun show(
            fragmentManager: FragmentManager,
            connectId: Long,
            declaration: String,
            onEditCallback: ((String) -> Unit)? = null
        ) {
            MethodTracer.i(32318)
            // Inputs go into the arguments Bundle rather than fields, so the framework can restore
            // them if the fragment is recreated.
            val dialog = UserProfileRelationEditDeclarationDialog().apply {
                arguments = Bundle().apply {
                    putString("key_declaration", declaration)
                    putLong("key_connect_id", connectId)
                }
                this.onEditCallback = onEditCallback
            }
            dialog.show(fragmentManager, "UserProfileRelationEditDeclarationDialog")
            MethodTracer.o(32318)
        }
    }

    /**
     * Inflated without attaching to the container; the binding is built from this view later, in
     * onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        MethodTracer.i(32341)
        val view =
            inflater.inflate(R.layout.user_profile_dialog_relation_edit_declaration, container, false)
        MethodTracer.o(32341)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodTracer.i(32342)
        super.onViewCreated(view, savedInstanceState)
        binding = UserProfileDialogRelationEditDeclarationBinding.bind(view)
        // Must run here so the show listener is registered before DialogFragment shows the dialog
        // in onStart; registered later, the sheet would keep its default behavior.
        setupBottomSheet()
        initViews()
        initListener()
        MethodTracer.o(32342)
    }

    private fun setupBottomSheet() {
        MethodTracer.i(32343)
        (dialog as? BottomSheetDialog)?.apply {
            // Resizes the window when the keyboard opens, so the edit field stays visible above
            // it.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

            setOnShowListener {
                configureBottomSheet(it)
            }

        }
        MethodTracer.o(32343)
    }

    private fun configureBottomSheet(it: DialogInterface) {
        MethodTracer.i(32346)
        // The hard cast holds because this is called only from a show listener set on a
        // BottomSheetDialog.
        val bottomSheetDialog = it as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

        // If the standard sheet container is not found, the sheet keeps its default behavior.
        bottomSheet?.let { container ->
            val behavior = BottomSheetBehavior.from(container)
            // The container's default background is cleared so that only the layout's own
            // backgrounds show.
            container.setBackgroundResource(android.R.color.transparent)
            // With dragging and hiding turned off and collapse skipped, the sheet stays fully
            // expanded and cannot be swiped away; it closes through the buttons or after a
            // successful save.
            behavior.isDraggable = false
            behavior.skipCollapsed = true
            behavior.isFitToContents = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isHideable = false
        }
        MethodTracer.o(32346)
    }

    private fun initViews() {
        MethodTracer.i(32344)
        binding?.apply {
            // shape/solidDayNight/radius (declared nowhere) -> the declared of/solidColor (the day colour)/cornerRadius.
            ShapeUtils.of(0)
                .solidColor(R.color.color_c1ecff)
                .cornerRadius(16f)
                .into(topBgView)

            declarationEditText.apply {
                // The filter is set before setText, and TextView filters also apply to setText, so
                // an incoming 15-character declaration shows only its first 12 characters.
                filters = arrayOf(InputFilter.LengthFilter(12))
                setText(
                    this@UserProfileRelationEditDeclarationDialog.declaration
                )
                // The 200 ms delay gives the sheet time to appear before focus and the keyboard
                // are requested; focusInput checks again that the dialog is still showing.
                postDelayed({ focusInput(this@UserProfileRelationEditDeclarationDialog, this) }, 200L)
            }
            // Needed because the TextWatcher is attached later, in initListener, so the setText
            // above does not update the counter; "hello" gives a count of 5 against 12.
            wordCountText.text = getString(
                R.string.user_profile_relation_edit_declaration_word_count,
                declarationEditText.text?.length ?: 0,
                12
            )
        }
        MethodTracer.o(32344)

    }

    // 弹窗仍在显示时，把光标移到末尾并弹出软键盘
    private fun focusInput(dialog: UserProfileRelationEditDeclarationDialog, text: AppCompatEditText) {
        MethodTracer.i(32347)
        // The delayed call may run after the dialog was dismissed or detached, and in that case it
        // does nothing.
        if (dialog.isAdded && dialog.dialog?.isShowing == true) {
            text.apply {
                // Puts the cursor after the prefilled text so that typing appends to it.
                setSelection(text.text?.length ?: 0)
                requestFocus()
                val inputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.showSoftInput(
                    text,
                    0
                )
            }
        }
        MethodTracer.o(32347)
    }

    private fun initListener() {
        MethodTracer.i(32345)
        binding?.apply {
            // Attached after the initial setText, so only user edits reach it.
            declarationEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Recounts after every edit; for example, deleting one character from 12 shows 11
                // against 12.
                override fun afterTextChanged(s: Editable?) {
                    MethodTracer.i(32328)
                    s?.let {
                        wordCountText.text = getString(
                            R.string.user_profile_relation_edit_declaration_word_count,
                            it.length,
                            12
                        )
                    }
                    MethodTracer.o(32328)
                }
            })

            // Back and cancel both close the sheet without saving or invoking the callback.
            backButton.click {
                MethodTracer.i(32321)
                dismissAllowingStateLoss()
                MethodTracer.o(32321)
            }

            cancelButton.click {
                MethodTracer.i(32323)
                dismissAllowingStateLoss()
                MethodTracer.o(32323)
            }

            // No local validation is done, so an empty field is sent as an empty string.
            confirmButton.click {
                MethodTracer.i(32325)
                val newDeclaration = binding?.declarationEditText?.text?.toString() ?: ""
                // Recorded before the request so that the result observer can pass this exact
                // value to the callback.
                sentDeclaration = newDeclaration
                viewModel.changeRelationDeclaration(connectId, newDeclaration)
                MethodTracer.o(32325)
            }
        }

        // The observer is tied to the view lifecycle, so results stop arriving once the view is
        // destroyed.
        viewModel.changeRelationDeclarationLiveData.observe(viewLifecycleOwner) {
            MethodTracer.i(32326)
            // A false result leaves the sheet open with no message and the callback is not called.
            if (it) {
                R.string.user_profile_relation_edit_declaration_successful.toastShort()
                // The callback gets the value sent on confirm, not the text read at result time.
                onEditCallback?.invoke(
                    sentDeclaration ?: binding?.declarationEditText?.text?.toString() ?: ""
                )
                dismissAllowingStateLoss()
            }
            MethodTracer.o(32326)
        }

    }
}
