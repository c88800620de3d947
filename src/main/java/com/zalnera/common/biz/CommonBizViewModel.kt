/*
 * Wraps four server requests (toggling the blacklist, reading the blacklist relation, fetching
 * extended user info and entering a live room) and turns each reply into a caller callback or a
 * screen jump. Each request goes to the repository with an anonymous ResponseCallback. Its
 * onResponse logs the rcode, shows any server prompt, and treats rcode 0 as success. The
 * repository lives as long as the ViewModel and is cleared in onCleared. Instances come from the
 * companion get, scoped to a BaseActivity.
 */
package com.zalnera.common.biz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import app.common.core.net.callback.ResponseCallback
import app.common.core.report.ReportTracker
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.base.utils.ExposureUtils
import com.dorvinia.cylavik.common.base.models.bean.PPUserPlus
import com.dorvinia.cylavik.common.base.models.bean.UsersRelation
import com.dorvinia.cylavik.common.base.services.ModuleServiceHolder
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.managers.ActivityStackManager
import com.dorvinia.cylavik.lzlogan.Logz

class CommonBizViewModel : ViewModel() {
    private val TAG = "CommonBizViewModel"
    /**
     * Created once per ViewModel instance, so every request made through this ViewModel shares the
     * same repository until onCleared releases it.
     */
    private var mRespository: CommonBizVideRespository =
        CommonBizVideRespository()

    override fun onCleared() {
        super.onCleared()
        // Runs when the owning activity scope ends, so the repository's clear is the last call
        // made on it by this class.
        mRespository.clear()
    }

    /**
     * 执行拉黑或者解除拉黑操作，拉黑则传true
     */
    fun requestOperateBlacklist(targetUid: Long, pullBlack: Boolean, onResult: (isSuccess: Boolean) -> Unit) {
        // The Boolean goes to the server as an int flag: true becomes 1 and false becomes 0. Only
        // onResponse is overridden, so onResult is called only when a response arrives, with true
        // just for rcode 0. Any prompt is shown after the callback, whatever the rcode.
        mRespository.requestOperateBlacklist(
            targetUid,
            if (pullBlack) 1 else 0,
            object : ResponseCallback<ZalneRaBusiness.ResponsePPUserOperateBlacklist>() {
                override fun onResponse(data: ZalneRaBusiness.ResponsePPUserOperateBlacklist) {
                    Logz.tag(TAG).i("requestOperateBlacklist rcode: ${data.rcode}")
                    onResult.invoke(data.rcode == 0)
                    if (data.hasPrompt())
                        PromptUtil.getInstance().showPrompt(data.prompt)
                }

            })
    }

    /**
     * 请求用户之间的拉黑关系 [RequestPPGetUserBlackRelation]
     */
    fun requestUserBlackRelation(
        targetUid: Long,
        onSuccess: (pullBackOther: Boolean, relation: Int) -> Unit
    ) {
        mRespository.requestUserBlackRelation(targetUid, object : ResponseCallback<ZalneRaBusiness.ResponsePPGetUserBlackRelation>() {
            override fun onResponse(data: ZalneRaBusiness.ResponsePPGetUserBlackRelation) {
                Logz.tag(TAG).i("requestUserBlackRelation rcode: ${data.rcode}")
                // onSuccess fires only for rcode 0 with a relation present, so callers hear
                // nothing otherwise. For example, relation 3 gives (true, 3) and relation 2 gives
                // (false, 2). The prompt below is shown either way.
                if (data.rcode == 0 && data.hasRelation()) {
                    // relation 为 1 或 3 时视为已拉黑对方
                    onSuccess.invoke(
                        data.relation == 1 || data.relation == 3,
                        data.relation
                    )
                }
                if (data.hasPrompt()) PromptUtil.getInstance().showPrompt(data.prompt)
            }
        })
    }

