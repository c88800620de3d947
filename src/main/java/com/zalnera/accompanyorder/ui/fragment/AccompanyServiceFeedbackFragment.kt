/*
 * Shows a centered, non-fullscreen dialog that collects free-text service feedback for one order
 * and submits it through AccompanyOrderViewModel. newInstance stores the order id in the
 * arguments, and initData reads it back and starts watching the view model's finish signal, which
 * closes the host activity. initView relies on setupViews having already bound the layout and
 * created the keyboard provider; otherwise binding is uninitialized and the keyboard observer is
 * skipped. The provider is started once the input has focus, paused and resumed with the fragment,
 * and closed in onDestroyView.
 */
package com.zalnera.accompanyorder.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.databinding.FragmentAccompanyServiceFeedbackBinding
import com.zalnera.accompanyorder.mvvm.viewmodel.AccompanyOrderViewModel
import com.zalnera.base.ext.onClick
import com.zalnera.base.widgets.BaseDialogFragment
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.KeyboardHeightProvider
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil

class AccompanyServiceFeedbackFragment : BaseDialogFragment() {
    private lateinit var binding: FragmentAccompanyServiceFeedbackBinding
    /**
     * Stays 0 when the arguments lack the key, and is passed unchanged to submitFeedback.
     */
    private var orderId = 0L
    /**
     * Null unless setupViews found a non-finishing activity; every use is a null-safe call, so
     * keyboard tracking is then simply skipped.
     */
    private var keyboardHeightProvider: KeyboardHeightProvider? = null

    /**
     * Scoped to this fragment and created on first access, so the submit call and the finish
     * observer share one instance.
     */
    private val viewModel: AccompanyOrderViewModel by lazy {
        ViewModelProvider(this).get(AccompanyOrderViewModel::class.java)
    }

    companion object {
        @JvmStatic
        fun newInstance(orderId: Long): AccompanyServiceFeedbackFragment {
            MethodTracer.i(120902)
            val fragment = AccompanyServiceFeedbackFragment()
            val args = Bundle()
            // This key must match the one read back in initData.
            args.putLong("key_order_id", orderId)
            fragment.arguments = args
            MethodTracer.o(120902)
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_accompany_service_feedback
    }

    override fun getDialogHeight(): Int {
        MethodTracer.i(120972)
        val height = getDefaultHeight()
        MethodTracer.o(120972)
        return height
    }

    /**
     * Outside touches never dismiss the dialog, so it closes through the cancel button or the
     * finish signal.
     */
    override fun shouldDismissOnOutsideTouch(): Boolean {
        return false
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWindowWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun onDestroyView() {
        MethodTracer.i(120971)
        super.onDestroyView()
        keyboardHeightProvider?.close()
        MethodTracer.o(120971)
    }

    override fun onPause() {
        MethodTracer.i(120970)
        super.onPause()
        keyboardHeightProvider?.onPause()
        MethodTracer.o(120970)
    }

    override fun onResume() {
        MethodTracer.i(120969)
        super.onResume()
        keyboardHeightProvider?.onResume()
        MethodTracer.o(120969)
    }

    override fun initData() {
        MethodTracer.i(120967)
        // A missing arguments bundle and a missing key both give 0.
        orderId = arguments?.getLong("key_order_id", 0L) ?: 0L
        observeFinishSignal()
        MethodTracer.o(120967)
    }

    override fun initView(root: View) {
        MethodTracer.i(120966)
        // Registers on the provider from setupViews; when that is null, the content is never
        // lifted above the keyboard.
        keyboardHeightProvider?.setKeyboardHeightObserver(object : KeyboardHeightProvider.KeyboardHeightObserver {
            override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
                MethodTracer.i(120905)
                // Lift the dialog content above the soft keyboard
                binding.roundLayout.translationY = -height.toFloat()
                MethodTracer.o(120905)
            }
        })
        // The listener reports remaining words, which updateWordCount turns into the used count.
        binding.feedbackInput.setOnLeftWordChangeListener { leftWords: Int ->
            updateWordCount(leftWords)
        }
        binding.tvCancel.onClick {
            MethodTracer.i(120906)
            // Cancel also hides the keyboard and finishes the host activity, so it leaves the
            // whole screen, not just the dialog.
            dismissAllowingStateLoss()
            SoftKeyboardUtil.hideSoftKeyboard(binding.feedbackInput, true)
            activity?.finish()
            MethodTracer.o(120906)
        }
        binding.tvSubmit.onClick {
            MethodTracer.i(120927)
            // Trimmed before the emptiness check, so input of only spaces shows the toast and
            // submits nothing.
            val content = "${binding.feedbackInput.text?.trim()}"
            if (content.isEmpty()) {
                ShowUtils.showToast(context, "请填写内容后重试")
                MethodTracer.o(120927)
                return@onClick
            }
            // The null-safe call uploads the app log only when the host service is available,
            // before the feedback is sent.
            ModuleServiceUtil.HostService.service?.pushAppLogToServer()

            viewModel.submitFeedback(orderId, "${binding.feedbackInput.text?.trim()}")
            MethodTracer.o(120927)
        }
        MethodTracer.o(120966)
    }

    override fun setupViews(root: View) {
        MethodTracer.i(120965)
        activity?.let {
            if (!it.isFinishing) {
                keyboardHeightProvider = KeyboardHeightProvider(it)
            }
        }
        binding = FragmentAccompanyServiceFeedbackBinding.bind(root)

        binding.run {
            feedbackInput.setMarginRight(-feedbackInput.getDefaultCountPadding())
            feedbackInput.setShowLeftWords(false)
            // Caps the input by bytes rather than characters; the count text starts at "0" to
            // match the empty field before the first callback.
            feedbackInput.setMaxBytes(3000)
            feedbackInput.setBeyondStayBefore(true)
            charCountText.text = "0"

            // Posting waits until the input is attached and laid out before focusing it and
            // opening the keyboard.
            feedbackInput.post {
                showKeyboardAndFocus()
            }
        }
        MethodTracer.o(120965)
    }

    private fun showKeyboardAndFocus() {
        MethodTracer.i(120973)
        binding.run {
            feedbackInput.isFocusable = true
            feedbackInput.isFocusableInTouchMode = true
            feedbackInput.requestFocus()
            SoftKeyboardUtil.showSoftKeyboard(feedbackInput, 0)
            // The provider starts measuring only after the keyboard has been requested.
            keyboardHeightProvider?.start()
        }
        MethodTracer.o(120973)
    }

    private fun updateWordCount(leftWords: Int) {
        MethodTracer.i(120974)
        binding.run {
            // With a maximum of 500 and nothing typed, leftWords is 500, so submit is dimmed to
            // 0.5 and the count shows "0"; after 20 words leftWords is 480, giving alpha 1.0 and
            // "20".
            if (leftWords < feedbackInput.getMaxWordsCount()) {
                tvSubmit.alpha = 1.0f
            } else {
                tvSubmit.alpha = 0.5f
            }
            charCountText.text = "${feedbackInput.getMaxWordsCount() - leftWords}"
        }
        MethodTracer.o(120974)
    }

    private fun observeFinishSignal() {
        MethodTracer.i(120968)
        // The fragment is the lifecycle owner; a true value finishes the activity and a false one
        // is ignored.
        viewModel.getFinishLiveData().observe(this) { shouldFinish ->
            MethodTracer.i(120930)
            if (shouldFinish) {
                activity?.finish()
            }
            MethodTracer.o(120930)
        }
        MethodTracer.o(120968)
    }
}
