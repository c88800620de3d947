/*
 * Receives a business verification state and an optional failure reason.
 */
package com.dorvinia.cylavik.authentication.manager

/**
 * 业务请求认证状态回调
 */
interface IBusinessVerifyStateListener {
    fun onResult(businessState: Int, failedReason: String?)
}
