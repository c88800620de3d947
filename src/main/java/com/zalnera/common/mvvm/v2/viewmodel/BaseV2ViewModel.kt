/*
 * Gives view models a base that runs requests on IO coroutines and delivers their outcome through
 * success, error and complete callbacks on the main thread. fetch awaits a Deferred, while
 * idlFetch and idlHandler run a lambda that returns an ITResponse. Both first reject the request
 * when LoginUserInfoUtil reports a user id of zero or less, then pick one of two delivery paths
 * depending on ApplicationUtils.enabled. The two paths differ in which callback failures they
 * catch and in the order of complete and error. IDL responses also pass through parsePrompt, and
 * loading and toast requests reach the UI as ModelMessageEvent values.
 */
package com.zalnera.common.mvvm.v2.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zalnera.common.mvvm.event.ModelMessageEvent
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import com.zalnera.common.mvvm.viewmodel.IBaseViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import android.text.TextUtils
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.dorvinia.cylavik.bean.PPPrompt
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * Subclasses get fetch, idlFetch, launchFlow and launchMain, and implement the IBaseViewModel
 * loading and toast methods by posting to mModelMessageEvent.
 */
@StabilityInferred(parameters = 0)
abstract class BaseV2ViewModel : ViewModel(), IBaseViewModel {

    /**
     * Created lazily, so a MainScope exists only once launchMain or onCleared touches it; it is
     * separate from viewModelScope.
     */
    private val mainScope: Lazy<CoroutineScope> = lazy { MainScope() }

    private val mainScopes: CoroutineScope
        get() = mainScope.value

    /**
     * Observers receive the showLoading, stopLoading and showToast events here; setValue requires
     * the caller to be on the main thread.
     */
    var mModelMessageEvent: MutableLiveData<ModelMessageEvent> = MutableLiveData()

    /**
     * @description 请求接口，在IO协程中等待结果
     * @param success 协程(MAIN，主线程)
     * @param error 协程(MAIN，主线程)
     * @param complete 协程(MAIN,主线程)
     */
    private suspend fun <T> onPbDebug(
        block: Deferred<T>,
        complete: (suspend CoroutineScope.() -> Unit)?,
        error: (suspend CoroutineScope.(ResponseThrowable) -> Unit)?,
        success: (suspend CoroutineScope.(T) -> Unit)?
    ) {
        // Only the await is guarded, so an exception thrown by success or complete below is not
        // turned into an error callback.
        val result = kotlin.runCatching {
            block.await()
        }

        if (result.isSuccess) {
            withContext(Dispatchers.Main) {
                // A successful await that yields null throws NullPointerException out of the
                // coroutine instead of reaching error.
                val response = result.getOrNull() ?: throw NullPointerException("PB协议返回体，response为空")
                success?.invoke(this, response)
                complete?.invoke(this)
            }
        }

        // On failure, error runs before complete, both on Main.
        result.exceptionOrNull()?.let {
            withContext(Dispatchers.Main) {
                error?.invoke(this, ResponseThrowable.handlerException(it))
                complete?.invoke(this)
            }
        }
    }

    /**
     * @description 请求接口，在IO协程中等待结果
     * @param success 协程(MAIN，主线程)
     * @param error 协程(MAIN，主线程)
     * @param complete 协程(MAIN,主线程)
     */
    private suspend fun <T> onPbRelease(
        block: Deferred<T>,
        success: (suspend CoroutineScope.(T) -> Unit)?,
        complete: (suspend CoroutineScope.() -> Unit)?,
        error: (suspend CoroutineScope.(ResponseThrowable) -> Unit)?
    ) {
        // success runs inside runCatching, so an exception it throws marks the result as failed
        // and is delivered to error; a null result is passed to success unchanged.
        val result = kotlin.runCatching {
            block.await().also {
                withContext(Dispatchers.Main) {
                    success?.invoke(this, it)
                }
            }
        }

        if (result.isSuccess) {
            withContext(Dispatchers.Main) {
                complete?.invoke(this)
            }
        }

        // In this path complete runs before error, the opposite order from onPbDebug.
        result.exceptionOrNull()?.let {
            withContext(Dispatchers.Main) {
                complete?.invoke(this)
                error?.invoke(this, ResponseThrowable.handlerException(it))
            }
        }
    }

    /**
     * Returns the launched Job so the caller can cancel it; the coroutine belongs to
     * viewModelScope and is cancelled when the view model is cleared.
     */
    fun <T> fetch(
        block: Deferred<T>,
        success: (suspend CoroutineScope.(T) -> Unit)? = null,
        error: (suspend CoroutineScope.(ResponseThrowable) -> Unit)? = null,
        complete: (suspend CoroutineScope.() -> Unit)? = null
    ): Job {
        return viewModelScope.launch(context = Dispatchers.IO) {
            when {
                // Example: with a user id of 0, error and complete are called and block is never
                // awaited.
                LoginUserInfoUtil.getUserId() <= 0 -> doUnLogin(error, complete, "pb 用户未登录，取消请求 uid=0")
                // When ApplicationUtils.enabled is true, onPbDebug handles the result; otherwise
                // onPbRelease does.
                ApplicationUtils.enabled -> onPbDebug(block, complete, error, success)
                else -> onPbRelease(block, success, complete, error)
            }
        }
    }

