/*
 * Event carrying a trend id, exposed publicly as trendId for receivers.
 */
package com.zentezo.zalnera.trend.events

class TrendDeleteEvent(val trendId: Long)
