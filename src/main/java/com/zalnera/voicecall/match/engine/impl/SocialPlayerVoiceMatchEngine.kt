/*
 * Runs one voice-call matching session against the server. startMatch asks the repository to begin
 * matching, and only a reply with rcode 0 lets statVoiceMatchLoop mark the engine as matching and
 * start one reusable polling Runnable. That Runnable polls for a result, advances matchTime by the
 * configured loop interval and reschedules itself until a poll returns a positive callId or
 * matchTime reaches the configured timeout. The paths share isMatching, matchTime and timedOut,
 * and release resets them, drops the listener and cancels pending requests and the task. A
 * successful match and an exit are each reported as an analytics event.
 */
package com.zalnera.voicecall.match.engine.impl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import app.common.base.cobub.CobubEventReporter
import app.common.base.network.callback.ResponseCallback
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.voicecall.R
import com.zalnera.voicecall.biz.VoiceCallCobubHelper
import com.zalnera.voicecall.biz.model.bean.CobubResultBack
import com.zalnera.voicecall.match.engine.BaseSocialMatchEngine
import com.zalnera.voicecall.match.manager.VoiceMatchCardManager
import com.zalnera.voicecall.match.model.SocialMatchRepository
import com.zalnera.voicecall.ui.widgets.VoiceCallMatchingDialog
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.utils.taskexecutor.TaskExecutor
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.getString
import kotlin.Lazy

class SocialPlayerVoiceMatchEngine : BaseSocialMatchEngine() {

    companion object {
        private const val LOG_TAG = "SocialPlayerVoiceMatchE"
    }

    /**
     * Serves both the start/cancel requests and the result polls; release cancels whatever it
     * still has in flight.
     */
    override var mRepository: SocialMatchRepository = SocialMatchRepository()

    // 匹配计时
    private var matchTime: Long = 0L

    // 匹配是否超时
    private var timedOut = false

    /**
     * 匹配task
     */
    private val matchTaskLazy: Lazy<Runnable> = lazy {
        // The Runnable is built once, so execute, schedule and each removeTask call in stop,
        // timeout, success and release all refer to the same instance that may be pending.
        MethodTracer.i(115310)
        // 通过 task 实现多次轮询匹配结果
        val task = object : Runnable {
            override fun run() {
                MethodTracer.i(114919)

                Logz.tag(LOG_TAG).i("run match task")

                // 轮询匹配结果
                requestVoiceMatchResult()

                // 请求计时
                val config = mConfig
                // When mConfig is null, the task polls once and schedules nothing further, so the
                // loop ends after this run.
                if (config != null) {
                    // matchTime starts at minus one interval. With loopInterval 3000 and
                    // matchTimeOut 30000, the first run brings it to 0 and later runs to 3000,
                    // 6000 and so on. The eleventh run reaches 30000 and times out instead of
                    // rescheduling, though that run's poll has already been sent.
                    matchTime += config.loopInterval

                    // 匹配超时，停止轮询任务
                    if (matchTime >= config.matchTimeOut) {
                        handleMatchTimeout()
                    } else {
                        // 设置下次请求
                        TaskExecutor.schedule(this, config.loopInterval)
                    }
                }

                MethodTracer.o(114919)
            }
        }
        MethodTracer.o(115310)
        task
    }
    /**
     * The first access creates the Runnable through the lazy delegate; later accesses return that
     * same instance.
     */
    private val mMatchTask: Runnable
        get() {
            MethodTracer.i(114765)
            val value = matchTaskLazy.value
            MethodTracer.o(114765)
            return value
        }

    /**
     * Returns true as soon as the start request is sent, before the server answers. A rejected or
     * failed start shows up later as a prompt or toast followed by release, not through this
     * return value.
     */
    override fun startMatch(): Boolean {
        MethodTracer.i(114773)
        Logz.tag(LOG_TAG).i("start match")

        if (!canStartMatch()) {
            MethodTracer.o(114773)
            return false
        }

        // 没有api config，提示无可用config
        if (mConfig == null) {
            val tips = getString(R.string.social_match_config_emptry)
            showToast(tips)

            MethodTracer.o(114773)

            return false
        }

        // 发起匹配
        requestMatchOperation(1)

        MethodTracer.o(114773)

        return true
    }

    override fun stopMatch() {
        MethodTracer.i(114774)
        Logz.tag(LOG_TAG).i("stopMatch")
        // While matching, the exit event is posted with the current matchTime before release can
        // reset it. Release then follows when the cancel request completes, because both its
        // success and failure paths end in release.
        if (isMatching) {
            isMatching = false
            TaskExecutor.removeTask(mMatchTask)
            // 取消匹配
            requestMatchOperation(2)

            // 结束匹配，发送埋点
            postMatchResultEvent(matchTime)
        } else {
            // not match and release
            release()
        }

        MethodTracer.o(114774)
    }

