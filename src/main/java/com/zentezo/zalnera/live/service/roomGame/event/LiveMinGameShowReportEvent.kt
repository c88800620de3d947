package com.zentezo.zalnera.live.service.roomGame.event

/**
 * 小游戏报告面板显示事件
 */
class LiveMinGameShowReportEvent(val show: Boolean = false)
