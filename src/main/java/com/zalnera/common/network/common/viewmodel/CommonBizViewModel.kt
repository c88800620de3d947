/*
 * Wraps a set of network requests (device code check, banners, a user's live room, on-mic room
 * info, relation status, joining a live room, family info, phone binding, action exposure) and
 * turns each response into LiveData updates or caller callbacks. Most requests go through idlFetch
 * with a request lambda, a success handler and a failure handler, while requestPPJumpLive uses
 * fetch instead. Banner and on-mic room info are published through LiveData, and errors post an
 * empty fallback value; the other results reach the caller through callbacks. The repository is
 * released in onCleared. Most methods wrap their bodies in MethodTracer.i/o calls with matching
 * ids.
 */
package com.zalnera.common.network.common.viewmodel

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.common.request.RequestUserActionExposure
import com.dordalio.protocol.liveroom.request.RequestGetUserLive
import com.dordalio.protocol.liveroom.request.RequestGetUserOnMicLive
import com.dordalio.protocol.liveroom.service.LiveRoomServiceClient
import com.dordalio.protocol.common.service.CommonServiceClient
import com.zalnera.base.model.beans.adv.MediaBanner
import com.zalnera.base.utils.ZalneRaStateUtils
import com.zalnera.common.bean.PPSimpleLiveInfo
import com.zalnera.common.cobub.Cobuber
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.network.common.repository.CommonBizRepository
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * Func: 通用业务模块 viewModel
 */
class CommonBizViewModel : BaseV2ViewModel() {
    private val tag = "CommonBizViewModel"

    companion object {
        /**
         * ViewModelProvider(activity) scopes the instance to the activity, so repeated calls with
         * the same activity return the same ViewModel and its LiveData survive configuration
         * changes.
         */
        fun createCommonBizModel(activity: FragmentActivity): CommonBizViewModel {
            MethodTracer.i(47812)
            val createCommonBizModel = ViewModelProvider(activity).get(CommonBizViewModel::class.java)
            MethodTracer.o(47812)
            return createCommonBizModel
        }
    }

    /**
     * Shared by most requests here and released in onCleared, so it must not be used after the
     * ViewModel is cleared.
     */
    private var repository = CommonBizRepository()
    /**
     * Created on first use by getUserLive or getUserOnMicLive.
     */
    private val roomService by lazy { LiveRoomServiceClient() }

    /**
     * Written only by getUserOnMicLive and exposed read-only through the getter below.
     */
    private val userOnMicSimpleLiveInfo = MutableLiveData<PPSimpleLiveInfo>()

    fun getUserOnMicSimpleLiveInfo(): LiveData<PPSimpleLiveInfo> = userOnMicSimpleLiveInfo

    private val bannerLiveData = MutableLiveData<MediaBanner>()

    private val commonServiceClient by lazy { CommonServiceClient() }

    /**
     * 检查该设备码是否可用
     */
    fun checkCurrentUserAuthCode(
        authCode: String?,
        checkResult: (Boolean) -> Unit
    ) {
        MethodTracer.i(47922)
        // A null authCode is sent as an empty string. The callback gets true only when the
        // response code is 0, and false on any other code or on failure.
        idlFetch(
            { repository.checkCurrentUserAuthCode(authCode.orEmpty()) },
            { response ->
                checkResult(response.code == 0)
            },
            {
                checkResult(false)
            }
        )
        MethodTracer.o(47922)
    }

    /**
     * 获取Banner
     */
    fun getBannerList(platType: Int, plateId: String) {
        MethodTracer.i(47916)
        idlFetch(
            { repository.getBannerList(platType, plateId) },
            { response ->
                MethodTracer.i(47827)
                // With code 0 but no banner in the data, nothing is posted and observers keep the
                // previous value. A nonzero code or a failure posts an empty MediaBanner, so
                // observers still see that the request finished.
                if (response.code == 0) {
                    response.data?.banner?.let {
                        bannerLiveData.value = MediaBanner.fromIdl(it)
                    }
                } else {
                    bannerLiveData.value = MediaBanner()
                }
                MethodTracer.o(47827)
            },
            { t ->
                MethodTracer.i(47830)
                bannerLiveData.value = MediaBanner()
                MethodTracer.o(47830)
            }
        )
        MethodTracer.o(47916)
    }