    /**
     * May run more than once for one session: after a timeout it runs again when the cancel reply
     * arrives. Each run resets the same fields and removes the same task.
     */
    override fun release() {
        MethodTracer.i(114776)
        Logz.tag(LOG_TAG).i("release")

        // 标记为非匹配
        isMatching = false

        // 释放匹配监听
        mListener = null

        // 匹配停止，重置计时
        matchTime = 0L

        // 匹配超时标志
        timedOut = false

        // 取消匹配轮询请求
        mRepository.cancelRequests()

        // 移除 task
        TaskExecutor.removeTask(mMatchTask)

        MethodTracer.o(114776)
    }

    /**
     * 开始/取消匹配后，开启/关闭轮询
     */
    private fun statVoiceMatchLoop(operation: Int) {
        MethodTracer.i(114768)
        // The operation codes match those sent by requestMatchOperation: 1 starts matching and 2
        // cancels it.
        when (operation) {
            1 -> {
                Logz.tag(LOG_TAG).i("start match loop")

                // isMatching is set before the task runs so that the guard in
                // handleVoiceMatchResult does not drop the first poll's answer. matchTime is set
                // to minus one interval so that the task's first increment brings it to zero.
                val apiConfig = mConfig

                // 显示匹配页面
                if (apiConfig?.needNavPage == true) {
                    showVoiceMatchDialog()
                }

                // 标记为匹配中
                isMatching = true

                // 匹配时长
                matchTime = -(mConfig?.loopInterval ?: 0L)

                // 回调成功
                mListener?.onStartMatchSuccess()

                // 启动匹配轮询
                TaskExecutor.execute(mMatchTask)
            }
            // Reached only after the server accepted the cancel request.
            2 -> {
                Logz.tag(LOG_TAG).i("cancel match loop")
                // 释放
                release()
            }
        }

        MethodTracer.o(114768)
    }

    /**
     * 发起匹配/取消匹配
     */
    private fun requestMatchOperation(operation: Int) {
        MethodTracer.i(114767)
        Logz.tag(LOG_TAG).i("发起匹配 operation=$operation")
        mRepository?.requestOperateVoiceCallMatch(operation, 2, object : ResponseCallback<ZalneRaBusiness.ResponsePPOperateVoiceCallMatch>() {
            override fun onSuccess(responsePPOperateVoiceCallMatch: ZalneRaBusiness.ResponsePPOperateVoiceCallMatch) {
                MethodTracer.i(114433)

                Logz.tag(LOG_TAG).i("发起匹配成功 rcode=${responsePPOperateVoiceCallMatch.rcode}")
                // Only an rcode that is present and equal to 0 counts as accepted; any other reply
                // takes the failure path.
                if (responsePPOperateVoiceCallMatch.hasRcode() && responsePPOperateVoiceCallMatch.rcode == 0) {
                    // ok,开始匹配
                    statVoiceMatchLoop(operation)
                } else {
                    // 开始匹配失败 Toast
                    if (operation == 1) {
                        // A prompt supplied by the server is shown in place of the generic
                        // start-failure toast. A failed cancel shows nothing.
                        if (responsePPOperateVoiceCallMatch.hasPrompt()) {
                            PromptUtil.getInstance().showPrompt(responsePPOperateVoiceCallMatch.prompt)
                        } else {
                            showToast(getString(R.string.start_voice_match_fail_tips))
                        }
                    }
                    release()
                }

                MethodTracer.o(114433)
            }

            override fun onError(e: Throwable) {
                MethodTracer.i(114434)

                super.onError(e)

                // On a network error only a failed start shows a message, and both operations then
                // release.
                if (operation == 1) {
                    showToast(getString(R.string.start_voice_match_fail_tips))
                }
                release()

                MethodTracer.o(114434)
            }

        })

        MethodTracer.o(114767)
    }

    /**
     * 展示匹配动画页
     */
    private fun showVoiceMatchDialog() {
        MethodTracer.i(114771)
        // 显示一个匹配动画页
        mActivity?.let {
            // The matching dialog opens only when an activity is attached, and it receives the
            // current config.
            val voiceCallMatchingDialog = VoiceCallMatchingDialog(it, mConfig)
            voiceCallMatchingDialog.showDialog()
        }
        MethodTracer.o(114771)
    }

