/*
 * Handles one incoming WebSocket text message: it parses the JSON, reads the client-seq header,
 * finds and removes the matching task from the connection's receivingTasks, then reports events
 * and resumes that task with an HttpResponse. Both the lookup and the removal run on
 * itNetSingleDispatcher. Messages that are not JSON, lack a numeric client-seq, or match no task
 * are logged and dropped, and no task is resumed for them. After a task is resumed, the connection
 * is asked to send more data.
 */
package com.zentezo.component.itnet.transport.http.ws

import com.zentezo.component.itnet.base.ext.base64Decode
import com.zentezo.component.itnet.base.ext.fromJsonOrNull
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpResponse
import com.zentezo.component.itnet.transport.utils.itNetSingleDispatcher
import com.zentezo.component.itnet.base.ext.gson
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * 当websocket 响应数据体
 * Json Format:
 * {
 *    "header":{} //服务端回调的头
 *    "payload":{} //业务数据
 * }
 *
 */
internal suspend fun CoroutineScope.onReceiveData(
    connFuture: HttpWsConnection,
    data: String
) {
    MethodTracer.i(74846)
    // Text that is not a JSON object is logged with its length and ignored.
    val json = try {
        JSONObject(data)
    } catch (e: JSONException) {
        LogUtils.error(
            "HttpWsConnection",
            "${connFuture.url} receive data(count):${data.length} but not a json data"
        )
        MethodTracer.o(74846)
        return
    }
    val headerObject = json.optJSONObject("header")
    val headers = gson.fromJsonOrNull<Map<String, String>>(headerObject?.toString())
    // A missing header object, a missing client-seq or a non-numeric value such as "abc" all leave
    // this null, and the message is dropped.
    val seqNumber = headers?.get("client-seq")?.toLongOrNull()
    if (seqNumber == null) {
        LogUtils.error(
            "HttpWsConnection",
            "${connFuture.url} receive data(count):${data.length} but seqNumber is nil"
        )
        MethodTracer.o(74846)
        return
    }
    val tasks = connFuture.receivingTasks
    LogUtils.debug(
        "HttpWsConnection",
        "receivingTasks tasks ids: ${tasks.map {
            connFuture.getSeqNumber(it)
        }}, receive seqNumber: $seqNumber"
    )
    // Takes the first task whose sequence number equals the received one, so "client-seq":"7"
    // picks the task for which getSeqNumber returns 7.
    val task = withContext(itNetSingleDispatcher) {
        var task: Task? = null
        val tasksIterator = connFuture.receivingTasks.iterator()
        while (tasksIterator.hasNext()) {
            val currentTask = tasksIterator.next()
            if (connFuture.getSeqNumber(currentTask) == seqNumber) {
                task = currentTask
                break
            }
        }
        task
    }
    // A sequence number with no pending task, for example one already removed, is logged and
    // discarded.
    if (task == null) {
        LogUtils.error(
            "HttpWsConnection",
            "${connFuture.url} receive data(count):${data.length} seqNumber:$seqNumber but task not found"
        )
        MethodTracer.o(74846)
        return
    }
    // The task is taken out of receivingTasks before it is resumed, so a repeated message with the
    // same sequence number finds no task.
    withContext(itNetSingleDispatcher) {
        ReceivingTaskRemover(connFuture, task)()
    }
    task.eventListener.responseStart(task)
    // The reported size is the character count of the whole JSON message, not the decoded
    // payload's byte count.
    task.eventListener.responseEnd(
        task,
        data.length.toLong()
    )
    // A string payload is base64-decoded, a JSON object payload becomes the bytes of its JSON
    // text, and a missing or other-typed payload gives an empty body.
    val inputStream: InputStream = when (val payload = json.opt("payload")) {
        is String -> {
            payload.base64Decode().inputStream()
        }

        is JSONObject -> {
            payload.toString().byteInputStream()
        }

        else -> {
            ByteArrayInputStream(byteArrayOf())
        }
    }
    // Status defaults to 200 when absent. headers is non-null here, because a null map would have
    // left seqNumber null. Each header becomes a single-element list, and contentLength is the
    // full length of the in-memory stream.
    val response = HttpResponse(
        // 响应码默认从200 开始处理
        statusCode = json.optInt("status", 200),
        message = "success",
        headersMultimap = headers!!.mapValues { entry -> listOf(entry.value) },
        bodyInputStream = inputStream,
        contentLength = inputStream.available().toLong(),
        contentType = null
    )
    connFuture.resumeWith(
        task,
        Result.success(
            response
        )
    )
    task.eventListener.taskEnd(task)
    // Runs after taskEnd, so the finished task is fully reported before more data is sent.
    connFuture.trySendData()
    MethodTracer.o(74846)
}
