package com.zentezo.zalnera.live.service.roomSing.event

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

/**
 * 唱麦席位活动信息
 */
class LiveSingStageInfoEvent(val stageInfo: LZModelsPtlbuf.structPPSingStageInfo?,val timeStamp:Long)
