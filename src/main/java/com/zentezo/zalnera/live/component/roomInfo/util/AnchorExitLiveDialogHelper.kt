/*
 * Static helpers that drive how the anchor leaves a live room. onPlayerExitBiz shows the
 * end-or-minimize confirmation. endTheLive starts the ending with a progress dialog and seat
 * cleanup. notifyCloseLiveHandler then takes the server's CloseLiveResult and either tears the
 * room down and opens the finish screen or shows an error toast. passiveExit runs a shorter
 * teardown that keeps no finish screen or events, and every helper works on shared global managers
 * and SharedStorage keys rather than instance state.
 */
package com.zentezo.zalnera.live.component.roomInfo.util

import com.zentezo.component.basetool.network.ConnectivityUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.common.activity.LiveFinishActivity
import com.zentezo.zalnera.live.component.roomSeat.ui.dialog.LiveNewUserApplyMicHelper
import com.zentezo.zalnera.live.service.common.bean.LiveFinishData
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveListenerDurationTask
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager
import com.zentezo.zalnera.live.service.common.event.MyLiveCloseEvent
import com.zentezo.zalnera.livebusiness.kotlin.manager.FunSeatManager
import com.zentezo.zalnera.live.service.common.manager.JockeyLiveManager
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil
import com.zentezo.zalnera.live.service.roomChat.bean.EmotionCache
import com.zentezo.zalnera.live.service.roomInfo.bean.CloseLiveResult
import com.zentezo.zalnera.live.service.roomGame.manager.LiveMinGameWolfHelper2
import com.zentezo.zalnera.live.service.roomPk.manager.LiveInviteDialogManager
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.live.service.roomToolbar.manager.BackgroundMusicManager
import com.zalnera.base.utils.ZalneRaStateUtils
import com.zalnera.common.events.EndLiveSuccessEvent
import com.zalnera.component.ui.dialog.showCommonDialog
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.db.storage.shared.SharedStorage
import org.greenrobot.eventbus.EventBus

/**
 * 返回弹窗辅助类
 *
 */
class AnchorExitLiveDialogHelper {

