/*
 * Keeps the voice-call matching settings in a process-wide singleton. initConfig copies the
 * server-provided values, then works out whether the current user is a player and picks the
 * polling interval from that. resetConfig restores the built-in defaults. Only the call-reward
 * minimum duration and the entrance flag are exposed through getters. Player status is read once,
 * when initConfig runs, so it should be called again after login state changes.
 */
package com.zalnera.voicecall.biz

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.lzlogan.Logz

object VoiceCallMatchManager {

    private var showMatchEntrance = false//开启语音匹配
    private var userMatchTimeout = 15 //新用户、非代练确认候选人倒计时
    private var playerWaitingTime = 15//代练匹配倒计时
    private var newUserLoopInterval = 2 //新用户、非代练循环间隔
    private var playerMatchLoopInterval = 2 //代练循环间隔
    private var matchCandidateDelay = 10 //快速匹配轮询多长时间 开始进行派单
    private var callRewardMinDuration = 2 //通话奖励最短时长
    private var pollMatchCandidate = false//是否轮询匹配候选人
    private var myIsPlayer = false //自己是否为代练
    /**
     * Derived rather than configured: it holds a copy of either playerMatchLoopInterval or
     * newUserLoopInterval.
     */
    private var loopInterval = 2 //新用户、非代练循环间隔 或 代练循环间隔

    //重置配置
    fun resetConfig() {
        // These defaults mirror the field initializers, so a change to one set must be made in the
        // other.
        showMatchEntrance = false
        userMatchTimeout = 15
        playerWaitingTime = 15
        newUserLoopInterval = 2
        playerMatchLoopInterval = 2
        matchCandidateDelay = 10
        callRewardMinDuration = 2
        pollMatchCandidate = false
        myIsPlayer = false
        loopInterval = 2
    }

    //通话奖励最短时长
    fun getCallRewardMinDuration() = callRewardMinDuration

    //开启 语音匹配 隐藏或显示
    fun getShowMatchEntrance() = showMatchEntrance


    //配置文件初始化
    fun initConfig(structVoiceCallMatchConfig: ZalneRaBusiness.structPPVoiceCallMatchConfig) {
        MethodTracer.i(29838)
        Logz.tag("VoiceCallMatchManager").i("initConfig------初始化匹配配置------")
        showMatchEntrance = structVoiceCallMatchConfig.showMatchEntrance
        // Config names differ from field names: confirmCandidateTimeout feeds userMatchTimeout,
        // and pollMatchResultTimeout feeds playerWaitingTime.
        userMatchTimeout = structVoiceCallMatchConfig.confirmCandidateTimeout
        playerWaitingTime = structVoiceCallMatchConfig.pollMatchResultTimeout
        newUserLoopInterval = structVoiceCallMatchConfig.pollMatchCandidateInterval
        playerMatchLoopInterval = structVoiceCallMatchConfig.pollMatchResultInterval
        matchCandidateDelay = structVoiceCallMatchConfig.pollMatchCandidateDelay
        callRewardMinDuration = structVoiceCallMatchConfig.callRewardMinDuration
        pollMatchCandidate = structVoiceCallMatchConfig.pollMatchCandidate
        // Login state and session value 1001 are sampled only here; later changes do not update
        // myIsPlayer or loopInterval.
        val isLogin = LoginUserInfoUtil.isLoggedIn()
        // Player status counts only when logged in; a logged-out user is never treated as a
        // player, even if session value 1001 is 1.
        myIsPlayer = isLogin && LoginUserInfoUtil.getSessionValue(1001, 0) == 1
        // 代练循环间隔 或 新用户、非代练循环间隔
        loopInterval = if (myIsPlayer) playerMatchLoopInterval else newUserLoopInterval
        // For example, with pollMatchResultInterval 5 and pollMatchCandidateInterval 3, a
        // logged-in player logs mLoopInterval=5 and anyone else logs 3.
        Logz.tag("VoiceCallMatchManager").i(
            "--mUserMatchTimeout=${userMatchTimeout}--mPlayerWaitingTime=${playerWaitingTime}" +
                    "----mNewUserLoopInterval=${newUserLoopInterval}----mPlayerMatchLoopInterval=${playerMatchLoopInterval}" +
                    "----mMatchCandidateDelay=${matchCandidateDelay}----mCallRewardMinDuration=${callRewardMinDuration}" +
                    "----mPollMatchCandidate=${pollMatchCandidate}" +
                    "----mLoopInterval=${loopInterval}----mShowMatchEntrance=${showMatchEntrance}----mMyIsPlayer=${myIsPlayer}--")
        MethodTracer.o(29838)
    }
}
