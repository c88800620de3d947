/*
 * A TrendInfo subtype that adds no behaviour and is built from a structPPTrendInfo or empty.
 */
package com.zentezo.zalnera.trend.bean

import com.zentezo.zalnera.ZalneRaBusiness

class ImageAndTextTrendItem : TrendInfo {
    constructor(structPPTrendInfo: ZalneRaBusiness.structPPTrendInfo) : super(structPPTrendInfo)
    constructor() : super()
}
