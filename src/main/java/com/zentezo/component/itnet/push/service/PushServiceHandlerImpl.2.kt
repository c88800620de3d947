package com.zentezo.component.itnet.push.service

import android.os.Bundle
import android.os.RemoteException

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.base.utils.RdsUtils
import com.zentezo.component.itnet.push.aidl.IAliasObserver
import com.zentezo.component.itnet.push.aidl.ICallback
import com.zentezo.component.itnet.push.aidl.IConnStatusObserver
import com.zentezo.component.itnet.push.aidl.IPushObserver
import com.zentezo.component.itnet.push.aidl.ITopicsObserver
import com.zentezo.component.itnet.push.aidl.ITopicsProvider
import com.zentezo.component.itnet.push.impl.PushException
import com.zentezo.component.itnet.push.model.AliasResult
import com.zentezo.component.itnet.push.model.PushData
import com.zentezo.component.itnet.push.model.SliceData
import com.zentezo.component.itnet.push.model.SubscribeResult
import com.zentezo.component.itnet.push.model.TopicStatus
import com.zentezo.component.itnet.push.rds.PushRds
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.math.ceil

const val SLICE_SIZE = 128 * 1024

private const val TAG = "PUSH:PushServiceHandlerImpl"

internal fun IConnStatusObserver.callBack(appId: String?, info: Bundle) {
    MethodTracer.i(86762)
    try {
        onConnStatus(appId, info)
    } catch (e: Exception) {
        LogUtils.error(TAG, e)
        RdsUtils.reportUnExpectedResult("push", "onConnStatus", "${e.javaClass.simpleName}, message: ${e.message}")
    }
    MethodTracer.o(86762)
}

internal fun IPushObserver.callBack(appId: String?, pushData: PushData?) {
    MethodTracer.i(86772)
    try {
        // A null push still reaches the observer, as an exception PushData, so it is reported
        // rather than dropped silently.
        if (pushData == null) {
            RdsUtils.reportUnExpectedResult("push", "callbackPushData", "pushData is null")
            onPush(appId, PushData.CREATOR.makeExceptionPushData("pushData is null"))
            MethodTracer.o(86772)
            return
        }
        val payload: ByteArray? = pushData.data?.payload
        val payloadLength = payload?.size ?: 0
        // Payloads under 128 KiB, and pushes with no payload (length 0), go out in a single
        // onPush; anything larger is split into a head followed by body slices.
        if (payloadLength < SLICE_SIZE) {
            // 直接下发
            onPush(appId, PushData.CREATOR.makePushData(pushData))
            MethodTracer.o(86772)
            return
        }

        // Slicing runs on a background coroutine, so this function returns before the slices are
        // sent, and the outer RemoteException catch below does not cover onPush failures inside it.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                // 为了识别这条消息，后续两条消息发送是否异常
                val sessionId: String = System.currentTimeMillis().toString()
                // Non-null here because payloadLength was at least SLICE_SIZE.
                val pushPayload: ByteArray = pushData.data?.payload!!

                // The lock is the observer, so the head and all slices of one message go out before
                // another message to the same observer starts.
                synchronized(this@callBack) {
                    //send head
                    onPush(
                        appId,
                        SliceData.CREATOR.makeHead(
                            pushData.data?.seq,
                            pushData.data?.payloadId,
                            pushPayload.size,
                            sessionId,
                            pushData.data?.timestamp
                        )
                    )

                    val totalSize: Int = pushPayload.size
                    //计算切片数量
                    val number: Int = ceil(totalSize / SLICE_SIZE.toDouble()).toInt()
                    var done: Int = 0
                    val buffer = ByteArray(SLICE_SIZE)
                    (0 until number).forEach { _ ->
                        val offset = done + SLICE_SIZE
                        // A full slice reuses one buffer across iterations, so the body passed to onPush
                        // must be consumed before the next slice overwrites it; only the final, shorter
                        // slice gets a fresh array.
                        val byteArray: ByteArray = when {
                            offset >= totalSize -> {
                                ByteArray(pushPayload.size - done).also {
                                    System.arraycopy(pushPayload, done, it, 0, it.size)
                                }
                            }
                            else -> {
                                System.arraycopy(pushPayload, done, buffer, 0, buffer.size)
                                buffer
                            }
                        }
                        //send slice
                        onPush(appId, SliceData.CREATOR.makeBody(byteArray, offset, sessionId))
                        done = offset
                    }
                }
            } catch (e: RemoteException) {
                LogUtils.error(TAG, e)
                RdsUtils.reportUnExpectedResult("push", "callbackPushData", "${e.javaClass.simpleName}, message: ${e.message}")
            }
        }
    } catch (e: RemoteException) {
        LogUtils.error(TAG, e)
        RdsUtils.reportUnExpectedResult("push", "callbackPushData", "${e.javaClass.simpleName}, message: ${e.message}")
    }
    MethodTracer.o(86772)
}

