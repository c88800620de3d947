/*
 * Builds the bottom button bar of a voice call screen from one binding, switching between a
 * calling group (hang up, mute, speaker) and an incoming group (reject, answer). Clicks are gated
 * by RepeatClickUtils and passed to a single listener that the owner injects. The view changes no
 * call state itself. Button visibility and the mute and speaker icons are read from
 * VoiceCallManager only when refresh is called, so the owner must call refresh after each state
 * change to keep the UI in step.
 */
package com.zalnera.voicecall.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.voicecall.R
import com.zalnera.voicecall.biz.VoiceCallManager
import com.zalnera.voicecall.databinding.VoicecallLayoutBottomOperationBinding
import com.zalnera.voicecall.ui.contract.IVoiceCallBottomOperationListener
import com.dorvinia.cylavik.common.base.utils.RepeatClickUtils

class VoiceCallBottomOperationView : FrameLayout {
    /**
     * Set by initView, which every constructor calls, so it is ready before any other member runs.
     */
    private lateinit var vb: VoicecallLayoutBottomOperationBinding
    private var listener: IVoiceCallBottomOperationListener? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        MethodTracer.i(30887)
        // Inflating with this as the parent attaches the layout's views directly into this
        // FrameLayout.
        vb = VoicecallLayoutBottomOperationBinding.inflate(LayoutInflater.from(context), this)
        // Listeners are bound once, here. Until setOnVoiceCallBottomOperationListener runs,
        // listener is null, so clicks that pass the repeat check are dropped.
        bindClickListeners()
        MethodTracer.o(30887)
    }

    /**
     * 👉 【按钮显隐】根据通话状态同步更新拨号/呼入按钮显示
     */
    private fun updateButtonsVisibility() {
        MethodTracer.i(30889)
        // Only state value 1 splits by role: the caller sees the calling group and the callee sees
        // reject and answer. Any other value, including null, shows the calling group. For
        // example, value 1 with isCaller false hides callingBtnsLayout and shows
        // incomingBtnsLayout.
        when (VoiceCallManager.callStateLiveData.value) {
            1 -> {
                if (VoiceCallManager.isCaller) {
                    vb.callingBtnsLayout.setVisible()
                    vb.incomingBtnsLayout.setGone()
                } else {
                    vb.callingBtnsLayout.setGone()
                    vb.incomingBtnsLayout.setVisible()
                }
            }

            else -> {
                vb.callingBtnsLayout.setVisible()
                vb.incomingBtnsLayout.setGone()
            }
        }
        MethodTracer.o(30889)
    }

    /**
     * 👉 【绑定点击监听】绑定底部按钮点击事件
     */
    private fun bindClickListeners() {
        MethodTracer.i(30892)
        vb.callingHangUpBtn.setOnClickListener {
            CobraClickReport.startTrace(it)
            // Hang-up and reject pass the same key, btn_key_1, to allowClick.
            if (RepeatClickUtils.allowClick("btn_key_1")) listener?.onHangupBtnClick(it)
            CobraClickReport.reportSafely(0)
        }
        vb.callingMuteBtn.setOnClickListener {
            CobraClickReport.startTrace(it)
            // Mute and speaker use allowClickWithin with a 500 ms window and their own keys,
            // though btn_key_2 is also the key the answer button passes to allowClick.
            if (RepeatClickUtils.allowClickWithin("btn_key_2", 500L)) listener?.onMuteBtnClick(it)
            CobraClickReport.reportSafely(0)
        }
        vb.callingSpeakerBtn.setOnClickListener {
            CobraClickReport.startTrace(it)
            if (RepeatClickUtils.allowClickWithin("btn_key_3", 500L)) listener?.onSpeakerBtnClick(it)
            CobraClickReport.reportSafely(0)
        }
        vb.incomingHangupBtn.setOnClickListener {
            CobraClickReport.startTrace(it)
            if (RepeatClickUtils.allowClick("btn_key_1")) listener?.onRejectBtnClick(it)
            CobraClickReport.reportSafely(0)
        }
        vb.incomingAnswerBtn.setOnClickListener {
            CobraClickReport.startTrace(it)
            if (RepeatClickUtils.allowClick("btn_key_2")) listener?.onAnswerBtnClick(it)
            CobraClickReport.reportSafely(0)
        }
        MethodTracer.o(30892)
    }

    /**
     * 👉 【麦克状态】同步更新麦克按钮UI
     */
    private fun updateMicButton() {
        MethodTracer.i(30890)
        // The icon and text show micMuted as it is read at this moment. A mute click does not
        // redraw them until refresh runs again.
        val isMuted = VoiceCallManager.micMuted
        if (isMuted) {
            vb.callingMuteBtn.setImageResource(R.drawable.icon_mic_mute)
            vb.callingMuteText.text = context.getString(R.string.voicecall_close_txt_mic)
        } else {
            vb.callingMuteBtn.setImageResource(R.drawable.icon_mic)
            vb.callingMuteText.text = context.getString(R.string.voicecall_open_txt_mic)
        }
        MethodTracer.o(30890)
    }

    /**
     * 👉 【扬声器状态】同步更新扬声器按钮UI
     */
    private fun updateSpeakerButton() {
        MethodTracer.i(30891)
        val isOn = VoiceCallManager.isSpeakerOn
        if (isOn) {
            vb.callingSpeakerBtn.setImageResource(R.drawable.icon_hands_free)
            vb.callingSpeakerText.text = context.getString(R.string.voicecall_txt_speaker)
        } else {
            vb.callingSpeakerBtn.setImageResource(R.drawable.icon_hands_free_close)
            vb.callingSpeakerText.text = context.getString(R.string.voicecall_txt_phone)
        }
        MethodTracer.o(30891)
    }

    /**
     * 👉 【整体刷新】对外提供统一刷新入口，同时更新按钮显隐和麦克/扬声器状态
     */
    public fun refresh() {
        MethodTracer.i(30888)
        // Visibility is set first, then the mic and speaker buttons. Each step reads
        // VoiceCallManager on its own.
        updateButtonsVisibility()
        updateMicButton()
        updateSpeakerButton()
        MethodTracer.o(30888)
    }

    /**
     * 👉 【监听注册】设置底部操作监听器（外部注入事件回调）
     */
    public fun setOnVoiceCallBottomOperationListener(listener: IVoiceCallBottomOperationListener) {
        MethodTracer.i(30893)
        // Replaces any earlier listener, so only one listener receives clicks.
        this.listener = listener
        MethodTracer.o(30893)
    }
}
