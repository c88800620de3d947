package com.dorvinia.cylavik.authentication.beans

/**
 * 身份验证错误码整理
 */
object AuthErrorCode
