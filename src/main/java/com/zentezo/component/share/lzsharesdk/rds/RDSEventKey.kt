/*
 * Holds the event-name strings that ShareRds passes to the RDS agent when posting events.
 */
package com.zentezo.component.share.lzsharesdk.rds

object RDSEventKey {
    /**
     * 错误事件（内部出现异常，且不能正常上报）
     */
    const val EVENT_ERROR_EVENT_EXPECTION = "EVENT_ERROR_EVENT_EXPECTION"

    /**
     * 分享
     */
    const val EVENT_SUPPORT_SHARE_REPORT = "EVENT_SUPPORT_SHARE_REPORT"
}
