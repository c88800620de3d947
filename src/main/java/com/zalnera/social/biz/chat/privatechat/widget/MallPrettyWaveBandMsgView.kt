/*
 * Shows a chat card for a MallPrettyWaveBandMsg, laid out differently for the side that sent it
 * and the side that received it. bindMessage stores the message, draws the background and corner
 * shape, and merges state and times from the message's extra JSON into the band info. renderData
 * then sets the texts, visibility and bottom padding from that info. While the info reports
 * isNormal, a one-second RxJava countdown to expireTime updates whichever countdown text is
 * visible. When it finishes, markExpired sets state to 2, re-renders and writes the state back to
 * the message. The timer is held in expireTimer, disposed on detach and started again on attach.
 */
package com.zalnera.social.biz.chat.privatechat.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.basetool.common.DateUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.isVisible
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setPaddingBottom
import com.zalnera.common.utils.LaunchTimer
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.MallPrettyWaveBandInfo
import com.zalnera.social.biz.chat.models.bean.MallPrettyWaveBandMsg
import com.zalnera.social.databinding.SocialViewMallPrettyWaveBandMsgBinding
import com.zalnera.social.events.ChatReceivePrettyWaveBandEvent
import com.zalnera.social.utils.SocialBuriedReportUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.lzlogan.Logz
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.rong.imlib.model.Message
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class MallPrettyWaveBandMsgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private lateinit var vb: SocialViewMallPrettyWaveBandMsgBinding
    /**
     * Set only by bindMessage. renderData reads it for the sender nickname and the confirm-click
     * event, and markExpired passes it to updatePrettyBandWaveMsgState.
     */
    private var message: Message? = null

    init {
        vb = SocialViewMallPrettyWaveBandMsgBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Colors the first occurrence of keyword in text with nb_black_90 and leaves the rest
     * unstyled. Callers pass a string that was formatted from the keyword itself, so the keyword
     * appears inside the text.
     */
    private fun highlightKeyword(text: String, keyword: String): SpannableString {
        MethodTracer.i(24658)
        val spannableStr = SpannableString(text)
        val startIndex = text.indexOf(keyword)
        spannableStr.setSpan(
            ForegroundColorSpan(getColor(R.color.nb_black_90)),
            startIndex,
            startIndex + keyword.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        MethodTracer.o(24658)
        return spannableStr
    }

    /**
     * Overrides state, startTime and endTime on the band info with values from the message's extra
     * JSON when extra is non-empty. optInt and optLong return 0 for a missing key, so an absent
     * key resets that field to 0.
     */
    private fun applyExtra(message: Message, prettyBandInfo: MallPrettyWaveBandInfo) {
        MethodTracer.i(24654)
        val extraStr = message.extra
        if (!TextUtils.isEmpty(extraStr)) {
            // A parse failure is only logged. Any field assigned before the failing call keeps its
            // new value.
            runCatching {
                val json = JSONObject(extraStr)
                prettyBandInfo.state = json.optInt("state")
                prettyBandInfo.startTime = json.optLong("startTime")
                prettyBandInfo.endTime = json.optLong("endTime")
            }.exceptionOrNull()?.let {
                Logz.e(it)
            }
        }
        MethodTracer.o(24654)
    }

    /**
     * -1 cannot equal a real expireTime, so the first call to startReceiveExpireTimer always
     * creates a timer.
     */
    private var lastExpireTime = -1L
    private var expireTimer: Disposable? = null
    /**
     * Builds the whole card from the band info. It runs on every bind and again from markExpired,
     * so each view's visibility is set explicitly in every branch rather than relying on an
     * earlier state.
     */
    private fun renderData(prettyBandInfo: MallPrettyWaveBandInfo) {
        MethodTracer.i(24655)
        Logz.tag(TAG).i("靓号消息：${prettyBandInfo.prettyWaveBand}，recordId: ${prettyBandInfo.recordId}")
        vb.run {
            tvNickname.quickVisible(false)
            // The branch yields the bottom padding in px. Sender: 18dp when normal, otherwise
            // 16dp. Receiver: 18dp when normal, 16dp when accepted, otherwise 29dp.
            val bottomDpSpace = if (prettyBandInfo.isGiver) {
                //标题
                tvTitle.text = context.getString(if (prettyBandInfo.isAccepted) R.string.social_mall_pretty_band_sent_successful_tip else R.string.social_mall_pretty_band_sent_tip)
                //等待接收倒计时
                tvGiverCountDown.quickVisible(prettyBandInfo.isNormal)
                clConfirmReceive.quickVisible(false)
                tvReceiveExpireTip.quickVisible(false)
                //间距
                if (prettyBandInfo.isNormal) 18f.dp else 16f.dp
            } else {
                //昵称
                val nickname = message?.content?.userInfo?.name ?: ""
                if (prettyBandInfo.isAccepted) {
                    tvTitle.text = context.getString(R.string.social_mall_pretty_band_receive_successful_tip)
                } else {
                    tvNickname.quickVisible(nickname.isNotEmpty())
                    tvNickname.text = nickname
                    tvTitle.text = context.getString(R.string.social_mall_pretty_band_sent_tip)
                }
                clConfirmReceive.quickVisible(prettyBandInfo.isNormal)
                tvReceiveExpireTip.quickVisible(prettyBandInfo.isExpire)
                // Paints the receiver's confirm button with an 18-radius left-to-right gradient
                // between the two blue color resources.
                ShapeUtils.of(0)
                    .cornerRadius(18f)
                    .gradient(R.color.color_0094ff, R.color.color_52ccff)
                    .gradientOrientation("LEFT_RIGHT")
                    .into(clConfirmReceive)
                tvGiverCountDown.quickVisible(false)
                // report exposure only once per message
                if (!prettyBandInfo.isExpose) {
                    prettyBandInfo.isExpose = true
                    SocialBuriedReportUtil.reportWaveCard(prettyBandInfo.prettyWaveBand, prettyBandInfo.state)
                }
                if (prettyBandInfo.isNormal) 18f.dp else (if (prettyBandInfo.isAccepted) 16f.dp else 29f.dp)
            }
            //卡片bottom距离调节
            clContent.setPaddingBottom(bottomDpSpace)
            //已接收相关
            tvStartTime.quickVisible(prettyBandInfo.isAccepted)
            tvEndTime.quickVisible(prettyBandInfo.isAccepted)
            //靓号
            tvPrettyWaveBand.text = prettyBandInfo.prettyWaveBand
            //描述文案
            tvDesc.text = if (prettyBandInfo.isGiver) {
                context.getString(
                    if (prettyBandInfo.isAccepted) R.string.social_mall_pretty_band_receipt_desc
                    else (if (prettyBandInfo.isExpire) R.string.social_mall_pretty_band_expire_desc else R.string.social_mall_pretty_band_normal_desc)
                )
            } else {
                context.getString(if (prettyBandInfo.isAccepted) R.string.social_mall_pretty_band_receipt_desc else R.string.social_mall_pretty_band_normal_desc)
            }
            //待接收，倒计时
            if (prettyBandInfo.isNormal) startReceiveExpireTimer(prettyBandInfo) else expireTimer?.dispose()
            //已接收，时间显示
            if (prettyBandInfo.isAccepted && prettyBandInfo.isAccepted) {
                if (prettyBandInfo.startTime > 0) {
                    // Times are formatted as yyyy-MM-dd HH:mm:ss and inserted into the resource
                    // string. The inserted date part is then highlighted.
                    val startTimeStr = DateUtil.transforTime(prettyBandInfo.startTime, "yyyy-MM-dd HH:mm:ss")
                    val startTimeText = context.getString(R.string.social_mall_pretty_band_start_time, startTimeStr)
                    tvStartTime.text = highlightKeyword(startTimeText, startTimeStr)
                }
                if (prettyBandInfo.endTime > 0) {
                    val endTimeStr = DateUtil.transforTime(prettyBandInfo.endTime, "yyyy-MM-dd HH:mm:ss")
                    val endTimeText = context.getString(R.string.social_mall_pretty_band_end_time, endTimeStr)
                    tvEndTime.text = highlightKeyword(endTimeText, endTimeStr)
                }
            }
            // Confirming posts the stored message as a ChatReceivePrettyWaveBandEvent and reports
            // the click. Nothing happens if no message has been bound.
            clConfirmReceive.click {
                message?.run {
                    //接受更新消息
                    ChatReceivePrettyWaveBandEvent.post(this)
                    //埋点
                    SocialBuriedReportUtil.reportReceiveWave(prettyBandInfo.prettyWaveBand)
                }
            }
        }
        MethodTracer.o(24655)
    }

    /**
     * restTime is the whole number of seconds left, using server time. For example, expireTime
     * 898,500 ms after now gives 898, so intervalRange emits t1 = 0..898 and the first tick shows
     * 898 s as 00:14:58.
     */
    private fun startReceiveExpireTimer(prettyBandInfo: MallPrettyWaveBandInfo) {
        MethodTracer.i(24656)
        val restTime = (prettyBandInfo.expireTime - LaunchTimer.getCurrentServerTime()) / 1000
        Logz.tag(TAG).i("开启过期倒计时: ${prettyBandInfo.expireTime}，recordId: ${prettyBandInfo.recordId}")
        if (restTime > 0) {
            // A new timer is made only for a changed expireTime or after the old one was disposed,
            // for instance on detach. Rebinding the same card while its timer runs keeps the
            // existing countdown.
            if (lastExpireTime != prettyBandInfo.expireTime || expireTimer?.isDisposed == true) {
                expireTimer?.dispose()
                // The count is restTime + 1 with no initial delay, so the last tick shows 00:00:00
                // and completion follows right after it. Because of observeOn, both the ticks and
                // doOnComplete run on the main thread.
                expireTimer = Flowable.intervalRange(0, restTime + 1, 0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete { markExpired(prettyBandInfo) }
                    .subscribe { t1: Long ->
                        val time = 0L.coerceAtLeast(restTime - t1)
                        /*
                        00:14:58
                         */
                        val timeStr = String.format(
                            "%02d:%02d:%02d",
                            time / 3600,
                            time % 3600 / 60,
                            time % 60
                        )
                        // Only the countdown view that renderData made visible is written. The
                        // sender sees the full wait-to-receive sentence, the receiver sees the
                        // bare time string.
                        with(vb) {
                            if (tvGiverCountDown.isVisible()) {
                                tvGiverCountDown.text = context.getString(R.string.social_mall_pretty_band_wait_to_receive_count_down, timeStr)
                            }
                            if (tvReceiveCountDown.isVisible()) {
                                tvReceiveCountDown.text = timeStr
                            }
                        }
                    }
            }
        }
        // Recorded even when no timer starts, so a later call with the same expireTime is compared
        // against it.
        lastExpireTime = prettyBandInfo.expireTime
        // An already elapsed expireTime is marked straight away instead of starting a timer.
        if (restTime <= 0 && !prettyBandInfo.isExpire) markExpired(prettyBandInfo)
        MethodTracer.o(24656)
    }

    /**
     * Sets state to 2, re-renders so that the flags read from state take effect, then passes the
     * stored message to the info's updatePrettyBandWaveMsgState.
     */
    private fun markExpired(prettyBandInfo: MallPrettyWaveBandInfo) {
        MethodTracer.i(24657)
        prettyBandInfo.state = 2
        renderData(prettyBandInfo)
        prettyBandInfo.updatePrettyBandWaveMsgState(message)
        MethodTracer.o(24657)
    }

    /**
     * Content of any other type returns early without storing the message or changing the view.
     */
    fun bindMessage(message: Message) {
        MethodTracer.i(24653)
        val content = message.content
        if (content !is MallPrettyWaveBandMsg) {
            MethodTracer.o(24653)
            return
        }
        this.message = message
        // A SEND direction means the current user is the giver. This choice selects the background
        // image and the corner shape.
        val isGiver = Message.MessageDirection.SEND == message.messageDirection
        //背景
        vb.run {
            ivPrettyWaveBandBg.setImageResource(if (isGiver) R.drawable.social_ic_mall_card_sender_msg_bg else R.drawable.social_ic_mall_card_receive_msg_bg)
            //背景颜色
            val ovalShape = ShapeUtils.of(0)
                .topLeftRadius(if (isGiver) 20f else 4f)
                .topRightRadius(if (isGiver) 4f else 20f)
                .bottomLeftRadius(20f)
                .bottomRightRadius(20f)
                .solidColor(R.color.nb_white)
            ovalShape.into(rootContainer)
        }
        // The whole view is hidden when the message carries no band info. Otherwise extra is
        // merged into the info before rendering, so the JSON values take effect.
        content.mallPrettyWaveBandInfo?.let {
            quickVisible(true)
            applyExtra(message, it)
            renderData(it)
        } ?: kotlin.run {
            quickVisible(false)
        }
        MethodTracer.o(24653)
    }

    /**
     * Restarts the countdown for a pending card that was detached and attached again, for example
     * a recycled list row.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val info = (message?.content as? MallPrettyWaveBandMsg)?.mallPrettyWaveBandInfo
        if (info != null && info.isNormal) startReceiveExpireTimer(info)
    }

    override fun onDetachedFromWindow() {
        // Disposing the timer stops ticks from updating a view that is no longer in the window.
        expireTimer?.dispose()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val TAG = "MallPrettyWaveBandMsgView"
    }

}
