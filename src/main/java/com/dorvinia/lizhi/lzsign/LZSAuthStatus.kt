package com.dorvinia.lizhi.lzsign

/**
 * 认证状态；服务端返回的 status 字符串即其 name
 */
enum class LZSAuthStatus {
    NOT_AUTH,
    IN_AUTH,
    AUTO_AUTH_PASS,
    AUTH_REJECT
}
