/*
 * Runs one voice call at a time as a singleton. startCall fires a create-call request every second
 * until stopRequestChannelInfoTask stops it, while onReceiveInvitation asks for call info;
 * onFetchCallInfoSuccess and joinChannelFromMatch then store the server data through
 * updateCallInfo and join the engine channel. Local actions such as answer, reject and hang-up go
 * through syncCallState, which restarts a heartbeat that resends the chosen state every
 * heartBeatInterval seconds. Heartbeat responses reach handleCallState, which drops duplicates and
 * publishes each state to callStateLiveData. For states it treats as an end, it reports, stops the
 * calling service and releases everything through releaseResources; callId <= 0 marks that no call
 * data is held.
 */
package com.zalnera.voicecall.biz

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.isNull
import com.zalnera.base.utils.SystemUtils
import com.zalnera.common.constant.VoiceCallBehavior
import com.zalnera.common.events.VoiceGlobalOverEvent
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.minigame.bean.MiniGameInfo
import com.zalnera.minigame.event.MinGameRecordIdEvent
import com.zalnera.voicecall.R
import com.zalnera.voicecall.biz.engine.VoiceEngineManager
import com.zalnera.voicecall.biz.model.VoiceCallModel
import com.zalnera.voicecall.biz.model.bean.CobubResultBack
import com.zalnera.voicecall.biz.state.VoiceCallState
import com.zalnera.voicecall.disk.datastore.VoiceCallDataStoreServiceProvider
import com.zalnera.voicecall.service.VoiceCallingService
import com.zalnera.voicecall.ui.VoiceCallActivity
import com.zalnera.voicecall.utils.LimitedLoveCallBuryPointUtil
import com.zalnera.voicecall.utils.VoiceCallCobubEventUtil
import com.zalnera.voicecall.utils.VoiceCallRdsEventUtil
import com.zalnera.voicecall.utils.VoiceMatchRdsEventUtils
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.provider.voicecall.IVoiceMatchModuleService
import com.dorvinia.cylavik.common.base.utils.PermissionUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.permission.LzPermission
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * 语音通话管理
 */
object VoiceCallManager {

    /**
     * 上次处理的通话状态
     */
    private var lastCallState = -1

    /**
     * Holds the current call state code, with -1 for no call, which resetCallData(false) restores;
     * isCallingState reads 1 and 2 as a call in progress. It is written with setValue, which
     * LiveData only allows on the main thread, and the Rx timers that reach it observe on the main
     * thread.
     */
    var callStateLiveData = MutableLiveData(-1)
        private set

    /**
     * Periodic heartbeat built by startHearBeat; it is disposed when a state handled as an end
     * arrives and again in releaseCallState.
     */
    private var heartBeatDisposable: Disposable? = null
    /**
     * Pending one-shot 200 ms delayed state handling from postDelayHandleCallState; a newer
     * request disposes the older one.
     */
    internal var postDelayDisposable: Disposable? = null
    /**
     * Once-per-second create-call request loop from startRequestChannelInfoTask.
     */
    private var channelInfoDisposable: Disposable? = null

    /** 是否主动结束了通话 */
    private var hangUpByLocal = false

    /**
     * Model used for create, info and heartbeat requests; releaseCallState calls release() on it
     * but keeps the same instance.
     */
    internal var callModel = VoiceCallModel()

    /**
     * Sent with every heartbeat and with notifyCallCancelled; resetCallData clears it to an empty
     * string.
     */
    var sessionKey = ""

    /**
     * 当前通话呼叫类型
     */
    var callBizType = 1

    /**
     * 来源
     */
    private var source = "other"


    /**
     * 当前通话id
     */
    var callId = 0L
        /**
         * callId <= 0 is the no-call marker that handleCallState and syncCallState check before
         * doing anything; it is set from server data in updateCallInfo, by restoreCall or by
         * restoreCallFromStorage.
         */
        private set

    /**
     * 目标的通话用户id
     */
    var targetUserId = 0L
        /**
         * Set by parseTargetUid from the uid string; onFetchCallInfoSuccess later overwrites it
         * with calleeUser's id, which updateCallInfo makes the other party.
         */
        private set

    /**
     * Business id stored by startCall, passed to the call page and to the end-of-call duration
     * report; resetCallData leaves it unchanged.
     */
    internal var bizId = 0L

    /**
     * Seconds between heartbeats; a positive value from channel info replaces it, and
     * startHearBeat raises anything below 1 to 1.
     */
    private var heartBeatInterval = 3

    /**
     * Seconds before waiting40sTask runs in joinChannelFromMatch; only a positive channel-info
     * value replaces it, so 0 from the server keeps the current value, and resetCallData does not
     * restore it.
     */
    private var maxWaitingTime = 40

    /**
     * 对方麦克风静音
     */
    var otherMicMuted = false
        private set

    /**
     * 麦克风是否静音
     */
    var micMuted = false
        private set

    /**
     * Stored by startCall; resetCallData leaves it unchanged.
     */
    var switchEnable = false
        private set

    /**
     * 是否扬声器打开
     */
    var isSpeakerOn = true
        /**
         * Starts true, but resetCallData sets it to false, and only enableSpeaker or toggleSpeaker
         * set it back to true.
         */
        private set

    /**
     * 连接时间戳
     */
    var connectTime: Long = 0L
        /**
         * Set when state 2 is handled; while it is 0, handleCallState reports a call time of 0 and
         * skips the duration reports. resetCallData(true) keeps it.
         */
        private set

    /**
     * 是否为发起者
     */
    var isCaller = false
        /**
         * Decided in updateCallInfo by comparing the caller's userId with the logged-in user; it
         * selects callerId or calleeId as the engine uid when joining.
         */
        private set

    /**
     * 自己是否为订单的主播
     */
    private var isNjUser = false

    /**
     * 自己的用户信息
     */
    var callerUser: ZalneRaBusiness.structPPSimpleUser? = null
        /**
         * updateCallInfo stores the logged-in user here whether the response lists them as caller
         * or callee, and puts the other side in calleeUser.
         */
        private set

    /**
     * 对方的用户信息
     */
    var calleeUser: ZalneRaBusiness.structPPSimpleUser? = null
        private set

    /**
     * 通话频道信息
     */
    private var callChannelInfo: ZalneRaBusiness.structPPCallChannelInfo? = null
    /**
     * Stored together with isNjUser, which becomes true when the logged-in user id equals its
     * njUid.
     */
    private var datePlayOrderInfo: ZalneRaBusiness.structPPDatePlayOrderInfo? = null

