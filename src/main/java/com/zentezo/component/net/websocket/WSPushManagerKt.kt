/*
 * Delivers push-service events to observer handles: connection status, alias status, topic
 * subscribe and unsubscribe results, success and failure callbacks, and push payloads. Each public
 * notify function forwards to one private send function that wraps its work in a try/catch and
 * logs what it catches; most catch any Exception, while sendPush catches only RemoteException.
 * Subscribe, unsubscribe, success and failure outcomes are posted to PushRds before the observer
 * is called. Payloads of sliceSize bytes or more are split into a head and body slices, which are
 * sent from a background coroutine.
 */
@file:JvmName("WSPushManagerKt")

package com.zentezo.component.net.websocket

import android.os.Bundle
import android.os.RemoteException
import com.zentezo.component.net.websocket.impl.PushError
import com.zentezo.component.itnet.push.model.SubscribeResult
import com.zentezo.component.itnet.push.rds.PushRds
import com.zentezo.component.net.websocket.impl.TopicStatus
import com.zentezo.component.net.websocket.model.AliasResult
import com.zentezo.component.net.websocket.model.PushData
import com.zentezo.component.net.websocket.model.SliceData
import com.dorvinia.cylavik.base.websocket.observer.CallbackHandle
import com.dorvinia.cylavik.base.websocket.observer.ConnStatusObserverHandle
import com.dorvinia.cylavik.base.websocket.observer.IAliasObserver
import com.dorvinia.cylavik.base.websocket.observer.ITopicsObserver
import com.dorvinia.cylavik.base.websocket.observer.ITopicsProvider
import com.dorvinia.cylavik.base.websocket.observer.PushObserverHandle
import com.dorvinia.socket.network.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.ceil

/**
 * Both the size at which a payload is sliced and the size of each full body slice, 131072 bytes; a
 * payload of exactly 131072 bytes is already sliced, into one body slice.
 */
internal const val sliceSize = 128 * 1024 //128KB

private var logTag = "PUSH:WSPushManager"

/**
 * Returns null when the provider throws, so a failed query can be told apart from an empty topic
 * list.
 */
private fun fetchTopics(provider: ITopicsProvider): List<String>? {
    return try {
        provider.getTopics()
    } catch (e: Exception) {
        LogUtils.error(logTag, e)
        null
    }
}

private fun sendConnStatus(handle: ConnStatusObserverHandle, appId: String?, statusData: Bundle?) {
    try {
        handle.onConnStatus(appId, statusData)
    } catch (e: Exception) {
        LogUtils.error(logTag, e)
    }
}


private fun sendAliasStatus(observer: IAliasObserver, appId: String?, statusData: AliasResult) {
    try {
        observer.onAliasStatus(appId, statusData.toBundle())
    } catch (e: Exception) {
        LogUtils.error(logTag, e)
    }
}

private fun sendPush(handle: PushObserverHandle, appId: String, pushData: PushData?) {
    try {
        // Stays 0 when the payload is null, so a push without payload bytes takes the
        // single-message path below.
        var readSize = 0
        if (pushData == null) {
            // A null push still reaches the observer, as an exception push carrying this message,
            // instead of being dropped.
            handle.onPush(appId, PushData.makeExceptionPushData("pushData is null"))
            return
        } else if (pushData.data?.payload != null) {
            readSize = pushData.data?.payload!!.size
        }
        if (readSize < sliceSize) {
            handle.onPush(appId, PushData.makePushData(pushData))
        } else {
            //为分片推送
            val globalScope = CoroutineScope(Dispatchers.Default)
            // The slices are sent on Dispatchers.Default, so sendPush returns before they are
            // delivered and the outer catch never sees their errors; the inner catch logs
            // RemoteException raised in this coroutine.
            globalScope.launch {
                try {
                // Shared by the head and every body slice so the receiver can group them. Two
                // large pushes started in the same millisecond get the same id, so the lock on the
                // observer sends all of one push before the next one starts.
                val pushId = System.currentTimeMillis().toString()
                val data = pushData.data?.payload!!
                synchronized(handle) {
                    //发送头
                    handle.onPush(
                        appId,
                        SliceData.makeHead(
                            pushData.data?.seq,
                            pushData.data?.payloadId,
                            data.size,
                            pushId,
                            pushData.data?.timestamp
                        )
                    )
                    val count = data.size
                    // Rounded up so a partial last slice is counted: 307200 bytes / 131072 = 2.34,
                    // giving 3 slices.
                    val sliceCount = ceil(count / sliceSize.toDouble()).toInt()
                    //发送数据
                    var sendCount = 1
                    var readIndex = 0
                    val chip = ByteArray(sliceSize)
                    while (sendCount <= sliceCount) {
                        // The last slice copies only the remaining bytes into a new array of that
                        // length. For 307200 bytes, the first two slices copy 131072 bytes each
                        // from offsets 0 and 131072, and the third copies the 45056 bytes left
                        // from offset 262144.
                        val targetArray = if (readIndex + sliceSize >= count) {
                            val copy = ByteArray(data.size - readIndex)
                            System.arraycopy(data, readIndex, copy, 0, copy.size)
                            readIndex += sliceSize
                            copy
                        } else {
                            // Every full slice reuses the one chip buffer, so each body slice
                            // before the last is the same array refilled.
                            val copy = chip
                            System.arraycopy(data, readIndex, copy, 0, copy.size)
                            readIndex += copy.size
                            copy
                        }
                        // readIndex is advanced before this call, so in the example above the
                        // first two slices carry 131072 and 262144.
                        handle.onPush(appId, SliceData.makeBody(targetArray, readIndex, pushId))
                        sendCount++
                    }
                }
                } catch (e: RemoteException) {
                    LogUtils.error(logTag, e)
                }
            }
        }
    } catch (e: RemoteException) {
        LogUtils.error(logTag, e)
    }
}


