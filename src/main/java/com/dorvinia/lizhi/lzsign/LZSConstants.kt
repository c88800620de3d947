/*
 * Process-wide mutable settings; strings start null, familyId starts at 0 and the role starts as
 * ANCHOR until assigned.
 */
package com.dorvinia.lizhi.lzsign

/**
 * LZSign 初始化与设置用户信息时写入、请求时读取的全局参数
 */
object LZSConstants {
    var appKey: String? = null
    var token: String? = null
    var userId: String? = null
    var familyId: Long = 0L
    var roleType: RoleType = RoleType.ANCHOR
    var returnUrl: String? = null
}
