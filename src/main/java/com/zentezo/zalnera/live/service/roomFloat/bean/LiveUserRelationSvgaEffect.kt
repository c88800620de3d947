/*
 * Holds one SVGA URL with its layer items, filled from a protobuf SVGA effect. It is marked
 * deprecated, and CommonEffectInfo is named in its place.
 */
package com.zentezo.zalnera.live.service.roomFloat.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGift.bean.LiveSvgaLayerItem
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

/**
 * 改为通用组件播放，使用CommonEffectInfo
 */
@Deprecated("改为通用组件播放，使用CommonEffectInfo")
class LiveUserRelationSvgaEffect {
    var svgaUrl: String = ""
    var layerList = mutableListOf<LiveSvgaLayerItem>()

    constructor() {

    }

    /**
     * Keeps the caller's list instance and does not copy it, so later calls to copyWithProtoBuf
     * clear and refill that same list.
     */
    constructor(svgaUrl: String, layerList: MutableList<LiveSvgaLayerItem>) {

        this.svgaUrl = svgaUrl
        this.layerList = layerList
    }

    /**
     * Overwrites this object in place and returns it for chaining, and clears the old layers first
     * so repeated calls do not pile up entries.
     */
    fun copyWithProtoBuf(relationSvgaEffect: LZModelsPtlbuf.structPPSvgaEffect): LiveUserRelationSvgaEffect {
        MethodTracer.i(13081)
        this.layerList.clear()
        this.svgaUrl = relationSvgaEffect.svgaUrl
        if (relationSvgaEffect.paddingListList.isNotEmpty()) {
            for (layer in relationSvgaEffect.paddingListList) {
                // Passes key, type, image, text, textSize and textColor to LiveSvgaLayerItem in
                // that order.
                val bean = LiveSvgaLayerItem(
                    layer.key,
                    layer.type,
                    layer.image,
                    layer.text,
                    layer.textSize,
                    layer.textColor
                )
                this.layerList.add(bean)

            }
        }
        MethodTracer.o(13081)
        return this
    }
}