    fun getBannerLiveData(): LiveData<MediaBanner> = bannerLiveData

    /**
     * 判断用户是否主播，并获取对应的直播间id
     * @param userId 用户id
     * @param callback 回调liveId
     */
    fun getUserLive(userId: Long, callback: ((liveId: Long) -> Unit)? = null) {
        MethodTracer.i(47913)
        idlFetch(
            { roomService.getUserLive(RequestGetUserLive(userId)) },
            { response ->
                val liveId = response.data?.simpLiveInfo?.liveId ?: 0L
                // The callback fires only for code 0 with a positive liveId. For example, code 0
                // with no simpLiveInfo gives liveId 0, and the callback is never called. Only the
                // failure path calls it with 0, so callers cannot count on a callback for every
                // request.
                if (response.code == 0 && liveId > 0) {
                    callback?.invoke(liveId)
                }
            },
            { t: ResponseThrowable ->
                Logz.tag(tag).i("getUserLive errCode == ${t.errCode}, errMsg == ${t.errMessage}")
                callback?.invoke(0L)
            },
        )
        MethodTracer.o(47913)
    }

    /**
     * 获取正在直播中的用户的个人直播间简要信息
     *
     * @param userId 用户id
     * @param liveId 直播间id
     */
    fun getUserOnMicLive(userId: Long, liveId: Long) {
        MethodTracer.i(47915)
        idlFetch(
            { roomService.getUserOnMicLive(RequestGetUserOnMicLive(userId, liveId)) },
            { response ->
                MethodTracer.i(47847)
                // This placeholder is posted when the code is nonzero or the data has no
                // simpLiveInfo, so observers get a value on every response.
                var info: PPSimpleLiveInfo = PPSimpleLiveInfo(0, 0, "", "", "", "")
                if (response.code == 0) {
                    response.data?.simpLiveInfo?.let {
                        info = PPSimpleLiveInfo.translateTo(it)
                    }
                }
                userOnMicSimpleLiveInfo.value = info
                Logz.tag(tag).i("getUserOnMicLive onResponse code == ${response.code}")
                MethodTracer.o(47847)
            },
            { t: ResponseThrowable ->
                MethodTracer.i(47850)
                userOnMicSimpleLiveInfo.value = PPSimpleLiveInfo(0, 0, "", "", "", "")
                Logz.tag(tag).i(
                    "getUserOnMicLive errCode == ${t.errCode}, errType == ${t.errType}, errMsg == ${t.errMessage}"
                )
                MethodTracer.o(47850)
            }
        )
        MethodTracer.o(47915)
    }

    /**
     * 获取用户关系状态
     *
     * @param targetUid 主播uid
     */
    fun getUserRelationStatus(targetUid: Long?, block: ((favoriteStatus: Int) -> Unit)? = null) {
        MethodTracer.i(47919)
        idlFetch(
            { repository.getUserRelationStatus(targetUid) },
            { response ->
                response.data?.relationStatus?.let {
                    block?.invoke(it)
                }
            },
            {
                block?.invoke(0)
            },
            { }
        )
        MethodTracer.o(47919)
    }

    /**
     * The repository is released after the base class cleanup.
     */
    override fun onCleared() {
        MethodTracer.i(47911)
        super.onCleared()
        repository.onDestroy()
        MethodTracer.o(47911)
    }

