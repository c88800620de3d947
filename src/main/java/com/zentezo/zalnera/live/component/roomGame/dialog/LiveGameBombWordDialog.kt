/*
 * Shows a modal dialog where the player types a whole number inside the game's allowed bomb range
 * and submits it. Game state is read from an activity-scoped stage view model, and the submit call
 * goes through a view model scoped to this fragment. The binding is a lateinit set in bindViews,
 * so initView, the observers, the listeners and the dismiss override all depend on that method
 * having run first. Every dismissal this class triggers goes through the overridden
 * dismissAllowingStateLoss, so the soft keyboard is hidden first.
 */
package com.zentezo.zalnera.live.component.roomGame.dialog

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGame.bean.LiveInteractedGamingData
import com.zentezo.zalnera.live.service.roomGame.bean.LiveInteracterGameData
import com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel.LiveGameOperationViewModel
import com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel.LiveGameStageViewModel
import com.zentezo.zalnera.live.service.roomGame.rds.LiveInteractGameRdsUtil
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.widgets.BaseDialogFragment
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogGameBombWordBinding
import com.dorvinia.cylavik.lzlogan.Logz

class LiveGameBombWordDialog : BaseDialogFragment() {

    /**
     * Scoped to the activity, so this is the same stage view model instance that other components
     * of that activity get. It is created on first access.
     */
    private val stageViewModelLazy = lazy {
        MethodTracer.i(3323)
        ViewModelProvider(requireActivity()).get(LiveGameStageViewModel::class.java).also {
            MethodTracer.o(3323)
        }
    }

    /**
     * Scoped to this fragment, so the operation view model lives only as long as the dialog does.
     */
    private val operationViewModelLazy = lazy {
        MethodTracer.i(3321)
        ViewModelProvider(this).get(LiveGameOperationViewModel::class.java).also {
            MethodTracer.o(3321)
        }
    }

    private val stageViewModel by stageViewModelLazy
    private val operationViewModel by operationViewModelLazy

    private lateinit var binding: LiveDialogGameBombWordBinding

    /**
     * True while a bomb submission is in flight. Both buttons ignore clicks until the post
     * callback clears it, which blocks a double submit or a cancel in the middle of a request.
     */
    private var submitting = false

    override fun getDefaultTheme(): Int {
        MethodTracer.i(3340)
        return super.getDefaultTheme()
            .also { MethodTracer.o(3340) }
    }

    override fun getDialogWidth(): Int {
        MethodTracer.i(3341)
        return ViewUtils.dpToPx(335f)
            .also { MethodTracer.o(3341) }
    }

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun getDimAmount(): Float = 0.7f

    override fun initView(view: View) {
        MethodTracer.i(3343)
        // Reads the current value once. With min 1 and max 100, those two numbers fill the hint's
        // format placeholders. If no gaming data has arrived yet, the title shows 0 and 0.
        val gamingData = stageViewModel.getGamingLiveData().value
        val hint = getString(R.string.live_game_please_type_your_bomb)
        binding.tvGameBombWordTitle.text = String.format(hint,
                gamingData?.digitalBombNumMin ?: 0,
                gamingData?.digitalBombNumMax ?: 0)
        MethodTracer.o(3343)
    }

    override fun initData() {

    }

    override fun initObserver() {
        MethodTracer.i(3344)
        stageViewModel.getGamingLiveData().observe(this) {
            MethodTracer.i(3331)
            // Null data or any stage other than 2 closes the dialog, so it stays open only during
            // that stage.
            if (it == null || it.stage != 2) {
                dismissAllowingStateLoss()
            }
            MethodTracer.o(3331)
        }

        stageViewModel.currentCountDownLiveData.observe(this) {
            MethodTracer.i(3333)
            if (it != null) {
                binding.tvConfirmCountdown.setVisible()
                // A value of 5 shows as "5s". At 0 or below, the label still updates and then the
                // dialog closes. A null value hides the label instead.
                binding.tvConfirmCountdown.text = "${it}s"
                if (it <= 0) {
                    dismissAllowingStateLoss()
                }
            } else {
                binding.tvConfirmCountdown.setGone()
            }
            MethodTracer.o(3333)
        }
        MethodTracer.o(3344)
    }

