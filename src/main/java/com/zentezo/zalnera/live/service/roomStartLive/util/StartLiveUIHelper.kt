/*
 * Guards the way into the start-live profile screen. goStartLive returns early during a voice
 * call. If the user's own live is not ready but a live player is active, it asks an activity host
 * to confirm ending the other live before starting, and it shows a toast for any other context. In
 * every other case it calls doStartLive, which launches StartLiveProfileActivity.
 */
package com.zentezo.zalnera.live.service.roomStartLive.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomStartLive.activitys.StartLiveProfileActivity
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager
import com.zalnera.base.ext.getString
import com.zalnera.base.utils.ZalneRaStateUtils
import com.zalnera.common.events.EndLiveEvent
import com.zalnera.component.ui.dialog.showCommonDialog
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.livebusiness.R
import org.greenrobot.eventbus.EventBus

/**
 * 描述：开播入口，检查语音通话与直播状态后进入开播页
 */

class StartLiveUIHelper {
    companion object {
        @JvmStatic
        fun goStartLive(context: Context) {
            MethodTracer.i(16211)
            // 正在语音通话时不开播
            if (ModuleServiceUtil.VoiceCallService.voiceCallModuleService.isVoiceCalling(true)) {
                MethodTracer.o(16211)
                return
            }

            // If the user's own live is ready, an active player does not block, and the flow falls
            // through to doStartLive.
            if (LiveEngineManager.isMyLiveReady().not() && LiveEngineManager.isLivePlayerActive()) {
                // The dialog needs a FragmentActivity, so only BaseActivity hosts get it. Any
                // other context, such as an application context, gets a toast and no screen is
                // started.
                if (context is BaseActivity) {
                    (context as FragmentActivity).showCommonDialog(
                        getString(R.string.live_end_other_live_dialog_title),
                        getString(R.string.live_end_other_live_dialog_tip),
                        getString(R.string.confirm),
                        getString(R.string.cancel),
                        {
                            MethodTracer.i(16209)
                            // In the mini state the player and the mini window are closed
                            // directly; otherwise an EndLiveEvent is posted on the default
                            // EventBus. In both cases doStartLive runs right after and does not
                            // wait for the other live to finish ending.
                            if (ZalneRaStateUtils.isLiveRoomMiniState()) {
                                ModuleServiceUtil.LiveService.livePlayerService.destroyLivePlayer(false)
                                ModuleServiceUtil.LiveService.liveCommonModuleService.dismissLiveMiniPlayer()
                            } else {
                                EventBus.getDefault().post(EndLiveEvent())
                            }
                            doStartLive(context)
                            MethodTracer.o(16209)
                        }
                    )
                } else {
                    ShowUtils.showToastResIfValid(context, R.string.live_end_other_live_tip)
                }
                MethodTracer.o(16211)
                return
            }
            doStartLive(context)
            MethodTracer.o(16211)
        }

        /**
         * This is public and skips all the checks in goStartLive, so callers that use it directly
         * bypass the voice-call and active-player guards.
         */
        fun doStartLive(context: Context) {
            MethodTracer.i(16212)
            val intent = Intent(context, StartLiveProfileActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android throws an AndroidRuntimeException.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            MethodTracer.o(16212)
        }
    }
}
