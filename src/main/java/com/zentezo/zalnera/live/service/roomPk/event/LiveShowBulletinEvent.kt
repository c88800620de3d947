package com.zentezo.zalnera.live.service.roomPk.event

/**
 * 显示公告事件
 */
class LiveShowBulletinEvent
