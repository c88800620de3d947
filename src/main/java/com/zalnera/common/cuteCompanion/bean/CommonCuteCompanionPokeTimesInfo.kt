/*
 * Mutable record persisted by CommonCuteCompanionPokeHelper through CommonMmKvUtils, with each
 * setter wrapped in MethodTracer calls. The list is held by reference, so callers that edit it
 * change this record.
 */
package com.zalnera.common.cuteCompanion.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 戳一戳本地记录信息
 * date: 记录日期
 * pokeInfos: 每条记录格式为 userId_companionId_剩余次数
 */
class CommonCuteCompanionPokeTimesInfo(
    date: String,
    pokeInfos: MutableList<String>
) {
    var date: String = date
        set(value) {
            MethodTracer.i(46066)
            field = value
            MethodTracer.o(46066)
        }
    var pokeInfos: MutableList<String> = pokeInfos
        set(value) {
            MethodTracer.i(46067)
            field = value
            MethodTracer.o(46067)
        }
}
