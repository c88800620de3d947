package com.dorvinia.cylavik.liveinteractive.itnetpush

/**
 * Exactly one of the two methods is expected per request.
 */
interface PushResultCallback {
    /**
     * 成功
     * @param response 返回结果
     */
    fun onResultSuccess(response: String)

    /**
     * 失败, err 错误码
     */
    fun onResultFailure(err: Int, errMsg: String?)
}
