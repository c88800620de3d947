package com.zentezo.component.itnet.diagnosis.entity

import androidx.annotation.Keep

/**
 * 统计https的探测结果
 */
@Keep
data class HttpPing(
    var host: String? = null,
    var ip: String? = null,
    var avg: Float = 0f, //平均时间(ms)
    var min: Float = 0f,  //最小时间(ms)
    var max: Float = 0f,  //最大时间(ms)
    var codes: MutableList<Int> = mutableListOf(), //状态码
    var score: Float = 0f, //质量分
    var scoreLevel: Int = 0, //质量等级
    var connCount: Int = 0, //连接总次数
    var failCount: Int = 0, //连接失败次数
    var successCount: Int = 0, //连接成功次数
    var successRate: Float = 0f, //成功连接率
)
