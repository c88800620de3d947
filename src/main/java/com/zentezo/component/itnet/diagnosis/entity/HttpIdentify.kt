package com.zentezo.component.itnet.diagnosis.entity

import androidx.annotation.Keep

/**
 * 域名的https响应内容，此响应内容与解析后的ip对应
 */
@Keep
data class HttpIdentify(
    var host: String? = null,
    var ip: String? = null,
    var cost: Long = 0,
    var code: Int = 0,
    var message: String? = null,
    var body: String? = null,
)
