/*
 * Holds one dispatched message's printer text with its wall and CPU durations in ms, both -1 until
 * measured.
 */
package com.zentezo.component.tekiapm.core

// 正常分发消息的记录
class DispatchedMessage(var printerMsg: String?) : RecordMessage {
    var dispatchDuration = -1L
    var cpuDuration = -1L

    override val msg: String
        get() = "$printerMsg, dispatchDuration=$dispatchDuration, cpuDuration=$cpuDuration"
}
