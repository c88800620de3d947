/*
 * Delivers the note-name-list call result to a waiting coroutine. Both outcomes resume with an
 * ITResponse; an error becomes a response holding a code and the exception message.
 */
package com.dordalio.protocol.account.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.account.response.ResponseUserNoteNameList
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class UserNoteNameListCallback(
        private val continuation: CancellableContinuation<ITResponse<ResponseUserNoteNameList>>
) : MethodCallback<ITResponse<ResponseUserNoteNameList>> {

    override fun onError(e: Exception) {
        val errorTResponse = ITResponse<ResponseUserNoteNameList>()
        // Keep the ITException code, such as 401 staying 401; any other exception type is recorded
        // as -1.
        errorTResponse.code = if (e is ITException) {
            e.code
        } else {
            -1
        }
        errorTResponse.msg = e.message

        // Skipped when the continuation was cancelled or already resumed, since resuming twice
        // throws.
        if (continuation.isActive) {
            continuation.resume(errorTResponse)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseUserNoteNameList>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
