package com.zentezo.zalnera.trend.bean

import com.zentezo.zalnera.ZalneRaBusiness

/**
 * ShareTrendItem 用于动态分享
 */
class ShareTrendItem(structPPTrendInfo: ZalneRaBusiness.structPPTrendInfo) : TrendInfo(structPPTrendInfo)
