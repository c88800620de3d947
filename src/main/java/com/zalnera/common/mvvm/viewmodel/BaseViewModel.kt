/*
 * Runs network requests for view models on coroutines and sends UI events through one LiveData.
 * BaseViewModel creates its repository during construction, tears it down in onCleared, and hands
 * idlFetch calls to launchIdl on viewModelScope. When no user is logged in, launchIdl stops the
 * request before it starts. Otherwise it picks one of two runners by ApplicationUtils.enabled.
 * Each runner calls onRequest in the launched coroutine and switches to Dispatchers.Main for every
 * callback. The msg of a successful response may hold a JSON prompt, which showResponsePrompt
 * parses and shows.
 */
package com.zalnera.common.mvvm.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zalnera.common.mvvm.event.ModelMessageEvent
import com.zalnera.common.mvvm.repository.BaseRespository
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable

import kotlinx.coroutines.CoroutineScope
import android.text.TextUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.bean.PPPrompt
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 所有viewModel的基类，封装一些基础功能
 * 1、messageLiveData 为vm层和ui层交互入口
 */
abstract class BaseViewModel<T : BaseRespository> : ViewModel(), IBaseViewModel {

    /**
     * This is the single channel to the UI. Each event carries a code (1 shows loading, 2 stops
     * loading, 3 shows a toast) and a text. A newer value replaces an older one that no observer
     * has read yet.
     */
    private val messageLiveData: MutableLiveData<ModelMessageEvent> = MutableLiveData()

    /**
     * This is filled by calling the abstract createRepository while the base class is still being
     * constructed. A subclass implementation must therefore not read its own properties, which are
     * not yet initialised at that point.
     */
    @JvmField
    protected val repository: T? = createRepository()

    /**
     * 子类重写创建
     */
    protected abstract fun createRepository(): T

    fun getMessageLiveData(): MutableLiveData<ModelMessageEvent> {
        return messageLiveData
    }

    /**
     * This T shadows the class's repository type parameter and only types the response. The call
     * is bound to viewModelScope, so a pending request and its callbacks are cancelled once the
     * ViewModel is cleared.
     */
    fun <T> idlFetch(
        onRequest: suspend () -> ITResponse<T>,
        onResponse: (suspend CoroutineScope.(ITResponse<T>) -> Unit)? = null,
        onError: (suspend CoroutineScope.(ResponseThrowable) -> Unit)? = null,
        onComplete: (suspend CoroutineScope.() -> Unit)? = null
    ) {
        launchIdl(viewModelScope, onRequest, onResponse, onError, onComplete)
    }

    fun observe (owner: LifecycleOwner) {

    }

    override fun onCleared() {
        // This lets the repository release its resources before the ViewModel's own cleanup runs.
        this.repository?.onDestroy()
        super.onCleared()
    }

    override fun showLoading(message: String) {
        val modelMessageEvent = ModelMessageEvent(1, message)
        // Assigning value needs the main thread, so these helpers must be called from it. The
        // launchIdl callbacks already run there.
        messageLiveData.value = modelMessageEvent
    }

    override fun stopLoading() {
        val modelMessageEvent = ModelMessageEvent(2, "")
        messageLiveData.value = modelMessageEvent
    }

    override fun showToast(message: String) {
        val modelMessageEvent = ModelMessageEvent(3, message)
        messageLiveData.value = modelMessageEvent
    }
}

/**
 * 未登录处理
 */
private suspend fun doUnLogin(
    error: (suspend CoroutineScope.(ResponseThrowable) -> Unit)?,
    complete: (suspend CoroutineScope.() -> Unit)?,
    msg: String
) {
    // This reports an error built without a cause and then calls complete, both on the main
    // thread, so callers see the same callback order as for a failed request.
    MethodTracer.i(91061)
    PPCommonLogServiceProvider.get().netLog.i(msg)
    withContext(Dispatchers.Main) {
        error?.invoke(this, ResponseThrowable.handlerException())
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
        // A user id of zero or below counts as not logged in. In that case onRequest is never
        // called.
        if (LoginUserInfoUtil.getUserId() <= 0) {
            doUnLogin(
                error, complete,
                "IDL 用户未登录，取消请求 uid=0"
            )
        } else {
            // Both branches call the same callbacks, but they differ in the order of complete and
            // the prompt, and in what happens when onResponse throws.
            if (ApplicationUtils.enabled) {
                idlOnDebug(onRequest, error, complete, onResponse)
            } else {
                idlOnRelease(onRequest, onResponse, error, complete)
            }
        }
    }
    // This runs as soon as the coroutine is launched, not when the request finishes, because
    // launch does not wait.
    MethodTracer.o(91057)
}


private suspend fun <T> idlOnDebug(
    onRequest: suspend () -> ITResponse<T>, error: (suspend CoroutineScope.(ResponseThrowable) -> Unit)?,
    complete: (suspend CoroutineScope.() -> Unit)?,
    onResponse: (suspend CoroutineScope.(ITResponse<T>) -> Unit)?
) {
    MethodTracer.i(91059)
    var response: ITResponse<T>? = null
    // Only onRequest is inside runCatching. An exception from onResponse, complete or the prompt
    // therefore leaves this function and does not reach error.
    runCatching { response = onRequest() }
        .onSuccess {
            withContext(Dispatchers.Main) {
                val resp = response ?: throw NullPointerException("idl返回体，response为空")
                onResponse?.invoke(this, resp)
                // On this path complete runs before the prompt is shown, which is the reverse of
                // the release path.
                complete?.invoke(this)
                showResponsePrompt(response)
            }
        }.onFailure { throwable ->
            withContext(Dispatchers.Main) {
                // The raw throwable is wrapped so that error always receives a ResponseThrowable.
                val rxThrowable = ResponseThrowable.handlerException(throwable)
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
    // This block also covers onResponse and showResponsePrompt. If either throws, error receives
    // that exception and complete still runs once.
    runCatching {
        val response = onRequest()
        withContext(Dispatchers.Main) {
            onResponse?.invoke(this, response)
            showResponsePrompt(response)
        }
    }.onFailure {
        withContext(Dispatchers.Main) {
            error?.invoke(this, ResponseThrowable.handlerException(it))
            PPCommonLogServiceProvider.get().netLog.d("TAG_IDL onFailure complete invoke")
            PPCommonLogServiceProvider.get().netLog.e("TAG_IDL $it")
            complete?.invoke(this)
        }
    }.onSuccess {
        // onSuccess and onFailure are exclusive, so complete is called once per request. It runs
        // in its own main-thread switch after onResponse and the prompt.
        withContext(Dispatchers.Main) {
            PPCommonLogServiceProvider.get().netLog.d("TAG_IDL onSuccess complete invoke")
            complete?.invoke(this)
        }
    }
    MethodTracer.o(91060)
}

/**
 * Nothing is shown for a null response or a null or empty msg, or when parsing does not yield a
 * PPPrompt. Otherwise a missing type becomes 0, and a missing msg or action becomes an empty
 * string.
 */
private fun <T> showResponsePrompt(response: ITResponse<T>?) {
    MethodTracer.i(91064)
    response?.let {
        it.msg?.let {
            if (!TextUtils.isEmpty(it)) {
                (LtGsonUtil.fromJson(it, PPPrompt::class.java) as? PPPrompt)?.let { prompt ->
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
    MethodTracer.o(91064)
}
