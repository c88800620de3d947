/*
 * Builds protobuf requests for voice-call operations and heartbeats and sends each through a
 * PBRxTask under a fixed operation code. Results go to the caller's NetResultCallback on the
 * Android main thread. Every request gets a head from PBHelper.buildHead(). The task's observable
 * emits response builders, which are cast and built into messages before delivery. Each observer
 * is a TcpBaseObserver constructed with this repository, and its overrides call super before
 * forwarding to the callback.
 */
package com.zalnera.voicecall.biz.model

import com.zentezo.zalnera.ZalneRaBusiness.RequestPPOperateVoiceCall
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPVoiceCallHeartBeat
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPOperateVoiceCall
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPVoiceCallHeartBeat
import com.zalnera.common.mvvm.life.NetResultCallback
import com.zalnera.common.mvvm.life.TcpBaseObserver
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.network.PBHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * 语音通话房间相关的请求
 */
class VoiceCallRespository : BaseTcpRpository() {
    private val opCodeVoiceCallStart = 12389
    private val opCodeOperateVoiceCall = 12425
    //语音通话-心跳 请求更新心跳
    private val opCodeVoiceCallHeartBeat = 12432
    private val opCodeVoiceCallInfo = 12451
    private val opCodeVoiceCallSettle = 12452
    private val opCodeVoiceCallPing = 12453
    private val opCodeVoiceCallEnd = 12454

    /**
     * Only non-null arguments are written to the builder, so omitted fields keep protobuf
     * defaults. For example, requestVoiceCallInfo passes operation, callBizType and callId, and
     * calleeUid and callBizId stay unset.
     */
    fun requestOperateVoiceCall(operation: Int?,
                                calleeUid: Long?,
                                callBizType: Int?,
                                callBizId: Long?,
                                callId: Long?,
                                callback: NetResultCallback<ResponsePPOperateVoiceCall>?
    ) {
        val builder = RequestPPOperateVoiceCall.newBuilder()
        // The empty response builder is given to the task. Each emitted item is cast back to
        // ResponsePPOperateVoiceCall.Builder, so this builder's type must match the map below.
        val responsePPOperateVoiceCall = ResponsePPOperateVoiceCall.newBuilder()
        builder.apply {
            head = PBHelper.buildHead()
            if (operation != null) {
                this.operation = operation
            }
            if (calleeUid != null) {
                this.calleeUid = calleeUid
            }
            if (callBizType != null) {
                this.callBizType = callBizType
            }
            if (callBizId != null) {
                this.callBizId = callBizId
            }
            if (callId != null) {
                this.callId = callId
            }
        }
        // setOP runs inside apply, so the op code is set on the task before observe() is called.
        val taskResp = PBRxTask(builder, responsePPOperateVoiceCall).apply { setOP(opCodeOperateVoiceCall) }.observe() as Observable<*>
        taskResp.map {
            (it as ResponsePPOperateVoiceCall.Builder).build()
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(object : TcpBaseObserver<ResponsePPOperateVoiceCall>(this) {
            override fun handleNext(t: ResponsePPOperateVoiceCall) {
                callback?.onResult(t)
            }

            override fun onError(e: Throwable) {
                // Base error handling runs first; with a null callback, only that handling
                // happens.
                super.onError(e)
                callback?.handleError(e)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Passing the Disposable on lets the callback hold or dispose the subscription.
                callback?.onSubscribe(d)
            }


        })
    }

    /**
     * 发起心跳连接
     */
    fun requestVoiceCallHeartBeat(callId: Long,
                                  callStatus: Int,
                                  performanceId: String,
                                  callback: NetResultCallback<ResponsePPVoiceCallHeartBeat>?) {
        val builder = RequestPPVoiceCallHeartBeat.newBuilder()
        val responsePPVoiceCallHeartBeat = ResponsePPVoiceCallHeartBeat.newBuilder()
        // Unlike requestOperateVoiceCall, every field is required here and set unconditionally.
        builder.apply {
            head = PBHelper.buildHead()
            this.callId = callId
            this.callStatus = callStatus
            this.performanceId = performanceId
        }
        val taskResp = PBRxTask(builder, responsePPVoiceCallHeartBeat).apply {
            setOP(opCodeVoiceCallHeartBeat)
        }.observe() as Observable<*>
        taskResp.map {
            (it as ResponsePPVoiceCallHeartBeat.Builder).build()
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(object : TcpBaseObserver<ResponsePPVoiceCallHeartBeat>(this) {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                callback?.onSubscribe(d)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                callback?.handleError(e)
            }

            override fun handleNext(t: ResponsePPVoiceCallHeartBeat) {
                callback?.onResult(t)
            }

        })
    }

}
