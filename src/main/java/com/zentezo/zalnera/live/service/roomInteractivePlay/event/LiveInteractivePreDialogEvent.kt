package com.zentezo.zalnera.live.service.roomInteractivePlay.event

/**
 * <p>是否弹窗显示订单 </p>
 */
class LiveInteractivePreDialogEvent(private val shouldShow:Boolean)
