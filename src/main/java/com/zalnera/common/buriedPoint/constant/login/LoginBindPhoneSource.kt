package com.zalnera.common.buriedPoint.constant.login

/**
 * 纯绑定手机相关的source
 */
object LoginBindPhoneSource
