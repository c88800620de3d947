/*
 * Runs the timer and partner-switch logic of a matched voice call. Call-state changes from
 * getVoiceCallState start a countdown or an elapsed timer, depending on
 * VoiceCallManager.callBizType, and each one-second tick pushes formatted time into
 * getTimeUpdateData. Both timers share currentCallDuration and the counting guard, and release()
 * resets them so the next timer can start. switchHangup and startGame send IDL requests and pass
 * their results to VoiceCallManager or to LiveData. lastTargetId lives in the companion, so one
 * instance writes it after a successful switch and the next instance reads it.
 */
package com.zalnera.voicecall.match.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.dordalio.protocol.interact.request.RequestPrepareSmallGame
import com.dordalio.protocol.interact.service.RoomGameServiceClient
import com.dordalio.protocol.social.request.RequestRefundByChangePlayer
import com.dordalio.protocol.social.service.VoiceCallServiceClient
import com.zalnera.base.ext.isNotNull
import com.zalnera.idl.getIDLConfig
import com.zalnera.minigame.bean.MiniGameInfo
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider
import com.zalnera.voicecall.biz.VoiceCallManager
import com.zalnera.voicecall.biz.state.VoiceCallState
import com.zalnera.voicecall.utils.VoiceCallCobubEventUtil
import com.zalnera.voicecall.utils.VoiceCallRdsEventUtil
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.lzlogan.Logz

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * 盲盒匹配 通话 VM
 */
class MysteryMatchVoiceCallVM : BaseVoiceCallVM(), MysteryMatchComponent.IViewModel {

    companion object {
        /**
         * Written by switchHangup when the switch request succeeds, then read and zeroed by the
         * next instance's init. It is also zeroed when an active call ends, so a stale id is never
         * reported.
         */
        private var lastTargetId: Long = 0L // 记录换人前的通话对象 id

    }

    private var countDownDisposable // 通话倒计时
            : Disposable? = null
    private var countDisposable // 通话计时
            : Disposable? = null
    /**
     * Elapsed seconds, raised once per tick by whichever timer runs. setCallDuration can preset it
     * so that timer resumes from there, and release() sets it back to 0.
     */
    private var currentCallDuration: Long = 0// 当前已通话时间
    /**
     * Stays true from the first timer start until release(), so repeated start states are ignored
     * and only one of the two timers runs at a time.
     */
    private var counting = false
    private var miniGameCall = false

    private val tag = MysteryMatchVoiceCallVM::class.java.simpleName

    private val voiceCallService: VoiceCallServiceClient by lazy {
        VoiceCallServiceClient()
                .apply {
                    setConfig(getIDLConfig())
                }
    }
    private val mGameServiceClient: RoomGameServiceClient by lazy {
        RoomGameServiceClient()
                .apply {
                    setConfig(getIDLConfig())
                }
    }

    private val switchCallCountDownLiveData: MutableLiveData<Int> =
            MutableLiveData() // 换人通话倒计时

    /**
     * Total seconds the countdown allows, taken from VoiceCallManager.matchCallTime in init.
     */
    private var callDuration // 匹配通话时长
            : Long = 0

    private val switchEnable: Boolean

    private val _miniGameInfoLiveData: MutableLiveData<MiniGameInfo?> by lazy { MutableLiveData<MiniGameInfo?>() }
    private val _supportMineGameLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    private val startGameLiveData = MutableLiveData<MiniGameInfo?>()

    init {
        VoiceCallManager.apply {
            callDuration = matchCallTime.toLong()
            // The receiver is qualified because inside apply the bare name switchEnable resolves
            // to the manager's property, which is the value on the right side.
            this@MysteryMatchVoiceCallVM.switchEnable = switchEnable
        }
        if(!switchEnable && lastTargetId > 0){
            // 非换人场景进入且记录了上次的对象 id 时，上报上次与本次的 targetId
            Logz.tag("VoiceCallManager").i("换人场景进入通话，lastTargetId = $lastTargetId, newTargetId = $targetId")
            VoiceCallCobubEventUtil.reportReplaceTarget(lastTargetId,targetId)
            // Zeroed after reporting so the same pair is reported only once.
            lastTargetId = 0
        }
    }

    fun getCurrentCallDuration(): Long {
        return currentCallDuration
    }

    /**
     * Sets elapsed time, not the total. For example, 30 set before a 180-second countdown makes
     * the first tick show 150.
     */
    override fun setCallDuration(duration: Long) {
        this.currentCallDuration = duration
    }

    override fun setGameCall(isGameCall: Boolean) {
        miniGameCall = isGameCall
        // Assigns only on a change, so observers don't receive the same value twice.
        if (_supportMineGameLiveData.value != isGameCall) {
            _supportMineGameLiveData.value = isGameCall
        }
    }

    override fun setMiniGameInfo(miniGameInfo: MiniGameInfo?) {
        _miniGameInfoLiveData.value = miniGameInfo
    }

    fun getMiniGameInfoLiveData(): LiveData<MiniGameInfo?> = _miniGameInfoLiveData

    fun getStartGameLiveData(): LiveData<MiniGameInfo?> {
        return startGameLiveData
    }

    fun getSupportMineGameLiveData(): LiveData<Boolean> {
        return _supportMineGameLiveData
    }

    fun getSwitchCallCountDownLiveData(): LiveData<Int> {
        return switchCallCountDownLiveData
    }

    fun isMiniGameCall() = miniGameCall

    fun setMiniGameCall(value: Boolean) {
        this.miniGameCall = value
    }

    fun getSwitchEnable(): Boolean {
        return switchEnable
    }