    /**
     * 获取扩展用户信息，传入场景，并回调三个值
     * 是否成功的布尔值
     * [PPUserPlus]
     * [UsersRelation]
     */
    fun requestPPUserPlusInfo(
        targetUserId: Long, scene: Int,
        onResult: (success: Boolean, user: PPUserPlus?, usersRelation: UsersRelation?) -> Unit
    ) {
        mRespository.requestPPUserPlusInfo(
            targetUserId,
            scene,
            object : ResponseCallback<ZalneRaBusiness.ResponsePPUserPlusInfo>() {
                // A failed request still reaches the caller, as (false, null, null), the same
                // shape as a non-zero rcode.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    onResult.invoke(false, null, null)
                }

                override fun onResponse(data: ZalneRaBusiness.ResponsePPUserPlusInfo) {
                    Logz.tag(TAG).i("requestPPUserPlusInfo rcode: ${data.rcode}")
                    if (data.hasPrompt())
                        PromptUtil.getInstance().showPrompt(data.prompt)
                    // On success the protocol messages are converted to the app's PPUserPlus and
                    // UsersRelation beans with copyFrom. Unlike the blacklist call, the prompt
                    // here is shown before onResult runs.
                    if (data.rcode == 0) {
                        val pPUserPlus: PPUserPlus =
                            PPUserPlus.copyFrom(data.userPlus)
                        val relation: UsersRelation = UsersRelation.copyFrom(data.relation)
                        onResult.invoke(true, pPUserPlus, relation)
                    } else {
                        onResult.invoke(false, null, null)
                    }
                }
            })
    }

    /**
     *  跳转直播间
     */
    fun requestPPJumpLive(type: Int, liveId: Long, targetUid: Long) {
        mRespository.requestPPJumpLive(type, liveId, targetUid, object : ResponseCallback<ZalneRaBusiness.ResponsePPJumpLive>() {
            override fun onResponse(data: ZalneRaBusiness.ResponsePPJumpLive) {
                Logz.tag(TAG).i("requestPPJumpLive rcode: ${data.rcode}")
                if (data.hasPrompt())
                    PromptUtil.getInstance().showPrompt(data.prompt)
                if (data.rcode == 0) {
                    // A seat target is passed only for type 1. For example, type 1 with targetUid
                    // 42 gives seat 42, while types 2 and 3 give seat 0.
                    val seat = if (type == 1) targetUid else 0L
                    val text: String = data.applySeatBeforeText
                    val applySeatText: String = data.applySeatAfterText
                    // Launching needs a foreground activity. If the stack has none, no room opens
                    // and none of the type 2 or 3 reports below are sent.
                    ActivityStackManager.getInstance().getTopActivity()?.let { activity ->
                        // 优先使用服务端返回的直播间 id
                        val lId =
                            if (data.hasLiveId() && data.liveId > 0) data.liveId else liveId
                        ModuleServiceHolder.LiveServices.liveStudioService.startLiveStudioActivity(
                            activity,
                            lId,
                            0,
                            seat,
                            text,
                            applySeatText,
                            "",
                            false
                        )
                        // Both branches reset the live-home report source and report a successful
                        // invite keyed by targetUid. Type 3 tags the source "playing" and type 2
                        // tags it "invite"; type 1 reports nothing.
                        if (type == 3) {
                            ModuleServiceHolder.LiveServices.liveHomeService.resetLiveHomeReport("playing")
                            ReportTracker.reportResult("invite", seatId = targetUid.toString(), status = "success")
                        } else if (type == 2) {
                            ModuleServiceHolder.LiveServices.liveHomeService.resetLiveHomeReport("invite")
                            val canExposure = ExposureUtils.canExposure()
                            val isSameRoom =
                                (null != ModuleServiceHolder.LiveServices.liveHomeService && liveId == ModuleServiceHolder.LiveServices.livePlayerService.liveId)
                            // The invited-room event is skipped only when exposure is allowed and
                            // the player's current liveId equals the requested liveId. If either
                            // check fails, the event is sent.
                            if (!canExposure || !isSameRoom) {
                                ReportTracker.reportEvent(
                                    "RB2023081605",
                                    "InvitedRoom",
                                    targetUserid = liveId.toString(),
                                    seatId = targetUid.toString()
                                )
                            }
                            ReportTracker.reportResult("invite", seatId = targetUid.toString(), status = "success")
                        }
                    }
                }
            }

        })
    }

    companion object {
        /**
         * Uses the activity as the ViewModel scope, so repeated calls with the same activity
         * return the same instance and repository.
         */
        fun get(activity: BaseActivity): CommonBizViewModel {
            return ViewModelProviders.of(activity).get(CommonBizViewModel::class.java)
        }
    }
}
