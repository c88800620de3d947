/*
 * Represents one card in the trend square feed, tagged by type as TYPE_TREND or TYPE_AD and
 * optionally holding a TrendInfo. When the struct lacks these fields, type stays 0 and trendInfo
 * stays null; 0 matches neither constant.
 */
package com.zentezo.zalnera.trend.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class TrendSquareInfo : ItemBean {
    var type = 0
    var trendInfo: TrendInfo? = null

    companion object {
        const val TYPE_TREND = 1
        const val TYPE_AD = 2
    }

    override fun toString(): String {
        MethodTracer.i(36305)
        var result = "TrendSquareInfo(type=$type, trendInfo=$trendInfo)"
        MethodTracer.o(36305)
        return result
    }

    constructor(info: ZalneRaBusiness.structPPTrendSquareCard) {
        if (info.hasType()) {
            type = info.type
        }
        if (info.hasTrendInfo()) {
            trendInfo = TrendInfo(info.trendInfo)
        }
    }

    /**
     * Sets the type as given, without checking it against the constants.
     */
    constructor(type: Int, trendInfo: TrendInfo) {
        this.type = type
        this.trendInfo = trendInfo
    }
}
