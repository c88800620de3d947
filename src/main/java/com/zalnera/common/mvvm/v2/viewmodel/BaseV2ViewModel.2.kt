package com.zalnera.common.mvvm.v2.viewmodel

import android.text.TextUtils
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.bean.PPPrompt
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 用户未登录时，在主线程回调 error 与 complete
 */
internal suspend fun doUnLogin(
    error: (suspend CoroutineScope.(ResponseThrowable) -> Unit)? = null,
    complete: (suspend CoroutineScope.() -> Unit)? = null,
    msg: String = "用户未登录，取消请求"
) {
    PPCommonLogServiceProvider.get().netLog.i(msg)
    // Callers expect the callbacks on the main thread even though idlHandler runs on IO; error
    // comes before complete.
    withContext(Dispatchers.Main) {
        error?.invoke(this, ResponseThrowable.handlerException())
        complete?.invoke(this)
    }
}

/**
 * 在 IO 线程发起 idl 请求，并在主线程回调结果
 */
fun <T> idlHandler(
    coroutineScope: CoroutineScope,
    onRequest: suspend CoroutineScope.() -> ITResponse<T>,
    onResponse: (suspend CoroutineScope.(ITResponse<T>) -> Unit)? = null,
    error: (suspend CoroutineScope.(ResponseThrowable) -> Unit)? = null,
    complete: (suspend CoroutineScope.() -> Unit)? = null,
    loginCheck: Boolean
) {
    coroutineScope.launch(Dispatchers.IO) {
        val userId = LoginUserInfoUtil.getUserId()
        // A uid of zero or below counts as logged out. With loginCheck false, the request still
        // goes ahead for a logged-out user.
        if (userId <= 0) {
            if (loginCheck) {
                doUnLogin(error, complete, "IDL 用户未登录，取消请求 uid=0")
                // This return prevents the request after error and complete have already been
                // delivered by doUnLogin.
                return@launch
            }
        }
        if (ApplicationUtils.enabled) {
            idlOnDebug(onRequest, error, complete, onResponse, this)
        } else {
            idlOnRelease(onRequest, onResponse, error, complete, this)
        }
    }
}

//region 处理请求及与回调
private suspend fun <T> idlOnDebug(
    onRequest: suspend CoroutineScope.() -> ITResponse<T>,
    error: (suspend CoroutineScope.(ResponseThrowable) -> Unit)?,
    complete: (suspend CoroutineScope.() -> Unit)?,
    onResponse: (suspend CoroutineScope.(ITResponse<T>) -> Unit)?,
    scope: CoroutineScope
) {
    var response: ITResponse<T>? = null
    // In debug builds only the request is guarded; exceptions thrown by onResponse or parsePrompt
    // on the main thread propagate out of the coroutine instead of reaching error.
    val exce: Throwable? = kotlin.runCatching { response = scope.onRequest() }.exceptionOrNull()
    if (exce == null) {
        withContext(Dispatchers.Main) {
            // A request that returns null without throwing fails here on the main thread rather
            // than being passed to error.
            val sp = response ?: throw NullPointerException("idl返回体，response为空")
            onResponse?.invoke(this, sp)
            complete?.invoke(this)
            // The prompt is shown only after complete has run, whereas the release path shows it
            // before complete.
            parsePrompt(sp)
        }
    } else {
        withContext(Dispatchers.Main) {
            val localException = ResponseThrowable.handlerException(exce)
            error?.invoke(this, localException)
            Logz.tag("TAG_IDL").e(localException)
            complete?.invoke(this)
        }
    }
}

private suspend fun <T> idlOnRelease(
    onRequest: suspend CoroutineScope.() -> ITResponse<T>,
    onResponse: (suspend CoroutineScope.(ITResponse<T>) -> Unit)?,
    error: (suspend CoroutineScope.(ResponseThrowable) -> Unit)?,
    complete: (suspend CoroutineScope.() -> Unit)?,
    scope: CoroutineScope
) {
    // Here the onResponse callback and prompt parsing run inside runCatching, so an exception
    // thrown by onResponse is reported through error as well. In that case complete still runs
    // exactly once.
    val exce = kotlin.runCatching {
        val response = scope.onRequest()
        withContext(Dispatchers.Main) {
            onResponse?.invoke(this, response)
            parsePrompt(response)
        }
    }.exceptionOrNull()

    if (exce != null) {
        withContext(Dispatchers.Main) {
            error?.invoke(this, ResponseThrowable.handlerException(exce))
            PPCommonLogServiceProvider.get().netLog.d("TAG_IDL onFailure complete invoke")
            PPCommonLogServiceProvider.get().netLog.e("TAG_IDL $exce")
            complete?.invoke(this)
        }
    } else {
        withContext(Dispatchers.Main) {
            PPCommonLogServiceProvider.get().netLog.d("TAG_IDL onSuccess complete invoke")
            complete?.invoke(this)
        }
    }
}

private fun <T> parsePrompt(response: ITResponse<T>? = null) {
    response?.let {
        val promptMsg = it.msg
        // A null or empty msg shows no prompt; otherwise msg must be JSON that parses into
        // PPPrompt.
        if (promptMsg != null && !TextUtils.isEmpty(promptMsg)) {
            PromptUtil.getInstance()
                .showPrompt(
                    LtGsonUtil.fromJson(
                        promptMsg,
                        PPPrompt::class.java
                    )
                )
        }
    }
}
//endregion
