package com.zalnera.common.ext

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Like [fetch] for a request whose result may be null: [success] gets the result on the main
 * thread, a null result or a failure goes to [error].
 */
fun <T : Any> ViewModel.launchWithResult(
    block: Deferred<T?>,
    success: suspend CoroutineScope.(T) -> Unit,
    error: (suspend CoroutineScope.(Throwable) -> Unit)? = null,
) {
    fetch(block, { result ->
        if (result != null) {
            success(result)
        } else {
            error?.invoke(this, NullPointerException("empty response"))
        }
    }, error)
}
