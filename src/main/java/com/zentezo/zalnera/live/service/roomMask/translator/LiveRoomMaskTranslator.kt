/*
 * Converts the backend mask protocol struct into a LiveMaskInfoBean, and leaves all of the field
 * mapping to LiveMaskInfoBean.from.
 */
package com.zentezo.zalnera.live.service.roomMask.translator

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomMask.bean.LiveMaskInfoBean
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

/**
 * 直播间房间遮罩转化器
 *
 */
object LiveRoomMaskTranslator {

    /**
     * 转化遮罩信息
     *
     * @param maskInfo 后端下发直播间遮罩
     */
    fun translate(maskInfo: LZModelsPtlbuf.structPPMaskInfo): LiveMaskInfoBean {
        MethodTracer.i(14924)
        return LiveMaskInfoBean.from(maskInfo).also {
            // The closing tracer call is placed inside also, so it runs with the same tag, 14924,
            // only after from returns normally.
            MethodTracer.o(14924)
        }
    }

}