    /**
     * 请求pp跳转直播间
     *
     * @param type
     * @param liveId
     * @param targetUid
     */
    fun requestPPJumpLive(type: Int, liveId: Long, targetUid: Long) {
        MethodTracer.i(47912)
        // The request object from requestJumpLive is built right away, unlike the deferred lambdas
        // passed to idlFetch. Only a success handler is given, so failures get no handling here.
        fetch(repository.requestJumpLive(type, liveId, targetUid),
            success = {
                MethodTracer.i(47869)
                Logz.tag(tag).i("requestPPJumpLive rcode: ${it.rcode}")
                if (it.hasPrompt()) {
                    // The server prompt is shown whatever the rcode is.
                    PromptUtil.getInstance().showPrompt(it.prompt)
                }

                if (it.rcode == 0) {
                    // Only type 1 passes targetUid as the author; other types pass 0.
                    val authorId = if (type == 1) targetUid else 0L
                    val applyBeforeMsg = it.applySeatBeforeText
                    val applySuccessMsg = it.applySeatAfterText
                    val activity: Activity? = ActivityTaskManager.instance.getCurrentActivity()
                    // With no current activity, neither the live studio is started nor any report
                    // is sent.
                    if (activity != null) {
                        // A positive liveId in the response takes priority. For example, a
                        // response liveId of 0 or an absent one falls back to the liveId argument.
                        ModuleServiceUtil.LiveService.liveModuleService.startLiveStudioActivity(
                            activity, if (it.hasLiveId() && it.liveId > 0) it.liveId else liveId, 0, authorId,
                            applyBeforeMsg, applySuccessMsg, ""
                        )
                        // Type 3 and type 2 each reset the live home report with their own value
                        // and track an invite click. Any other type only opens the room.
                        if (type == 3) {
                            ModuleServiceUtil.LiveService.liveCommonModuleService.resetLiveHomeReport(
                                "playing"
                            )
                            Cobuber.trackAppClick(
                                elementName = "invite",
                                position = targetUid.toString(),
                                elementBusinessContent = "success"
                            )
                        } else if (type == 2) {
                            ModuleServiceUtil.LiveService.liveCommonModuleService.resetLiveHomeReport(
                                "invite"
                            )
                            //收到房间 邀请或上麦邀请打点	收到邀请的房间时触发，用以计算全量房间从邀请进入房间的转化率	若已退回到小窗口播放，不再触发
                            val isMiniState = ZalneRaStateUtils.isLiveRoomMiniState()
                            // This is false when livePlayerService is null, and in that case the
                            // exclusive report is always sent.
                            val isSameLive =
                                ModuleServiceUtil.LiveService.livePlayerService?.let { liveId == it.liveId }
                                    ?: false
                            // The report is skipped only when the room is in mini state and the
                            // player is already on this same liveId.
                            if (!isMiniState || !isSameLive) {
                                Cobuber.reportResultBackExclusive(
                                    exclusiveId = "RB2023081605", resultType = "InvitedRoom",
                                    pageBusinessId = liveId.toString(),
                                    toUserId = targetUid.toString()
                                )
                            }
                            Cobuber.trackAppClick(
                                elementName = "invite",
                                position = targetUid.toString(),
                                elementBusinessContent = "success"
                            )
                        }
                    }
                }
                MethodTracer.o(47869)
            }
        )
        MethodTracer.o(47912)
    }

    /**
     * 请求家族长/副族长信息
     */
    fun requestUserFamilyInfo() {
        MethodTracer.i(47918)
        idlFetch(
            { repository.getUserFamilyInfo() },
            { },
            { },
            { }
        )
        MethodTracer.o(47918)
    }

    /**
     * 查询用户手机号绑定状态
     * @param type 枚举值：ZalneRaBusiness.ScencesType
     * @param callBack 返回needBindPhone字段
     */
    fun requestUserNeedBindPhone(
        type: Int,
        callBack: ((Boolean) -> Unit)?
    ) {
        MethodTracer.i(47917)
        // The request lambda runs through idlFetch, and the result is delivered through callBack.
        idlFetch(
            { repository.requestUserNeedBindPhone(type) },
            { response ->
                callBack?.invoke(response.data?.needBindPhone ?: false)
            },
            {
                callBack?.invoke(false)
            },
            { }
        )
        MethodTracer.o(47917)
    }

    fun userActionExposure(actionType: Int, extra: String?) {
        MethodTracer.i(47921)
        // Only a success handler is given, and the result is only logged at debug level together
        // with the actionType.
        idlFetch(
            { commonServiceClient.userActionExposure(RequestUserActionExposure(actionType, extra)) },
            {
                MethodTracer.i(47906)
                Logz.tag(tag).d("userActionExposure: code: ${it.code}, actionType: $actionType")
                MethodTracer.o(47906)
            }
        )
        MethodTracer.o(47921)
    }
}
