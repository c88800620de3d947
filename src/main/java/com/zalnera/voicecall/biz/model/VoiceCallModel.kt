/*
 * Sends voice-call network requests and passes their results to VoiceCallManager. A
 * VoiceCallRespository is created on first use, release() destroys it, and the next request builds
 * a fresh one. Creating a call either joins the channel or reports a failure code. Heartbeats feed
 * status back and may replace the session key. Fetching call info either applies the data or
 * clears call state. The create and info paths report a result event, sending -100 as the code on
 * a request error, and every successful response that carries a prompt shows it.
 */
package com.zalnera.voicecall.biz.model

import android.text.TextUtils
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPOperateVoiceCall
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPVoiceCallHeartBeat
import com.zalnera.common.mvvm.life.NetResultCallback
import com.zalnera.voicecall.biz.VoiceCallManager
import com.zalnera.voicecall.utils.VoiceCallRdsEventUtil
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.lzlogan.Logz
import io.reactivex.disposables.Disposable

class VoiceCallModel {

    private val logTag = "VoiceCallManager_model"
    private var repository: VoiceCallRespository?=null
    /**
     * Creates the repository on first call and reuses it until release() drops it.
     */
    private fun getRepository():VoiceCallRespository{
        if (repository == null) {
            repository = VoiceCallRespository()
        }
        return repository!!
    }

    fun release() {
        // With no repository yet this does nothing; otherwise the repository is destroyed so its
        // callbacks stop, and the reference is cleared.
        repository?.onDestroy()
        repository = null
    }

    /**
     * 发起创建通话
     */
    fun requestCreateVoiceCall(calleeUid: Long, callBizType: Int, callBizId: Long?, isAudience: Boolean) {
        // Operation 1 sends only calleeUid, callBizType and callBizId; callId is null and stays
        // unset in the request.
        getRepository()?.requestOperateVoiceCall(1, calleeUid, callBizType, callBizId, null, object : NetResultCallback<ResponsePPOperateVoiceCall>() {

            override fun onSubscribe(disposable: Disposable) {
                super.onSubscribe(disposable)
            }

            override fun onResult(data: ResponsePPOperateVoiceCall) {
                Logz.tag(logTag).d("requestCreateVoiceCall: rcode=${data.rcode}")
                if (data.rcode == 0) {
                    // A null callBizId is passed on as 0.
                    VoiceCallManager.joinChannelFromMatch(data, callBizType, callBizId ?: 0, isAudience)
                } else {
                    VoiceCallManager.onCreateChannelFailed2(data.rcode)
                }
                // For callBizType 7 with a non-audience caller, the accompany-order service gets
                // "1" when rcode is 0 and "0" otherwise, together with the prompt text. This runs
                // on both branches above.
                if (callBizType == 7 && !isAudience) {
                    ModuleServiceUtil.AccompanyOrderService.accompanyOrderModuleService
                            ?.onAccompanyVoiceCallResultBack(
                                    if (data.rcode == 0) {
                                        "1" //分配成功
                                    } else {
                                        "0" //分配失败
                                    }, data.prompt?.msg)
                }
                // The channel id comes from the response and may be null when the server sent no
                // channel info.
                VoiceCallRdsEventUtil.reportCallResult(
                        calleeUid.toString(), "0",
                        data.rcode, data.callId.toString(),
                        callBizId,
                        data.callChannelInfo?.channelId
                )
                if (data.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(data.prompt)
                }
            }

            override fun handleError(e: Throwable) {
                super.handleError(e)
                if (callBizType == 7 && !isAudience) {
                    ModuleServiceUtil.AccompanyOrderService.accompanyOrderModuleService
                            ?.onAccompanyVoiceCallResultBack("0", e.localizedMessage)
                }

                // A request error has no response, so the code is -100, callId is empty and no
                // channel id is sent.
                VoiceCallRdsEventUtil.reportCallResult(
                        calleeUid.toString(), "0",
                        -100
                        , "",
                        callBizId
                )
            }

        })
    }

    /**
     * Sends one heartbeat for the current call. Errors get only the base callback handling;
     * non-zero rcodes are logged but change no state.
     */
    fun sendHeartBeat(callId: Long, callStatus: Int, performanceId: String) {
        Logz.tag(logTag).i("发起心跳：callId: ${callId}, performanceId=${performanceId}，callStatus=${callStatus}")
        getRepository()?.requestVoiceCallHeartBeat(callId, callStatus, performanceId, object : NetResultCallback<ResponsePPVoiceCallHeartBeat>() {

            override fun handleError(e: Throwable) {
                super.handleError(e)
            }

            override fun onResult(it: ResponsePPVoiceCallHeartBeat) {
                Logz.tag(logTag).i("rcode=${it.rcode}，performanceId=${it.performanceId},status= ${it.callStatus}")
                if (it.rcode == 0) {
                    VoiceCallManager.onHeartBeatResponse(it)
                    // Inside this let, `it` is the performanceId string. A non-empty value
                    // replaces VoiceCallManager.sessionKey, and an empty one keeps the previous
                    // key.
                    it.performanceId.takeIf { !TextUtils.isEmpty(it) }?.let { VoiceCallManager.sessionKey = it }
                } else {
                    Logz.tag(logTag).w("通话心跳异常，rCode = ${it.rcode}")
                }
                if (it.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(it.prompt)
                }
            }
        })
    }



    /**
     * Sends only operation (2 by default), callBizType and callId; calleeUid and callBizId stay
     * unset.
     */
    fun requestVoiceCallInfo(callBizType: Int, callId: Long, operation: Int = 2) {
        Logz.tag("VoiceCallManager").i("requestVoiceCallInfo--callId=$callId,callBizType=$callBizType")
        getRepository()?.requestOperateVoiceCall(
                operation, null,
                callBizType, null,
                callId, object : NetResultCallback<ResponsePPOperateVoiceCall>() {

            override fun onSubscribe(disposable: Disposable) {
                super.onSubscribe(disposable)
            }

            override fun onResult(data: ResponsePPOperateVoiceCall) {
                Logz.tag(logTag).d("requestVoiceCallInfo: rcode=${data.rcode}")
                if (data.rcode == 0) {
                    VoiceCallManager.onFetchCallInfoSuccess(data)
                } else {
                    // A non-zero rcode clears call data, the same as the request error in
                    // handleError below.
                    VoiceCallManager.clearCallData()
                }

                VoiceCallRdsEventUtil.reportAnswerResult(callId.toString(), "0", data.rcode.toString())

                if (data.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(data.prompt)

                }

            }

            override fun handleError(e: Throwable) {
                super.handleError(e)
                VoiceCallManager.clearCallData()
                VoiceCallRdsEventUtil.reportAnswerResult(callId.toString(), "0", "-100")
            }

        })
    }
}
