/*
 * Shows a seat's voice-gift effect as a looping PAG animation with a remaining-time label, and
 * applies the gift's voice type to the live engine when the seat user is the logged-in user.
 * updateData is the entry point. It compares the incoming gift with currentVoiceGiftData by
 * voiceType to choose start, switch or keep. It then sets visibility from FunModeManager flags and
 * the seat's userState. A null gift stops the animation and hides the view, and init applies
 * margins and text size from styled attributes.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.VoiceGiftData
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.listener.WalrusAnimListener
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.widget.WalrusAnimView
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.lzlogan.Logz
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class LiveSeatVoiceItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * View.inflate with this as root attaches the layout and returns this view, so the lookups
     * below search the inflated children.
     */
    private val rootView = inflate(context, R.layout.live_seat_voice_view, this)
    private val animView: WalrusAnimView = rootView.findViewById(R.id.anim)
    private val timeText: TextView = rootView.findViewById(R.id.time)
    /**
     * Gift from the previous updateData call. While it is null, the next gift goes through
     * startVoiceEffect, and a null gift skips the voice-type reset.
     */
    private var currentVoiceGiftData: VoiceGiftData? = null

    init {
        clipChildren = false
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.live_seat_voice_item, 0, 0)
        // Zero is the "not set" value, which applyMarginsAndTextSize treats as leaving the layout
        // defaults unchanged.
        val defaultSize = 0
        val leftMargin = typedArray.getDimensionPixelSize(
            R.styleable.live_seat_voice_item_left_width,
            defaultSize
        )
        val topMargin = typedArray.getDimensionPixelSize(
            R.styleable.live_seat_voice_item_top_width,
            defaultSize
        )
        val timeTextSize = typedArray.getDimensionPixelSize(
            R.styleable.live_seat_voice_item_time_text_size,
            defaultSize
        )
        typedArray.recycle()
        applyMarginsAndTextSize(leftMargin, topMargin, timeTextSize)
    }

    private fun formatTime(voiceRemainTime: Int): String {
        // Seconds are formatted as a time offset from the epoch. For example, 125 becomes
        // Date(125000), which formats as "02:05".
        if (voiceRemainTime < 3599) {
            val format = SimpleDateFormat("mm:ss")
            // UTC keeps the local zone offset from shifting the minutes.
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format.format(Date(1000L * voiceRemainTime))// 单位秒：59、58、57、56....
        }
        return "59:59" // 超过59:59，显示59:59
    }

    /**
     * Used when the seat already showed a gift of a different voiceType. The engine voice type
     * changes only for the logged-in user's own seat, but every viewer sees the new animation.
     */
    private fun switchVoiceEffect(data: LiveFunSeat, newVoiceGiftData: VoiceGiftData) {
        if (data.liveUser != null && LoginUserInfoUtil.getUserId() == data.liveUser.id) {
            Logz.tag("LiveSeatVoiceItemView").d("change voice effect " + newVoiceGiftData.voiceType);
            LiveEngineManager.setVoiceType(newVoiceGiftData.voiceType)
        }
        // Stopping first replaces the previous gift's animation instead of layering on it.
        animView.stopAnim()
        animView.playAnim(
            WalrusAnimType.TYPE_PAG,
            WalrusAnimParams(newVoiceGiftData.seatDisplayUrl).apply {
                loop = 0
                isSmallPagAnim = true
            })
        setTimer(newVoiceGiftData)
    }

    /**
     * Used when no gift was stored from the previous call.
     */
    private fun startVoiceEffect(data: LiveFunSeat, newVoiceGiftData: VoiceGiftData) {
        if (data.liveUser != null && LoginUserInfoUtil.getUserId() == data.liveUser.id) {
            Logz.tag("LiveSeatVoiceItemView").d("start voice effect " + newVoiceGiftData.voiceType);
            LiveEngineManager.setVoiceType(newVoiceGiftData.voiceType)
        }
        animView.stopAnim()
        animView.playAnim(
            WalrusAnimType.TYPE_PAG,
            WalrusAnimParams(newVoiceGiftData.seatDisplayUrl)
                .apply { loop = 0
                isSmallPagAnim = true
                })
        setTimer(newVoiceGiftData)
    }


    /**
     * A null or unparseable voiceCountdownColor falls back to white instead of throwing.
     */
    private fun setTimer(newVoiceGiftData: VoiceGiftData) {
        // The text is set once per call and this view has no ticking of its own, so the shown time
        // changes only when updateData passes a new voiceRemainTime.
        timeText.text = formatTime(newVoiceGiftData.voiceRemainTime)
        try {
            timeText.setTextColor(Color.parseColor(newVoiceGiftData.voiceCountdownColor))
        } catch (e: Exception) {
            timeText.setTextColor(Color.WHITE)
        }
    }

    fun updateData(data: LiveFunSeat?) {
        (data?.voiceGiftData)?.run {
            val newVoiceGiftData = this
            this@LiveSeatVoiceItemView.setVisible()
            // Inside this run, voiceType is the stored gift's value. Both branches return Unit, so
            // the elvis below runs startVoiceEffect only when currentVoiceGiftData is null.
            currentVoiceGiftData?.run {
                //判断是否已存在礼物，通过音效类型判断
                if (voiceType != newVoiceGiftData.voiceType) {
                    switchVoiceEffect(data, newVoiceGiftData)
                } else {
                    // 状态保持
                    Logz.tag("LiveSeatVoiceItemView").d("keep");
                    //麦位用户为当前登录用户时设置音效类型
                    if (data.liveUser != null && LoginUserInfoUtil.getUserId() == data.liveUser.id) {
                        LiveEngineManager.setVoiceType(newVoiceGiftData.voiceType)
                    }
                    // Same gift, but the animation has stopped, so it is restarted with a listener
                    // that only logs errors.
                    if (!animView.isRunning()) {
                        Logz.tag("LiveSeatVoiceItemView").d("---->onStart");
                        animView.setAnimListener(object : WalrusAnimListener {
                            override fun onAnimationStart() {
                                super.onAnimationStart()
                            }

                            override fun onAnimationEnd() {
                            }

                            override fun onError(msg: String?) {
                                super.onError(msg)
                                Logz.tag("LiveSeatVoiceItemView").d("---->onError = $msg");
                            }

                            override fun onAnimationCancel() {
                                super.onAnimationCancel()
                            }
                        })
                        animView.playAnim(
                            WalrusAnimType.TYPE_PAG,
                            WalrusAnimParams(newVoiceGiftData.seatDisplayUrl).apply {
                                isSmallPagAnim = true
                                loop = 0
                            }
                        )
                    }
                    setTimer(newVoiceGiftData)
                }
            } ?: startVoiceEffect(data, newVoiceGiftData)
            // This overrides the earlier setVisible. INVISIBLE keeps the seat's space while hiding
            // the effect, and it applies in mode six-to-eight except mode eight, when voice is on,
            // when locked, or when userState is 3.
            if ((FunModeManager.getInstance().isModeSixToEight && !FunModeManager.getInstance().isModeEight) || FunModeManager.getInstance().isVoiceOn || FunModeManager.getInstance().isLocked || data.userState == 3) {
                setInVisible()
            } else {
                setVisible()
            }
        } ?: run {
            // Resets the engine voice type only if a gift was stored, regardless of who sits in
            // the seat.
            currentVoiceGiftData?.run {
                LiveEngineManager.setVoiceType(0)
            }
            if (animView.isRunning()) {
                animView.stopAnim()
            }
            // GONE, unlike the INVISIBLE above, removes the view from layout.
            setGone()
        }
        // Stored after either branch so that the next call compares against this gift, or against
        // null.
        currentVoiceGiftData = data?.voiceGiftData
    }

    // 应用外边距和文本大小
    fun applyMarginsAndTextSize(leftMargin: Int, topMargin: Int, timeTextSize: Int) {
        // Margins apply only when both are non-zero. The cast requires timeText's parent to give
        // MarginLayoutParams, and reassigning layoutParams requests a new layout.
        if (leftMargin != 0 && topMargin != 0) {
            (timeText.layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.leftMargin = leftMargin
                this.topMargin = topMargin
                timeText.layoutParams = this
            }
        }
        // Pixel units because getDimensionPixelSize has already converted the attribute.
        if (timeTextSize != 0) {
            timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeTextSize.toFloat())
        }
    }
}