    override fun bindViews(view: View) {
        MethodTracer.i(3342)
        super.bindViews(view)
        binding = LiveDialogGameBombWordBinding.bind(view)
        MethodTracer.o(3342)
    }

    override fun initListeners() {
        MethodTracer.i(3345)
        binding.btnCancel.click {
            MethodTracer.i(3325)
            if (submitting) {
                MethodTracer.o(3325)
                return@click
            }
            dismissAllowingStateLoss()
            MethodTracer.o(3325)
        }

        binding.btnConfirm.click {
            MethodTracer.i(3329)
            if (submitting) {
                MethodTracer.o(3329)
                return@click
            }
            // An empty field shows a toast and posts nothing.
            if (binding.etBombWord.text.isNullOrEmpty()) {
                ShowUtils.showToastResIfValid(
                        context,
                        R.string.live_game_role_word_spy_empty
                )
                MethodTracer.o(3329)
                return@click
            }
            val bombWordVal = binding.etBombWord.text.toString().toInt()

            val gamingData = stageViewModel.getGamingLiveData().value
            val gameData = stageViewModel.getGameLiveData().value
            // The game id is read before posting, so the report inside the callback uses the id
            // from the moment of submission.
            val playWayGameId = gameData?.playWayGameId
            // Missing gaming data makes the range 0..0, so only 0 passes. With min 1 and max 100,
            // an input of 150 fails the check and shows the out-of-range toast without posting.
            val min = gamingData?.digitalBombNumMin ?: 0
            val max = gamingData?.digitalBombNumMax ?: 0
            if (bombWordVal !in min..max) {
                ShowUtils.showConfigToast(
                        context, getString(R.string.live_game_bomb_input_out_of_range))
                MethodTracer.o(3329)
                return@click
            }

            // Set before the post call so any click arriving before the callback is ignored.
            submitting = true
            operationViewModel.postBombWord(bombWordVal) {
                MethodTracer.i(3327)
                val rCode = it
                // The operation is reported for every result code, failures included.
                LiveInteractGameRdsUtil.reportGameOperation(
                        3,
                        playWayGameId,
                        bombWordVal.toString(),
                        4,
                        rCode
                )
                // Only result code 0 closes the dialog. Any other code leaves it open with
                // submitting cleared, so the user can edit the number and retry.
                if (rCode == 0) {
                    dismissAllowingStateLoss()
                }
                submitting = false
                MethodTracer.o(3327)
            }
            MethodTracer.o(3329)
        }

        binding.etBombWord.setOnTouchListener { view, motionEvent ->
            MethodTracer.i(3348)
            // Only the finger-up action marks the keyboard as open in the shared stage view model
            // and shows it.
            if (motionEvent?.actionMasked == MotionEvent.ACTION_UP) {
                stageViewModel.setIsSoftKeyboardOpen(true)
                SoftKeyboardUtil.showSoftKeyboard(binding.etBombWord)
            }
            MethodTracer.o(3348)
            // Returning false leaves the event unconsumed, so the EditText still handles the touch
            // itself.
            false
        }
        MethodTracer.o(3345)
    }

    // Skips showing when a fragment with the same tag is already added
    override fun show(manager: FragmentManager, tag: String?) {
        MethodTracer.i(3346)
        if (manager.findFragmentByTag(tag) != null) {
            Logz.tag("tag_live_game").w("防止重复打开")
            MethodTracer.o(3346)
            return
        }
        super.show(manager, tag)
        MethodTracer.o(3346)
    }

    override fun dismissAllowingStateLoss() {
        MethodTracer.i(3347)
        // Hides the keyboard from the EditText before the base dismissal runs, which needs binding
        // to be initialised.
        SoftKeyboardUtil.dismissSoftKeyboard(binding.etBombWord, true)
        super.dismissAllowingStateLoss()
        MethodTracer.o(3347)
    }

    override fun getLayoutId(): Int = R.layout.live_dialog_game_bomb_word

    override fun isDialogCancelable(): Boolean = true
}
