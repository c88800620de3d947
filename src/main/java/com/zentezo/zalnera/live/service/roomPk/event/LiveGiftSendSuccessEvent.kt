package com.zentezo.zalnera.live.service.roomPk.event

/**
 * 赠送礼物成功事件
 */
class LiveGiftSendSuccessEvent (val value: Int)
