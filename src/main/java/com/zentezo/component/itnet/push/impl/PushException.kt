/*
 * Sealed hierarchy of push failures; each variant carries a message and some also carry a numeric
 * code. getErrorCode turns any Throwable into one Int: it returns the carried code for
 * SystemError, ServiceError and Canceled, and fixed PushErrorCode constants for the network,
 * disconnect and timeout variants.
 */
package com.zentezo.component.itnet.push.impl

import com.zentezo.component.itnet.push.common.PushErrorCode

internal sealed class PushException : Exception() {

    data class Unknown(override val message: String) : PushException()

    data class SystemError(val error: Int, override val message: String) : PushException()

    data class NetworkUnavailable(override val message: String) : PushException()

    data class Timeout(override val message: String) : PushException()

    data class Canceled(val error: Int, override val message: String) : PushException()

    data class Disconnected(override val message: String) : PushException()

    data class ParametersError(override val message: String) : PushException()

    /**
     * The only variant whose message may be null; getErrorCode returns its code unchanged.
     */
    data class ServiceError(val code: Int, override val message: String?) : PushException()

    companion object {
        /**
         * Maps a push failure to its error code, -1 when the failure is not recognised.
         */
        fun getErrorCode(throwable: Throwable): Int {
            // Unknown and ParametersError have no case of their own, so they get the same -1 as
            // any throwable outside this hierarchy.
            return when (throwable) {
                is SystemError -> throwable.error
                is ServiceError -> throwable.code
                is NetworkUnavailable -> {
                    PushErrorCode.ERROR_CODE_NETWORK_UNAVAILABLE
                }
                is Disconnected -> PushErrorCode.PUSH_CODE_CONN_UNAVAILABLE
                is Timeout -> {
                    PushErrorCode.ERROR_CODE_REQUEST_TIMEOUT
                }
                is Canceled -> throwable.error
                else -> -1
            }
        }
    }
}