    companion object {

        /**
         * 结束直播
         */
        @JvmStatic
        fun endTheLive(context: BaseActivity?) {
            // Each function brackets its body with MethodTracer.i and MethodTracer.o using the
            // same id, so any new early return must also call o.
            MethodTracer.i(5436)
            LiveListenerDurationTask.reportDuration("1");
            // With a null context no progress dialog appears, but the duration report, mic helper
            // exit and seat clearing below still run.
            context?.showProgressDialog(context.getString(R.string.live_call_ending) ?: "", false, null)
            LiveNewUserApplyMicHelper.onExitLive()
            // Seats are cleared here, before the close result arrives, so a failed close in
            // notifyCloseLiveHandler leaves them already cleared.
            FunSeatManager.clearSeats()
            CobubEventUtils.reportEndToastClick(true)
            MethodTracer.o(5436)
        }

        @JvmStatic
        fun notifyCloseLiveHandler(activity: BaseActivity, closeLiveResult: CloseLiveResult, closeBlock:(()->Unit)?) {
            MethodTracer.i(5437)
            activity.dismissProgressDialog()
            // Only rcode 0 counts as success; any other code skips all teardown and goes to the
            // toast branch.
            if (closeLiveResult.rcode == 0) {
                // The living flag is cleared before closeBlock runs, so the callback already sees
                // the room as not living.
                LiveSharePreferencesUtil.setLiveIsLiving(false)
                closeBlock?.invoke()
                // The live id is read here, before resetLiveData runs below, so the finish screen
                // gets the id from before the reset.
                val liveId: Long = LivePlayerHelper.getInstance().getLiveId()
                // The guest count is reported only when positive, for example 3 is sent as the
                // string "3", and 0 sends nothing.
                val count = FunModeManager.getInstance().getAudioMode()
                if (count > 0) {
                    UmsAgent.f(
                        activity,
                        "EVENT_ANCHOR_ENTERTAINMENT_GUESTNUM",
                        "${count}"
                    )
                }
                BackgroundMusicManager.getLiveInstance().clearMusic()
                // These four background music keys are the same ones passiveExit removes, so a key
                // change must be made in both places.
                SharedStorage.getInstance().remove("live_bg_music_info");
                SharedStorage.getInstance().remove("live_bg_music_is_play")
                SharedStorage.getInstance().remove("live_bg_music_position")
                SharedStorage.getInstance().remove("live_bg_music_volume")
                LiveEngineManager.exitLive()
                JockeyLiveManager.getInstance().release()
                LivePlayerHelper.getInstance().resetLiveData()
                LiveSharePreferencesUtil.setPubLivingId(0)
                EmotionCache.getInstance().clearEmotions()
                LiveInviteDialogManager.setInviteDisabled(true)
                // The server's totals are copied field by field into LiveFinishData for the finish
                // screen.
                val liveFinishData =
                    LiveFinishData()
                liveFinishData.totalListenters = closeLiveResult.totalListeners
                liveFinishData.totalInCome = closeLiveResult.totalLitchs
                liveFinishData.totalChats = closeLiveResult.totalComments
                liveFinishData.livePlayTime = closeLiveResult.livePlayTime
                liveFinishData.livePayUsers = closeLiveResult.livePayUsers
                liveFinishData.livePayNewUsers = closeLiveResult.livePayNewUsers
                liveFinishData.isShowExpInfo = closeLiveResult.isShowExpInfo
                // The finish screen is started before the events are posted and before this
                // activity finishes.
                LiveFinishActivity.start(activity, liveId, liveFinishData)
                EventBus.getDefault()
                    .post(MyLiveCloseEvent())
                EventBus.getDefault()
                    .post(EndLiveSuccessEvent(2))
                activity.finish()
            } else {
                var msg = closeLiveResult.errorMsg
                // An empty server message falls back to the local "end failed" string, so the
                // toast never shows blank text.
                if (msg.isEmpty()) {
                    msg = activity.getString(R.string.live_call_end_failed)
                }
                ShowUtils.showToast(activity, msg)
            }
            MethodTracer.o(5437)
        }

        /**
         * 主播退出时弹出结束直播/最小化的确认弹窗
         */
        @JvmStatic
        fun onPlayerExitBiz(context: BaseActivity?, leftBlock: (()->Unit)? = null,  exitBlock: (()->Unit)? = null) {
            MethodTracer.i(5434)
            // A null context shows no dialog, yet the exposure report at the end still fires.
            context?.let {
                it.showCommonDialog(
                    it.getString(R.string.mlive_close_tip),
                    it.getString(R.string.mlive_close_tip_content),
                    it.getString(R.string.live_call_end),
                    it.getString(R.string.live_exit_minimize),
                    {
                        // The end button only calls exitBlock, and the actual ending is left to
                        // the caller, for example through endTheLive.
                        exitBlock?.invoke()
                    },
                    {
                        // Minimizing needs a connection, and when offline the tap does nothing and
                        // shows no message.
                        if (ConnectivityUtils.isConnect(it)) {
                            // The werewolf game check comes first, then mode eleven, and either
                            // one blocks minimizing with its own toast.
                            if (LiveMinGameWolfHelper2.isWerewolfGameJoined()) {
                                ShowUtils.showToastRes(
                                    ApplicationContext.getAppContext(),
                                    R.string.live_werewolf_game_min_room_tips
                                )
                            } else if (FunModeManager.getInstance().isModeEleven) {
                                ShowUtils.showAppToastRes(R.string.live_round_pk_ing_retry)
                            } else {
                                // leftBlock runs before the mini state is set and the activity
                                // finishes, so it still sees the full-screen state.
                                leftBlock?.invoke()
                                ZalneRaStateUtils.setJockeyMiniState()
                                it.finish()
                                CobubEventUtils.reportEndToastClick(false)
                            }
                        }
                    }
                )
            }
            CobubEventUtils.reportEndToastExposure()
            MethodTracer.o(5434)
        }

        /**
         * 被动退出直播时的清理处理
         */
        @JvmStatic
        fun passiveExit(passiveExitBlock: (()->Unit)?) {
            MethodTracer.i(5438)
            BackgroundMusicManager.getLiveInstance().clearMusic()
            SharedStorage.getInstance().remove("live_bg_music_info");
            SharedStorage.getInstance().remove("live_bg_music_is_play")
            SharedStorage.getInstance().remove("live_bg_music_position")
            SharedStorage.getInstance().remove("live_bg_music_volume")
            LiveEngineManager.exitLive()
            // passiveExitBlock runs after the engine exits but before the jockey manager is
            // released and the live data reset.
            passiveExitBlock?.invoke()
            JockeyLiveManager.getInstance().release()
            LivePlayerHelper.getInstance().resetLiveData()
            LiveSharePreferencesUtil.setPubLivingId(0)
            MethodTracer.o(5438)
        }
    }

}
