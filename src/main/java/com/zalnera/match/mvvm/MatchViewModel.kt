/*
 * Drives one voice match from start to call or cancel. startMatch merges the request parameters,
 * refuses while the user is live or already in a call, asks for the record permission, and then
 * asks the repository to start the match. On success it polls the match result at a configured
 * interval and counts waiting seconds once a second. A success from polling or from the push
 * listener both go through startActivity, which creates the call once and stops the timers and
 * listeners. cancelMatch asks the server to stop and ends the timers when it agrees. All state
 * reaches the UI through the LiveData getters, and setParams or attachActivity are meant to run
 * before startMatch.
 */
package com.zalnera.match.mvvm

import android.app.Activity

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalnera.base.ext.getString
import com.zalnera.base.ext.splitByComma
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.match.R
import com.zalnera.match.bean.MatchRequestParams
import com.zalnera.match.constants.MatchConfig
import com.zalnera.match.utils.FreeVoiceCallOrderUtil
import com.zalnera.match.utils.MatchCobubEventUtil
import com.zalnera.match.utils.MatchRdsEventUtils
import com.zalnera.match.utils.SteryBoxOrderUtil
import com.dorvinia.cylavik.common.base.events.social.FreeVoiceCallAnswerDialogCloseEvent
import com.dorvinia.cylavik.common.base.events.social.FreeVoiceCallMatchFailEvent
import com.dorvinia.cylavik.common.base.events.social.FreeVoiceCallMatchSuccessEvent
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.provider.voicecall.IVoiceMatchModuleService
import com.dorvinia.cylavik.common.base.utils.PermissionUtil
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.permission.LzPermission
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

/**
 * 匹配 ViewModel
 * 1.轮询接口
 * 2.创建音视频
 */
