/*
 * Shows a centered dialog asking whether to switch the live audio source. initView styles the two
 * buttons, builds the multi-colored prompt and reports an exposure event, while initListener wires
 * the buttons. Both read vb, a lateinit binding assigned only in bindView, so bindView must run
 * before either of them. Choosing to switch leaves the engine channel and rejoins by a route
 * picked from room state, unless the werewolf mini-game is running. The switch path and the keep
 * path each report their own click and then dismiss.
 */
package com.zentezo.zalnera.live.component.roomInfo.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager
import com.zentezo.zalnera.live.service.common.engine.LiveJoinChannelHelper
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGame.manager.LiveMinGameWolfHelper2
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getString as getResString
import com.zalnera.base.utils.ZalneRaStateUtils
import com.zalnera.base.widgets.BaseDialogFragment
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.commonbusiness.base.utils.SpanUtil
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogVoiceDirectionBinding
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class LiveAudioClientDialogFragment : BaseDialogFragment() {

    /**
     * Reading this before bindView assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var vb: LiveDialogVoiceDirectionBinding

    /**
     * Returning false means a tap outside the dialog does not cancel it.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }
    override fun getDialogWidth(): Int {
        MethodTracer.i(5228)
        val width = super.getDialogWidth()
        MethodTracer.o(5228)
        return width
    }

    override fun getDimAmount(): Float {
        return  0.5f
    }

    override fun getDialogGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Wraps the content, so the height follows the length of the prompt text.
     */
    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutId(): Int {
        return R.layout.live_dialog_voice_direction
    }

    override fun initData() {}

    override fun initListener() {
        MethodTracer.i(5227)
        vb.voiceChangeTv.click {
            // While the werewolf mini-game is running the source is not switched. The user gets a
            // toast and the dialog closes with no engine call and no click event.
            if (LiveMinGameWolfHelper2.isWerewolfGamePlaying()) {
                ShowUtils.showConfigToast(
                    ApplicationContext.getAppContext(),
                    getResString(R.string.live_werewolf_game_change_audio_tips)
                )
                dismiss()
                return@click
            }
            // The force-join flag is set before leaving, so it is already in place when one of the
            // branches below rejoins.
            LiveEngineManager.setForceJoin(true)
            LiveEngineManager.leaveChannel()
            // The rejoin route is checked in this order. In mini state the call channel is handled
            // if one exists. Otherwise a host who is live rejoins as jockey. Otherwise a listener
            // rejoins only when fun-mode data exists for the current live id. In the null cases no
            // join call is made after leaveChannel.
            if (ZalneRaStateUtils.isLiveRoomMiniState()) {
                LiveEngineManager.getLiveCallChannel()?.let {
                    LiveJoinChannelHelper().onCallChannelReceived(it)
                }
            } else if (LiveEngineManager.isOpenLive()) {
                LiveJoinChannelHelper().joinChannelForJockey(null)
            } else {
                if (FunModeManager.getInstance().getLiveFunData(LivePlayerHelper.getInstance().liveId) != null) {
                    LiveJoinChannelHelper().joinChannelForListen {
                        onSeatPermission(it)
                    }
                }
            }
            // Reported after the rejoin has been started, right before closing.
            LiveBuriedPointServiceProvider.get().getRoomInfoBuriedPoint().clickSwitchAudioSource()
            dismiss()
        }
        // Keeping the current source only reports the choice and closes, leaving the engine
        // untouched.
        vb.voiceNotChangeTv.click {
            LiveBuriedPointServiceProvider.get().getRoomInfoBuriedPoint().clickKeepAudioSource()
            dismiss()
        }
        MethodTracer.o(5227)
    }

    override fun initView(view: View) {
        MethodTracer.i(5226)
        ShapeUtils.of(0)
            .gradient(R.color.color_0094ff, R.color.color_52ccff)
            .gradientOrientation("LEFT_RIGHT")
            .cornerRadius(24f)
            .into(vb.voiceChangeTv)

        ShapeUtils.of(0)
            .solidColor(R.color.color_f0f5f6)
            .cornerRadius(24f)
            .into(vb.voiceNotChangeTv)

        // Appends five segments in order: three body pieces in black_60, with the two option
        // labels between them in color_19baff. The result is then applied to the content view.
        SpanUtil
            .SpanBuilder()
            .appendColor(PPResUtil.getString4(R.string.live_dialog_voice_content_1), PPResUtil.getColor2(R.color.black_60))
            .appendColor(PPResUtil.getString4(R.string.live_dialog_voice_change), PPResUtil.getColor2(R.color.color_19baff))
            .appendColor(PPResUtil.getString4(R.string.live_dialog_voice_content_2), PPResUtil.getColor2(R.color.black_60))
            .appendColor(PPResUtil.getString4(R.string.live_dialog_voice_not_change), PPResUtil.getColor2(R.color.color_19baff))
            .appendColor(PPResUtil.getString4(R.string.live_dialog_voice_content_3), PPResUtil.getColor2(R.color.black_60))
            .applyTo(vb.directionContentTv)

        // Because this is reported from initView, it fires whenever the dialog's view is built.
        LiveBuriedPointServiceProvider.get().getRoomInfoBuriedPoint().exposeSwitchAudioSourceDialog()
        MethodTracer.o(5226)
    }

    override fun bindView(view: View) {
        MethodTracer.i(5225)
        super.bindView(view)
        // Binds the already-inflated view. It runs after super.bindView, and it must come before
        // any code that reads vb.
        vb = LiveDialogVoiceDirectionBinding.bind(view)
        MethodTracer.o(5225)
    }

    override fun isViewBindingEnabled(): Boolean {
        return true
    }
    private fun onSeatPermission(onSeat: Boolean): Boolean {
        return false
    }
}