    /**
     * 匹配超时处理
     */
    private fun handleMatchTimeout() {
        // timedOut is set before stopMatch so that postMatchResultEvent reports "2". release
        // clears it only later, when the cancel reply arrives.
        MethodTracer.i(114766)
        // 超时
        timedOut = true

        // 停止匹配 task
        TaskExecutor.removeTask(mMatchTask)
        // 通知匹配者，匹配超时
        mListener?.onMatchTimeout()
        // 结束聊天匹配
        stopMatch()

        MethodTracer.o(114766)
    }

    /**
     * 轮询匹配结果
     */
    private fun requestVoiceMatchResult() {
        MethodTracer.i(114769)

        // 轮询获取匹配结果
        mRepository?.requestPollVoiceCallMatchResult(2, object : ResponseCallback<ZalneRaBusiness.ResponsePPPollVoiceCallMatchResult>() {
            override fun onSuccess(responsePPPollVoiceCallMatchResult: ZalneRaBusiness.ResponsePPPollVoiceCallMatchResult) {
                MethodTracer.i(114787)

                Logz.tag(LOG_TAG).i("匹配轮询结果 rcode=${responsePPPollVoiceCallMatchResult.rcode}，callId=${responsePPPollVoiceCallMatchResult.callId}")
                // A result counts only when rcode is 0 and a callId above 0 is present. Any other
                // reply is ignored and the loop keeps polling. Errors go to the base
                // ResponseCallback handling, since no onError is overridden here.
                if (responsePPPollVoiceCallMatchResult.hasRcode()
                        && responsePPPollVoiceCallMatchResult.rcode == 0
                        && responsePPPollVoiceCallMatchResult.hasCallId()
                        && responsePPPollVoiceCallMatchResult.callId > 0) {
                    handleVoiceMatchResult(responsePPPollVoiceCallMatchResult)
                }

                MethodTracer.o(114787)
            }

        })

        MethodTracer.o(114769)
    }

    /**
     * 语音速配匹配结果
     *
     * 匹配成功，释放资源
     */
    private fun handleVoiceMatchResult(responsePPPollVoiceCallMatchResult: ZalneRaBusiness.ResponsePPPollVoiceCallMatchResult) {
        MethodTracer.i(114770)

        // 当前不是匹配状态，直接return，防止多次触发
        if (!isMatching) {
            MethodTracer.o(114770)
            return
        }

        // 不再匹配
        isMatching = false

        // 停止匹配 task
        TaskExecutor.removeTask(mMatchTask)


        // Without an activity, neither the result event nor onMatchSuccess is sent, but release
        // below still ends the session.
        mActivity?.let {
            Logz.tag(LOG_TAG).i("匹配成功：callId=${responsePPPollVoiceCallMatchResult.callId}，matchTime=$matchTime")

            // 扭蛋结果埋点
            VoiceCallCobubHelper.setCallSource(2)
            // The event's duration is matchTime at the moment of success, counted in loop-interval
            // steps from zero.
            val createResultBack = createResultBack()
            VoiceCallCobubHelper.postCallResult("0", responsePPPollVoiceCallMatchResult.callId, createResultBack)

            // 通知开始通话
            mListener?.onMatchSuccess(responsePPPollVoiceCallMatchResult.callId)
        }
        // 释放
        release()

        MethodTracer.o(114770)
    }

    /**
     * 创建匹配成功后埋点信息
     */
    private fun createResultBack(): CobubResultBack {
        MethodTracer.i(114772)

        // 异性卡(首次)
        val poolType = if (VoiceMatchCardManager.isOppositeSexCard()) {
            "1"
        } else {
            "0"
        }

        // 扭蛋卡道具id
        val id = VoiceMatchCardManager.getCardId().toString()

        // For example, a match found on the third run with an interval of 3000 reports "6000".
        val duration = matchTime.toString()

        val result = CobubResultBack("CallMatch", id, poolType, duration, "success")

        MethodTracer.o(114772)

        return result
    }


    /**
     * 上报匹配退出埋点
     */
    private fun postMatchResultEvent(waitTime: Long) {
        MethodTracer.i(114775)

        // 异性卡(首次)
        val poolType = if (VoiceMatchCardManager.isOppositeSexCard()) {
            "1"
        } else {
            "0"
        }

        // 超时：2，其他：1
        val hasFindJiPai = if (timedOut) {
            "2"
        } else {
            "1"
        }

        // waitTime is the matchTime passed by stopMatch before any reset.
        CobubEventReporter.postEvent(
                "CallMatch",
                idType = VoiceMatchCardManager.getCardId().toString(),
                pricetType = poolType,
                result = "fail",
                hasFindJiPai = hasFindJiPai,
                duration = waitTime.toString(),
                source = 1
        )

        MethodTracer.o(114775)
    }
}
