/*
 * Models push-channel failures as a sealed set of Throwable subtypes, so they can be thrown or
 * passed as failures. Each one carries a message, and some also carry an integer code. The
 * companion turns any Throwable into one integer error code.
 */
package com.zentezo.component.net.websocket.impl

import com.dorvinia.socket.network.util.CommErrorCode

sealed class PushError : Throwable() {

    data class SystemError(val error: Int, override val message: String) : PushError()

    data class NetworkUnavailable(override val message: String) : PushError()

    data class ServiceError(val code: Int, override val message: String?) : PushError()

    data class Disconnected(override val message: String) : PushError()

    data class Canceled(val code: Int, override val message: String) : PushError()

    data class Timeout(override val message: String) : PushError()

    data class ParametersError(override val message: String) : PushError()

    data class Unknown(override val message: String) : PushError()

    companion object {

        /** Maps a push error to its numeric error code, or -1 if it has none. */
        fun toErrorCode(throwable: Throwable): Int {
            // SystemError, ServiceError and Canceled return the code they carry.
            // NetworkUnavailable, Disconnected and Timeout map to fixed CommErrorCode constants.
            // ParametersError, Unknown and any Throwable outside this hierarchy fall through to
            // -1.
            return when (throwable) {
                is SystemError -> throwable.error
                is ServiceError -> throwable.code
                is NetworkUnavailable -> CommErrorCode.ERROR_CODE_NETWORK_UNAVAILABLE
                is Disconnected -> CommErrorCode.PUSH_CODE_CONN_UNAVAILABLE
                is Timeout -> CommErrorCode.ERROR_CODE_REQUEST_TIMEOUT
                is Canceled -> throwable.code
                else -> -1
            }
        }
    }
}
