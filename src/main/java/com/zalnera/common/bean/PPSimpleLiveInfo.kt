/*
 * Holds a short live-room summary with reassignable fields, built from a protocol live-room struct
 * through translateTo.
 */
package com.zalnera.common.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.liveroom.model.structPPSimpleLiveInfo

/**
 * 精简的直播信息模型
 */
data class PPSimpleLiveInfo(
    var roomId: Long,
    var liveId: Long,
    var title: String,
    var cover: String,
    var brand: String,
    var introduction: String
) {
    companion object {

        /**
         * Copies each struct field, using 0L for a null id and an empty string for null text, so a
         * missing id and a zero id look alike; the struct's name becomes title.
         */
        fun translateTo(liveInfo: structPPSimpleLiveInfo): PPSimpleLiveInfo {
            MethodTracer.i(45638)
            return PPSimpleLiveInfo(
                roomId = liveInfo.roomId ?: 0L,
                liveId =liveInfo.liveId ?: 0L,
                title = liveInfo.name ?: "",
                cover = liveInfo.cover ?: "",
                brand = liveInfo.brand ?: "",
                introduction = liveInfo.introduction ?: ""
            ).apply {
                MethodTracer.o(45638)
            }
        }
    }
}
