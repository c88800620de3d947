package com.zentezo.zalnera.trend.events

/**
 * 删除声音
 */
class TrendVoiceDeleteEvent
