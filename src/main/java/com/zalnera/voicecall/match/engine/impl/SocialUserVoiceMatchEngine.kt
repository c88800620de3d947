/*
 * Runs one user-side voice match. startMatch checks resources and config, then asks the repository
 * to start matching with operation 1. On rcode 0 it sets the matching flag and polls for a match
 * target through a runnable that reposts itself on TaskExecutor. Each pass adds loopInterval to
 * mMatchTime until matchTimeOut is reached, which leads to a timeout and stopMatch. A poll that
 * returns a candidate stops the loop and confirms the call, and a confirmed callId is reported and
 * handed to the listener. Nearly every ending path calls release, which clears the flags, the
 * listener, pending requests and the loop.
 */
package com.zalnera.voicecall.match.engine.impl

import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.voicecall.R
import com.zalnera.voicecall.biz.CCMatchManager
import com.zalnera.voicecall.biz.model.bean.CobubResultBack
import com.zalnera.voicecall.match.engine.BaseSocialMatchEngine
import com.zalnera.voicecall.match.manager.MatchSpeedManager
import com.zalnera.voicecall.match.model.SocialMatchRepository
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.utils.taskexecutor.TaskExecutor
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ResUtil
import lib.base.common.network.callback.ResponseCallback
import lib.base.common.report.CobubEventReporter

/**
 * 用户语音匹配引擎
 */
class SocialUserVoiceMatchEngine : BaseSocialMatchEngine() {

    // 匹配等待时间
    private var mMatchTime: Long = 0
    // 是否匹配超时
    private var mMatchTimeout: Boolean = false

