/*
 * Shows a centered, full-width dialog whose close button label counts down, and closes it when the
 * count runs out. show() puts the count into the arguments and keeps the close callback in a
 * field. initView writes the first label, and initData starts a once-per-second timer on the main
 * thread. A button tap or the timer's completion both go through dismissAndNotify. onDestroyView
 * disposes the timer and clears binding, so later updates do nothing.
 */
package com.zentezo.zalnera.live.component.roomPk.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.base.widgets.BaseDialogFragment
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveCrossRoomPkMatchFailDialogBinding
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LiveCrossRoomPKMatchFailDialogFragment : BaseDialogFragment() {
    private var binding: LiveCrossRoomPkMatchFailDialogBinding? = null

    /**
     * Read once on first use. A missing bundle or key gives 5, and zero or a negative value leaves
     * the label unset and starts no timer.
     */
    private val countDownSeconds by lazy {
        MethodTracer.i(6194)
        val value = arguments?.getInt(KEY_COUNT_DOWN_SECONDS, 5) ?: 5
        MethodTracer.o(6194)
        value
    }
    private var countDownDisposable: Disposable? = null
    /**
     * Kept only in this field and not in the arguments, so a fragment the system recreates with
     * its no-argument constructor has no callback.
     */
    private var onClose: (() -> Unit)? = null

    override fun getDefaultTheme(): Int {
        MethodTracer.i(6210)
        val defaultStyle = super.getDefaultTheme()
        MethodTracer.o(6210)
        return defaultStyle
    }

    override fun isFullScreen(): Boolean = true

    override fun isCancelableOutside(): Boolean = false

    override fun getGravity(): Int = Gravity.CENTER

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getLayoutId(): Int = R.layout.live_cross_room_pk_match_fail_dialog

    override fun onViewCreated(view: View) {
        MethodTracer.i(6202)
        super.onViewCreated(view)
        binding = LiveCrossRoomPkMatchFailDialogBinding.bind(view)
        MethodTracer.o(6202)
    }

    override fun onDestroyView() {
        MethodTracer.i(6211)
        cancelCountDown()
        binding = null
        super.onDestroyView()
        MethodTracer.o(6211)
    }

    override fun initView(view: View) {
        MethodTracer.i(6203)
        // With a count of 5 the label shows 5 at once, and the timer then shows 4 down to 1.
        if (countDownSeconds > 0) {
            updateCloseCountDownText(countDownSeconds.toLong())
        }
        MethodTracer.o(6203)
    }

    override fun initListener() {
        MethodTracer.i(6204)
        binding?.closeButton?.click {
            dismissAndNotify()
        }
        MethodTracer.o(6204)
    }

    override fun initData() {
        MethodTracer.i(6205)
        startCountDown()
        MethodTracer.o(6205)
    }

    private fun startCountDown() {
        MethodTracer.i(6206)
        cancelCountDown()
        if (countDownSeconds <= 0) {
            MethodTracer.o(6206)
            return
        }

        // intervalRange emits count values from 1 upward, the first after one second and then one
        // per second, and then completes. With 5, remaining becomes 4, 3, 2, 1, 0. The 0 is
        // skipped, so the label stops at 1 and completion dismisses at the fifth second.
        countDownDisposable = Flowable.intervalRange(
            1L,
            countDownSeconds.toLong(),
            1L,
            1L,
            TimeUnit.SECONDS
        ).observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                MethodTracer.i(6197)
                val remainSeconds = countDownSeconds.toLong() - it
                if (remainSeconds > 0) {
                    updateCloseCountDownText(remainSeconds)
                }
                MethodTracer.o(6197)
            }
            .doOnComplete {
                MethodTracer.i(6213)
                dismissAndNotify()
                MethodTracer.o(6213)
            }
            .subscribe()
        MethodTracer.o(6206)
    }

    /**
     * Can be called any number of times. It runs before a restart, on dismiss and on view
     * teardown, so no tick or completion arrives after the view is gone.
     */
    private fun cancelCountDown() {
        MethodTracer.i(6209)
        countDownDisposable?.takeIf { !it.isDisposed }?.dispose()
        countDownDisposable = null
        MethodTracer.o(6209)
    }

    private fun updateCloseCountDownText(remainSeconds: Long) {
        MethodTracer.i(6207)
        // binding is null after onDestroyView, so a late call changes nothing.
        binding?.closeButton?.setTextStyle {
            setText(
                PPResUtil.getString4(
                    R.string.live_cross_room_pk_match_fail_close_count_down,
                    remainSeconds.toString()
                )
            )
        }
        MethodTracer.o(6207)
    }

    /**
     * onClose is cleared before it is invoked, so the callback runs at most once even if a tap and
     * timer completion both arrive. The timer is cancelled first so completion cannot re-enter.
     * dismissAllowingStateLoss still dismisses after state has been saved.
     */
    private fun dismissAndNotify() {
        MethodTracer.i(6208)
        cancelCountDown()
        val callback = onClose
        onClose = null
        callback?.invoke()
        dismissAllowingStateLoss()
        MethodTracer.o(6208)
    }

    companion object {
        private const val TAG = "LiveCrossRoomPKMatchFailDialogFragment"
        private const val KEY_COUNT_DOWN_SECONDS = "key_count_down_seconds"

        fun show(
            fragmentManager: FragmentManager,
            countDownSeconds: Int = 5,
            onClose: (() -> Unit)? = null
        ) {
            MethodTracer.i(6191)
            // If a fragment with this tag is already added, the call returns. The second dialog is
            // never shown and its callback is dropped.
            if (fragmentManager.findFragmentByTag(TAG) != null) {
                MethodTracer.o(6191)
                return
            }
            LiveCrossRoomPKMatchFailDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_COUNT_DOWN_SECONDS, countDownSeconds)
                }
                this.onClose = onClose
            }.show(fragmentManager, TAG)
            MethodTracer.o(6191)
        }
    }
}