    /**
     * 小游戏信息
     */
    var miniGameInfo: MiniGameInfo? = null

    /**
     * Compared with CALL_STATE_OFFHOOK in onReceiveInvitation to refuse an invitation during a
     * phone call.
     */
    private var telephonyCallState = TelephonyManager.CALL_STATE_IDLE


    /**
     * Built by initCobubResult for outgoing calls of type 5 or above; handleCallState writes
     * business_duration through ?. so nothing is written when it is null. resetCallData does not
     * clear it.
     */
    private var cobubResult: CobubResultBack? = null

    /**
     * Notified on channel join, on create failure and on call end; adding an existing listener
     * does nothing.
     */
    private val matchCallListeners = ArrayList<IVoiceMatchModuleService.IVoiceCallListener>()

    var isAccompany = true
        private set

    /**
     * Read once from the match module service when this object is first initialized.
     */
    var matchCallTime = ModuleServiceUtil.MatchService.matchModuleService.getMatchCallTime()
        private set

    /**
     * Stored as 0 when a null id is passed; resetCallData leaves it unchanged.
     */
    var matchId = 0L
        private set

    /**
     * 通话页是否待打开
     */
    internal var isPendingCallPage = false

    /**
     * 开始通话页
     */
    fun startCallPage(callBizType: Int, bizId: Long, matchId: Long?, isAccompany: Boolean, fromMin: Boolean = false) {
        MethodTracer.i(29811)
        // When isDisabled() is true and a nav bar activity exists, the page opens now and the
        // pending flag clears. With no activity, nothing opens and the flag stays as it was. Only
        // the false branch sets isPendingCallPage.
        if (SystemUtils.isDisabled()) {
            getTopActivity()?.let {
                Logz.tag("VoiceCallManager").i("开启语音通话页面")
                VoiceCallActivity.startActivity(it, callBizType, bizId, matchId, isAccompany, this.source, fromMin)
                isPendingCallPage = false
            }
        } else {
            isPendingCallPage = true
        }
        MethodTracer.o(29811)
    }

    /**
     * Per-call UI listeners fed by heartbeat responses and mic changes; add skips duplicates and
     * remove skips absent entries.
     */
    private val voiceCallListeners = ArrayList<OnVoiceCallListener>()


    /**
     * 保存1v1通话信息
     */
    private fun saveCallInfo() {
        MethodTracer.i(29824)
        // Only type 7 calls are saved, as a matchType and callId map that restoreCallFromStorage
        // reads back; resetCallData overwrites the saved data with an empty map.
        if (callBizType == 7) {
            VoiceCallDataStoreServiceProvider.saveVoiceCallInfo(mutableMapOf<String, String>().apply {
                put("matchType", callBizType.toString())
                put("callId", callId.toString())
            })
            Logz.tag("VoiceCallManager").i("保存1v1 通话信息")
        }
        MethodTracer.o(29824)
    }

    private fun getTopActivity(): Activity? {
        MethodTracer.i(29813)
        // Returns the first live activity of the host's nav bar class, or null when none exists;
        // callers skip or abort on null.
        val list = ActivityTaskManager.instance.findActivities(
            @Suppress("UNCHECKED_CAST")
            (ModuleServiceUtil.HostService.hostModuleService.getNavBarActivityClass() as Class<out Activity>)
        )
        val activity = if (list.isEmpty()) {
            null
        } else {
            list[0] as Activity?
        }
        MethodTracer.o(29813)
        return activity
    }

    fun getChannelId(): String {
        MethodTracer.i(29770)
        // Empty string when no channel info is held, for example after resetCallData.
        val channelId = callChannelInfo?.channelId ?: ""
        MethodTracer.o(29770)
        return channelId
    }

    /**
     * 处理来电
     * @param targetUid 主叫方用户id
     * @param callId 通话id
     */
    fun onReceiveInvitation(targetUid: String, callId: Long, callBizType: Int = 2, matchId: Long? = 0L, isAccompany: Boolean = false): Boolean {
        MethodTracer.i(29788)
        Logz.tag("VoiceCallManager").i("onReceiveVoiceCallInvitation: targetUid: $targetUid, callId: $callId")
        // Types above 5 are refused while live streaming. The report uses targetUserId and
        // this.callId as they stand before the reset further down.
        if (callBizType > 5) {
            val isLiveing = ModuleServiceUtil.LiveService.liveCommonModuleService.isLiveing()
            if (isLiveing) {
                showToastMessage("直播中不能发起匹配，请先关闭直播")
                VoiceCallRdsEventUtil.reportCallResult(targetUserId.toString(), "3", -100, this.callId.toString(), matchId)
                MethodTracer.o(29788)
                return false
            }
        }
        // A nonzero flag means a call in state 1 or 2 is already held. The method then returns
        // true only when the invitation comes from that call's user: targetUserId 42 and targetUid
        // "42" give true, and any other uid gives false.
        getBusyFlag().let {
            if (it != 0) {
                Logz.tag("VoiceCallManager").d("flag=" + it)
                VoiceCallManager.showToast(R.string.voicecall_end_other_call_tip)
                VoiceCallRdsEventUtil.reportCallResult(targetUserId.toString(), it.toString(), -100, this.callId.toString(), matchId)
                return (targetUserId.toString() == targetUid).apply {
                    MethodTracer.o(29788)
                }
            }
        }
        if (telephonyCallState == TelephonyManager.CALL_STATE_OFFHOOK) {
            showToast(R.string.voicecall_end_other_call_tip)
            Logz.tag("VoiceCallManager").d("telephonyCallState=$telephonyCallState")
            MethodTracer.o(29788)
            return false
        }

        val liveService = ModuleServiceUtil.LiveService.liveCommonModuleService
        val roundPKMode = liveService.isRoundPKMode()
        val myselfOnFunSeat = liveService.isMyselfOnFunSeat()
        // Refused while round PK mode is on and the local user holds a fun seat; both facts come
        // from the live module.
        if (roundPKMode && myselfOnFunSeat) {
            ShowUtils.showConfigToast(ApplicationContext.getAppContext(), "正在轮唱PK玩法中，请稍后重试")
            return false.apply {
                MethodTracer.o(29788)
            }
        }
        // Clears the previous call, including callStateLiveData back to -1 and connectTime, before
        // the new type and matchId are stored.
        VoiceCallManager.resetCallData(false)
        this.callBizType = callBizType
        this.matchId = matchId ?: 0L
        // When no nav bar activity exists, the branch after ?: logs and returns false; a
        // non-numeric uid inside also returns false, with the fields already reset.
        getTopActivity()?.let {
            if (parseTargetUid(targetUid).not()) {
                Logz.tag("VoiceCallManager").d("targetUid=" + targetUid)
                Logz.tag("VoiceCallManager").i(" targetUid 异常")
                MethodTracer.o(29788)
                return false
            }
            // Type 2 starts in state 1 and type 7 in state 2; other types stay at -1 until server
            // info arrives.
            if (this.callBizType == 2) {
                callStateLiveData.setValue(1)
            } else if (this.callBizType == 7) {
                callStateLiveData.setValue(2)
            }

            VoiceCallRdsEventUtil.reportBehaviorTrace(
                this.callBizType, callId.toString(), this.matchId.toString(), targetUserId.toString(), 5
            )
            // Asks for call info for this callId; parseTargetUid has already set targetUserId.
            VoiceCallManager.callModel.requestVoiceCallInfo(this.callBizType, callId)
        } ?: Logz.tag("VoiceCallManager").i("app异常").apply {
            MethodTracer.o(29788)
            return false
        }
        MethodTracer.o(29788)
        return true
    }

