/*
 * A dialog fragment collects a spy word and a civilian word for a room game, checks them, and
 * posts them through the operation view model with the game id from the stage view model. The
 * stage view model is activity-scoped, so its stage and countdown updates, shared across the
 * screen, close the dialog on their own. vb is lateinit and set only in bindView, so the init
 * hooks and dismissAllowingStateLoss depend on bindView having run first. The submitting flag
 * blocks cancel and repeat confirms while a post is pending.
 */
package com.zentezo.zalnera.live.component.roomGame.dialog

import android.text.InputFilter
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.zentezo.zalnera.live.service.common.utils.CountCharacterHelper
import com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel.LiveGameOperationViewModel
import com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel.LiveGameStageViewModel
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.widgets.BaseDialogFragment
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogGameSpyWordBinding
import com.dorvinia.cylavik.lzlogan.Logz
import java.util.regex.Pattern

class LiveGameSpyWordDialog: BaseDialogFragment() {
    /**
     * Scoped to the activity, so this dialog reads the same instance as other components of that
     * activity.
     */
    private val _gameStageViewModel: LiveGameStageViewModel by lazy {
        requireActivity().run { (ViewModelProvider(this).get(LiveGameStageViewModel::class.java)) }
    }

    /**
     * Scoped to this dialog fragment, so it lives only as long as the dialog.
     */
    private val _gameOperationViewModel: LiveGameOperationViewModel by lazy {
        (ViewModelProvider(this).get(LiveGameOperationViewModel::class.java))
    }

    /**
     * Set just before posting and cleared in the post callback; while true, both buttons ignore
     * clicks.
     */
    private var submitting: Boolean = false

    private lateinit var vb: LiveDialogGameSpyWordBinding

    override fun getGravity(): Int {
        return super.getGravity()
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    /**
     * Hides the keyboard for both inputs before closing; this reads vb, so it needs bindView to
     * have run.
     */
    override fun dismissAllowingStateLoss() {
        SoftKeyboardUtil.dismissSoftKeyboard(vb.etSpyWord, true)
        SoftKeyboardUtil.dismissSoftKeyboard(vb.etCivilianWord, true)
        super.dismissAllowingStateLoss()
    }

    override fun getDimAmount(): Float {
        return 0.7F
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogWidth(): Int {
        return ViewUtils.dpToPx(335F)
    }

    override fun getLayoutId(): Int {
        return R.layout.live_dialog_game_spy_word
    }

    override fun initData() {
    }

    override fun initListeners() {
        vb.btnCancel.click {
            if (submitting) return@click
            dismissAllowingStateLoss()
        }

        vb.btnConfirm.click {
            if (submitting) return@click
            val spyWord = vb.etSpyWord.text?.toString()
            val wordpair = vb.etCivilianWord.text?.toString()
            val emptySpyWord = spyWord.isNullOrEmpty()
            val emptyWordpair = wordpair.isNullOrEmpty()
            // Both words must be non-empty; a null text counts as empty.
            if (emptySpyWord || emptyWordpair) {
                ShowUtils.showToastResIfValid(context, R.string.live_game_role_word_spy_empty)
                return@click
            }

            // Identical words are rejected, e.g. "cat" and "cat" shows the repeat toast and posts
            // nothing.
            if (spyWord == wordpair) {
                ShowUtils.showToastResIfValid(context, R.string.live_game_role_word_spy_repeat)
                return@click
            }

            submitting = true
            // The civilian word is passed before the spy word. A result of 0 closes the dialog;
            // any other code keeps it open and clears submitting so the user can retry.
            _gameOperationViewModel.postSpyWords(wordpair, spyWord, _gameStageViewModel.getPlayWayGameId()) {
                if (it == 0) {
                    dismissAllowingStateLoss()
                }
                submitting = false
            }
        }

        // Returning false lets the EditText still handle the touch itself, such as focus and
        // cursor placement.
        val onTouchListener = fun(view: View, event: MotionEvent?): Boolean {
            if (event != null && event.actionMasked == MotionEvent.ACTION_UP) {
                _gameStageViewModel.setIsSoftKeyboardOpen(true)
                SoftKeyboardUtil.showSoftKeyboard(vb.etSpyWord)
            }
            return false
        }

        vb.etSpyWord.setOnTouchListener(onTouchListener)
        vb.etCivilianWord.setOnTouchListener(onTouchListener)
    }


    override fun show(manager: FragmentManager, tag: String?) {
        // A fragment already registered under the same tag means the dialog is showing, so a
        // second copy is not added.
        val checkExisted = manager.findFragmentByTag(tag)
        if (checkExisted != null) {
            Logz.tag("tag_live_game").w("防止重复打开")
            return
        }
        super.show(manager, tag)
    }

    override fun initObserver() {
        // 退出时机：
        // 1. 压词时间结束
        // 2. 游戏结束

        _gameStageViewModel.getGamingLiveData().observe(this) {
            if (it == null || it.stage != 2) {
                // 回合结束、游戏结束
                dismissAllowingStateLoss()
            }
        }

        // A non-null value such as 5 shows "5s"; at 0 or below the text updates and then the
        // dialog closes, while null hides the countdown.
        _gameStageViewModel.currentCountDownLiveData.observe(this) {
            if (it != null) {
                vb.tvConfirmCountdown.setVisible()
                vb.tvConfirmCountdown.text = "${it}s"
                if (it <= 0L) {
                    // 倒计时结束
                    dismissAllowingStateLoss()
                }
            } else {
                vb.tvConfirmCountdown.setGone()
            }
        }
    }

    override fun initView(view: View) {
        val filter = object : InputFilter {
            // Inside the character class, the '|' and '}' characters are literal, so they are
            // matched along with punctuation, separators, digits and symbols.
            private val patternSource = "[\\p{P}|\\p{Z}}|\\p{N}}|\\p{S}]"
            private val pattern = Pattern.compile(patternSource)

            // If any character in the inserted chunk fails, the whole insertion is dropped, e.g.
            // typing or pasting "ab1" adds nothing; otherwise the source is kept unchanged.
            override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
                for (idx in start until end) {
                    if (source != null) {
                        val ch = source[idx]
                        if (!CountCharacterHelper.isValidChar(ch) || pattern.matcher(ch.toString()).find()) {
                            return ""
                        }
                    }
                }
                return source ?: ""
            }
        }
        // Allows at most 4 characters; the filters run in array order, so the character filter
        // sees text already cut to fit.
        val lengthFilter = object : InputFilter.LengthFilter(4) {
        }
        vb.etSpyWord.filters = arrayOf(lengthFilter, filter)
        vb.etCivilianWord.filters = arrayOf(lengthFilter, filter)

        // 阻止弹出键盘
        vb.etSpyWord.clearFocus()
        vb.etCivilianWord.clearFocus()
    }

    override fun bindView(view: View) {
        super.bindView(view)
        vb = LiveDialogGameSpyWordBinding.bind(view)
    }

    override fun cancelable(): Boolean {
        return true
    }
}
