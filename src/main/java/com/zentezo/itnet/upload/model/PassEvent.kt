/*
 * Pairs an upload-step event identifier with an untyped result value; whoever reads value must
 * cast it according to eventId.
 */
package com.zentezo.itnet.upload.model

class PassEvent() {

    /**
     * eventId 事件标识符
     */
    var eventId: EventId = EventId.NONE

    /**
     * value 用于传递结果数据
     */
    var value: Any? = null

    /**
     * Sets both fields at once; the no-argument form leaves eventId as NONE and value as null.
     */
    constructor(id: EventId, value: Any?) : this() {
        eventId = id
        this.value = value
    }

    /**
     * [EventId] 事件标识符定义
     */
    enum class EventId {
        /**
         * 空事件
         */
        NONE,

        /**
         * 申请会话凭证
         */
        APPLY_SESSION,

        /**
         * 创建多段上传任务
         */
        CREATE_MULTIPART,

        /**
         * 上传分段数据
         */
        UPLOAD_MULTIPART,

        /**
         * 终止多段上传任务
         */
        ABORT_MULTIPART,

        /**
         * 完成多段上传任务
         */
        COMPLETE_MULTIPART,

        /**
         * 尝试下一个上传任务
         */
        TRY_NEXT_TASK
    }
}