    /**
     * Sets targetUserId as a side effect; toLong throws NumberFormatException on empty or
     * non-numeric input, which is caught, logged and turned into false, leaving targetUserId
     * unchanged.
     */
    private fun parseTargetUid(targetUid: String): Boolean {
        MethodTracer.i(29818)
        return try {
            this.targetUserId = targetUid.toLong()
            MethodTracer.o(29818)
            true
        } catch (e: Exception) {
            Logz.e(e)
            MethodTracer.o(29818)
            false
        }
    }

    /**
     * 结束通话
     */
    fun onCallFinish2() {
        MethodTracer.i(29797)
        // Marks the end as local before sending state 10, so the end report in handleCallState
        // sees a local hang-up.
        this.hangUpByLocal = true
        Logz.tag("VoiceCallManager").i("onCallFinish()")
        syncCallState(10)
        MethodTracer.o(29797)
    }

    fun onAnswerClick(activity: Activity) {
        MethodTracer.i(29793)
        Logz.tag("VoiceCallManager").d("onAnswerBtnClick")
        // requestPermission returns false while record permission is missing; nothing else
        // happens, so this method must run again after the grant.
        if (!PermissionUtil.requestPermission(activity, 1000, PermissionUtil.PermissionEnum.RECORD)) {
            showToast(R.string.voicecall_record_permission_tip)
            MethodTracer.o(29793)
            return
        }
        // Heartbeats state 2 before joining; callChannelInfo must already be set by
        // updateCallInfo, or the !! throws NullPointerException.
        syncCallState(2)
        val uid = if (isCaller) {
            callChannelInfo!!.callerId
        } else {
            callChannelInfo!!.calleeId
        }
        VoiceEngineManager.joinChannel(callChannelInfo!!.appKey, callChannelInfo!!.channelId, uid)
        MethodTracer.o(29793)
    }

    fun restoreCallFromStorage() {
        MethodTracer.i(29825)
        // Only a stored type 7 entry is restored. A non-numeric callId throws inside the try and
        // is only logged. The empty map written by resetCallData has no matchType key and is
        // skipped.
        var voiceCallInfo = VoiceCallDataStoreServiceProvider.voiceCallInfo
        if (voiceCallInfo != null) {
            if (voiceCallInfo.contains("matchType")) {
                if (voiceCallInfo["matchType"]?.toInt() == 7) {
                    try {
                        callBizType = voiceCallInfo["matchType"]?.toInt() ?: 0
                        callId = voiceCallInfo["callId"]?.toLong() ?: 0L
                        restoreCall(callId, callBizType)
                    } catch (e: Throwable) {
                        Logz.tag("VoiceCallManager").i("自动恢复理想恋人通话 异常")
                    }
                }
            }
        }
        MethodTracer.o(29825)
    }

    /**
     * 恢复通话
     */
    fun restoreCall(callId: Long, voiceCallType: Int) {
        MethodTracer.i(29826)
        // Ignored unless both type and callId are positive; fields are set directly without
        // resetCallData, then call info is requested again.
        if (voiceCallType > 0 && callId > 0L) {
            VoiceCallManager.callId = callId
            VoiceCallManager.callBizType = voiceCallType
            this.callModel.requestVoiceCallInfo(voiceCallType, callId, 3)
            VoiceCallRdsEventUtil.reportBehaviorTrace(
                voiceCallType, callId.toString(), "", "",
                13
            )
            Logz.tag("VoiceCallManager").i("自动恢复理想恋人通话 voiceCallType=$voiceCallType,callId= $callId")
        }
        MethodTracer.o(29826)
    }

    /**
     * 主动释放资源
     */
    fun releaseResources() {
        MethodTracer.i(29778)
        Logz.tag("VoiceCallManager").i("通话释放资源，通话状态:${callStateLiveData.value}")
        hangUpByLocal = true
        // Picks the state to send before releasing. A state already handled as an end is resent.
        // Otherwise types 5 and up send 10, state 1 sends 11 for the caller and 13 for the callee,
        // and anything else sends 14. For example, a type 2 callee still in state 1 sends 13.
        val state = callStateLiveData.value!!.let {
            if (VoiceCallState.isActiveState(it)) {
                it
            } else {
                if (callBizType >= 5) {
                    10
                } else {
                    if (callStateLiveData.value == 1) {
                        if (isCaller) 11 else 13
                    } else {
                        14
                    }
                }
            }
        }
        // Must run before releaseCallState, because syncCallState needs callId > 0 and
        // resetCallData inside releaseCallState sets it to 0.
        syncCallState(state)
        hideCallMinIfNeeded()
        releaseCallState()
        MethodTracer.o(29778)
    }

    private fun hideCallMinIfNeeded() {
        MethodTracer.i(29823)
        // Only type 7 checks for a minimized call window to hide; voiceCallModuleService may be
        // null, in which case nothing happens.
        if (VoiceCallManager.callBizType == 7) {
            ModuleServiceUtil.VoiceCallService.voiceCallModuleService?.let {
                if (it.isVoiceCallMin(false)) {
                    it.hideCallMin()
                }
            }
        }
        MethodTracer.o(29823)
    }

