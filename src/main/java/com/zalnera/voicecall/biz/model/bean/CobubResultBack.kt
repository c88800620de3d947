package com.zalnera.voicecall.biz.model.bean

/**
 * One "result back" report of a voice call or call match: what the match engines fill when a
 * match ends, and what the call fills (type, page business, duration) for Cobuber.reportResultBack.
 */
class CobubResultBack(
    var sence: String = "",
    var speedGrade: String = "",
    var acceleration: String = "",
    var matchTime: String = "",
    var matchResult: String = "",
) {
    var result_type: String = ""
    var page_business_id: String = ""
    var page_business_type: String = ""
    var is_success: String = ""
    var business_duration: String = ""
    var business_num: String = ""
}
