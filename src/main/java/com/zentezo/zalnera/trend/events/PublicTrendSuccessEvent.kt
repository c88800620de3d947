/*
 * Event carrying a trend id, held private so receivers cannot read it.
 */
package com.zentezo.zalnera.trend.events

class PublicTrendSuccessEvent(private val trendId: Long)