internal fun ITopicsObserver.callBackSubscribe(
    appId: String,
    hostApp: String,
    topic: String,
    status: TopicStatus,
    pushError: Throwable?
) {
    MethodTracer.i(86763)
    try {
        // With no error the result is code 0 and an empty message; otherwise the code comes from
        // PushException and a missing message becomes empty.
        val (code, message) = {
            pushError?.let {
                val code = PushException.getErrorCode(it)
                val message = pushError.message ?: ""
                code to message
            } ?: 0 to ""
        }()
        // Reporting is skipped while a subscribe is still PROCESSING so that only the final result
        // is recorded; unsubscribe reports every status.
        if (status != TopicStatus.PROCESSING) PushRds.postSubscribeTopic(
            appId,
            hostApp,
            topic,
            code,
            code,
            message
        )
        onSubscribe(appId, topic, SubscribeResult.buildBundle(status, code, message))
    } catch (e: Exception) {
        LogUtils.error(TAG, e)
        RdsUtils.reportUnExpectedResult("push", "callBackSubscribe", "${e.javaClass.simpleName}, message: ${e.message}")
    }
    MethodTracer.o(86763)
}

internal fun ITopicsObserver.callBackUnsubscribe(
    appId: String,
    hostApp: String,
    topic: String,
    status: TopicStatus,
    pushError: Throwable?
) {
    MethodTracer.i(86765)
    try {
        val (code, message) = {
            pushError?.let {
                val code = PushException.getErrorCode(it)
                val message = pushError.message ?: ""
                code to message
            } ?: 0 to ""
        }()
        PushRds.postUnsubscribeTopic(appId, hostApp, topic, code, code, message)
        // Unsubscribe results are also delivered through onSubscribe; the status in the bundle
        // tells the two apart.
        onSubscribe(appId, topic, SubscribeResult.buildBundle(status, code, message))
    } catch (e: Exception) {
        LogUtils.error(TAG, e)
        RdsUtils.reportUnExpectedResult("push", "callBackUnsubscribe", "${e.javaClass.simpleName}, message: ${e.message}")
    }
    MethodTracer.o(86765)
}

internal fun ICallback.callBackSuccess(appId: String, hostApp: String) {
    MethodTracer.i(86768)
    try {
        PushRds.postClearAlias(appId, hostApp, 0, 0, null)
        onSuccess(appId)
    } catch (e: Exception) {
        LogUtils.error(TAG, e)
    }
    MethodTracer.o(86768)
}

internal fun ICallback.callBackFail(appId: String, hostApp: String, error: Throwable) {
    MethodTracer.i(86769)
    try {
        val errorCode: Int = PushException.getErrorCode(error)
        val message = error.message
        PushRds.postClearAlias(appId, hostApp, errorCode, errorCode, message)
        onFail(appId, errorCode, message)
    } catch (e: Exception) {
        LogUtils.error(TAG, e)
    }
    MethodTracer.o(86769)
}

internal fun IAliasObserver.callBack(appId: String, aliasResult: AliasResult) {
    MethodTracer.i(86770)
    try {
        onAliasStatus(appId, aliasResult.toBundle())
    } catch (e: Exception) {
        LogUtils.error(TAG, e)
        RdsUtils.reportUnExpectedResult("push", "onAliasStatus", "${e.javaClass.simpleName}, message: ${e.message}")
    }
    MethodTracer.o(86770)
}

internal fun ITopicsProvider.getTopicsFromRemote(): List<String>? {
    MethodTracer.i(86771)
    return try {
        // A failed remote read returns null, so a caller cannot tell a failure apart from a null
        // reply.
        topics
    } catch (e: Exception) {
        LogUtils.error(TAG, e)
        null
    }.also {
        MethodTracer.o(86771)
    }
}
