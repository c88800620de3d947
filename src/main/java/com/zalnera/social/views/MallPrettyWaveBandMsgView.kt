/*
 * Renders a chat message card for a MallPrettyWaveBandMsg, laid out differently for the giver and
 * the receiver, with a live countdown while the offer is still open. bindMessage styles the
 * bubble, merges state and times from the message's JSON extra into the info object, then calls
 * renderData. renderData sets titles, visibility and padding, and starts or stops the countdown.
 * The countdown ticks on the main thread and calls expire when it ends, which sets the state,
 * re-renders and updates the message state. The countdown subscription is held in one field,
 * disposed on window detach and restarted on attach.
 */
package com.zalnera.social.views

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.basetool.common.DateUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.dpToPx
import com.zalnera.base.ext.isVisible
import com.zalnera.base.ext.onClick
import com.zalnera.base.ext.setPaddingTop
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.visibleOrGone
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
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class MallPrettyWaveBandMsgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Inflating with attachToParent true makes this ConstraintLayout the direct parent of the
     * layout's root.
     */
    private val binding = SocialViewMallPrettyWaveBandMsgBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the last message accepted by bindMessage; the click handler, expire and
     * onAttachedToWindow all read it.
     */
    private var message: Message? = null

    /**
     * There is at most one live countdown; any earlier one is disposed before a new one is
     * assigned.
     */
    private var countdownDisposable: Disposable? = null

    /**
     * Holds the expireTime of the last timer request; starting at -1 lets the first request always
     * start a timer.
     */
    private var expireTime = -1L

    /**
     * Colors only the first occurrence of key, from indexOf to indexOf plus the key length.
     */
    private fun highlightKeyword(content: String, key: String): SpannableString {
        MethodTracer.i(132569)
        val spannableString = SpannableString(content)
        val startIndex = content.indexOf(key)
        spannableString.setSpan(
            ForegroundColorSpan(R.color.nb_black_90.getColor()),
            startIndex,
            startIndex + key.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        MethodTracer.o(132569)
        return spannableString
    }

    /**
     * JSON values in the message extra override the bundled state and times; a missing key gives 0
     * through optInt/optLong, and a parse failure is logged with the info left unchanged.
     */
    private fun applyExtraInfo(message: Message, prettyBandInfo: MallPrettyWaveBandInfo) {
        MethodTracer.i(132565)
        with(message) {
            if (!TextUtils.isEmpty(extra)) {
                try {
                    with(JSONObject(extra)) {
                        prettyBandInfo.state = optInt("state")
                        prettyBandInfo.startTime = optLong("startTime")
                        prettyBandInfo.endTime = optLong("endTime")
                    }
                } catch (e: Throwable) {
                    Logz.e(e)
                }
            }
            MethodTracer.o(132565)
        }
    }

    private fun renderData(prettyBandInfo: MallPrettyWaveBandInfo) {
        MethodTracer.i(132566)
        Logz.tag(TAG).i("靓号消息：${prettyBandInfo.prettyWaveBand}，recordId: ${prettyBandInfo.recordId}")
        val messageSenderName = message?.content?.userInfo?.name.orEmpty()
        binding.tvNickname.visibleOrGone(false)
        // The top padding comes from role and state: giver normal is 18dp, otherwise 16dp;
        // receiver normal is 18dp, accepted is 16dp, otherwise 29dp.
        val paddingTop = if (prettyBandInfo.isGiver) {
            binding.tvTitle.text = context.getString(
                if (prettyBandInfo.isAccepted) {
                    R.string.social_mall_pretty_band_sent_successful_tip
                } else {
                    R.string.social_mall_pretty_band_sent_tip
                }
            )
            binding.tvGiverCountDown.visibleOrGone(prettyBandInfo.isNormal)
            binding.clConfirmReceive.visibleOrGone(false)
            binding.tvReceiveExpireTip.visibleOrGone(false)
            if (prettyBandInfo.isNormal) 18f.dpToPx() else 16f.dpToPx()
        } else {
            if (prettyBandInfo.isAccepted) {
                binding.tvTitle.text = context.getString(R.string.social_mall_pretty_band_receive_successful_tip)
            } else {
                // The sender's nickname is shown only to a receiver who has not yet accepted, and
                // only when the name is non-empty.
                binding.tvNickname.visibleOrGone(messageSenderName.isNotEmpty())
                binding.tvNickname.text = messageSenderName
                binding.tvTitle.text = context.getString(R.string.social_mall_pretty_band_sent_tip)
            }
            binding.clConfirmReceive.visibleOrGone(prettyBandInfo.isNormal)
            binding.tvReceiveExpireTip.visibleOrGone(prettyBandInfo.isExpire)
            ShapeUtils.of(0)
                .cornerRadius(18f)
                .gradient(R.color.color_0094ff, R.color.color_52ccff)
                .gradientOrientation("LEFT_RIGHT").into(binding.clConfirmReceive)
            binding.tvGiverCountDown.visibleOrGone(false)
            (if (prettyBandInfo.isNormal) 18f.dpToPx()
            else if (prettyBandInfo.isAccepted) 16f.dpToPx() else 29f.dpToPx())
                .apply {
                    // isExpose is stored on the info object, so the receiver card is reported once
                    // per info object even though renderData runs again on each bind and on
                    // expiry.
                    if (!prettyBandInfo.isExpose) {
                        prettyBandInfo.isExpose = true
                        SocialBuriedReportUtil.reportWaveCard(prettyBandInfo.prettyWaveBand, prettyBandInfo.state)
                    }
                }
        }
        binding.clContent.setPaddingTop(paddingTop)
        binding.tvStartTime.visibleOrGone(prettyBandInfo.isAccepted)
        binding.tvEndTime.visibleOrGone(prettyBandInfo.isAccepted)
        binding.tvPrettyWaveBand.text = prettyBandInfo.prettyWaveBand
        binding.tvDesc.text = if (prettyBandInfo.isGiver) {
            context.getString(
                if (prettyBandInfo.isAccepted) {
                    R.string.social_mall_pretty_band_receipt_desc
                } else {
                    if (prettyBandInfo.isExpire) {
                        R.string.social_mall_pretty_band_expire_desc
                    } else R.string.social_mall_pretty_band_normal_desc
                }
            )
        } else context.getString(
            if (prettyBandInfo.isAccepted) {
                R.string.social_mall_pretty_band_receipt_desc
            } else {
                R.string.social_mall_pretty_band_normal_desc
            }
        )
        // When the card is not normal, any running countdown is stopped, so an expired or accepted
        // card stops ticking.
        if (prettyBandInfo.isNormal) startReceiveExpireTimer(prettyBandInfo)
        else countdownDisposable?.dispose()

        if (prettyBandInfo.isAccepted && prettyBandInfo.isAccepted) {
            if (prettyBandInfo.startTime > 0) {
                val startTime = DateUtil.transforTime(prettyBandInfo.startTime, "yyyy-MM-dd HH:mm:ss")
                binding.tvStartTime.text =
                    highlightKeyword(context.getString(R.string.social_mall_pretty_band_start_time, startTime), startTime)
            }
            if (prettyBandInfo.endTime > 0) {
                val endTime = DateUtil.transforTime(prettyBandInfo.endTime, "yyyy-MM-dd HH:mm:ss")
                binding.tvEndTime.text =
                    highlightKeyword(context.getString(R.string.social_mall_pretty_band_end_time, endTime), endTime)
            }
        }
        // The click reads the message field when it fires, so it posts whichever message was bound
        // most recently.
        binding.clConfirmReceive.onClick {
            message?.let {
                ChatReceivePrettyWaveBandEvent.post(it)
                SocialBuriedReportUtil.reportReceiveWave(prettyBandInfo.prettyWaveBand)
            }
        }
        MethodTracer.o(132566)
    }

    private fun startReceiveExpireTimer(prettyBandInfo: MallPrettyWaveBandInfo) {
        MethodTracer.i(132567)
        // Divides the time difference by 1000, truncating toward zero; a gap of 999 gives 0, which
        // is treated as already expired below.
        val remainTime = (prettyBandInfo.expireTime - LaunchTimer.getCurrentServerTime()) / 1000
        Logz.tag(TAG).i("开启过期倒计时: ${prettyBandInfo.expireTime}，recordId: ${prettyBandInfo.recordId}")
        // Restarts only when the expiry changed or the old timer was disposed, so rebinding the
        // same card while it ticks keeps the running timer.
        if (remainTime > 0 && (expireTime != prettyBandInfo.expireTime || countdownDisposable?.isDisposed == true)) {
            countdownDisposable?.dispose()
            // Ticks once a second; expires the card when the range completes
            countdownDisposable = Flowable.intervalRange(0, remainTime + 1, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    expire(prettyBandInfo)
                }
                .subscribe {
                    // For example, 3725 seconds left gives 1 hour, 2 minutes and 5 seconds,
                    // formatted as "01:02:05".
                    val cdtSec = (remainTime - it).coerceAtLeast(0)
                    val hours = cdtSec / 3600
                    val minutes = (cdtSec % 3600) / 60
                    val seconds = cdtSec % 60
                    val countTime = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                    // Only visible countdown views are updated; renderData decides which one is
                    // shown.
                    if (binding.tvGiverCountDown.isVisible()) {
                        binding.tvGiverCountDown.text =
                            context.getString(R.string.social_mall_pretty_band_wait_to_receive_count_down, countTime)
                    }
                    if (binding.tvReceiveCountDown.isVisible()) {
                        binding.tvReceiveCountDown.text = countTime
                    }
                }
        }
        expireTime = prettyBandInfo.expireTime
        // An offer that is already past its expiry expires at once, without a timer.
        if (remainTime <= 0 && !prettyBandInfo.isExpire) {
            expire(prettyBandInfo)
        }
        MethodTracer.o(132567)
    }

    private fun expire(prettyBandInfo: MallPrettyWaveBandInfo) {
        MethodTracer.i(132568)
        // The state is set before renderData, so the re-render shows the new state and stops the
        // countdown if the card is no longer normal.
        prettyBandInfo.state = 2
        renderData(prettyBandInfo)
        prettyBandInfo.updatePrettyBandWaveMsgState(message)
        MethodTracer.o(132568)
    }

    fun bindMessage(message: Message) {
        MethodTracer.i(132564)
        // Content of any other type returns early and leaves the previous message and view state
        // in place.
        val prettyWaveBandMsg = message.content as? MallPrettyWaveBandMsg ?: run {
            MethodTracer.o(132564)
            return
        }
        this.message = message
        val isSender = Message.MessageDirection.SEND == message.messageDirection
        binding.ivPrettyWaveBandBg.setImageResource(
            if (isSender) R.drawable.social_ic_mall_card_sender_msg_bg else R.drawable.social_ic_mall_card_receive_msg_bg
        )
        // The corner opposite the sender's side stays sharp: top-right for sent messages, top-left
        // for received ones.
        ShapeUtils.of(0)
            .topLeftRadius(if (isSender) 20f else 4f)
            .topRightRadius(if (isSender) 4f else 20f)
            .bottomLeftRadius(20f)
            .bottomRightRadius(20f)
            .solidColor(R.color.nb_white)
            .into(binding.rootContainer)
        // With no info the whole view is hidden; otherwise the extra is merged before rendering so
        // that renderData sees the merged values.
        prettyWaveBandMsg.mallPrettyWaveBandInfo?.let {
            visibleOrGone(true)
            applyExtraInfo(message, it)
            renderData(it)
        } ?: visibleOrGone(false)
        MethodTracer.o(132564)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (message?.content as? MallPrettyWaveBandMsg)?.mallPrettyWaveBandInfo?.let {
            if (it.isNormal) startReceiveExpireTimer(it)
        }
    }

    override fun onDetachedFromWindow() {
        // Disposing before detaching stops ticks from writing to a view that has left the window.
        countdownDisposable?.dispose()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val TAG = "MallPrettyWaveBandMsgView"
    }

}
