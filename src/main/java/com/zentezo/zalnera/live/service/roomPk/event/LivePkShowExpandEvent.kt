package com.zentezo.zalnera.live.service.roomPk.event

/**
 * PK窗口展开显示事件
 */
class LivePkShowExpandEvent (private val keyBordShow: Boolean)