    override fun startMatch(): Boolean {
        Logz.tag(logTag).i("start match")
        if (!checkResourceIfo()) return false

        // A missing config fails at once through postMatchFail, and no request is sent.
        if (getSocialMatchConfig() == null) {
            val errorMsg = ResUtil.getString(R.string.social_match_config_emptry)
            postMatchFail(errorMsg)
            return false
        }

        // 发起开始匹配请求
        requestStartVoiceMatch(1)
        return true
    }
    /**
     *  发起匹配操作请求，operation 为 1 时开始匹配，为 2 时取消匹配
     */
    private fun requestStartVoiceMatch(operation: Int) {
        // With no config nothing is sent and no callback ever fires. The gender comes from the
        // config.
        getSocialMatchConfig()?.let {
            Logz.tag(logTag).i("开始匹配 operation=$operation")
            mRepository?.requestOperateVoiceCallUserMatch(
                operation,
                2,
                it.gender,
                object : ResponseCallback<ZalneRaBusiness.ResponsePPOperateVoiceCallUserMatch>() {
                    override fun onSuccess(data: ZalneRaBusiness.ResponsePPOperateVoiceCallUserMatch) {
                        Logz.tag(logTag).i("匹配成功 hasRcode=${data.hasRcode()}，rcode=${data.rcode}")
                        // rcode 0 goes to startVoiceMatchLoop with the same operation, so a
                        // successful cancel (operation 2) also ends there in release.
                        if (data.hasRcode() && data.rcode == 0) {
                            startVoiceMatchLoop(operation)
                        } else {
                            // Failed cancel requests are silent. Only a failed start shows the
                            // server prompt or, without one, the default tip.
                            if (operation == 1) {
                                if (data.hasPrompt()) {
                                    PromptUtil.getInstance().showPrompt(data.prompt)
                                } else {
                                    postMatchFail(ResUtil.getString(R.string.start_voice_match_fail_tips))
                                }
                            }
                            release()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Network errors follow the same split: only a start failure is shown to
                        // the user, and both operations release.
                        if (operation == 1) {
                            postMatchFail(ResUtil.getString(R.string.start_voice_match_fail_tips))
                        }
                        release()
                    }
                })
        }
    }

    /**
     * 主动取消匹配
     */
    override fun stopMatch() {
        Logz.tag(logTag).i("stopMatch")
        // The flag is cleared first so that a poll response still in flight is dropped by the
        // isMatching check in requestVoiceMatchResult. Release then happens when the cancel
        // response arrives.
        if (isMatching()) {
            setMatching(false)
            TaskExecutor.removeTask(mMatchTask)
            requestStartVoiceMatch(2)
            // 上报匹配结果
            postMatchResultEvent(mMatchTime)
        } else {
            // When not matching there is no cancel request and no result event, only local
            // cleanup.
            release()
        }

    }

    override fun release() {
        Logz.tag(logTag).i("release")
        setMatching(false)
        setSocialMatchStateListener(null)
        mMatchTime = 0L
        mMatchTimeout = false
        mRepository.cancelAllRequests()
        TaskExecutor.removeTask(mMatchTask)
    }

    // 匹配repository
    override var mRepository: SocialMatchRepository = SocialMatchRepository()

    /**
     * Lazy keeps one Runnable instance, so postDelayTask and every removeTask call refer to the
     * same object.
     */
    private val mMatchTask: Runnable by lazy {
        MatchTaskRunnable()
    }

    private inner class MatchTaskRunnable : Runnable {

        override fun run() {
            Logz.tag(logTag).i("run match task")
            // 开始匹配查询查询匹配结果
            requestVoiceMatchResult()
            getSocialMatchConfig()?.let {
                // With loopInterval 2000 and matchTimeOut 10000, the counter starts at -2000 and
                // reads 0, 2000, 4000, 6000, 8000 and then 10000. The sixth pass hits the timeout,
                // and its poll is still sent, because the poll request goes out before this check.
                mMatchTime += it.loopInterval
                // 判断当前时间匹配时间是否已经超过设置匹配超时时间，如果超时就结束匹配，否则继续轮询
                if (mMatchTime >= it.matchTimeOut) {
                    handleMatchTimeout()
                } else {
                    // If the config is null at this point, the loop just stops without a timeout
                    // or a listener call.
                    TaskExecutor.postDelayTask(this@MatchTaskRunnable, it.loopInterval)
                }
            }
        }
    }
    /**
     * 匹配超时处理
     */
    private fun handleMatchTimeout() {
        // The flag is set before stopMatch so that postMatchResultEvent reports resultContent "2".
        // The listener hears onMatchTimeout before stopMatch, while it is still registered.
        mMatchTimeout = true
        // 移除轮询
        TaskExecutor.removeTask(mMatchTask)
        // 通知匹配超时
        getSocialMatchStateListener()?.onMatchTimeout()
        stopMatch()
    }

    /**
     * 开始发起匹配查询请求
     */
    private fun requestVoiceMatchResult() {
        mRepository?.requestPollVoiceCallMatchTarget(
            2,
            object : ResponseCallback<ZalneRaBusiness.ResponsePPPollVoiceCallMatchTarget>() {
                override fun onSuccess(data: ZalneRaBusiness.ResponsePPPollVoiceCallMatchTarget) {
                    Logz.tag(logTag).i("匹配结果 rcode=${data.rcode}，matchResultId=${data.matchResultId}")
                    // A response without a candidate or a result id is ignored and polling goes
                    // on. Only onSuccess is overridden here, so poll errors do not end the loop
                    // either.
                    if (data.hasRcode() && data.rcode == 0 && data.hasCandidateInfo() && data.hasMatchResultId()) {
                        // This guards against a result that arrives after stop or timeout, or a
                        // second result once one has been taken.
                        if (!isMatching()) {
                            return
                        }
                        setMatching(false)
                        TaskExecutor.removeTask(mMatchTask)
                        answerVoiceCall(data.matchResultId)
                    }
                }
            }
        )
    }

    /**
     * 开始轮询
     * @param operation Int  1 开始轮询，2 取消轮询
     */
    private fun startVoiceMatchLoop(operation: Int) {
        // Any operation other than 1 or 2 does nothing.
        when (operation) {
            // 开始轮询匹配结果
            1 -> {
                // 如果设置了回到匹配大厅，就立刻跳回大厅
                getSocialMatchConfig()?.let {
                    if (it.needNavPage) {
                        navToMatchLobby()
                    }
                }
                // 设置匹配状态
                setMatching(true)
                // The counter starts at minus one interval because the immediate first run adds
                // one interval, so that first poll counts as zero wait.
                mMatchTime =
                    -(getSocialMatchConfig()?.loopInterval ?: 0L)
                // 通知开始匹配成功
                getSocialMatchStateListener()?.onStartMatchSuccess()
                // 立刻开始查询匹配结果
                TaskExecutor.postRunnable(mMatchTask)
            }

            // 取消轮询匹配结果
            2 -> {
                Logz.tag(logTag).i("cancel match loop")
                release()
            }
        }
    }

    private fun answerVoiceCall(matchResultId: Long) {
        Logz.tag(logTag).i("点击接听")
        //用户接听
        mRepository?.requestConfirmVoiceCallMatchResult(
            matchResultId,
            1,
            object : ResponseCallback<ZalneRaBusiness.ResponsePPConfirmVoiceCallMatchResult>() {
                override fun onSuccess(data: ZalneRaBusiness.ResponsePPConfirmVoiceCallMatchResult) {
                    handlePreVoiceCall(data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A listener failure is sent only when the exception carries a message, but
                    // release always runs.
                    e.message?.let {
                        getSocialMatchStateListener()?.onMatchFail(1, it)
                    }
                    release()
                }
            })
    }

    private fun handlePreVoiceCall(data: ZalneRaBusiness.ResponsePPConfirmVoiceCallMatchResult) {
        Logz.tag(logTag).i("接听结果 rcode=${data.rcode}，callId=${data.hasCallId()}")
        // Without a match context the listener gets neither success nor failure, and the engine is
        // still released.
        if (getMatchContext() != null) {
            if (data.hasRcode() && data.rcode == 0 && data.hasCallId()) {
                Logz.tag("VoiceCallMatchManager").i("用户接听成功：callId=${data.callId}")
                CCMatchManager.setMatchState(2)
                // 用户接听成功，上报用户接听匹配结果成功
                val resultBack = createResultBack()
                CCMatchManager.reportMatchResult("0", data.callId, resultBack)
                // 成功接听时，通知调用方，通话开始
                getSocialMatchStateListener()?.onMatchSuccess(data.callId)
            } else {
                // 接听失败
                getSocialMatchStateListener()?.onMatchFail(1, ResUtil.getString(R.string.social_matching_fail))
            }
        }
        release()
    }

    /**
     * This is reached only from stopMatch while matching, so result is always "fail".
     * resultContent is "2" after a timeout and "1" for a user cancel.
     */
    private fun postMatchResultEvent(waitTime: Long) {
        // 上报匹配结果
        val isOpenMixedSpeed = if (MatchSpeedManager.isSpeedUpOpen()) "1" else "0"
        val isTimeOut = if (mMatchTimeout) "2" else "1"
        CobubEventReporter.reportMatchResult(
            scene = "CallMatch",
            source = "home",
            speedGrade = isOpenMixedSpeed,
            result = "fail",
            resultContent = isTimeOut,
            matchTime = waitTime.toString(),
            reportType = 1
        )
    }

    private fun createResultBack(): CobubResultBack {
        // The speed flag is "1" only when speed-up is open, and the grade is taken as a string
        // from MatchSpeedManager.
        val isSpeed = if (MatchSpeedManager.isSpeedUpOpen()) "1" else "0"
        val speedGrade = MatchSpeedManager.getSpeedGrade().toString()
        val matchTime = mMatchTime.toString()
        return CobubResultBack(
            sence = "CallMatch",
            speedGrade = speedGrade,
            acceleration = isSpeed,
            matchTime = matchTime,
            matchResult = "success"
        )
    }

    companion object {

        private const val logTag = "SocialUserVoiceMatchEng"
    }
}
