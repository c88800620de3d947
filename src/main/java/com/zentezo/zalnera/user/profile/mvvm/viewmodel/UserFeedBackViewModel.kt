/*
 * Sends user feedback through the repository and reports the outcome through two LiveData streams:
 * a result code on success, or the serialized request bytes on failure. requestFeedBack starts the
 * repository call, keeps it in pendingRequest so cancel() can stop it, and passes it to the base
 * class fetch with success and error callbacks. The error callback rebuilds the same contact,
 * comments and picture into bytes with requestBody.
 */
package com.zentezo.zalnera.user.profile.mvvm.viewmodel

import android.os.Build
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.protobuf.ByteString
import com.zentezo.zalnera.user.profile.mvvm.repository.UserFeedBackRepository
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import kotlinx.coroutines.Deferred

@Suppress("ACCIDENTAL_OVERRIDE")
@StabilityInferred(parameters = 0)
class UserFeedBackViewModel : BaseV2ViewModel() {

    private var repositoryLazy = lazy { UserFeedBackRepository() }

    private val repository by repositoryLazy

    /**
     * Each lazy holder creates its MutableLiveData on first access, whether that comes from a
     * getter or from a fetch callback.
     */
    private var feedbackLiveDataLazy = lazy { MutableLiveData<Int>() }
    private val internalFeedbackLiveData by feedbackLiveDataLazy

    private var feedbackErrorLiveDataLazy = lazy { MutableLiveData<ByteArray>() }
    private val internalErrorLiveData by feedbackErrorLiveDataLazy

    /**
     * Only the most recent request is held, so after a second requestFeedBack call, cancel()
     * reaches only the newer one.
     */
    private var pendingRequest: Deferred<*>? = null

    /**
     * Returns the same instance typed as read-only LiveData, so callers can observe it but not
     * post to it.
     */
    fun getFeedbackLiveData(): LiveData<Int> {
        return internalFeedbackLiveData
    }

    fun getFeedbackErrorLiveData(): LiveData<ByteArray> {
        return internalErrorLiveData
    }

    fun cancel() {
        pendingRequest?.cancel()
    }

    fun requestFeedBack(
        contact: String,
        comments: String,
        picture: ByteString?
    ) {
        // The device string joins manufacturer and model with one space, and the last argument
        // doubles from 5000 to 10000 when a picture is attached.
        val request = repository.requestFeedBack(
            contact,
            picture,
            comments,
            "${Build.MANUFACTURER} ${Build.MODEL}",
            if(picture == null) 5000L else 10000L)
        pendingRequest = request
        fetch(request, { data ->
            internalFeedbackLiveData.value = data.rcode
        }, {
            // The posted bytes come from the original arguments, not from the failure itself.
            internalErrorLiveData.value = requestBody(contact, comments, picture)
        })
    }

    fun requestBody(
        contact: String,
        comments: String,
        picture: ByteString?
    ): ByteArray? {
        return repository.requestFeedBackBody(
            contact,
            picture,
            comments,
            "${Build.MANUFACTURER} ${Build.MODEL}")
            .build().toByteArray()
    }
}
