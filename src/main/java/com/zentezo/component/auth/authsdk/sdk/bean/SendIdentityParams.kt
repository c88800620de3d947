package com.zentezo.component.auth.authsdk.sdk.bean

/**
 * <p>
 *  发送短信消息请求的协议参数
 * </p>
 */
data class SendIdentityParams(
        /**
         * 设备ID
         */
        var deviceId: String,
        /**
         * 接收目标(如果是短信就是手机号)
         */
        var sendTo: String,
        /**
         * 发送类型
         */
        var sendType: String,
        /**
         *  短信模板ID
         */
        var smsTemplateId: String,
        /**
         * 国际化内容
         */
        var lang: String? = null,
        /**
         * 超时时间
         */
        var timeOut: Int = 60 * 1000,

        val gtCaptcha4: String? = null,

        var smId: String? = null,

        var sceneType: String? = null
)