    fun onEngineError(errcode: Int) {
        MethodTracer.i(29804)
        // Sends state 16 without setting hangUpByLocal, so end handling treats it as not local.
        syncCallState(16)
        Logz.tag("VoiceCallManager").w("语音通话引擎发生异常 erroCode$errcode")
        MethodTracer.o(29804)
    }


    fun jumpToCallDetail(context: Context) {
        MethodTracer.i(29822)
        // Types 2 and 5 map to report type 9; every other type maps to 2.
        val type = when (callBizType) {
            2, 5 -> 9
            else -> 2
        }
        ActionJumpUtils.openGameRoomReport(context, callId, targetUserId, type)
        MethodTracer.o(29822)
    }

    /**
     * 添加匹配通话监听器
     */
    fun addMatchCallListener(listener: IVoiceMatchModuleService.IVoiceCallListener) {
        MethodTracer.i(29819)
        if (!matchCallListeners.contains(listener)) {
            matchCallListeners.add(listener)
        }
        MethodTracer.o(29819)
    }

    /**
     * 移除匹配通话监听器
     */
    fun removeMatchCallListener(listener: IVoiceMatchModuleService.IVoiceCallListener) {
        MethodTracer.i(29820)
        matchCallListeners.remove(listener)
        MethodTracer.o(29820)
    }

    private fun getBusyFlag(): Int {
        MethodTracer.i(29816)
        // Returns the current type while in state 1 or 2, else 0; callers pass it on as the busy
        // reason in their reports.
        val flag = if (isCallingState()) {
            callBizType
        } else {
            0
        }
        MethodTracer.o(29816)
        return flag
    }

