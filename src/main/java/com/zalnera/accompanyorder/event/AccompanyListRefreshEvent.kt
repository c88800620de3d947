package com.zalnera.accompanyorder.event

/**
 * 刷新陪玩接单list
 */
class AccompanyListRefreshEvent
