/*
 * Maps a throwable to a negative integer error code for network failures. It first checks for
 * NetworkUnavailableException, null and device doze mode, then unwraps one level of cause and
 * matches that exception's message against known substrings in a fixed order, where the first
 * match wins. Every return path closes MethodTracer id 81470, which is opened on entry. The object
 * holds no mutable state.
 */
package com.zentezo.component.itnet.dispatch.utils

import com.zentezo.component.itnet.base.isDozeMode
import com.zentezo.component.itnet.base.isLightDozeMode
import com.zentezo.component.itnet.dispatch.exception.NetworkUnavailableException
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.Locale
import javax.net.ssl.SSLException

object ExceptionMapper {

        private const val CODE_UNKNOWN = -1000
        private const val CODE_NO_NETWORK_EXCEPTION = -1001
        private const val CODE_DOZE_MODE = -1002
        private const val CODE_REQUEST_CANCELLED = -1003
        private const val CODE_DNS_FAILURE = -1004
        private const val CODE_PERMISSION_DENIED = -1005
        private const val CODE_NETWORK_UNREACHABLE = -1006
        private const val CODE_NO_ROUTE_TO_HOST = -1007
        private const val CODE_SSL_HANDSHAKE_ABORTED = -1008
        private const val CODE_SSL_VERIFICATION_FAILED = -1009
        private const val CODE_SSL_TIMESTAMP_CHECK_FAILED = -1010
        private const val CODE_SSL_FAILURE = -1011
        private const val CODE_CONNECTION_CLOSED_BY_PEER = -1013
        private const val CODE_CONNECTION_CLOSED = -1014
        private const val CODE_CONNECTION_RESET = -1015
        private const val CODE_CONNECTION_REFUSED = -1016
        private const val CODE_CONNECTION_ABORTED = -1017
        private const val CODE_CONNECTION_DISCONNECTED = -1018
        private const val CODE_CONNECTION_FAILED = -1019
        private const val CODE_PROTOCOL_ERROR = -1020
        private const val CODE_SOCKET_TIMEOUT = -1021
        private const val CODE_EXHAUSTED_ALL_ROUTES = -1022
        private const val CODE_ADDRESS_NOT_AVAILABLE = -1023
        private const val CODE_TOO_MANY_OPEN_FILES = -1024
        /**
         * Declared last but numerically between the SSL and connection codes; every code must stay
         * distinct because callers receive only the number.
         */
        private const val CODE_REQUEST_TIMEOUT = -1012


