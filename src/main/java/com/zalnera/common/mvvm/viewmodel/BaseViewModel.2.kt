package com.zalnera.common.mvvm.viewmodel

import android.text.TextUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.bean.PPPrompt
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 未登录处理
 */
private suspend fun doUnLogin(
    error: (suspend CoroutineScope.(ResponseThrowable) -> Unit)?,
    complete: (suspend CoroutineScope.() -> Unit)?,
    msg: String
) {
    MethodTracer.i(91061)
    PPCommonLogServiceProvider.get().netLog.i(msg)
    // The callbacks run on the main thread, matching the contract of launchIdl, where error always
    // comes before complete.
    withContext(Dispatchers.Main) {
        error?.invoke(this, ResponseThrowable.unLoginErrorWarp)
        complete?.invoke(this)
    }
    MethodTracer.o(91061)
}

/**
 * 发起idl 网络请求。
 * onResponse(可选）：当请求成功，在主线程执行
 * error（可选）：当请求失败，在主线程执行
 * complete（可选）：不管成功或者失败，最终都会在主线程执行
 */
fun <T> launchIdl(
    coroutineScope: CoroutineScope,
    onRequest: suspend () -> ITResponse<T>,
    onResponse: (suspend CoroutineScope.(ITResponse<T>) -> Unit)?,
    error: (suspend CoroutineScope.(ResponseThrowable) -> Unit)?,
    complete: (suspend CoroutineScope.() -> Unit)?
) {
    MethodTracer.i(91057)
    coroutineScope.launch {
        // A uid of zero or below means no request is sent; error receives the unlogged-in
        // throwable and complete still runs.
        if (LoginUserInfoUtil.getUserId() <= 0) {
            doUnLogin(
                error, complete,
                "IDL 用户未登录，取消请求 uid=0"
            )
        } else {
            // The debug and release paths order their callbacks differently.
            if (ApplicationUtils.enabled) {
                idlOnDebug(onRequest, error, complete, onResponse)
            } else {
                idlOnRelease(onRequest, onResponse, error, complete)
            }
        }
    }
    // This runs as soon as the coroutine is launched, not when the request finishes.
    MethodTracer.o(91057)
}


private suspend fun <T> idlOnDebug(
    onRequest: suspend () -> ITResponse<T>, error: (suspend CoroutineScope.(ResponseThrowable) -> Unit)?,
    complete: (suspend CoroutineScope.() -> Unit)?,
    onResponse: (suspend CoroutineScope.(ITResponse<T>) -> Unit)?
) {
    MethodTracer.i(91059)
    var response: ITResponse<T>? = null
    // In debug builds only onRequest is guarded; an exception thrown by onResponse inside
    // onSuccess propagates out of the coroutine.
    runCatching { response = onRequest() }
        .onSuccess {
            withContext(Dispatchers.Main) {
                val resp = response ?: throw NullPointerException("idl返回体，response为空")
                onResponse?.invoke(this, resp)
                complete?.invoke(this)
                // The prompt is shown after complete here, whereas in release it is shown before
                // complete runs.
                showResponsePrompt(response)
            }
        }.onFailure { throwable ->
            withContext(Dispatchers.Main) {
                val rxThrowable = ResponseThrowable.rxThrowableWarp(throwable)
                error?.invoke(this, rxThrowable)
                PPCommonLogServiceProvider.get().netLog.e("TAG_IDL $rxThrowable")
                complete?.invoke(this)
            }
        }
    MethodTracer.o(91059)
}


private suspend fun <T> idlOnRelease(
    onRequest: suspend () -> ITResponse<T>,
    onResponse: (suspend CoroutineScope.(ITResponse<T>) -> Unit)?,
    error: (suspend CoroutineScope.(ResponseThrowable) -> Unit)?,
    complete: (suspend CoroutineScope.() -> Unit)?
) {
    MethodTracer.i(91060)
    // In release builds onResponse and the prompt run inside runCatching, so an exception thrown
    // by onResponse is routed to error and then complete, rather than escaping.
    runCatching {
        val response = onRequest()
        withContext(Dispatchers.Main) {
            onResponse?.invoke(this, response)
            showResponsePrompt(response)
        }
    }.onFailure {
        withContext(Dispatchers.Main) {
            error?.invoke(this, ResponseThrowable.rxThrowableWarp(it))
            PPCommonLogServiceProvider.get().netLog.d("TAG_IDL onFailure complete invoke")
            PPCommonLogServiceProvider.get().netLog.e("TAG_IDL $it")
            complete?.invoke(this)
        }
    }.onSuccess {
        withContext(Dispatchers.Main) {
            PPCommonLogServiceProvider.get().netLog.d("TAG_IDL onSuccess complete invoke")
            complete?.invoke(this)
        }
    }
    MethodTracer.o(91060)
}

/**
 * The msg field is parsed as JSON into a PPPrompt. A null response, a null msg or an empty msg
 * shows nothing.
 */
private fun <T> showResponsePrompt(response: ITResponse<T>?) {
    MethodTracer.i(91064)
    response?.let {
        it.msg?.let {
            if (!TextUtils.isEmpty(it)) {
                PromptUtil.getInstance().showPrompt(
                    LtGsonUtil.fromJson(
                        it,
                        PPPrompt::class.java
                    )
                )
            }
        }
    }
    MethodTracer.o(91064)
}
