package com.zentezo.zalnera.livebusiness.kotlin.live.events

/**
 * 加入频道成功
 */
class OnJoinChannelSuccessEvent(private val uid: Long)
