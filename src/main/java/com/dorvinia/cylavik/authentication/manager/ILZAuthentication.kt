/*
 * Declares the entry points for identity verification. setUp, the component's init step, takes a
 * Context and an IHeaderProvider. The verify overloads start verification for a user and business
 * id, optionally with an LZAuthenticationUIConfig or an IVerifyStateListener. Results and states
 * come back through listener callbacks.
 */
package com.dorvinia.cylavik.authentication.manager

import android.content.Context
import com.dorvinia.cylavik.authentication.beans.LZAuthenticationUIConfig

interface ILZAuthentication {
	/**
	 * init component.
	 */
	fun setUp(context: Context, headerProvider: IHeaderProvider)

	/**
	 * 开始认证
	 */
	fun verify(context: Context?, userId: Long, businessId: Int)

	/**
	 * 开始认证
	 */
	fun verify(context: Context?, userId: Long, businessId: Int, uiConfig: LZAuthenticationUIConfig?)

	/**
	 * 开始认证
	 */
	fun verify(context: Context?, userId: Long, businessId: Int, listener: IVerifyStateListener)

	/**
	 * 获取认证结果
	 */
	fun fetchVerifyState(listener: IVerifyStateListener? = null)

	/**
	 * 获取默认配置UI
	 */
	fun getDefaultAuthenticationUIConfig(context: Context?): LZAuthenticationUIConfig?

	/**
	 * 直接跳转到认证页面
	 */
	fun goToVerifyPage(context: Context?, userId: Long)

	/**
	 * 直接跳转到认证页面
	 */
	fun goToVerifyPage(context: Context?, userId: Long, uiConfig: LZAuthenticationUIConfig?)

	/**
	 * face verify
	 */
	fun faceVerify(context: Context?, userId: Long, transactionId: String, listener: IVerifyStateListener)

	/**
	 * face identity verify
	 */
	fun faceIdentityVerify(context: Context?, userId: Long, name: String, iDNumber: String, transactionId: String, listener: IVerifyStateListener)

	/**
	 * Unlike fetchVerifyState, the listener here is required and has no default.
	 */
	fun fetchBusinessVerifyState(listener: IVerifyStateListener)

	/**
	 * Takes a business id like verify, but answers through IBusinessVerifyStateListener.
	 */
	fun fetchBusinessVerifyResult(businessId: Int, listener: IBusinessVerifyStateListener)


}
