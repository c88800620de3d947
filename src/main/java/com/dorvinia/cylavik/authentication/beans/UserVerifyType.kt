package com.dorvinia.cylavik.authentication.beans

/**
 * 用户认证身份类型
 */
object UserVerifyType
