/*
 * Holds match data: action JSON, delay, success flag, title and whether to toast an error message,
 * plus an optional category id and report JSON that default to empty strings.
 */
package com.zentezo.zalnera.live.livehome.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class LiveMatchInfo constructor(
    var actionJson: String?,
    var delayTime: Long,
    var isSuccess: Boolean,
    title: String,
    needToastErrMsg: Boolean,
    cateId: String = "",
    reportJson: String = ""
) {

    var title: String = title
        set(value) {
            MethodTracer.i(9496)
            field = value
            MethodTracer.o(9496)
        }
    var cateId: String = cateId
        set(value) {
            MethodTracer.i(9497)
            field = value
            MethodTracer.o(9497)
        }
    /**
     * reportJson is nullable, unlike its constructor parameter.
     */
    var reportJson: String? = reportJson
    var needToastErrMsg: Boolean = needToastErrMsg
}
