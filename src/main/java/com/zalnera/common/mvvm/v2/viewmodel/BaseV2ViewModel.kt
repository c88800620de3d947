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

@StabilityInferred(parameters = 0)
abstract class BaseV2ViewModel : ViewModel(), IBaseViewModel {

    /**
     * Lazy so a MainScope is built only when needed; onCleared still reads value, which creates
     * one just to cancel it.
     */
    private val mainScope: Lazy<CoroutineScope> = lazy { MainScope() }

    private val mainScopes: CoroutineScope
        get() = mainScope.value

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
        val result = kotlin.runCatching {
            block.await()
        }

        if (result.isSuccess) {
            withContext(Dispatchers.Main) {
                // A null result throws here, outside runCatching, so it escapes to the launching
                // coroutine instead of reaching error.
                val response = result.getOrNull() ?: throw NullPointerException("PB协议返回体，response为空")
                // Exceptions from success or complete are not caught in this path and propagate.
                success?.invoke(this, response)
                complete?.invoke(this)
            }
        }

        // Failures from block.await() only; exceptions raised by the success branch above never
        // get here.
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
        // Success runs inside runCatching, so an exception thrown by success is routed to error as
        // well.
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

        result.exceptionOrNull()?.let {
            withContext(Dispatchers.Main) {
                // Unlike onPbDebug, complete runs before error here.
                complete?.invoke(this)
                error?.invoke(this, ResponseThrowable.handlerException(it))
            }
        }
    }

    fun <T> fetch(
        block: Deferred<T>,
        success: (suspend CoroutineScope.(T) -> Unit)? = null,
        error: (suspend CoroutineScope.(ResponseThrowable) -> Unit)? = null,
        complete: (suspend CoroutineScope.() -> Unit)? = null
    ): Job {
        // The await runs on IO; every callback is switched to Main by the handlers.
        return viewModelScope.launch(context = Dispatchers.IO) {
            when {
                // A uid of zero or below skips the request and reports through doUnLogin, so
                // success is never called.
                LoginUserInfoUtil.getUserId() <= 0 -> doUnLogin(error, complete, "pb 用户未登录，取消请求 uid=0")
                // The two paths differ in callback order and in whether exceptions thrown by
                // success are caught.
                ApplicationUtils.enabled -> onPbDebug(block, complete, error, success)
                else -> onPbRelease(block, success, complete, error)
            }
        }
    }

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
        // Block runs again on every collection of the returned flow.
        emit(block())
    }

    /**
     * @description 在主线程作用域中启动协程，onCleared时取消
     */
    fun launchMain(block: suspend CoroutineScope.() -> Unit): Job {
        return mainScopes.launch(block = block)
    }


    override fun onCleared() {
        super.onCleared()
        // Jobs from launchMain live outside viewModelScope, so they must be cancelled here
        // explicitly.
        mainScopes.cancel()
    }

    /**
     * setValue must be called on the main thread, unlike postValue.
     */
    override fun showLoading(message: String) =
        mModelMessageEvent.setValue(ModelMessageEvent(1, message))

    override fun stopLoading() =
        mModelMessageEvent.setValue(ModelMessageEvent(2, ""))

    override fun showToast(message: String) =
        mModelMessageEvent.setValue(ModelMessageEvent(3, message))


}
