package com.dorvinia.cylavik.liveinteractive.itnetpush

/**
 *  用来接收推送消息的 server
 */
class PushCompensationDispatcherServer internal constructor() : BasePushHttpRequest() {
    /**
     * Shared with the result callbacks in this package, which log under this tag.
     */
    internal val tag3 = "PushCompensationDispatcherServer"
    private val notificationGetPath = "/get/notification" // 获取推送列表
    private val notificationPushPath = "/push/notification" // 推送
}