class MatchViewModel : BaseV2ViewModel(), MatchComponent.IMatchViewModel,
    IVoiceMatchModuleService.OnOrderMatchListener {
    /** 轮询间隔时间 */
    private val pollIntervalSeconds = MatchConfig.configValue.toLong()

    private var pollTimestamp = 0L

    /** 等待时长任务 */
    private var waitingCountDisposable: Disposable? = null

    /** 时间量计数基准，单位 秒 */
    private val tickIntervalSeconds = 1L

    /** 轮询任务 */
    private var resultTaskDisposable: Disposable? = null

    /** 匹配状态 */
    private val matchStatus = MutableLiveData<Int>()
    /**
     * Seconds waited since the current match was accepted; startWaitingCount resets it to 0 and
     * adds 1 on each tick.
     */
    private val waitingTime = MutableLiveData<Int>()

    /** 匹配ID */
    private val matchId = MutableLiveData<Long>()

    /** 匹配请求参数 */
    private val params = MutableLiveData<MatchRequestParams>()


    /**
     * Guard read by startActivity; requestStartMatch clears it when the server accepts a new
     * match.
     */
    private var matchInProgress = false

    /** Activity 托管 */
    private var hostActivity: FragmentActivity? = null

    /** 匹配开始时间 */
    private var matchStartTime: Long = 0
    private val repository = MatchRepository()

    /**
     * Passed to call creation and tracking; the values "finish_page" and "im" also turn on the
     * limited-rematch tracking in requestStartMatch.
     */
    var source = "other"
    init {
        // Registered here so that push results reach onMatchSuccesd; release removes both, so
        // after a call starts or the model is cleared this instance no longer hears pushes.
        SteryBoxOrderUtil.registerOnOrderMatchListener(this)
        FreeVoiceCallOrderUtil.registerOnOrderMatchListener(this)
    }

    /**
     * desc: 检查用户是否可以开始匹配，如果直播/通话中，则提示用户
     */
    private fun checkCanStartMatch(): Boolean {
        //检查是否处于直播间
        if (ModuleServiceUtil.LiveService.liveCommonModuleService.isLiveing) {
            // The live-room check runs first, so a user who is live and also in a call only sees
            // this tip.
            showTip(R.string.match_myliving_but_call_tip)
            return false
        }

        //检查是否处于通话中
        if (ModuleServiceUtil.VoiceCallService.voiceMatchModuleService.isCalling()) {
            showTip(R.string.match_end_other_call_tip)
            // Reports intercept state 1 with the current matchId, or 0 if no match has started
            // yet.
            reportMatchRdsEvent(matchId.value ?: 0, 1, false)
            return false
        }

        return true
    }

    /**
     * desc: 更新请求参数
     * @return 参数首次设置有误，返回false，拦截操作
     */
    private fun updateRequestParams(matchType: Int?, bizId: Long?, targetId: Long?): Boolean {
        // Null arguments keep earlier values, so a rematch can pass nulls. For example, with
        // existing matchType 5 and bizId 10, a call with (null, null, 7) changes only targetId to
        // 7. When params already holds an object, the fields below are written into that same
        // object.
        val newParams = params.value ?: MatchRequestParams()
        if (matchType != null) {
            newParams.matchType = matchType
        }

        if (bizId != null) {
            newParams.bizId = bizId
        }

        if (targetId != null) {
            newParams.targetId = targetId
        }

        //参数首次设置有误，直接返回 false
        if (newParams.matchType == 0 && newParams.bizId == 0L) {
            // Rejects only when matchType and bizId are both 0; a value in either one is enough to
            // continue.
            Logz.tag("TAG_MATCH").e("未设置必要的请求参数，请检查参数设置！")
            return false
        }

        // Reassigning the value is what notifies observers, including when the object was only
        // mutated in place.
        params.value = newParams

        return true
    }

    /**
     * desc: 提示用户忽略语音权限导致匹配失败
     */
    private fun showRecordPermissionTip(activity: Activity?) {
        ShowUtils.showToastResIfValid(activity, R.string.match_record_permission_tip)
        Logz.tag("TAG_MATCH").w("用户拒绝提供语音权限，无法发起匹配")
        // Status -4 is set only on this permission-denied path.
        matchStatus.value = -4
    }

    /**
     * Does nothing until params is set. Intercept state is 1 from the in-call check and 0 from the
     * start response.
     */
    private fun reportMatchRdsEvent(matchId: Long, interceptState: Int, isRematch: Boolean) {
        params.value?.let {
            MatchRdsEventUtils.trackStartMatchResult(
                matchId,
                it.matchType,
                it.bizId,
                it.targetId,
                isRematch,
                interceptState
            )
        }
    }

    /**
     * desc: 发起匹配请求
     */
    private fun requestStartMatch(isRematch: Boolean) {
        // The assertion relies on startMatch having stored params through updateRequestParams
        // first.
        val matchParams = params.value!!
        matchStatus.value = 0
        // The start time is taken before the request, so the elapsed times reported in
        // startActivity and on poll failure include the network round trip.
        matchStartTime = System.currentTimeMillis()
        Logz.tag("TAG_MATCH").d(
            "startMatch(), matchType=${matchParams.matchType}, bizId=${matchParams.bizId}, targetId=${matchParams.targetId}"
        )

        fetch(repository.startMatchAsync(
            matchParams.matchType,
            matchParams.bizId,
            matchParams.targetId
        ), {
            Logz.tag("TAG_MATCH")
                .i("startMatch(), rCode=${it.rcode}, matchId=${it.matchId}")
            // Reported for every response code, not only success.
            reportMatchRdsEvent(it.matchId, 0, isRematch)
            if (it.rcode == 0) {
                matchId.value = it.matchId
                // Clearing the guard lets a success for this new match create a call.
                matchInProgress = false
                matchStatus.value = 0
                val matchType = matchParams.matchType

                // The dialog is shown only for the first attempt at match type 6, never on a
                // rematch.
                if (!isRematch && matchType == 6) {
                    ModuleServiceUtil.VoiceCallService.voiceCallModuleService.showFreeVoiceCallMatchDialog()
                }
                // Polling begins at once, and the waiting counter starts its first tick one second
                // later.
                startMatchResultTask(matchType, it.matchId)
                startWaitingCount()
            } else {
                if (it.rcode == 2) {
                    // rcode 2 maps to status -2 and any other non-zero code to -3. The poll task
                    // is not started on this path.
                    matchStatus.postValue(-2)
                } else {
                    matchStatus.postValue(-3)
                }
                waitingCountDisposable?.dispose()
                Logz.tag("TAG_MATCH").w("startMatch() failed: ${it.prompt.msg}")
            }
            // The server prompt is shown for both success and failure responses.
            it.prompt?.run { PromptUtil.getInstance().showPrompt(this) }
            it.maleAvatars?.also {
                PPLogUtil.logDebug("MatchViewModel, male avatars == $it")
                // Each avatar string is split on commas into a list for the loading screen.
                maleAvatars.postValue(it.splitByComma().toMutableList())
            }
            it.femaleAvatars?.also {
                PPLogUtil.logDebug("MatchViewModel, female avatars == $it")
                femaleAvatars.postValue(it.splitByComma().toMutableList())
            }

            // 限定重匹页面曝光并上报cobub事件
            if (matchParams.matchType == 5 && (source == "finish_page" || source == "im")) {
                // The last argument is 1 for "finish_page" and 2 for "im".
                MatchCobubEventUtil.trackLimitedRematch(
                    matchParams.targetId,
                    matchParams.targetId,
                    if (source == "finish_page") 1 else if (source == "im") 2 else 0
                )
            }

        }, {
            Logz.tag("TAG_MATCH").e(it)
            showToast(getString(R.string.network_busy))
            // A network error leaves no timers running and sets status -3 after the toast.
            matchStatus.postValue(-3)
        })
    }

    /**
     * desc: 发起通话
     */
    private fun startActivity(
        voiceMatchType: Int,
        callBizId: Long,
        targetUid: Long,
        matchId: Long
    ) {
        // Push and poll can both report success for the same match; this flag lets only the first
        // one create the call, and it stays set until a new match starts.
        if (matchInProgress) return
        // The guard is set before anything else, so a poll success and a push success for the same
        // match cannot both create a call.
        matchInProgress = true
        matchStatus.value = 2
        // Stops polling and counting and unregisters the push listeners before the call is
        // created.
        release()

        val isPerfect = voiceMatchType == 6

        // Requires params to be set. The second-to-last argument is the inverse of switchEnable.
        ModuleServiceUtil.VoiceCallService.voiceMatchModuleService.createMatchVoiceCall(
            voiceMatchType,
            callBizId,
            targetUid,
            matchId,
            isPerfect,
            !params.value!!.switchEnable,
            source
        )
        if (voiceMatchType == 6) {
            EventBus.getDefault().post(FreeVoiceCallMatchSuccessEvent())
            // Elapsed milliseconds since requestStartMatch last ran.
            val matchTime = System.currentTimeMillis() - matchStartTime
            MatchCobubEventUtil.trackFreeCallResult(
                2,
                "success",
                matchTime,
                targetUid
            )
        }
        // Match success is recorded for every match type, not just type 6.
        MatchRdsEventUtils.trackMatchSuccessResult(
            voiceMatchType,
            matchId,
            params.value?.targetId ?: 0L,
            true,
            source
        )
    }

    private val maleAvatars = MutableLiveData<MutableList<String>>()
    private val femaleAvatars = MutableLiveData<MutableList<String>>()
    /**
     * Sends the user's answer to an incoming match. With rcode 0 and operateType 1 it creates the
     * call, and with any other operateType it records a failure. A non-zero rcode or a request
     * error posts the close event so the answer dialog is dismissed. This path does not use the
     * matchInProgress guard.
     */
    fun requestFreeVoiceCallMatchAcceptOperate(
        matchId: Long,
        callBizId: Long,
        callBizType: Int,
        targetUserId: Long,
        operateType: Int
    ) {
        fetch(repository.sendMatchAcceptOperate(
            matchId,
            callBizType,
            operateType
        ), {
            if (it.rcode == 0) {
                if (operateType == 1) {
                    MatchCobubEventUtil.trackFreeCallResult(
                        1,
                        "success",
                        0,
                        targetUserId
                    )
                    ModuleServiceUtil.VoiceCallService.voiceMatchModuleService
                        .createMatchVoiceCall(callBizType, callBizId, targetUserId, matchId, false, source = source)
                } else {
                    MatchCobubEventUtil.trackFreeCallResult(
                        1,
                        "fail",
                        0,
                        targetUserId
                    )
                }
            } else {
                if (it.prompt != null) {
                    PromptUtil.getInstance().showPrompt(it.prompt)
                }
                EventBus.getDefault()
                    .post(FreeVoiceCallAnswerDialogCloseEvent())
            }
        }, {
            Logz.tag("TAG_MATCH").e(it)
            EventBus.getDefault()
                .post(FreeVoiceCallAnswerDialogCloseEvent())
        })

    }

    /**
     * Initial delay 0 means the first poll runs at once, then one poll every pollIntervalSeconds
     * on the main thread. The previous poller is disposed first so two never run at once.
     */
    private fun startMatchResultTask(voiceMatchType: Int, matchId: Long) {
        resultTaskDisposable?.dispose()
        resultTaskDisposable = Flowable
            .interval(
                0,
                pollIntervalSeconds,
                TimeUnit.SECONDS
            ).observeOn(AndroidSchedulers.mainThread())
            .doOnEach {
                requestMatchResult(voiceMatchType, matchId)
            }
            .subscribe()
    }

    /**
     * Called when a call starts and when the model is cleared; the timers and listeners are not
     * set up again afterwards.
     */
    private fun release() {
        hostActivity = null
        waitingCountDisposable?.dispose()
        resultTaskDisposable?.dispose()
        SteryBoxOrderUtil.unRegisterOnOrderMatchListener(this)
        FreeVoiceCallOrderUtil.unRegisterOnOrderMatchListener(this)
    }

    /**
     * Disposing first keeps a single counter running. For example, after 3 seconds waitingTime is
     * 3.
     */
    private fun startWaitingCount() {
        waitingCountDisposable?.dispose()
        waitingTime.value = 0
        waitingCountDisposable = Flowable
            .interval(
                1,
                tickIntervalSeconds,
                TimeUnit.SECONDS
            ).observeOn(AndroidSchedulers.mainThread())
            .doOnEach {
                waitingTime.value = (waitingTime.value ?: 0) + 1
            }.subscribe()
    }

    /**
     * Uses the application context so the toast needs no host activity.
     */
    private fun showTip(@StringRes res: Int) {
        ShowUtils.showConfigToast(ApplicationContext.getAppContext(), getString(res))
    }

    override fun attachActivity(activity: FragmentActivity) {
        hostActivity = activity
    }

    /**
     * Does nothing when params is null, and in that case resultCallback is never invoked. When no
     * match has started, the cancel request carries matchId 0.
     */
    override fun cancelMatch(needClose: Boolean, resultCallback: (Boolean) -> Unit) {
        val matchIdValue = matchId.value ?: 0L
        Logz.tag("TAG_MATCH").d("cancelMatch() matchId = $matchIdValue")
        //点击取消按钮上报事件
        MatchRdsEventUtils.trackCancelMatchClick(matchIdValue)

        params.value?.run {
            fetch(repository.cancelMatchAsync(
                matchType,
                matchIdValue
            ), {
                Logz.tag("TAG_MATCH")
                    .d("cancelMatch() matchId = $matchIdValue, result rcode = ${it.rcode}")
                // Only a confirmed cancel stops the timers. Status -1 is set when the screen
                // should close, and -3 otherwise.
                if (it.rcode == 0) {
                    resultTaskDisposable?.dispose()
                    waitingCountDisposable?.dispose()
                    if (needClose) {
                        matchStatus.value = -1
                    } else {
                        matchStatus.value = -3
                    }
                    resultCallback.invoke(true)
                } else if (it.rcode == 1) {
                    // rcode 1 reports failure and polls once at once, so a match that already
                    // succeeded still reaches startActivity. Any other non-zero code leaves
                    // resultCallback uncalled.
                    resultCallback.invoke(false)
                    params.value?.let { param ->
                        requestMatchResult(param.matchType, matchIdValue)
                    }
                }

                // A server prompt takes priority. Otherwise, on success, match type 4 gets its own
                // refund toast and every other type gets the gold toast.
                if (it.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(it.prompt) // 服务端原文提示
                } else if (it.rcode == 0) {
                    params.value?.let { param ->
                        if (param.matchType == 4) {
                            showToast(getString(R.string.match_cancel_match_return_game_co))
                        } else {
                            showToast(getString(R.string.match_cancel_match_return_gold))
                        }
                    }
                } else {
                    Logz.tag("TAG_MATCH").w("取消匹配失败，rCode = ${it.rcode}")
                }
                val isSucceed = if (it.rcode == 0) {
                    true
                } else {
                    false
                }
                MatchRdsEventUtils.trackCancelMatchResult(
                    matchIdValue,
                    isSucceed,
                    params.value?.targetId
                )

            }, {
                // A network error reports failure but leaves the timers running.
                Logz.tag("TAG_MATCH").e("cancelMatch() error")
                resultCallback.invoke(false)
            })
        }

    }

    /**
     * The getters below expose the mutable holders as read-only LiveData.
     */
    override fun getMatchIdLiveData(): LiveData<Long> {
        return matchId
    }

    override fun getMatchLoadingFemaleAvatarsLiveData(): LiveData<MutableList<String>> {
        return femaleAvatars
    }

    override fun getMatchLoadingMaleAvatarsLiveData(): LiveData<MutableList<String>> {
        return maleAvatars
    }

    override fun getMatchStatusLiveData(): LiveData<Int> {
        return matchStatus
    }

    override fun getParamsLiveData(): LiveData<MatchRequestParams> {
        return params
    }

    override fun getWaitingTimeLiveData(): LiveData<Int> {
        return waitingTime
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the timers and unregisters the listeners so they do not outlive the model.
        release()
    }

    override fun onMatchSuccesd(
        callBizType: Int,
        callBizId: Long,
        userId: Long,
        matchId: Long
    ) {
        // The call uses the stored bizId rather than the callBizId argument; it is 0 when params
        // is unset.
        val bizId = params.value?.bizId ?: 0L
        Logz.tag("TAG_MATCH")
            .i("接收到来自推送的匹配成功 matchType=$callBizType, callBizId=$bizId, matchId=$matchId")
        // Goes through the same once-only guard as a poll success.
        startActivity(callBizType, bizId, userId, matchId)
    }

    /**
     * A non-zero rcode only logs, and polling continues. On rcode 0 the work switches to the main
     * thread because LiveData.value must be set there.
     */
    override fun requestMatchResult(voiceMatchType: Int, matchId: Long) {
        params.value?.also { requestParams ->
            val matchType = requestParams.matchType
            fetch(repository.fetchMatchPollResultAsync(matchType, matchId), {
                    if (it.rcode != 0) {
                        Logz.tag("TAG_MATCH").w("匹配心跳接口异常，rCode = ${it.rcode}")
                    } else {
                        withContext(Dispatchers.Main) {
                            if (it.status == 2) {
                                Logz.tag("TAG_MATCH")
                                    .i("心跳通知匹配成功 matchType=$matchType, callBizId=${it.callBizId}")
                                // Status 2 means the match succeeded; the call is created and
                                // polling stops inside startActivity.
                                startActivity(matchType, requestParams.bizId, it.calleeUid, matchId)
                            } else {
                                if (matchStatus.value != it.status) {
                                    // Writing only on change avoids notifying observers again with
                                    // the same status on every poll.
                                    matchStatus.value = it.status
                                }

                                // 匹配失败不再继续轮询
                                if (it.status == 3) {
                                    //自由通话匹配失败，更新埋点
                                    if (matchType == 6) {
                                        EventBus.getDefault()
                                            .post(FreeVoiceCallMatchFailEvent())
                                        val matchTime =
                                            System.currentTimeMillis() - matchStartTime
                                        MatchCobubEventUtil.trackFreeCallResult(
                                            2,
                                            "fail",
                                            matchTime,
                                            requestParams.targetId
                                        )
                                    }
                                    Logz.tag("TAG_MATCH")
                                        .i("心跳通知匹配失败 matchType=$matchType, callBizId=${it.callBizId}")
                                    MatchRdsEventUtils.trackMatchSuccessResult(
                                        voiceMatchType,
                                        matchId,
                                        requestParams.targetId,
                                        false,
                                        source
                                    )
                                    // Status 3 is final, so the counter and the poller are both
                                    // stopped here.
                                    waitingCountDisposable?.dispose()
                                    pollTimestamp = 0
                                    resultTaskDisposable?.dispose()
                                }
                            }
                        }
                    }
                }, {
                    Logz.tag("TAG_MATCH").e(it)
                })
        }
    }

    override fun setCobubExtraData(source: String?) {
        if (null != source) {
            // A null source keeps the earlier value, which starts as "other".
            this@MatchViewModel.source = source
        }
    }

    override fun setMatchStatus(matchStatus: Int) {
        // Lets the UI set any status directly, bypassing the flow above.
        this.matchStatus.value = matchStatus
    }

    override fun setParams(matchType: Int, bizId: Long, targetId: Long, switchEnable: Boolean) {
        // Replaces every field, including switchEnable, which updateRequestParams never changes.
        params.value = MatchRequestParams(matchType, bizId, targetId, switchEnable)
        Logz.tag("TAG_MATCH")
            .d("setParams(), matchType=$matchType, bizId=$bizId, targetId=$targetId")
    }

    override fun startMatch(matchType: Int?, bizId: Long?, targetId: Long?, isRematch: Boolean) {
        if (!updateRequestParams(matchType, bizId, targetId)) return

        // Parameters are merged and checked before the live and call checks, so bad parameters
        // fail without showing a tip.
        if (!checkCanStartMatch()) return

        // Falls back to the top alive activity when none was attached.
        val activity = hostActivity ?: ActivityTaskManager.instance.findTopAliveActivity()
        LzPermission.with(activity)
            .runtime()
            .overOnce()
            .permission(PermissionUtil.PermissionEnum.RECORD.permission)
            .onGranted {
                // Starts the match only if RECORD is among the granted permissions, and stops
                // after the first match so it cannot start twice.
                for (permission in it) {
                    if (permission == PermissionUtil.PermissionEnum.RECORD.permission) {
                        Logz.tag("TAG_MATCH").i("用户赋予录音权限，可以发起匹配")
                        requestStartMatch(isRematch)
                        break
                    }
                }
            }.onDenied {
                // On denial no request is sent, and status becomes -4.
                showRecordPermissionTip(activity)
            }.start()
    }
}
