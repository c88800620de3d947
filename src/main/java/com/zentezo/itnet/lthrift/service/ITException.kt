/*
 * Exception carrying a numeric error code alongside its message, with the known codes kept as
 * mutable companion values. The code is fixed when the exception is constructed, so reassigning a
 * companion value later does not change exceptions already created. message always starts with the
 * code, so logs show it even without text.
 */
package com.zentezo.itnet.lthrift.service

import android.text.TextUtils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class ITException(val code: Int, message: String?) : Exception(message) {

    companion object {

        /**
         * 未知错误
         */
        @JvmField
        var UNKNOW_EXCEPTION = -1

        /**
         * 序列化错误
         */
        var ENCODE_EXCEPTION: Int = -10000
            get() {
                MethodTracer.i(74520)
                val encodeException = field
                MethodTracer.o(74520)
                return encodeException
            }
            set(value) {
                MethodTracer.i(74521)
                field = value
                MethodTracer.o(74521)
            }

        /**
         * 反序列化错误
         */
        var DECODE_EXCEPTION: Int = -10001
            get() {
                MethodTracer.i(74522)
                val decodeException = field
                MethodTracer.o(74522)
                return decodeException
            }
            set(value) {
                MethodTracer.i(74523)
                field = value
                MethodTracer.o(74523)
            }

        /**
         * 超时错误
         */
        @JvmField
        var REQUEST_TIMEOUT_EXCEPTION = -10003

        /**
         * host为空
         */
        @JvmField
        var HOST_EMPTY_EXCEPTION = -10004

        /**
         * 请求被主动取消
         */
        @JvmField
        var REQUEST_CANCELED_EXCEPTION = -10009

        /**
         * 连接失败
         */
        var CONNECT_FAIL: Int = -10010
            get() {
                MethodTracer.i(74524)
                val connectFail = field
                MethodTracer.o(74524)
                return connectFail
            }
            set(value) {
                MethodTracer.i(74525)
                field = value
                MethodTracer.o(74525)
            }

        /**
         * 参数错误
         */
        var PARAM_ERROR_EXCEPTION: Int = -10999
            get() {
                MethodTracer.i(74526)
                val paramErrorException = field
                MethodTracer.o(74526)
                return paramErrorException
            }
            set(value) {
                MethodTracer.i(74527)
                field = value
                MethodTracer.o(74527)
            }
    }

    /**
     * Overrides the message passed to Exception, which super.message still returns.
     */
    override val message: String
        get() {
            MethodTracer.i(74556)
            // Example: code -10999 with "header appId is empty!" gives "code:-10999,header appId
            // is empty!"; a null or empty message gives "code:-10999".
            val message = if (TextUtils.isEmpty(super.message)) {
                "code:$code"
            } else {
                "code:$code,${super.message}"
            }
            MethodTracer.o(74556)
            return message
        }
}
