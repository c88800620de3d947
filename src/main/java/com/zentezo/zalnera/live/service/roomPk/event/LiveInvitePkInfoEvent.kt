package com.zentezo.zalnera.live.service.roomPk.event

import com.zentezo.zalnera.live.service.roomPk.bean.LivePKInfo

/**
 * 邀请PK信息事件
 */
class LiveInvitePkInfoEvent (private val pkInfo: LivePKInfo)
