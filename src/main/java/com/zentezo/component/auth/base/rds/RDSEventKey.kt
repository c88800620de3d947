/*
 * Holds the event ids that AuthRdsUtils passes to Statistic; each constant's value is identical to
 * its name.
 */
package com.zentezo.component.auth.base.rds

/**
 * 统计的key
 */
object RDSEventKey {
    const val EVENT_SUPPORT_SHARE_AUTH = "EVENT_SUPPORT_SHARE_AUTH"
    const val EVENT_SUPPORT_AUTH_ACCOUNT = "EVENT_SUPPORT_AUTH_ACCOUNT"

    // 发送验证码
    const val EVENT_SUPPORT_AUTH_SEND_IDENTIFY = "EVENT_SUPPORT_AUTH_SEND_IDENTIFY"

    // 国家码
    const val EVENT_SUPPORT_AUTH_COUNTRY_CODE = "EVENT_SUPPORT_AUTH_COUNTRY_CODE"
}
