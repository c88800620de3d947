/*
 * Carries a live match result: the success flag, delay time and title, optional action JSON,
 * category id, and report JSON for reporting.
 */
package com.zentezo.zalnera.livebusiness.kotlin.bean

class LiveMatchInfo(
    // jsonaction内容
    var actionJson: String?,
    // 延长时间
    var delayTime: Long,
    // 是否匹配成功
    var isSuccess: Boolean,
    // 延时标题
    var title: String,
    // 是否需要toast错误信息
    var needToastErrMsg: Boolean,
    // 分区ID
    var cateId: String = "",
    reportJson: String = ""
) {
    // 上报事件
    var reportJson: String? = reportJson
}
