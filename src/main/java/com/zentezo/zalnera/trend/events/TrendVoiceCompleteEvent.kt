package com.zentezo.zalnera.trend.events

import com.zalnera.common.bean.BaseCommonMedia

/**
 * 声音录制完成
 */
class TrendVoiceCompleteEvent(private val medial: BaseCommonMedia)
