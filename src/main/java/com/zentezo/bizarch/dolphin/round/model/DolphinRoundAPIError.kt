/*
 * Defines the closed set of exceptions dolphin round calls can raise, each with a fixed or
 * caller-given message.
 */
package com.zentezo.bizarch.dolphin.round.model

sealed class DolphinRoundAPIError(message: String) : Exception(message) {

    class ClientNotConfigured : DolphinRoundAPIError("client not configured")

    class NoActiveSession : DolphinRoundAPIError("no active session")

    /**
     * responseCode defaults to null when the caller gives no code.
     */
    class RequestFailed(msg: String, val responseCode: Int? = null) : DolphinRoundAPIError(msg)
}
