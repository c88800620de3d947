/*
 * Shows an invite-to-mic dialog a few seconds after a live room opens, if the server picks one of
 * the users currently on seats. onLiveShow records the room and posts a delayed runnable to the
 * main thread. That runnable reads the seat user ids from FunModeManager and sends them in a
 * protobuf request. A response with rcode 0 leads to a user lookup in LiveUserCache, and the
 * dialog is then posted to the main thread. The shared state is currentLiveId, checkRunnable and
 * requestDisposable, and onExitLive clears all three so that reopening the same room can trigger
 * the flow again.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.dialog

import android.view.View
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPInviteOnCall
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPInviteOnCall
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity
import com.zentezo.zalnera.live.service.common.contract.BaseCallback
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zalnera.common.bean.LiveUser
import com.zalnera.common.cobub.Cobuber
import com.zalnera.common.ext.registerOverLimitDays
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.network.PBHelper
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * 进入直播间后延时请求邀请上麦接口，拿到被邀请用户后展示邀请上麦弹窗
 */
object LiveNewUserApplyMicHelper {
    private var currentLiveId: Long = 0
    var weakReference: WeakReference<View.OnClickListener>? = null
    private var checkRunnable: Runnable? = null

    /**
     * 请求
     */
    private var requestDisposable: Disposable? = null

    /**
     * 直播间打开
     */
    fun onLiveShow(liveId: Long) {
        // Repeat calls for the same room schedule nothing; the id is recorded before the studio
        // check, so a call made outside LiveStudioActivity still blocks later calls for that room
        // until onExitLive.
        if (currentLiveId == liveId) return
        Logz.d("LiveNewUserApplyMicHelper onLiveShow...")
        // This is checked before the id is stored, so when it returns true a later call for the
        // same room runs every check again.
        if (registerOverLimitDays(3)) return
        this.currentLiveId = liveId
        if (!isInLiveStudio()) return
        if (checkRunnable == null) {
            checkRunnable = Runnable { checkSeatsForCurrentLive() }
        }
        // The same Runnable instance is reused for the removal and the post, and the delay is 5 *
        // 1000 = 5000 ms.
        checkRunnable?.let {
            MyTaskExecutor.removeIdleHandler(it)
            MyTaskExecutor.postToMainDelayed(it, 5 * 1000L)
        }
    }

    /**
     * 直播间关闭
     */
    fun onExitLive() {
        Logz.d("LiveNewUserApplyMicHelper onExitLive...")
        checkRunnable?.let { MyTaskExecutor.removeIdleHandler(it) }
        // Disposing the pending request stops its callback from opening a dialog after the room is
        // left.
        requestDisposable?.dispose()
        checkRunnable = null
        currentLiveId = 0L
    }

    /**
     * 获取坑位上的用户，不为空时请求邀请上麦接口
     */
    private fun checkSeatsForCurrentLive() {
        // currentLiveId is read when the runnable runs, not when it was posted.
        requestShowApplyMicDialog(currentLiveId)
    }

    private fun requestShowApplyMicDialog(liveId: Long) {
        // Any earlier request is disposed first, so at most one invite request is pending at a
        // time.
        requestDisposable?.dispose()
        val userIdsOnSeats = FunModeManager.getInstance().getUserIdsOnSeats(liveId)
        // 输出日志，这里坑位人数
        Logz.d("LiveNewUserApplyMicHelper seats ${userIdsOnSeats.size}")
        // With no seated users, no request is sent and nothing is shown.
        if (userIdsOnSeats.isEmpty()) {
            return
        }
        requestPPInviteOnCall(liveId, userIdsOnSeats) {
            Logz.d("LiveNewUserApplyMicHelper onResult ${it.rcode}")
            // Only rcode 0 leads to a dialog, but handleResponse still shows any prompt for other
            // codes.
            if (it.rcode == 0) {
                LiveUserCache.getInstance().fetchUser(liveId, it.targetUserId, object : BaseCallback<LiveUser?> {
                    override fun onResponse(liveUser: LiveUser?) {
                        liveUser?.let { user -> postShowApplyMicDialog(user) }
                    }
                })
            }
        }
    }

    /**
     * 邀请上麦申请 网络请求
     * @param liveId 直播间ID
     * @param onResult 服务器返回的数据 回调
     */
    private fun requestPPInviteOnCall(liveId: Long, targetUsers: List<Long>, onResult: (responsePPInviteOnCall: ResponsePPInviteOnCall) -> Unit) {
        val requestBuilder = RequestPPInviteOnCall.newBuilder().apply {
            this.head = PBHelper.buildHead()
            this.liveId = liveId
            this.addAllTargetUserIds(targetUsers)
        }
        val responseBuilder = ResponsePPInviteOnCall.newBuilder()
        val rxTask = PBRxTask(requestBuilder, responseBuilder)
        rxTask.setOP(12477)

        rxTask.observe()
            .map { buildPBResult -> buildPBResult.build() }
            .subscribe(object : Observer<ResponsePPInviteOnCall> {
                override fun onSubscribe(d: Disposable) {
                    // The handle is kept so that onExitLive or the next request can dispose it.
                    requestDisposable = d
                }

                override fun onNext(response: ResponsePPInviteOnCall) {
                    handleResponse(response)
                }

                // Errors are dropped, so a failed request shows no dialog.
                override fun onError(e: Throwable) {
                    // No-op
                }

                override fun onComplete() {
                    // No-op
                }

                private fun handleResponse(response: ResponsePPInviteOnCall) {
                    // The result callback runs before the server prompt is shown.
                    onResult(response)
                    if (response.hasPrompt()) {
                        PromptUtil.getInstance().showPrompt(response.prompt)
                    }
                }
            })
    }


    private fun postShowApplyMicDialog(liveUser: LiveUser) {
        // Posting to the main thread means the dialog is built there, whichever thread the
        // fetchUser callback runs on.
        MyTaskExecutor.postToMain {
            showApplyMicDialog(liveUser)
        }
    }

    /**
     * 邀约上麦弹窗
     */
    private fun showApplyMicDialog(liveUser: LiveUser) {
        // This is checked again because the user may have left the room during the delay or the
        // request.
        if (isInLiveStudio()) {
            val activity = ActivityTaskManager.instance.findTopAliveActivity()
            activity?.let {
                LiveNewUserApplyMicDialog(it, liveUser).showDialog()
            }
            Cobuber.reportElementExposure("邀请上麦弹窗", "room", elementBusinessId = liveUser.id.toString())
        }
    }

    /**
     * 判断用户是否在直播间
     */
    private fun isInLiveStudio(): Boolean {
        val activity = ActivityTaskManager.instance.findTopAliveActivity()
        return activity != null && activity is LiveStudioActivity
    }

}
