/*
 * Shows a live-stream verification dialog whose title, content and behaviour depend on the
 * verifyStatus of a LiveVerifyInfo supplied through newInstance. initView fills the texts and
 * records exposure, and for status 5 starts a one-second RxJava countdown that rewrites the tip
 * through showCountDownTip and formatDuration. The verify button reports the same status branch
 * and hands the transactionId to PPAuthentication. The countdown's Disposable is shared by the
 * timer code and onDestroyView, which stops it when the view goes away.
 */
package com.dorvinia.cylavik.livebusiness.live.views.dialogs

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveCobuber
import com.zalnera.base.ext.click
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.visible
import com.zalnera.base.widgets.BaseDialogFragment
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.commonbusiness.base.utils.PPAuthentication
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogVerifyBinding
import com.zentezo.zalnera.live.service.common.bean.LiveVerifyInfo
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.dorvinia.cylavik.lzlogan.Logz
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 直播验证弹窗
 */
class LiveVerifyDialog : BaseDialogFragment() {

    /**
     * Assigned only by newInstance; when null, initView leaves the layout's default texts and the
     * verify button just dismisses.
     */
    private var verifyInfo: LiveVerifyInfo? = null

    private lateinit var vb: LiveDialogVerifyBinding

    private val logTag = LiveVerifyDialog::class.java.simpleName

    override fun getLayoutId(): Int {
        return R.layout.live_dialog_verify
    }

    override fun getDialogWidth(): Int {
        return ViewUtils.dpToPx(303f)
    }

    override fun getDialogHeight(): Int {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the content.
        return -2
    }

    override fun getGravity(): Int {
        return super.getGravity()
    }

    override fun isDialogCancelable(): Boolean {
        return true
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        // Together with isDialogCancelable, the back key closes the dialog but touches outside it
        // do not.
        return false
    }