        fun mapExceptionToCode(throwable: Throwable?): Int {
            MethodTracer.i(81470)
            // Tested before the null and doze checks, so this exception yields -1001 even while
            // the device is dozing.
            if (throwable is NetworkUnavailableException) {
                MethodTracer.o(81470)
                return CODE_NO_NETWORK_EXCEPTION
            }
            if (throwable == null) {
                MethodTracer.o(81470)
                return CODE_UNKNOWN
            }
            // Runs before any message parsing, so during doze or light doze every other non-null
            // throwable reports -1002 whatever its message.
            if (isDozeMode() || isLightDozeMode()) {
                MethodTracer.o(81470)
                return CODE_DOZE_MODE
            }

            // Only one level is unwrapped: for A caused by B caused by C, B's message and type are
            // used; without a cause the throwable itself is inspected.
            var targetThrowable: Throwable = throwable
            targetThrowable.cause?.also {
                targetThrowable = it
            }

            // A null message becomes empty, which matches no substring, so the result is -1000
            // unless the inspected exception is an SSLException.
            val message = targetThrowable.message ?: ""
            // Locale.ROOT keeps lowercasing independent of the device language; checks on
            // lowerCaseMessage ignore case, while checks on message are case-sensitive.
            val lowerCaseMessage = message.lowercase(Locale.ROOT)

            val result: Int =
                // 处理请求取消异常
                if (lowerCaseMessage.contains("cancel")) {
                    CODE_REQUEST_CANCELLED
                }
                // 处理请求超时异常
                else if (lowerCaseMessage.contains("timeout")
                    || lowerCaseMessage.contains("time out")
                    || lowerCaseMessage.contains("timed out")
                    || lowerCaseMessage.contains("failed to connect") && lowerCaseMessage.contains("after")
                ) {
                    CODE_REQUEST_TIMEOUT
                }
                // 处理 DNS 错误
                else if (message.contains("Unable to resolve host")
                    || message.contains("No address associated with hostname")
                ) {
                    CODE_DNS_FAILURE
                } else if (message.contains("EACCES") || message.contains("Permission denied")) {
                    CODE_PERMISSION_DENIED
                } else if (lowerCaseMessage.contains("unreachable")) {
                    CODE_NETWORK_UNREACHABLE
                } else if (message.contains("No route to host")) {
                    CODE_NO_ROUTE_TO_HOST
                } else if (message.contains("SSL handshake aborted")
                    || message.contains("SSL library")
                ) {
                    CODE_SSL_HANDSHAKE_ABORTED
                } else if (message.contains("not verified")
                    || message.contains("Trust anchor for certification path not found")
                    || message.contains("The certificate for")
                    || message.contains("Chain validation failed")
                    || message.contains("Could not validate certificate")
                    || message.contains("Unacceptable certificate")
                ) {
                    CODE_SSL_VERIFICATION_FAILED
                } else if (message.contains("timestamp check failed")) {
                    CODE_SSL_TIMESTAMP_CHECK_FAILED
                } else if (message.contains("Unable to parse TLS packet header")
                    || targetThrowable is SSLException
                ) {
                    CODE_SSL_FAILURE
                }
                // 对于半包的异常
                else if (message.contains("Connection closed by peer")) {
                    CODE_CONNECTION_CLOSED_BY_PEER
                } else if (message == "closed"
                    || message.contains("unexpected end")
                    || message.contains("Socket closed")
                    || message.contains("Socket is closed")
                    || message.contains("socket already closed")
                    || message.contains("connection closed")
                    || message.contains("Broken pipe")
                ) {
                    CODE_CONNECTION_CLOSED
                } else if (lowerCaseMessage.contains("connection reset")) {
                    CODE_CONNECTION_RESET
                } else if (message.contains("REFUSED_STREAM")
                    || message.contains("Connection refused")
                    || message.contains("ECONNREFUSED")
                ) {
                    CODE_CONNECTION_REFUSED
                } else if (message.contains("ECONNABORTED")) {
                    CODE_CONNECTION_ABORTED
                } else if (message.contains("Software caused connection abort")
                    || message.contains("The network connection was lost")
                ) {
                    CODE_CONNECTION_DISCONNECTED
                } else if (message.contains("Failed to connect to")
                    || message.contains("Handshake failed")
                ) {
                    CODE_CONNECTION_FAILED
                } else if (message.contains("Unexpected status line")
                    || message.contains("Required SETTINGS") // http2 握手的时候，没有等到要求的 SETTINGS 帧的时候
                    || message.contains("Expected a SETTINGS") // http2 握手的时候，没有等到要求的 SETTINGS 帧的时候
                    || message.contains("Unexpected response code")
                    || message.contains("PROTOCOL_ERROR")
                ) {
                    CODE_PROTOCOL_ERROR
                } else if (message.contains("sent ping but did")) {
                    CODE_SOCKET_TIMEOUT
                } else if (message.contains("exhausted all routes")) {
                    CODE_EXHAUSTED_ALL_ROUTES
                } else if (message.contains("Address not available")) {
                    CODE_ADDRESS_NOT_AVAILABLE
                } else if (message.contains("EMFILE")) {
                    CODE_TOO_MANY_OPEN_FILES
                } else {
                    // Any message that matched nothing, including an empty one from a non-SSL
                    // exception, ends here.
                    CODE_UNKNOWN
                }
            // The single closing tracer call for the message-parsing path, pairing the
            // MethodTracer.i on entry.
            MethodTracer.o(81470)
            return result
        }

}
