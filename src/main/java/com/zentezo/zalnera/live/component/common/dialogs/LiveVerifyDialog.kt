/*
 * Shows a verification prompt for the current live session and picks its title, body text and
 * analytics events from verifyInfo.verifyStatus: 1 and 2 share one layout, 3 shows wait and ban
 * times, and 5 runs a live countdown. newInstance stores the info in a field before the dialog is
 * shown, and initView and initListener later read both it and the view binding. For status 5,
 * startCountDownInterval runs a one-second RxJava ticker that rewrites the body text and closes
 * the dialog once the time runs out; onDestroyView disposes it. The verify button closes the
 * dialog, reports the status, then starts PPAuthentication with the transaction id.
 */
package com.zentezo.zalnera.live.component.common.dialogs

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.bean.LiveVerifyInfo
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveCobuber
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.widgets.BaseDialogFragment
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.commonbusiness.base.utils.PPAuthentication
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogVerifyBinding
import com.dorvinia.cylavik.lzlogan.Logz
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LiveVerifyDialog : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(verifyInfo: LiveVerifyInfo?): LiveVerifyDialog {
            MethodTracer.i(2489)
            val dialog = LiveVerifyDialog()
            dialog.verifyInfo = verifyInfo
            MethodTracer.o(2489)
            return dialog
        }
    }

    private lateinit var vb: LiveDialogVerifyBinding
    private var verifyInfo: LiveVerifyInfo? = null

    private val logTag = LiveVerifyDialog::class.java.simpleName

    override fun getLayoutId(): Int {
        return R.layout.live_dialog_verify
    }

    /**
     * Returns the base class gravity unchanged and only adds tracing around it.
     */
    override fun getDialogGravity(): Int {
        MethodTracer.i(2497)
        val width = super.getDialogGravity()
        MethodTracer.o(2497)
        return width
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * Taps outside do not close the dialog, but isDialogCancelable still lets back close it.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    /**
     * A fixed width of 303 dp, converted to pixels for the current screen density.
     */
    override fun getDialogWidth(): Int {
        MethodTracer.i(2496)
        val width = ViewUtils.dpToPx(303f)
        MethodTracer.o(2496)
        return width
    }

    override fun isDialogCancelable(): Boolean {
        return true
    }

    override fun onDestroyView() {
        MethodTracer.i(2504)
        super.onDestroyView()
        // Stops the countdown so it cannot write to destroyed views; the safe call covers statuses
        // other than 5, where no ticker was started.
        countDownDisposable?.dispose()
        MethodTracer.o(2504)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodTracer.i(2498)
        // The binding is assigned before super.onViewCreated because initView and initListener
        // read vb.
        vb = LiveDialogVerifyBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        MethodTracer.o(2498)
    }

    override fun initData() {
    }

    override fun initListener() {
        MethodTracer.i(2500)
        vb.closeBtn.click {
            dismissAllowingStateLoss()
        }
        vb.verifyBtn.click {
            // The dialog closes first in every case, so a status other than 1, 2, 3 or 5 just
            // closes it without starting verification.
            dismissAllowingStateLoss()
            verifyInfo?.let {
                when (it.verifyStatus) {
                    1, 2 -> {
                        LiveCobuber.reportPrimaryDialog(LivePlayerHelper.getInstance().liveId)
                        startAuthentication()
                    }
                    3 -> {
                        // Statuses 3 and 5 both use the secondary report and are told apart by the
                        // second argument, 1 or 2.
                        LiveCobuber.reportSecondaryDialog(LivePlayerHelper.getInstance().liveId, 1)
                        startAuthentication()
                    }
                    5 -> {
                        LiveCobuber.reportSecondaryDialog(LivePlayerHelper.getInstance().liveId, 2)
                        startAuthentication()
                    }
                }
            }
        }
        MethodTracer.o(2500)
    }

    override fun initView(view: View) {
        MethodTracer.i(2499)
        // tag is the fragment tag given when the dialog was shown, which is logged as the source.
        Logz.tag(logTag).i("exposure, source = ${tag}")
        verifyInfo?.let {
            Logz.tag(logTag).i("exposure, transactionId = ${it.transactionId}, verifyStatus=${it.verifyStatus}, liveId=${LivePlayerHelper.getInstance().liveId}")
            when (it.verifyStatus) {
                1, 2 -> {
                    vb.titleTv.text = getString(R.string.live_info_verify_title)
                    vb.contentTv.setGone()
                    LiveCobuber.trackPrimaryDialog(LivePlayerHelper.getInstance().liveId)
                }
                3 -> {
                    vb.titleTv.text = getString(R.string.live_face_verify_title)
                    // The format string gets both durations in formatCountDown form; for example,
                    // a waitTime of 90 becomes "01分30秒".
                    val content = String.format(getString(R.string.live_face_verify_content),
                        formatCountDown(it.waitTime),
                        formatCountDown(it.banTime),
                    )
                    vb.contentTv.text = content
                    vb.contentTv.setVisible()
                    LiveCobuber.trackSecondaryDialog(LivePlayerHelper.getInstance().liveId, 1)
                }
                5 -> {
                    vb.titleTv.text = getString(R.string.live_face_verify_count_down_title)
                    // The first value is drawn at once because the interval's first tick only
                    // arrives after one second.
                    showCountDownText(it.countDownTime)
                    startCountDownInterval()
                    LiveCobuber.trackSecondaryDialog(LivePlayerHelper.getInstance().liveId, 2)
                }
            }
        }
        MethodTracer.o(2499)
    }

    private fun showCountDownText(countDownTime: Long) {
        MethodTracer.i(2503)
        val contentBuilder = SpannableStringBuilder()
        contentBuilder.append("请在 ")
        val countText = formatCountDown(countDownTime)
        // The colour span covers only the formatted time, so just the number is highlighted inside
        // the surrounding sentence.
        val countSpan = SpannableString(countText).also {
            it.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_ff6666)),
                0, it.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        contentBuilder.append(countSpan)
        contentBuilder.append(" 内完成人脸识别，否则会对上麦功能产生影响")
        vb.contentTv.text = contentBuilder
        vb.contentTv.setVisible()
        MethodTracer.o(2503)
    }

    // Formats seconds as "HH小时MM分" when at least an hour, otherwise "MM分SS秒"
    private fun formatCountDown(time: Long): String {
        MethodTracer.i(2505)
        // Zero is handled separately because the next branch would otherwise give "0秒".
        if (time == 0L) {
            MethodTracer.o(2505)
            return "00分00秒"
        }
        // Values under a minute, including negatives, get no padding: 45 gives "45秒" and -1 gives
        // "-1秒".
        if (time < 60) {
            val s = "${time}秒"
            MethodTracer.o(2505)
            return s
        }
        var hour = 0L
        var minute = 0L
        var second = 0L

        // From one hour up, seconds are dropped. For 3725 the hour is 1 and the remainder is 125,
        // which gives "01小时02分". For 3630 the remainder of 30 is under 60, so the minute stays 0
        // and the result is "01小时00分".
        if (time >= 60 * 60) {
            hour = time / (60 * 60)
            val remainTime = time % (60 * 60)
            if (remainTime != 0L) {
                if (remainTime >= 60) {
                    minute = remainTime / 60
                    second = remainTime % 60
                    if (second == 0L) {
                        second = 0
                    }
                }
            }
        } else {
            // For 125, minute is 2 and second is 5, which gives "02分05秒".
            minute = time / 60
            second = time % 60
            if (second == 0L) {
                second = 0
            }
        }

        val s = if (hour > 0) {
            val hourStr = if (hour < 10) "0$hour" else hour.toString()
            val minuteStr = if (minute < 10) "0$minute" else minute.toString()
            "${hourStr}小时${minuteStr}分"
        } else {
            val minuteStr = if (minute < 10) "0$minute" else minute.toString()
            val secondStr = if (second < 10) "0$second" else second.toString()
            "${minuteStr}分${secondStr}秒"
        }
        MethodTracer.o(2505)
        return s
    }

    private var countDownDisposable: Disposable? = null

    // Ticks every second, refreshing the remaining time and closing the dialog once it runs out
    private fun startCountDownInterval() {
        MethodTracer.i(2502)
        // Any earlier ticker is disposed first, so a repeated call never leaves two of them
        // updating the text.
        countDownDisposable?.dispose()
        countDownDisposable = Flowable.interval(1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { tick ->
                verifyInfo?.let {
                    // Counts from the original countDownTime, not a decremented value. With
                    // countDownTime 3, ticks 0, 1 and 2 show 2, 1 and 0. Tick 3 gives -1, which is
                    // drawn once and then the ticker stops and the dialog closes.
                    val time = it.countDownTime - tick - 1
                    showCountDownText(time)
                    if (time < 0) {
                        countDownDisposable?.dispose()
                        dismissAllowingStateLoss()
                    }
                }
            }
            .subscribe()
        MethodTracer.o(2502)
    }

    private fun startAuthentication() {
        MethodTracer.i(2501)
        // The transaction id is passed as a string; if verifyInfo is null, Kotlin's null-safe
        // toString yields "null".
        PPAuthentication.getInstance().startVerify(requireActivity(), verifyInfo?.transactionId.toString(), null)
        MethodTracer.o(2501)
    }
}
