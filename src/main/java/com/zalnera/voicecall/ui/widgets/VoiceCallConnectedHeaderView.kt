/*
 * Builds the header shown once a voice call is connected. Construction inflates the binding into a
 * vertical layout, wires the click handlers, and queues the connected animation half a second
 * later. bindUserInfo reads the caller and callee from the VoiceCallManager object to fill in
 * avatars and nicknames, then refreshes the mic indicator and the follow button. Each click passes
 * through tracing and repeat-click gating before it reaches the one OnVoiceCallHeaderListener
 * stored by setOnVoiceCallHeaderListener. With no listener set, clicks are traced but go nowhere.
 */
package com.zalnera.voicecall.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.voicecall.R
import com.zalnera.voicecall.biz.VoiceCallManager
import com.zalnera.voicecall.databinding.VoicecallViewVoiceRoomHeaderBinding
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.models.bean.Photo
import com.dorvinia.cylavik.common.base.models.image.ImageOptionsModel
import com.dorvinia.cylavik.common.base.utils.RepeatClickUtils
import com.dorvinia.cylavik.library.LZImageLoader

/**
 * 语音通话接通后的头部视图
 */
class VoiceCallConnectedHeaderView : LinearLayout {


    // 点击监听
    private var listener: OnVoiceCallHeaderListener? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Assigned in initView, which every constructor calls, so it is set before any public method
     * can touch it.
     */
    private lateinit var vb: VoicecallViewVoiceRoomHeaderBinding

    private fun initView(context: Context?) {
        MethodTracer.i(30907)
        orientation = VERTICAL

        // Passing this as the parent adds the layout's views as children of this LinearLayout.
        vb = VoicecallViewVoiceRoomHeaderBinding.inflate(LayoutInflater.from(context), this)
        // The animation start is posted to the effect view with a 500 ms delay, so it does not run
        // during construction.
        vb.apply {
            // 播放动画
            cewVoiceCallConnected.postDelayed({ runPlaySvga() }, 500)
            // Binding Click
            bindClickListeners()
        }
        MethodTracer.o(30907)
    }

    /**
     * Target of the delayed post in initView; it plays the same effect as a direct playSvga call.
     */
    private fun runPlaySvga() {
        MethodTracer.i(30917)
        playSvga()
        MethodTracer.o(30917)
    }

    fun onAfterBind() {

    }

    /**
     * 绑定双方用户信息
     */
    fun bindUserInfo() {
        MethodTracer.i(30908)
        val manager = VoiceCallManager

        // The caller is always labelled with the localized "mine" string, while the callee shows
        // its own name. If either user is null, that side's avatar and nickname stay as they were.
        vb.apply {
            // 设置自己的头像和昵称
            manager.callerUser?.let {
                // The avatar loader gets the original-size file of the Photo built from the
                // portrait.
                val photo = Photo(it.portrait)
                LZImageLoader.getInstance()
                    .displayImage(photo.original.file, mVoiceCallMyAvatar, ImageOptionsModel.avatarOptions)
                mVoiceCallMyNickname.text = context.getString(R.string.voicecall_nickname_mine)
            }

            // 设置对方的头像和昵称
            manager.calleeUser?.let {
                val photo = Photo(it.portrait)
                val userName = it.name

                LZImageLoader.getInstance()
                    .displayImage(photo.original.file, mVoiceCallOtherAvatar, ImageOptionsModel.avatarOptions)
                mVoiceCallOtherNickname.text = userName
            }

            // Runs after both users are bound and before the mic and follow refresh.
            onAfterBind()

            updateOtherMicStatus()
            // Called with no argument, this uses the default false, so binding user info always
            // passes false to the follow button's quickVisible.
            setFollowBtn()
        }
        MethodTracer.o(30908)
    }

    private fun bindClickListeners() {
        MethodTracer.i(30913)
        vb.apply {
            // Each handler is a private method, so tracing and repeat-click gating wrap every
            // click.
            mVoiceCallFollowBtn.setOnClickListener { v -> onFollowClick(v) }
            mVoiceCallMyAvatar.setOnClickListener { v -> onMyAvatarClick(v) }
            mVoiceCallOtherAvatar.setOnClickListener { v -> onOtherAvatarClick(v) }
        }
        MethodTracer.o(30913)
    }

    fun updateOtherMicStatus() {
        MethodTracer.i(30911)
        // Reads VoiceCallManager.otherMicMuted at call time, so it must be called again whenever
        // that flag changes.
        vb.mVoiceCallOtherMicStatus
            .quickVisible(VoiceCallManager.otherMicMuted)
        MethodTracer.o(30911)
    }

    fun setFollowBtn(isFollow: Boolean = false){
        MethodTracer.i(30909)
        vb.mVoiceCallFollowBtn.quickVisible( isFollow)
        MethodTracer.o(30909)
    }

    /**
     * 点击 关注 头像
     */
    private fun onFollowClick(view: View) {
        MethodTracer.i(30918)
        CobraClickReport.startTrace(view)
        // All three click handlers pass the key "btn_key_1", so they share one repeat-click gate.
        // The trace started above is reported whether or not the click passes the gate.
        if (RepeatClickUtils.allowClick("btn_key_1")) {
            listener?.onFollowBtnClick(view)
        }
        CobraClickReport.reportSafely(0)
        MethodTracer.o(30918)
    }

    private fun onMyAvatarClick(view: View) {
        MethodTracer.i(30919)
        CobraClickReport.startTrace(view)
        if (RepeatClickUtils.allowClick("btn_key_1")) {
            listener?.onMyAvatarBtnClick(view)
        }
        CobraClickReport.reportSafely(0)
        MethodTracer.o(30919)
    }

    private fun onOtherAvatarClick(view: View) {
        MethodTracer.i(30920)
        CobraClickReport.startTrace(view)
        if (RepeatClickUtils.allowClick("btn_key_1")) {
            listener?.onOtherAvatarBtnClick(view)
        }
        CobraClickReport.reportSafely(0)
        MethodTracer.o(30920)
    }

    /**
     * 设置静音
     */
    fun setMute(isMute: Boolean) {
        MethodTracer.i(30912)
        // setGone removes the mute button from layout, not just from view.
        if (isMute) {
            vb.mMuteButton.setVisible()
        } else {
            vb.mMuteButton.setGone()
        }
        MethodTracer.o(30912)
    }

    // 播放 svga
    fun playSvga() {
        MethodTracer.i(30914)
        // Plays the bundled SVGA asset on the same effect view that initView starts after its
        // delay.
        vb.cewVoiceCallConnected.showEffect(CommonEffectInfo("assets://svga/voice_room.svga", 3))
        MethodTracer.o(30914)
    }

    // 停止 svga
    fun stopSvga() {
        MethodTracer.i(30915)
        // The running check makes stopSvga do nothing when no animation is playing.
        if (vb.cewVoiceCallConnected.isRunning()) {
            vb.cewVoiceCallConnected.interruptAnim()
        }
        MethodTracer.o(30915)
    }

    fun setOnVoiceCallHeaderListener(listener: OnVoiceCallHeaderListener) {
        MethodTracer.i(30916)
        // Only one listener is kept; a later call replaces the earlier one.
        this.listener = listener
        MethodTracer.o(30916)
    }

    /**
     * Receives the three header clicks, each only after it passes the shared repeat-click gate.
     */
    interface OnVoiceCallHeaderListener {
        /** 关注按钮 */
        fun onFollowBtnClick(v: View)

        /** 自己的头像 */
        fun onMyAvatarBtnClick(v: View)

        /** 对方的头像 */
        fun onOtherAvatarBtnClick(v: View)
    }
}
