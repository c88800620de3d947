package com.zentezo.zalnera.live.service.roomPk.event

/**
 * 适配连麦高度事件
 */
class LiveAdapterInteractiveHeightEvent (val showPkPanel: Boolean)