private fun sendSubscribe(
    observer: ITopicsObserver,
    appId: String?,
    topic: String?,
    status: TopicStatus,
    error: Throwable?
) {
    try {
        var errorCode = 0
        var errorMessage = ""
        // With no error, the result carries code 0 and an empty message.
        if (error != null) {
            errorCode = PushError.toErrorCode(error)
            errorMessage = error.message ?: ""
        }

        // A PROCESSING status goes only to the observer; PushRds records subscribe results in all
        // other states.
        if (status != TopicStatus.PROCESSING) {
            PushRds.postSubscribeTopic(
                appId ?: "", WSPushManager.hostAppOf(appId), topic,
                errorCode, errorCode, errorMessage
            )
        }

        // The status is mapped to the model TopicStatus by enum name; a name the model enum lacks
        // makes valueOf throw IllegalArgumentException, which the catch logs, and the observer is
        // then not called.
        observer.onSubscribe(
            appId, topic,
            SubscribeResult.buildBundle(com.zentezo.component.itnet.push.model.TopicStatus.valueOf(status.name), errorCode, errorMessage)
        )
    } catch (e: Exception) {
        LogUtils.error(logTag, e)
    }
}

private fun sendUnsubscribe(
    observer: ITopicsObserver,
    appId: String?,
    topic: String?,
    status: TopicStatus,
    error: Throwable?
) {
    try {
        var errorCode = 0
        var errorMessage = ""
        if (error != null) {
            errorCode = PushError.toErrorCode(error)
            errorMessage = error.message ?: ""
        }
        // Unlike sendSubscribe, every status is posted here, PROCESSING included.
        PushRds.postUnsubscribeTopic(
            appId ?: "", WSPushManager.hostAppOf(appId), topic,
            errorCode, errorCode, errorMessage
        )

        observer.onSubscribe(
            appId, topic,
            SubscribeResult.buildBundle(com.zentezo.component.itnet.push.model.TopicStatus.valueOf(status.name), errorCode, errorMessage)
        )
    } catch (e: Exception) {
        LogUtils.error(logTag, e)
    }
}

private fun sendSuccess(handle: CallbackHandle, uniqueTag: String?) {
    try {
        // Posted before onSuccess, so if the post throws, the catch logs it and the handle is not
        // told of the success.
        PushRds.postClearAlias(uniqueTag ?: "", WSPushManager.hostAppOf(uniqueTag), 0, 0, null)
        handle.onSuccess(uniqueTag)
    } catch (e: Exception) {
        LogUtils.error(logTag, e)
    }
}

private fun sendFail(handle: CallbackHandle, uniqueTag: String?, error: Throwable) {
    try {
        val errorCode: Int = PushError.toErrorCode(error)
        val message = error.message
        PushRds.postClearAlias(uniqueTag ?: "", WSPushManager.hostAppOf(uniqueTag), errorCode, errorCode, message)
        handle.onFail(uniqueTag, errorCode, message)
    } catch (e: Exception) {
        LogUtils.error(logTag, e)
    }
}

/**
 * Each public function below forwards its arguments unchanged to the matching private send
 * function.
 */
fun queryTopics(provider: ITopicsProvider): List<String>? {
    return fetchTopics(provider)
}

fun notifyConnStatus(handle: ConnStatusObserverHandle, appId: String?, statusData: Bundle?) {
    sendConnStatus(handle, appId, statusData)

}

fun notifyPush(handle: PushObserverHandle, appId: String, pushData: PushData?) {
    sendPush(handle, appId, pushData)
}

fun notifySubscribe(
    observer: ITopicsObserver,
    appId: String?,
    topic: String?,
    status: TopicStatus,
    error: Throwable?
) {
    sendSubscribe(observer, appId, topic, status, error)
}

fun notifyAliasStatus(observer: IAliasObserver, appId: String?, statusData: AliasResult) {
    sendAliasStatus(observer, appId, statusData)
}

fun notifyUnsubscribe(
    observer: ITopicsObserver,
    appId: String?,
    topic: String?,
    status: TopicStatus,
    error: Throwable?
) {
    sendUnsubscribe(observer, appId, topic, status, error)
}

fun notifySuccess(handle: CallbackHandle, uniqueTag: String?) {
    sendSuccess(handle, uniqueTag)
}

fun notifyFail(handle: CallbackHandle, uniqueTag: String?, error: Throwable) {
    sendFail(handle, uniqueTag, error)
}
