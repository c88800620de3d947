package com.zalnera.common.biz.share.manager

import com.dorvinia.cylavik.lzlogan.Logz

/**
 * Runs the callback once the platform reports it is initialized, otherwise logs an error.
 */
internal class CheckIsInitCallback(
    private val callback: () -> Unit,
    private val platform: Int
) : (Boolean) -> Unit {
    /**
     * Receives the platform's init state; when it is false the callback is dropped, never queued
     * or retried later.
     */
    override fun invoke(isInit: Boolean) {
        if (isInit) {
            callback()
        } else {
            Logz.e("当前平台$platform 尚未初始化")
        }
    }
}
