/*
 * Extends ViewModel with fetch, which awaits a Deferred on the IO dispatcher inside viewModelScope
 * and runs the success, error and complete callbacks on the main thread. A non-positive user id
 * goes to doUnLogin without awaiting the Deferred; otherwise ApplicationUtils.enabled picks
 * onPbDebug or onPbRelease, which differ in callback order and in which exceptions they catch.
 */
package com.zalnera.common.ext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 等待PB请求结果并在主线程回调
 * 未登录时直接回调失败，调试包与正式包使用不同的回调流程
 */
fun <T> ViewModel.fetch(
    block: Deferred<T>,
    success: (suspend CoroutineScope.(T) -> Unit)? = null,//成功回调
    error: (suspend CoroutineScope.(Throwable) -> Unit)? = null,//失败回调
    complete: (suspend CoroutineScope.() -> Unit)? = null,//完成回调
): Unit {
    MethodTracer.i(46780)
    viewModelScope.launch(Dispatchers.IO) {
        MethodTracer.i(46754)
        // Zero and negative ids both count as logged out.
        if (LoginUserInfoUtil.getUserId() <= 0){
            doUnLogin(error, complete, "pb 用户未登录，取消请求 uid=0")
        }else if (ApplicationUtils.enabled){
            onPbDebug(block, complete, error,success)
        }else{
            onPbRelease(block,success,complete,error)
        }
        MethodTracer.o(46754)
    }
    MethodTracer.o(46780)
}

/**
 * 成功回调在主线程执行，失败时先回调完成再回调失败
 */
private suspend fun <T> onPbRelease(
    block: Deferred<T>,
    success: (suspend CoroutineScope.(T) -> Unit)?, //成功回调
    complete: (suspend CoroutineScope.() -> Unit)?, //完成回调
    error: (suspend CoroutineScope.(Throwable) -> Unit)?  //失败回调
) {
    MethodTracer.i(46783)
    // runCatching wraps both the await and the success callback, so an exception thrown by success
    // also ends in onFailure.
    val result = runCatching {
        val d =  block.await()
        withContext(Dispatchers.Main){
            success?.invoke(this,d)
        }
    }
    result.onSuccess {
        withContext(Dispatchers.Main){
            complete?.invoke(this)
        }
    }.onFailure {
        withContext(Dispatchers.Main){
            // Here complete runs before error, the reverse of onPbDebug; if success threw,
            // complete still runs here after success.
            complete?.invoke(this)
            error?.invoke(this,it)
        }
    }

    MethodTracer.o(46783)
}

/**
 * 只捕获等待结果时的异常，回调中的异常直接抛出
 */
private suspend fun <T> onPbDebug(
    block: Deferred<T>,
    complete: (suspend CoroutineScope.() -> Unit)?, //完成回调
    error: (suspend CoroutineScope.(Throwable) -> Unit)?, //失败回调
    success: (suspend CoroutineScope.(T) -> Unit)? //成功回调
) {
    MethodTracer.i(46782)
    var response: T? = null
    // Only the await is caught; exceptions thrown by success, complete or error escape the
    // coroutine.
    val result = runCatching {
        response = block.await()
    }
    result.onSuccess {
        withContext(Dispatchers.Main){
            // If T is nullable and await returns null, this throws on the main thread, so success
            // and complete are skipped and error is not called.
            val d = response ?: throw NullPointerException("PB协议返回体，response为空")
            success?.invoke(this,d)
            complete?.invoke(this)
        }
    }
    result.onFailure {
        withContext(Dispatchers.Main){
            error?.invoke(this,it)
            complete?.invoke(this)
        }
    }
    MethodTracer.o(46782)
}

/**
 * 未登录时在主线程回调失败和完成
 */
private suspend fun doUnLogin(
    error: (suspend CoroutineScope.(Throwable) -> Unit)? = null,//失败回调
    complete: (suspend CoroutineScope.() -> Unit)? = null,
    msg:String = "用户未登录，取消请求"
): Unit? {
    MethodTracer.i(46784)
    val result = withContext(Dispatchers.Main){
        MethodTracer.i(46750)
        // error receives a plain Throwable carrying msg.
        error?.invoke(this,Throwable(msg))//发送异常
        val completed = complete?.invoke(this)
        MethodTracer.o(46750)
        // Yields complete's Unit, or null when complete is null; fetch ignores it.
        completed
    }
    MethodTracer.o(46784)
    return result
}