    override fun initObserver() {
        getVoiceCallState.observe(
                getLifecycleOwner(),
                Observer {
                    // Biz type 5 counts down and types 6 and 7 count up; any other type starts no
                    // timer.
                    if (it != null && it == 2) {
                        // 按通话业务类型选择倒计时或正计时
                        when (VoiceCallManager.callBizType) {
                            5 -> startCountDown()
                            6, 7 -> {
                                startCount()
                            }

                        }
                    } else if (it != null && it == 18) {
                        // This state stops the timers but keeps lastTargetId.
                        release()
                    } else {
                        // Other states release only when the manager's current call state counts
                        // as active.
                        if (VoiceCallState.isActiveState(VoiceCallManager.callStateLiveData.value!!)) {
                            lastTargetId = 0L
                            release()
                        }
                    }
                }
        )
    }

    override fun onCleared() {
        release()
        super.onCleared()
    }

    override fun switchHangup() {
        // The id is captured before the request so the report and refund use the call being
        // switched, even if the manager's id changes meanwhile.
        val currentCallId = VoiceCallManager.callId
        showLoading("")
        idlFetch({
            val request = RequestRefundByChangePlayer(currentCallId)
            voiceCallService.refundByChangePlayer(request)
        }, {
            Logz.tag("VoiceCallManager").i("通话换人 code = ${it.code}")
            VoiceCallRdsEventUtil.reportSwitchRequestResult(VoiceCallManager.callBizType , currentCallId ,VoiceCallManager.matchId, targetId, it.code)
            if (it.code == 0) {
                // 换人接口成功，记录当前对象 id 以便上报
                VoiceCallManager.apply {
                    // The id is saved before onSwitchHangUpBtnClick() so the next VM can report
                    // the old and new target.
                    lastTargetId = this@MysteryMatchVoiceCallVM.targetId
                    onSwitchHangUpBtnClick()
                }
            }
            // The prompt is shown whatever the result code.
            if (it.data?.prompt.isNotNull()) {
                PromptUtil.getInstance().showIdlPrompt(it.data?.prompt)
            }
            stopLoading()
        }, {
            // Loading is stopped on both the result path and the error path.
            stopLoading()
            Logz.tag(tag).e(it)
        })
    }

    //  开始通话计时
    private fun startCount() {
        // Without this guard, a second start state would restart the timer and double-count
        // seconds.
        if (counting) return
        counting = true
        Logz.tag("VoiceCallManager").d("开始语音通话计时")
        countDisposable?.dispose()
        // The interval fires at once and then every second on the main thread. Post-increment
        // means a call starting at 0 shows 0 first, then 1, 2 and so on, given to formatDuration
        // in milliseconds.
        countDisposable = Flowable.interval(
            0,
            1,
            TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnEach {
                getTimeUpdateData.value = TimeTransUtils.formatDuration(
                    currentCallDuration++ * 1000
                )
            }
            .subscribe()
    }

    /** 释放资源  */
    private fun release() {
        // Clearing counting here lets the next start state start a timer again.
        currentCallDuration = 0
        countDownDisposable?.dispose()
        countDisposable?.dispose()
        counting = false
    }

    //  开始通话倒计时
    private fun startCountDown() {
        // This shares the counting guard with startCount, so neither timer can start while the
        // other runs.
        if (counting) return
        counting = true
        Logz.tag("VoiceCallManager").d("开始匹配通话倒计时")
        countDownDisposable?.dispose()
        countDownDisposable = Flowable.interval(
                0,
            1,
            TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnEach {
                // 换人倒计时
                if (currentCallDuration <= 60)
                    // Only elapsed values 0 to 60 are sent; after that this LiveData keeps 60.
                    switchCallCountDownLiveData.value = currentCallDuration.toInt()
                // leftTime is taken before the increment. With callDuration 180 and a start from
                // 0, the ticks show 180, 179, down to 0, which is 181 ticks.
                val leftTime = callDuration - currentCallDuration++
                if (leftTime >= 0) {
                    getTimeUpdateData.value = TimeTransUtils.formatDuration(
                        leftTime * 1000
                    )
                    // The call ends on the tick where leftTime reaches 0, whatever elapsed time
                    // currentCallDuration started from.
                    if (leftTime == 0L) {
                        // 通话结束
                        release()
                        // release() runs first so the timer is disposed before the manager
                        // finishes the call.
                        VoiceCallManager.onCallFinish2()
                    }
                }
            }
            .subscribe()
    }

    /**
     * Puts a copied MiniGameInfo into startGameLiveData on success. Null marks every other
     * outcome: a nonzero code, missing gameInfo or a request error.
     */
    fun startGame(optUserId: Long, gameData: MiniGameInfo, source: Int, sourceBizId: Long) {
        idlFetch({
            val request = RequestPrepareSmallGame(
                sourceBizId,
                null,
                optUserId,
                gameData.gameId,
                source,
                sourceBizId,
                null
            )
            mGameServiceClient.prepareSmallGame(request)
        }, {
            // The server prompt is shown before the code is checked, so it appears on failure too.
            it.data?.prompt?.let { ptp ->
                PromptUtil.getInstance().showIdlPrompt(ptp)
            }
            MiniGameLogServiceProvider.get().miniGameLog.i("发起小游戏 code: ${it.code}")
            if (it.code == 0) {
                val game = it.data?.gameInfo
                if (game != null) {
                    startGameLiveData.value = MiniGameInfo.copyFrom(game)
                } else {
                    startGameLiveData.value = null
                }
            } else {
                startGameLiveData.value = null
            }
        }, {
            startGameLiveData.value = null
        })
    }
}
