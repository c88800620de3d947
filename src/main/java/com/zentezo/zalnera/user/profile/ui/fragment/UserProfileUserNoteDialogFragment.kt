/*
 * Shows a small centred dialog where the logged-in user sets or edits a note name for another
 * user, then closes the dialog and finishes its host activity. newInstance packs the target user
 * id and a source tag into the arguments, and initData copies them into fields. initView pre-fills
 * the input from UserNoteManager and posts a delayed focus-and-keyboard task. initListener wires
 * the keyboard height, input length and buttons. Submit goes through the activity-scoped view
 * model, and initObserver closes everything once its live data reports true. The keyboard height
 * provider follows the lifecycle: notifying from onResume to onPause, released in onDestroyView.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.common.buriedPoint.UseBuriedPointServiceProvider
import com.zentezo.zalnera.user.databinding.UserProfileUserNoteFragmentBinding
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserProfileUserNoteViewModel
import com.zalnera.base.ext.click
import com.zalnera.base.ext.isNull
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.disk.database.user.bean.UserNoteBean
import com.zalnera.common.manager.user.UserNoteManager
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.utils.KeyboardHeightProvider
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil

class UserProfileUserNoteDialogFragment : BaseDialogFragment() {
    companion object {
        private const val KEY_USER_ID = "key_user_id"
        private const val KEY_SOURCE = "key_source"

        @JvmStatic
        fun newInstance(userId: Long, source: String): UserProfileUserNoteDialogFragment {
            MethodTracer.i(32932)
            val fragment = UserProfileUserNoteDialogFragment()
            val bundle = Bundle().apply {
                putLong(KEY_USER_ID, userId)
                putString(KEY_SOURCE, source)
            }
            fragment.arguments = bundle
            MethodTracer.o(32932)
            return fragment
        }
    }

    private lateinit var binding: UserProfileUserNoteFragmentBinding
    /**
     * Scoped to the activity rather than the fragment, so the activity and any of its other
     * fragments share this instance. It is created on first access, and requireActivity throws if
     * the fragment is not attached at that moment.
     */
    private val viewModel by lazy {
        MethodTracer.i(32946)
        val model = ViewModelProvider(requireActivity()).get(UserProfileUserNoteViewModel::class.java)
        MethodTracer.o(32946)
        model
    }
    /**
     * Stays 0 until initData reads the arguments; initView looks up the stored note with it, so it
     * relies on initData having run first.
     */
    private var userId = 0L
    private var source: String = ""
    private var noteName:String = ""
    /**
     * Stays null when the activity is already finishing at initView, which is why every use goes
     * through a safe call.
     */
    private var keyboardHeightProvider: KeyboardHeightProvider? = null
    /**
     * Kept so onDestroyView can remove the pending focus task and it never runs against a
     * destroyed view.
     */
    private var keyboardTask: Runnable? = null

    override fun getDialogWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun getDialogHeight(): Int = getDefaultDialogHeight()

    override fun getDialogGravity(): Int = Gravity.CENTER

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun isDialogCancelable(): Boolean {
        return true
    }

    override fun getLayoutId(): Int = R.layout.user_profile_user_note_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodTracer.i(32949)
        // Bound before the superclass's onViewCreated runs, so the binding is ready for anything
        // that call triggers.
        binding = UserProfileUserNoteFragmentBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        MethodTracer.o(32949)
    }

    override fun onDestroyView() {
        MethodTracer.i(32957)
        super.onDestroyView()
        keyboardTask?.let {
            binding.etInputNote.removeCallbacks(it)
        }
        keyboardHeightProvider?.release()
        MethodTracer.o(32957)
    }

    override fun onPause() {
        MethodTracer.i(32956)
        super.onPause()
        keyboardHeightProvider?.stopNotifying()
        MethodTracer.o(32956)
    }
    override fun onResume() {
        MethodTracer.i(32955)
        super.onResume()
        keyboardHeightProvider?.startNotifying()
        MethodTracer.o(32955)
    }

    override fun reportExposure() {
        MethodTracer.i(32953)
        UseBuriedPointServiceProvider.get().userProfileServiceImpl.showRemarkDialog(source)
        MethodTracer.o(32953)
    }

    override fun initListener() {
        MethodTracer.i(32951)
        keyboardHeightProvider?.setKeyboardHeightObserver(object :
            KeyboardHeightProvider.KeyboardHeightObserver {
            override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
                MethodTracer.i(32933)
                // Lifts the card by the keyboard height; a 300 px keyboard gives translationY
                // -300, and height 0 puts it back in place.
                binding.rclRoot.translationY = -height.toFloat()
                MethodTracer.o(32933)
            }
        })

        binding.etInputNote.setOnOverInputTipListener {
            showLengthToast()
        }

        binding.etInputNote.setOnLeftWordChangeListener { length ->
            updateSubmitState(length)
        }

        // Cancel also finishes the host activity, so closing the dialog leaves the screen
        // entirely.
        binding.tvCancel.click {
            MethodTracer.i(32934)
            dismissAllowingStateLoss()
            SoftKeyboardUtil.dismissSoftKeyboard(binding.etInputNote, true)
            activity?.finish()
            MethodTracer.o(32934)
        }

        binding.tvSubmit.click(800L) {
            MethodTracer.i(32936)
            viewModel.saveUserNoteName(
                UserNoteBean().apply {
                    this.userId = this@UserProfileUserNoteDialogFragment.userId
                    this.sessionUid = LoginUserInfoUtil.getUserId()
                    // Null text becomes an empty string and surrounding spaces are dropped, so "
                    // Bob  " is saved as "Bob".
                    this.noteName = binding.etInputNote.text?.trim()?.toString() ?: ""
                },
            )
            MethodTracer.o(32936)
        }

        //点击空白处 不关闭弹窗
        binding.rclRoot.click {

        }

        // A tap on the outer container closes the dialog the same way Cancel does.
        binding.rootContainer.click {
            MethodTracer.i(32939)
            SoftKeyboardUtil.dismissSoftKeyboard(binding.etInputNote, true)
            dismissAllowingStateLoss()
            activity?.finish()
            MethodTracer.o(32939)
        }
        MethodTracer.o(32951)
    }

    override fun initObserver() {
        MethodTracer.i(32954)
        viewModel.userNoteLiveData.observe(this) {
            MethodTracer.i(32941)
            // Only a true value closes the dialog; false leaves it open with the user's input
            // intact so they can submit again.
            if (it ) {
                SoftKeyboardUtil.dismissSoftKeyboard(binding.etInputNote, true)
                dismissAllowingStateLoss()
                activity?.finish()
            }
            MethodTracer.o(32941)
        }
        MethodTracer.o(32954)
    }

    override fun initView(view: View) {
        MethodTracer.i(32950)
        // Created only while the activity exists and is not finishing.
        activity?.takeUnless { it.isFinishing }?.let {
            keyboardHeightProvider = KeyboardHeightProvider(it)
        }
        binding.etInputNote.setMarginRight(-binding.etInputNote.defaultCountPadding)
        binding.etInputNote.setShowLeftWords(false)
        // Caps the note at 30 bytes, and the field is single-line.
        binding.etInputNote.setMaxBytes(30)
        binding.etInputNote.setBeyondStayBefore(true)
        binding.etInputNote.setSingleLine(true)
        // Submit starts dimmed and disabled until the first length callback arrives through
        // updateSubmitState.
        binding.tvSubmit.alpha = .3f
        binding.tvSubmit.isEnabled = false
        // Pre-fills only a non-empty stored note and puts the cursor at its end, so "Bob" gives
        // selection 3.
        UserNoteManager.getNoteByUserId(userId)?.noteName?.takeIf { it.isNotEmpty() }?.let {
            noteName = it
            binding.etInputNote.setText(it)
            binding.etInputNote.setSelection(it.length)
        }

        // The null check means at most one focus task is posted, even if initView runs again.
        if (keyboardTask.isNull()) {
            keyboardTask = Runnable {
                focusAndShowKeyboard()
            }
            binding.etInputNote.postDelayed(keyboardTask, 100)
        }
        MethodTracer.o(32950)
    }


    override fun initData(savedInstanceState: Bundle?) {
        MethodTracer.i(32952)
        super.initData(savedInstanceState)
        // Missing arguments fall back to user id 0 and an empty source.
        userId = arguments?.getLong(KEY_USER_ID, 0L) ?: 0L
        source = arguments?.getString(KEY_SOURCE) ?: ""
        MethodTracer.o(32952)
    }

    private fun showLengthToast() {
        MethodTracer.i(32960)
        ShowUtils.showToast(context, com.zalnera.base.ext.getString(R.string.user_profile_input_user_note_length_toast))
        MethodTracer.o(32960)
    }

    private fun updateSubmitState(length: Int) {
        MethodTracer.i(32961)
        // Enables submit for any length from 0 up to maxWordsCount, including 0. If maxWordsCount
        // were 30, 12 would enable it and 31 would dim and disable it.
        if (length <= binding.etInputNote.maxWordsCount && length >= 0) {
            binding.tvSubmit.alpha = 1.0f
            binding.tvSubmit.isEnabled = true
        } else {
            binding.tvSubmit.alpha = 0.3f
            binding.tvSubmit.isEnabled = false
        }
        MethodTracer.o(32961)
    }

    /**
     * Makes the input focusable again before asking for the keyboard, through both the height
     * provider and SoftKeyboardUtil.
     */
    private fun focusAndShowKeyboard() {
        MethodTracer.i(32959)
        binding.etInputNote.isFocusable = true
        binding.etInputNote.isFocusableInTouchMode = true
        keyboardHeightProvider?.show()
        SoftKeyboardUtil.showSoftKeyboardIfNeeded(binding.etInputNote, 0)
        MethodTracer.o(32959)
    }
}