    /**
     * 请求频道信息与倒计时
     */
    internal fun startRequestChannelInfoTask(callBizType: Int, callBizId: Long, matchId: Long?, isAccompany: Boolean) {
        MethodTracer.i(29782)
        VoiceCallCobubEventUtil.reportButtonClick(matchId ?: 0, isAccompany)
        // Disposes an earlier loop so only one request stream runs. interval(0, 1 s) sends the
        // first request at once and another every second until disposed: by joinChannelFromMatch,
        // by onCreateChannelFailed2 with rCode 1, or by releaseCallState.
        channelInfoDisposable?.dispose()
        var count = 0
        channelInfoDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                MethodTracer.i(29833)
                count++
                VoiceCallManager.callModel.requestCreateVoiceCall(targetUserId, callBizType, matchId, isAccompany)
                MethodTracer.o(29833)
            }.subscribe()
        VoiceCallRdsEventUtil.reportBehaviorTrace(callBizType, callId.toString(), (matchId ?: 0L).toString(), targetUserId.toString(), 5)
        MethodTracer.o(29782)
    }

    private fun stopHeartBeat() {
        MethodTracer.i(29776)
        heartBeatDisposable?.dispose()
        MethodTracer.o(29776)
    }

    /**
     * 处理通话状态变化
     */
    internal fun handleCallState(callState: Int) {
        MethodTracer.i(29803)
        // isCallEnd is true for the states that VoiceCallState.isActiveState accepts, and this
        // code handles those as the end of a call. The heartbeat stops for them before any other
        // check, even for a stale or repeated state.
        val isCallEnd = VoiceCallState.isActiveState(callState)
        if (isCallEnd) {
            stopHeartBeat()
        }
        // After a reset, late responses are ignored, for example a heartbeat reply that arrives
        // after releaseResources.
        if (callId <= 0) {
            Logz.tag("VoiceCallManager").i("通话数据已被重置")
            MethodTracer.o(29803)
            return
        }
        // Drops repeated server states; lastCallState is -1 after a reset, so any first state
        // other than -1 passes.
        if (callState == lastCallState) {
            Logz.tag("VoiceCallManager").i("通话状态与相同，" + "callState=$callState, lastState=$lastCallState")
            MethodTracer.o(29803)
            return
        }
        // For type 7, a server state 2 restarts the heartbeat with state 2.
        if (callBizType == 7 && callState == 2) {
            syncCallState(2)
        }
        this.lastCallState = callState
        callStateLiveData.setValue(callState)
        Logz.tag("VoiceCallManager").i("callState=$callState, mLastHandleCallState=$lastCallState, isCallEnd=$isCallEnd")
        if (isCallEnd) {
            Logz.tag("VoiceCallManager").i("主动结束通话：${this.hangUpByLocal}， isAccompany = ${this.isAccompany}")
            VoiceCallRdsEventUtil.reportCallEnd(this.callId.toString(), callState.toString())
            when (callState) {
                // The third argument is 2 when a companion call was ended locally or a
                // non-companion call was ended by the other side, and 1 otherwise; isAccompany
                // true with hangUpByLocal false gives 1.
                10, 14 -> {
                    VoiceCallCobubEventUtil.reportEndFreeCall(
                        if (!this.isAccompany) 1 else 2,
                        "success",
                        if (this.isAccompany && this.hangUpByLocal || !this.isAccompany && !this.hangUpByLocal) 2 else 1,
                        this.targetUserId
                    )
                    showToast(R.string.voicecall_call_hangup_toast)
                }

                // States 11, 12 and 13 pick their toast and answer-result code by whether the end
                // was local; state 12 without a local end shows and reports nothing.
                11 -> {
                    if (this.hangUpByLocal) {
                        showToast(R.string.voicecall_click_cancel_call_toast)
                        VoiceCallCobubEventUtil.reportAnswerResult(3)
                    } else {
                        showToast(R.string.voicecall_rece_cancel_call_toast)
                    }
                }

                12 -> {
                    if (this.hangUpByLocal) {
                        VoiceCallCobubEventUtil.reportAnswerResult(4)
                    }
                }

                13 -> {
                    if (this.hangUpByLocal) {
                        showToast(R.string.voicecall_click_reject_call_toast)
                    } else {
                        showToast(R.string.voicecall_rece_reject_call_toast)
                        VoiceCallCobubEventUtil.reportAnswerResult(2)
                    }
                }
            }
            // Posted for every ending state with the other party's id.
            EventBus.getDefault().post(VoiceGlobalOverEvent(this.targetUserId))
            MyTaskExecutor.removeIdleHandler(waiting40sTask)
            MyTaskExecutor.removeIdleHandler(waiting20sTask)
            val currentTutumTime = System.currentTimeMillis()
            val connectTime = this.connectTime
            // If connectTime is 0 (never connected) the call time is 0; only the duration reports
            // are guarded by connectTime > 0.
            val callTime = if (connectTime > 0L) currentTutumTime - connectTime else 0L
            if (connectTime > 0L) {
                // 上报通话时长
                VoiceCallCobubEventUtil.reportCallOver(callTime / 1000)
                // business_duration is kept in milliseconds while reportCallOver gets whole
                // seconds: 65,400 ms gives 65 and "65400".
                cobubResult?.business_duration = callTime.toString()
                VoiceCallCobubEventUtil.reportCallDuration(cobubResult, calleeUser)
            }
            // Reported even for calls that never connected, with callTime 0.
            VoiceMatchRdsEventUtils.reportMatchCallEndDuration(
                this.callId, callState, this.targetUserId, this.callBizType, bizId, callTime, matchId
            )
            VoiceCallRdsEventUtil.reportBehaviorTrace(
                this.callBizType, callId.toString(), matchId.toString(), targetUserId.toString(),
                11
            )
            // Stops the calling service started at state 2, but only when a nav bar activity is
            // available.
            VoiceCallManager.getTopActivity()?.let {
                VoiceCallingService.stopService(it)
            }
            // The LiveData already holds this ending state, so syncCallState inside returns early
            // and starts no new heartbeat; the data is then reset, and callId is 0 for everything
            // after this line.
            VoiceCallManager.releaseResources()
            VoiceCallBehavior.clear()
            // Match listeners get the ending state after the reset has cleared the call fields.
            for (listener in matchCallListeners) {
                listener.onLeaveChannel(callState)
            }
        } else {
            when (callState) {
                2 -> {
                    showToast(R.string.voicecall_call_connected_toast)
                    // The start point for the duration measured when the call ends.
                    this.connectTime = System.currentTimeMillis()
                    MyTaskExecutor.removeIdleHandler(waiting40sTask)
                    MyTaskExecutor.removeIdleHandler(waiting20sTask)
                    // Answer result 1 is reported only while hangUpByLocal is false.
                    if (!this.hangUpByLocal) {
                        VoiceCallCobubEventUtil.reportAnswerResult(1)
                    }
                    // Non-companion type 5 calls track the answer with a source code: homepage 1,
                    // im and finish_page 2, calling_page 3, anything else 0.
                    if (!this.isAccompany && this.callBizType == 5) {
                        LimitedLoveCallBuryPointUtil.trackLoveAnswer(
                            when (source) {
                                "homepage" -> 1
                                "im" -> 2
                                "finish_page" -> 2
                                "calling_page" -> 3
                                else -> 0
                            }
                        )
                    }

                    VoiceCallManager.getTopActivity()?.let {
                        // The service starts from an idle handler the next time the current
                        // looper's queue goes idle; returning false removes the handler after one
                        // run.
                        Looper.myQueue().addIdleHandler {
                            VoiceCallingService.startService(it)
                            false
                        }
                    }
                }
            }
        }
        MethodTracer.o(29803)
    }

    /**
     * 清空通话数据
     */
    fun clearCallData() {
        MethodTracer.i(29791)
        // Full reset, including state -1 and connectTime, without leaving the engine channel or
        // stopping any timer.
        VoiceCallManager.resetCallData(false)
        MethodTracer.o(29791)
    }

    /**
     * 获取通话信息成功
     */
    fun onFetchCallInfoSuccess(data: ZalneRaBusiness.ResponsePPOperateVoiceCall) {
        MethodTracer.i(29790)
        Logz.tag("VoiceCallManager").d("onFetchVoiceCallInfoSuccess")
        // Reset here, but updateCallInfo sets it again when the response holds both users.
        VoiceCallManager.isCaller = false
        // If the held state is already handled as an end, the info is dropped; resetCallData(true)
        // keeps connectTime, the state, isAccompany and isNjUser.
        val isCallEnd = VoiceCallState.isActiveState(callStateLiveData.value!!)
        if (isCallEnd) {
            VoiceCallManager.resetCallData(true)
            Logz.tag("VoiceCallManager").d("VoiceCallState.isActiveState()=$isCallEnd")
            MethodTracer.o(29790)
            return
        }
        VoiceCallManager.updateCallInfo(data)
        // Types 2 and 7 are synced as state 2 at once, others as 1; the page opens before the
        // state is sent, and callId is already set by updateCallInfo.
        VoiceCallManager.callBizType.let {
            val state = when (it) {
                2, 7 -> {
                    2
                }

                else -> {
                    1
                }
            }
            startCallPage(it, this@VoiceCallManager.bizId, this@VoiceCallManager.matchId, VoiceCallManager.isAccompany)
            syncCallState(state)
        }

        val callChannelInfo = callChannelInfo
        if (callChannelInfo != null) {
            // The other party's id, or 0 when calleeUser is null.
            this.targetUserId = calleeUser?.userId ?: 0L
            for (listener in matchCallListeners) {
                Logz.tag("VoiceCallManager").d("onJoinChannel listener invoke")
                listener.onJoinChannel()
            }
            val uid = if (isCaller) {
                callChannelInfo.callerId
            } else {
                callChannelInfo.calleeId
            }
            VoiceEngineManager.joinChannel(callChannelInfo.appKey, callChannelInfo.channelId, uid)
            // cobubResult may be null here, for example for incoming calls or types below 5.
            VoiceCallCobubEventUtil.reportResult(cobubResult, calleeUser)
            Logz.tag("VoiceCallManager").i(
                "callId = " + this.callId + ", channelId=" + callChannelInfo.channelId + ", callerId= " + callChannelInfo.callerId + ", calleeId=" + callChannelInfo.calleeId
            )
        } else {
            Logz.tag("VoiceCallManager").e("获取通话信息错误")
        }
        MethodTracer.o(29790)
    }

    /**
     * 挂断通话
     */
    fun onHangUpBtnClick() {
        MethodTracer.i(29795)
        Logz.tag("VoiceCallManager").i("onSwitchHangUpBtnClick()")
        hangUpByLocal = true
        // State 1 sends 11 and any other state sends 14; hanging up during state 2 sends 14.
        syncCallState(if (callStateLiveData.value == 1) 11 else 14)
        MethodTracer.o(29795)
    }

    fun onSwitchHangUpBtnClick() {
        MethodTracer.i(29796)
        hangUpByLocal = true
        Logz.tag("VoiceCallManager").i("onSwitchHangUpBtnClick()")
        // 18 matches none of the explicit cases in handleCallState.
        syncCallState(18)
        MethodTracer.o(29796)
    }

    fun enableSpeaker() {
        MethodTracer.i(29801)
        isSpeakerOn = true
        // The flag is set whatever setSpeakerphone returns, unlike toggleSpeaker.
        VoiceEngineManager.setSpeakerphone(true)
        MethodTracer.o(29801)
    }

    /**
     * 重置通话数据
     */
    private fun resetCallData(onCallEnd: Boolean = false) {
        MethodTracer.i(29771)
        // Clears the per-call fields and the saved call info. bizId, matchId, callBizType, source,
        // switchEnable, cobubResult and the timing settings are kept. With onCallEnd true,
        // connectTime, the LiveData state, isAccompany and isNjUser are kept as well.
        this.sessionKey = ""
        this.lastCallState = -1
        this.callId = 0L
        this.targetUserId = 0L
        this.micMuted = false
        this.otherMicMuted = false
        this.isSpeakerOn = false
        this.isCaller = false
        this.callerUser = null
        this.calleeUser = null
        this.callChannelInfo = null
        this.datePlayOrderInfo = null
        this.miniGameInfo = null
        this.isPendingCallPage = false
        this.hangUpByLocal = false
        VoiceCallDataStoreServiceProvider.saveVoiceCallInfo(mutableMapOf<String, String>())
        if (!onCallEnd) {
            this.connectTime = 0L
            callStateLiveData.setValue(-1)
            this.isAccompany = true
            this.isNjUser = false
        }
        MethodTracer.o(29771)
    }

    /**
     * 通话状态修改
     */
    private fun syncCallState(callState: Int) {
        MethodTracer.i(29810)
        // Does nothing without a call id. It also skips when the held state is handled as an end
        // and equals the new one, for example resending 10 while 10 is held. Otherwise it replaces
        // the heartbeat so the new state is reported from now on. It does not touch
        // callStateLiveData, which changes only when a response reaches handleCallState or
        // updateCallInfo.
        if (callId <= 0L) {
            Logz.tag("VoiceCallManager").w("通话已结束，无需重复同步通话状态")
            MethodTracer.o(29810)
            return
        }
        val currentState = callStateLiveData.value!!
        if (VoiceCallState.isActiveState(currentState) && (callStateLiveData.value == callState)) {
            MethodTracer.o(29810)
            return
        }
        startHearBeat(callState)
        MethodTracer.o(29810)
    }

    internal fun postDelayHandleCallState(callState: Int) {
        MethodTracer.i(29777)
        postDelayDisposable?.dispose()
        // A one-shot 200 ms delay built from an interval: the first tick disposes the subscription
        // before handling the state, so handleCallState runs once; a newer call replaces a pending one.
        postDelayDisposable = Flowable.interval(100L * 2, 100L * 2, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                MethodTracer.i(29830)
                postDelayDisposable?.dispose()
                handleCallState(callState)
                MethodTracer.o(29830)
            }.subscribe()
        MethodTracer.o(29777)
    }

    private fun releaseCallState() {
        MethodTracer.i(29779)
        // Timers stop before the engine channel is left and the fields are reset, so no later tick
        // runs a heartbeat or create request on the cleared data.
        stopHeartBeat()
        stopRequestChannelInfoTask()
        postDelayDisposable?.dispose()
        VoiceEngineManager.leaveChannel()
        VoiceCallManager.callModel.release()
        VoiceCallManager.resetCallData(false)
        MethodTracer.o(29779)
    }

    /**
     * 主动发起通话呼叫
     * @param targetUid 被呼叫方id
     * @param callBizType 通话业务类型
     */
    fun startCall(
        targetUid: String,
        callBizType: Int,
        callBizId: Long,
        matchId: Long?,
        isAccompany: Boolean,
        switchEnable: Boolean,
        source: String
    ) {
        MethodTracer.i(29780)
        // Same guards as onReceiveInvitation, but the busy case returns without comparing the
        // target.
        if (callBizType > 5) {
            val isLiveing = ModuleServiceUtil.LiveService.liveCommonModuleService.isLiveing()
            if (isLiveing) {
                showToastMessage("直播中不能发起匹配，请先关闭直播")
                MethodTracer.o(29780)
                return
            }
        }

        getBusyFlag().let {
            if (it != 0) {
                VoiceCallManager.showToast(R.string.voicecall_end_other_call_tip)
                VoiceCallRdsEventUtil.reportCallResult(targetUserId.toString(), it.toString(), -100, this.callId.toString(), matchId)
                MethodTracer.o(29780)
                return
            }
        }
        val liveService = ModuleServiceUtil.LiveService.liveCommonModuleService
        val roundPKMode = liveService.isRoundPKMode()
        val myselfOnFunSeat = liveService.isMyselfOnFunSeat()
        if (roundPKMode && myselfOnFunSeat) {
            ShowUtils.showConfigToast(ApplicationContext.getAppContext(), "轮唱PK中，请稍后重试～")
            MethodTracer.o(29780)
            return
        }
        // resetCallData runs first, so the fields stored after it survive; isAccompany is stored
        // only once an activity is found.
        resetCallData(false)
        this.bizId = callBizId
        this.callBizType = callBizType
        this.matchId = matchId ?: 0L
        this.switchEnable = switchEnable
        this.source = source
        // A non-numeric uid stops here, after the previous call's data has already been reset.
        if (parseTargetUid(targetUid).not()) {
            MethodTracer.o(29780)
            return
        }
        getTopActivity()?.let {
            this.isAccompany = isAccompany
            if (VoiceCallManager.callBizType >= 5) {
                initCobubResult(targetUid, callBizType, callBizId, isAccompany)
            }
            // Without record permission, the request loop starts only from the grant callback; a
            // denial shows a toast and creates no call.
            if (!LzPermission.hasPermissions(getTopActivity(), PermissionUtil.PermissionEnum.RECORD.permission)) {
                LzPermission.with(getTopActivity()).runtime().overOnce()
                    .permission(PermissionUtil.PermissionEnum.RECORD.permission).onGranted {
                        startRequestChannelInfoTask(callBizType, callBizId, matchId, isAccompany)
                    }.onDenied {
                        showToast(R.string.voicecall_record_permission_tip)
                    }.start()
            } else {
                startRequestChannelInfoTask(callBizType, callBizId, matchId, isAccompany)
            }
        } ?: run {
            MethodTracer.o(29780)
            return
        }
        MethodTracer.o(29780)
    }

    /**
     * 停止频道任务
     */
    internal fun stopRequestChannelInfoTask() {
        MethodTracer.i(29783)
        Logz.tag("VoiceCallManager").i("stop request channelInfo task")
        channelInfoDisposable?.dispose()
        MethodTracer.o(29783)
    }

    fun initCobubResult(targetUid: String, callBizType: Int, callBizId: Long, isAccompany: Boolean) {
        MethodTracer.i(29784)
        // page_business_id is "1" for companion calls and "0" otherwise; page_business_type ends
        // as "LimitedTimeLove" for type 5 and empty for others, because the later assignment wins.
        cobubResult = CobubResultBack().apply {
            result_type = "CallDuration"
            page_business_id = if (isAccompany) 1.toString() else 0.toString()
            page_business_type = if (!isAccompany) 1.toString() else 0.toString()
            page_business_type = (if (callBizType == 5) "LimitedTimeLove" else "")
        }
        MethodTracer.o(29784)
    }

    /**
     * 创建通话失败
     */
    fun onCreateChannelFailed2(rCode: Int) {
        MethodTracer.i(29786)
        Logz.tag("VoiceCallManager").w("创建通话失败，rCode=$rCode")
        // Only rCode 1 stops the once-per-second create loop; other codes leave it running, so the
        // request repeats on the next tick. Match listeners are told in every case.
        if (rCode == 1) {
            stopRequestChannelInfoTask()
        }
        for (listener in matchCallListeners) {
            listener.onCreateChannelFailed(rCode)
        }
        MethodTracer.o(29786)
    }


    /**
     * 对方麦克风状态改变
     */
    fun onOtherMicStateChanged(muted: Boolean) {
        MethodTracer.i(29798)
        otherMicMuted = muted
        Logz.tag("VoiceCallManager").i("对方麦克风状态: $muted")
        for (listener in voiceCallListeners) {
            listener.onOtherMicStateChange(muted)
        }
        MethodTracer.o(29798)
    }

    /**
     * 拒绝通话
     */
    fun onRejectClick() {
        MethodTracer.i(29794)
        // Marks the end as local, so handleCallState shows the local reject toast for state 13.
        VoiceCallManager.hangUpByLocal = true
        VoiceCallManager.syncCallState(13)
        MethodTracer.o(29794)
    }

    /**
     * 取消通话
     */
    fun notifyCallCancelled(callId: Long) {
        MethodTracer.i(29774)
        // Sends a single heartbeat with state 13 for the given id, without changing local state or
        // timers.
        callModel.sendHeartBeat(callId, 13, sessionKey)
        MethodTracer.o(29774)
    }

    private fun startHearBeat(callState: Int) {
        MethodTracer.i(29773)
        // The timer captures callState, so every tick resends that state until a later
        // syncCallState replaces it, while callId and sessionKey are read at each tick. An
        // interval of 3 sends at 0, 3 and 6 seconds, and 0 or less becomes 1.
        heartBeatDisposable?.dispose()
        heartBeatDisposable = Flowable.interval(0, (heartBeatInterval.coerceAtLeast(1)).toLong(), TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                MethodTracer.i(29829)
                callModel.sendHeartBeat(callId, callState, sessionKey)
                MethodTracer.o(29829)
            }.subscribe()
        MethodTracer.o(29773)
    }

    /**
     * 切换 音频开关
     */
    fun toggleMicMute() {
        MethodTracer.i(29799)
        // muteLocalAudio gets the target value; the flag and the toast change only when it returns
        // true.
        if (VoiceEngineManager.muteLocalAudio(!micMuted)) {
            micMuted = !micMuted
            val string = if (micMuted) R.string.voicecall_mic_mute_toast.getString() else R.string.voicecall_mic_cancel_mute_toast.getString()
            showToastMessage(string)
            Logz.tag("VoiceCallManager").i(string)
        }
        MethodTracer.o(29799)
    }

    /**
     * 切换 扬声器开关
     */
    fun toggleSpeaker() {
        MethodTracer.i(29800)
        if (VoiceEngineManager.setSpeakerphone(!isSpeakerOn)) {
            isSpeakerOn = !isSpeakerOn
            val string = if (isSpeakerOn) R.string.voicecall_open_speaker_toast.getString() else R.string.voicecall_cancel_speaker_toast.getString()
            showToastMessage(string)
            Logz.tag("VoiceCallManager").i(string)
        }
        MethodTracer.o(29800)
    }

    /**
     * 处理心跳响应
     */
    fun onHeartBeatResponse(data: ZalneRaBusiness.ResponsePPVoiceCallHeartBeat) {
        MethodTracer.i(29802)
        Logz.tag("VoiceCallManager").d("mListeners=" + voiceCallListeners.size)
        // A record event is posted once per heartbeat, only for a positive recordId.
        if (data.hasSmallGameInfo() && data.smallGameInfo.hasRecordId() && data.smallGameInfo.recordId > 0) {
            EventBus.getDefault().post(MinGameRecordIdEvent(1, data.smallGameInfo.recordId))
        }
        // Each listener receives every part present in the same response; the duration is passed
        // on only for type 7.
        for (listener in voiceCallListeners) {
            if (data.hasGameCall()) {
                listener.onGameCall(data.gameCall)
            }
            if (data.getHintsList().isNullOrEmpty().not() && data.hintsCount > 0) {
                listener.onNoticeMessage(data.hintsList)
            }
            if (VoiceCallManager.callBizType == 7) {
                listener.onCallDuration(data.duration)
            }
            if (data.hasSmallGameInfo()) {
                data.smallGameInfo.let {
                    // Listeners get null game info when none is present.
                    listener.onMiniGameInfo(MiniGameInfo.copyFrom(it))
                }
            } else {
                listener.onMiniGameInfo(null)
            }
        }

        // Runs after the listeners, so they see the response before handleCallState may release
        // the call.
        if (data.hasCallStatus()) {
            handleCallState(data.callStatus)
        }
        MethodTracer.o(29802)
    }

    fun addVoiceCallListener(listener: OnVoiceCallListener) {
        MethodTracer.i(29805)
        if (!voiceCallListeners.contains(listener)) {
            voiceCallListeners.add(listener)
        }
        MethodTracer.o(29805)
    }

    /**
     * 移除监听
     */
    fun removeVoiceCallListener(listener: OnVoiceCallListener) {
        MethodTracer.i(29806)
        if (voiceCallListeners.contains(listener)) {
            voiceCallListeners.remove(listener)
        }
        MethodTracer.o(29806)
    }

    /**
     * Posted by joinChannelFromMatch for types below 5; it only shows a toast.
     */
    private val waiting20sTask = Runnable {
        // 20秒后显示
        showWaiting20sToast()
    }

    /**
     * Runs after maxWaitingTime seconds and sends state 12 through syncCallState before its toast.
     */
    private val waiting40sTask = Runnable {
        // 40秒后显示
        showWaiting40sToast()
    }

    /**
     * 是否处于通话中
     */
    fun isCallingState(): Boolean {
        MethodTracer.i(29807)
        val state = callStateLiveData.value
        val isCalling = state == 1 || state == 2
        MethodTracer.o(29807)
        return isCalling
    }

    private fun updateCallInfo(data: ZalneRaBusiness.ResponsePPOperateVoiceCall) {
        MethodTracer.i(29792)
        // Each part is applied only when present, so missing parts keep their earlier values;
        // callStatus goes straight to the LiveData without touching lastCallState or the
        // heartbeat.
        if (data.hasCallId()) {
            VoiceCallManager.callId = data.callId
            Logz.tag("VoiceCallManager").d("this.callId=" + VoiceCallManager.callId)
        }
        if (data.hasCallStatus()) {
            VoiceCallManager.callStateLiveData.setValue(data.callStatus)
        }
        val myUserId = LoginUserInfoUtil.getUserId()
        // Both users must be present; when the caller is not the logged-in user, the callee side
        // is stored as callerUser.
        if (data.hasCaller() && data.hasCallee()) {
            if (data.caller.userId == myUserId) {
                VoiceCallManager.callerUser = data.caller
                VoiceCallManager.calleeUser = data.callee
                VoiceCallManager.isCaller = true
            } else {
                VoiceCallManager.callerUser = data.callee
                VoiceCallManager.calleeUser = data.caller
                VoiceCallManager.isCaller = false
            }
        }

        if (data.hasDatePlayOrderInfo()) {
            VoiceCallManager.datePlayOrderInfo = data.datePlayOrderInfo
            VoiceCallManager.isNjUser = (myUserId == data.datePlayOrderInfo.njUid)
        }
        if (data.hasCallChannelInfo()) {
            VoiceCallManager.callChannelInfo = data.callChannelInfo
            val callInfo = VoiceCallManager.callChannelInfo
            callInfo?.let {
                // Zero or negative server values keep the current setting.
                if (it.maxWaitingTime > 0) {
                    this.maxWaitingTime = it.maxWaitingTime
                }
            }
            callInfo?.let {
                if (it.heartBeatInterval > 0) {
                    this.heartBeatInterval = it.heartBeatInterval
                }
            }
        }

        VoiceCallManager.miniGameInfo = if (data.hasSmallGameInfo()) {
            val smallGameInfo = data.smallGameInfo
            MiniGameInfo.copyFrom(smallGameInfo)
        } else {
            null
        }
        if (VoiceCallManager.miniGameInfo.isNull()) {
            Logz.tag("VoiceCallManager").d("onGameRtc --->onVoiceCallCreateSuccess")
        }
        // Saves type 7 calls so restoreCallFromStorage can resume them.
        this.saveCallInfo()
        MethodTracer.o(29792)
    }

    /**
     * Resolves the string resource and shows it as a config toast with the application context.
     */
    private fun showToast(toastStringResId: Int) {
        MethodTracer.i(29814)
        ShowUtils.showConfigToast(ApplicationContext.getAppContext(), toastStringResId.getString())
        MethodTracer.o(29814)
    }

    private fun showToastMessage(msg: String) {
        MethodTracer.i(29815)
        ShowUtils.showConfigToast(ApplicationContext.getAppContext(), msg)
        MethodTracer.o(29815)
    }

    /**
     * 加入匹配通话的频道
     */
    fun joinChannelFromMatch(data: ZalneRaBusiness.ResponsePPOperateVoiceCall, callBizType: Int, matchId: Long?, isAccompany: Boolean) {
        MethodTracer.i(29785)
        this.stopRequestChannelInfoTask()
        // Stops the create loop first, then ignores a second response for the channel already
        // held.
        if (this.callChannelInfo?.channelId == data.callChannelInfo.channelId) {
            Logz.tag("VoiceCallManager").w("重复执行！同一频道已进入通话：${this.callChannelInfo?.channelId}")
            MethodTracer.o(29785)
            return
        }
        VoiceCallManager.isCaller = false
        VoiceCallManager.updateCallInfo(data)
        VoiceCallManager.callBizType.let {
            // The state comes from data.callBizType, not the parameter: types below 2 and type 7
            // start at 1, others at 2, so a response type of 3 gives 2.
            val state = if ((data.callBizType < 2 || data.callBizType == 7)) {
                1
            } else {
                2
            }
            startCallPage(callBizType, this@VoiceCallManager.bizId, matchId, isAccompany)
            syncCallState(state)
        }
        // Types below 5 get waiting timers: a toast after 20 seconds and, after maxWaitingTime
        // seconds (40 unless the server set another), state 12 plus a toast.
        if (callBizType < 5) {
            MyTaskExecutor.postToMainDelayed(waiting40sTask, VoiceCallManager.maxWaitingTime * 1000L)
            MyTaskExecutor.postToMainDelayed(waiting20sTask, 20 * 1000L)
        }
        val callChannelInfo = VoiceCallManager.callChannelInfo
        if (callChannelInfo != null) {
            for (listener in matchCallListeners) {
                Logz.tag("VoiceCallManager").d("onJoinChannel listener invoke")
                listener.onJoinChannel()
            }
            val uid = if (VoiceCallManager.isCaller) {
                callChannelInfo.callerId
            } else {
                callChannelInfo.calleeId
            }
            VoiceEngineManager.joinChannel(callChannelInfo.appKey, callChannelInfo.channelId, uid)
            Logz.tag("VoiceCallManager").i(
                "callId = " + VoiceCallManager.callId + ", channelId=" + callChannelInfo.channelId + ", callerId= " + callChannelInfo.callerId + ", calleeId=" + callChannelInfo.calleeId
            )
        } else {
            Logz.tag("VoiceCallManager").e("获取通话信息错误")
        }
        MethodTracer.o(29785)
    }


    private fun showWaiting20sToast() {
        MethodTracer.i(29827)
        showToast(R.string.voicecall_waiting_call_20s_toast)
        MethodTracer.o(29827)
    }

    private fun showWaiting40sToast() {
        MethodTracer.i(29828)
        syncCallState(12)
        showToast(R.string.voicecall_waiting_call_40s_toast)
        MethodTracer.o(29828)
    }
}
