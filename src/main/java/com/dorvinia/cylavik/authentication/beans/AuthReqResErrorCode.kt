package com.dorvinia.cylavik.authentication.beans

/**
 * 请求回包错误整理
 */
object AuthReqResErrorCode
