/*
 * Callback contract that reports an animation's start, success, error or cancellation, each tagged
 * with a trace id.
 */
package com.zentezo.walrus.bridge

interface IAnimListener {
    /**
     * 动画开始
     */
    fun onStart(traceId: String)

    /**
     * 动画成功
     */
    fun onSuccess(traceId: String)

    /**
     * 动画出错
     */
    fun onError(traceId: String, errorMsg: String?)

    /**
     * 动画取消
     */
    fun onCancel(traceId: String)


}
