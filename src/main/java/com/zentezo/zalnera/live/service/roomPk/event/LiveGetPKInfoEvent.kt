package com.zentezo.zalnera.live.service.roomPk.event

import com.zentezo.zalnera.live.service.roomPk.bean.LivePKInfo

/**
 * 获取当前PK信息
 */
class LiveGetPKInfoEvent (val sceneId: Int, val pkInfo: LivePKInfo?)
