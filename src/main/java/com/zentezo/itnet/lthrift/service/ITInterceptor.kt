/*
 * Hooks given a trace id and path, to adjust request params and responses before decoding.
 */
package com.zentezo.itnet.lthrift.service

interface ITInterceptor {

    /**
     * 请求参数最终处理
     */
    fun onPrepare(traceID: String, path: String?, params: ITParamEntity?)

    /**
     * 返回值最终解析前操作
     * @param result 可能为空
     */
    fun <T> onDecode(traceID: String, path: String?, result: ITResponse<T>?)
}
