/*
 * Supplies app id, user id, session key and device id when asked.
 */
package com.dorvinia.cylavik.authentication.manager

/**
 * 头部信息提供者
 */
interface IHeaderProvider {
    fun getAppId(): Int

    fun getUserId(): Long

    fun getSessionKey(): String

    fun getDeviceId(): String
}