    /**
     * Unlike fetch, this returns no Job; passing loginCheck = false lets the request run without a
     * logged-in user.
     */
    fun <T> idlFetch(
        onRequest: suspend CoroutineScope.() -> ITResponse<T>,
        onResponse: (suspend CoroutineScope.(ITResponse<T>) -> Unit)? = null,
        onError: (suspend CoroutineScope.(ResponseThrowable) -> Unit)? = null,
        onComplete: (suspend CoroutineScope.() -> Unit)? = null,
        loginCheck: Boolean = true
    ) {
        idlHandler(
            viewModelScope,
            onRequest,
            onResponse,
            onError,
            onComplete,
            loginCheck
        )
    }

    /**
     * @param block 异步请求数据
     */
    @FlowPreview
    fun <T> launchFlow(block: suspend () -> T): Flow<T> = flow {
        // The flow is cold, so block runs once per collection and its single value is emitted.
        emit(block())
    }

    /**
     * @description 在主线程作用域中启动协程，onCleared时取消
     */
    fun launchMain(block: suspend CoroutineScope.() -> Unit): Job {
        // The coroutine runs in mainScope rather than viewModelScope and is cancelled in
        // onCleared.
        return mainScopes.launch(block = block)
    }


    override fun onCleared() {
        super.onCleared()
        // Reading mainScopes here creates the scope if launchMain was never called, then cancels
        // it.
        mainScopes.cancel()
    }

    /**
     * Each of these three methods posts a ModelMessageEvent whose first argument tells observers
     * which action is meant; stopLoading sends an empty message.
     */
    override fun showLoading(message: String) =
        mModelMessageEvent.setValue(ModelMessageEvent(1, message))

    override fun stopLoading() =
        mModelMessageEvent.setValue(ModelMessageEvent(2, ""))

    override fun showToast(message: String) =
        mModelMessageEvent.setValue(ModelMessageEvent(3, message))


}

/**
 * 用户未登录时，在主线程回调 error 与 complete
 */
internal suspend fun doUnLogin(
    error: (suspend CoroutineScope.(ResponseThrowable) -> Unit)? = null,
    complete: (suspend CoroutineScope.() -> Unit)? = null,
    msg: String = "用户未登录，取消请求"
) {
    // The message is logged before switching to Main, where error receives a handlerException()
    // built without a cause.
    PPCommonLogServiceProvider.get().netLog.i(msg)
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
    // Every request runs on Dispatchers.IO inside the given scope, so cancelling that scope
    // cancels the request.
    coroutineScope.launch(Dispatchers.IO) {
        val userId = LoginUserInfoUtil.getUserId()
        // Example: with uid 0 and loginCheck true, doUnLogin runs and the coroutine returns; with
        // loginCheck false, the request proceeds anyway.
        if (userId <= 0) {
            if (loginCheck) {
                doUnLogin(error, complete, "IDL 用户未登录，取消请求 uid=0")
                return@launch
            }
        }
        // This is the same choice fetch makes; the launched coroutine becomes the receiver for
        // onRequest.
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
    // The response is held outside runCatching because the assignment happens inside the lambda.
    var response: ITResponse<T>? = null
    val exce: Throwable? = kotlin.runCatching { response = scope.onRequest() }.exceptionOrNull()
    if (exce == null) {
        withContext(Dispatchers.Main) {
            // Only onRequest is guarded. A null response, or an exception from onResponse,
            // complete or parsePrompt, escapes the coroutine here.
            val sp = response ?: throw NullPointerException("idl返回体，response为空")
            onResponse?.invoke(this, sp)
            complete?.invoke(this)
            // Here the prompt is shown after complete, whereas idlOnRelease shows it before
            // complete.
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
    // onResponse and parsePrompt run inside runCatching, so their exceptions are routed to error
    // just like request failures; complete is then called once in either branch.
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

/**
 * Both IDL paths call this on Main; a null response or an empty msg shows nothing.
 */
private fun <T> parsePrompt(response: ITResponse<T>? = null) {
    response?.let {
        val promptMsg = it.msg
        // msg is parsed as JSON into a PPPrompt, and if parsing yields none, nothing is shown. A
        // missing type becomes 0 and a missing msg or action becomes an empty string before the
        // Prompt is built.
        if (promptMsg != null && !TextUtils.isEmpty(promptMsg)) {
            (LtGsonUtil.fromJson(promptMsg, PPPrompt::class.java) as? PPPrompt)?.let { prompt ->
                PromptUtil.getInstance().showPrompt(
                    LZModelsPtlbuf.Prompt.newBuilder()
                        .setType(prompt.type ?: 0)
                        .setMsg(prompt.msg ?: "")
                        .setAction(prompt.action ?: "")
                        .build()
                )
            }
        }
    }
}
//endregion