    override fun initData() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is assigned before super.onViewCreated, so any hook the base class runs from
        // there finds vb initialized.
        vb = LiveDialogVerifyBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initListener(view: View) {
        vb.closeBtn.click {
            dismissAllowingStateLoss()
        }

        //开始验证
        vb.verifyBtn.click {
            // The dialog closes first on every click; reporting and authentication follow only for
            // statuses 1, 2, 3 and 5, and any other status just closes.
            dismissAllowingStateLoss()
            verifyInfo?.let { info ->
                when (info.verifyStatus) {
                    // The status branches mirror initView: 1 and 2 are the primary dialog, 3 is
                    // secondary type 1, and 5 is secondary type 2.
                    1, 2 -> {
                        LiveCobuber.reportPrimaryDialog(LivePlayerHelper.getInstance().liveId)
                        startAuthentication()
                    }

                    3 -> {
                        LiveCobuber.reportSecondaryDialog(LivePlayerHelper.getInstance().liveId, 1)
                        startAuthentication()
                    }

                    5 -> {
                        LiveCobuber.reportSecondaryDialog(LivePlayerHelper.getInstance().liveId, 2)
                        startAuthentication()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * 根据不同的状态，动态变更UI
     */
    override fun initView(view: View) {
        Logz.tag(logTag).i("exposure, source = ${this.tag}")
        verifyInfo?.let {
            when (it.verifyStatus) {
                3 -> {
                    vb.titleTv.text = getString(R.string.live_face_verify_title)
                    // The content template takes two durations, waitTime then banTime, each
                    // rendered by formatDuration.
                    vb.contentTv.text = String.format(getString(R.string.live_face_verify_content), formatDuration(it.waitTime), formatDuration(it.banTime))
                    vb.contentTv.visible()
                    LiveCobuber.trackSecondaryDialog(LivePlayerHelper.getInstance().liveId, 1)
                }

                5 -> {
                    vb.titleTv.text = getString(R.string.live_face_verify_count_down_title)
                    // The full countDownTime is drawn at once, because the interval's first tick
                    // arrives only after one second.
                    showCountDownTip(it.countDownTime)
                    startCountDownInterval()
                    LiveCobuber.trackSecondaryDialog(LivePlayerHelper.getInstance().liveId, 2)
                }

                1, 2 -> {
                    vb.titleTv.text = getString(R.string.live_info_verify_title)
                    vb.contentTv.gone()
                    LiveCobuber.trackPrimaryDialog(LivePlayerHelper.getInstance().liveId)
                }

                else -> { }
            }
        }
    }

    private fun startCountDownInterval() {
        // Disposing any previous timer keeps a repeated call from running two countdowns on the
        // same text.
        countDownDisposable?.dispose()
        countDownDisposable = Flowable.interval(1L, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { tick ->
                verifyInfo?.let {
                    // tick starts at 0 after the first one-second delay. With countDownTime 10,
                    // the first tick shows 9 and tick 9 shows 0. Tick 10 gives -1, which stops the
                    // timer and closes the dialog.
                    val showCountDownTime = it.countDownTime - tick - 1
                    showCountDownTip(showCountDownTime)
                    if (showCountDownTime < 0) {
                        countDownDisposable?.dispose()
                        dismissAllowingStateLoss()
                    }
                }
            }
            .subscribe()
    }

    private fun startAuthentication() {
        val authentication = PPAuthentication.getInstance()
        // Launches verification from the host activity using the transaction id of the current
        // verifyInfo.
        authentication.startVerify(requireActivity(), verifyInfo?.transactionId.toString(), null)
    }

    companion object {
        @JvmStatic
        fun newInstance(verifyInfo: LiveVerifyInfo?): LiveVerifyDialog {
            val dialog = LiveVerifyDialog()
            dialog.verifyInfo = verifyInfo
            return dialog
        }
    }

    /**
     * Written by startCountDownInterval and disposed there and in onDestroyView.
     */
    private var countDownDisposable: Disposable? = null

    /**
     * 格式化成 mm分ss秒 或者 hh小时mm分 的格式输出
     */
    private fun formatDuration(time: Long): String {
        // Zero gets a fixed minutes-and-seconds string, and values below 60 return bare seconds,
        // for example 45 gives "45秒".
        if(time == 0L){
            return "00分00秒"
        }
        if (time < 60) {
            return "${time}秒"
        }
        var hour: Long = 0
        var minute: Long = 0
        var second: Long = 0
        // Three thousand six hundred or more uses the hours format and drops seconds: 3725 gives
        // hour 1, minute 2, second 5 and prints "01小时02分". 3630 leaves 30 seconds, so minute stays
        // 0 and the result is "01小时00分".
        if (time >= 3600) {
            hour = time / 3600
            val leftTime = time % 3600
            if (leftTime != 0L) {
                if (leftTime >= 60) {
                    minute = leftTime / 60
                    second = leftTime % 60
                    second = if (second == 0L) 0 else second
                } else {
                    minute = 0
                    second = leftTime
                }
            }
        } else {
            // Under an hour, 125 splits into minute 2 and second 5 and prints "02分05秒", with each
            // part padded to two digits.
            minute = time / 60
            second = time % 60
            second = if (second == 0L) 0 else second
        }
        val showTimeStr = if (hour > 0) {
            (if (hour < 10) "0$hour" else hour.toString()) + "小时" + (if (minute < 10) "0$minute" else minute.toString()) + "分"
        } else {
            (if (minute < 10) "0$minute" else minute.toString()) +
                    "分" + (if (second < 10) "0$second" else second.toString()) + "秒"
        }
        return showTimeStr
    }

    /**
     * 设置倒计时的提示文字
     */
    private fun showCountDownTip(countDownTime: Long) {
        val preText = "请在 "
        val postText = " 内完成人脸识别，否则会对上麦功能产生影响"
        val stringBuilder = SpannableStringBuilder()
        stringBuilder.append(preText)
        val formatTime = SpannableString(formatDuration(countDownTime))
        // Only the duration is colored; the fixed text before and after it keeps the view's
        // default color.
        formatTime.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_ff6666)),
            0,
            formatTime.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        stringBuilder.append(formatTime)
        stringBuilder.append(postText)
        vb.contentTv.text = stringBuilder
        vb.contentTv.visible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping the interval here keeps later ticks from writing to the destroyed view or
        // dismissing the dialog again.
        countDownDisposable?.dispose()
    }
}
