/*
 * Pairs a trend id with an optional jump effect, null by default.
 */
package com.zentezo.zalnera.trend.bean

import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo

class TrendInfoAnimRet(val trendId: Long, val jumpAnim: CommonEffectInfo? = null)
