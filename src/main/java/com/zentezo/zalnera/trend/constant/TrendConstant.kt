package com.zentezo.zalnera.trend.constant

/**
 * Trend 常量
 */
object TrendConstant
