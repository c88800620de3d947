/*
 * Shows a title and a countdown split into hours, minutes and seconds, all tinted with one color.
 * startCountDown turns the gap between an end timestamp and the server's current time into whole
 * seconds. It then ticks once a second on the main thread, rewriting the three digit fields, and
 * calls onComplete after the last tick. Starting a new countdown first cancels the previous one,
 * so only one subscription drives the digits at a time.
 */
package com.zalnera.social.biz.chat.views.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.zalnera.base.ext.color
import com.zalnera.common.utils.LaunchTimer
import com.zalnera.social.R
import com.zalnera.social.databinding.SocialViewChatInteractiveTaskCountDownBinding
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class ChatInteractiveTaskCountDownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * White unless the layout sets item_textColor.
     */
    private var itemTextColor: Int = R.color.nb_white.color

    init {
        with(context.obtainStyledAttributes(attrs,
            R.styleable.ChatInteractiveTaskCountDownView, 0, 0)) {
            itemTextColor = getColor(R.styleable.ChatInteractiveTaskCountDownView_item_textColor, itemTextColor)
            // The typed array is recycled once the color has been read.
            recycle()
        }
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * Declared after the first init block, so the color is already resolved when the next init
     * block tints the inflated views.
     */
    private val binding = SocialViewChatInteractiveTaskCountDownBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {
        applyTextColor(binding.tvCountDownTitle)
        applyTextColor(binding.tvCountDownH)
        applyTextColor(binding.tvCountDownM)
        applyTextColor(binding.tvCountDownS)
        applyTextColor(binding.tvCountDownUnitH)
        applyTextColor(binding.tvCountDownUnitM)
        applyTextColor(binding.tvCountDownUnitS)
    }

    private var countDownDisposable: Disposable? = null

    /**
     * Splits a seconds count and pads each part to two digits. For example, 3725 gives "01", "02",
     * "05". Hours above 99 keep every digit, so 360000 gives "100".
     */
    private fun splitTime(countDownTime: Long): Array<String> {
        val hourNum: Int = (countDownTime / 3600).toInt()
        val minuteNum: Int = (countDownTime % 3600 / 60).toInt()
        val secondNum: Int = (countDownTime % 60).toInt()
        val hourStr = if (hourNum > 9) hourNum.toString() else "0$hourNum"
        val minuteStr = if (minuteNum > 9) minuteNum.toString() else "0$minuteNum"
        val secondStr = if (secondNum > 9) secondNum.toString() else "0$secondNum"
        return arrayOf(hourStr, minuteStr, secondStr)
    }

    private fun applyTextColor(textView: TextView) {
        textView.setTextColor(itemTextColor)
    }

    /**
     * 启动倒计时
     * @param endTimeStamp 结束时间戳
     * @param onComplete 倒计时完成回调
     */
    fun startCountDown(endTimeStamp: Long, onComplete: (() -> Unit)?) {
        cancelCountDown()
        // Integer division drops part-seconds, so an end 2500 ms away gives 2. A zero or negative
        // result returns early, leaving the digits untouched and never calling onComplete.
        val seconds = (endTimeStamp - LaunchTimer.getCurrentServerTime()).div(1000)
        if (seconds <= 0) return
        // intervalRange emits 1 to seconds, with the first value at once and the rest one second
        // apart. Each digit update shows seconds minus the emitted value, so seconds = 3 displays
        // 2, then 1, then 0, and then completes.
        countDownDisposable =
            Flowable.intervalRange(1, seconds, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .doOnNext { second ->
                    val (h, m, s) = splitTime(seconds - second)
                    binding.tvCountDownH.text = h
                    binding.tvCountDownM.text = m
                    binding.tvCountDownS.text = s
                }.doOnComplete { onComplete?.invoke() }.subscribe()
    }

    /**
     * Disposing stops the ticks, and onComplete is not called for a countdown that is cancelled
     * before it finishes.
     */
    fun cancelCountDown() {
        countDownDisposable?.dispose()
    }
}
