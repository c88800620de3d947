/*
 * Decides whether the start-live profile page may open. goStartLive stops when a voice call is
 * running. When a live that is not the user's own engine is playing, it either asks the user to
 * end that live or shows a toast. In every other case it opens the page through
 * openProfileActivity.
 */
package com.zentezo.zalnera.livebusiness.kotlin.startlive.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity

import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveEngineManager
import com.zentezo.zalnera.livebusiness.kotlin.startlive.view.activitys.StartLiveProfileActivity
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
 * 使用原生UI 开启开播页面
 *
 */
class StartLiveUIHelper private constructor() {
    companion object {
        /**
         *
         * 打开开播页面
         */
        fun openProfileActivity(context: Context) {
            val intent = Intent(context, StartLiveProfileActivity::class.java)
            // Starting an activity from a non-Activity context, such as the application context,
            // needs the new-task flag.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * @param context
         * 开启直播前检测
         */
        @JvmStatic
        fun goStartLive(context: Context) {
            // When isVoiceCalling(true) returns true, nothing opens and no message is shown here.
            if (ModuleServiceUtil.VoiceCallService.voiceCallModuleService.isVoiceCalling(true)) return
            // Another live that is playing must be ended before the user can open their own
            // start-live page.
            if (LiveEngineManager.isMyLiveEngineActive().not() && LiveEngineManager.isLivePlaying()) {
                if (context is BaseActivity) {
                    (context as FragmentActivity).showCommonDialog(
                        getString(R.string.live_end_other_live_dialog_title),
                        getString(R.string.live_end_other_live_dialog_tip),
                        getString(R.string.confirm),
                        getString(R.string.cancel),
                        {
                            // On confirm, the mini-window player is destroyed and dismissed
                            // directly. Otherwise EndLiveEvent is posted for whatever shows the
                            // full live. The profile page opens afterwards in both cases. Only a
                            // confirm action is passed to the dialog.
                            if (ZalneRaStateUtils.isLiveRoomMiniState()) {
                                ModuleServiceUtil.LiveService.livePlayerService.destroyLivePlayer(false)
                                ModuleServiceUtil.LiveService.liveCommonModuleService.dismissLiveMiniPlayer()
                            } else {
                                EventBus.getDefault().post(EndLiveEvent())
                            }
                            openProfileActivity(context)
                        }
                    )
                } else {
                    // Contexts that are not a BaseActivity only get this toast, and the profile
                    // page stays closed.
                    ShowUtils.showToastResIfValid(context, R.string.live_end_other_live_tip)
                }
                return
            }
            openProfileActivity(context)
        }
    }
}
