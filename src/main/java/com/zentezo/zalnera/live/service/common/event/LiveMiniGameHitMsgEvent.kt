/*
 * Passes a list of LiveMiniGameHitMsg values to the BaseEvent constructor, adding no members.
 */
package com.zentezo.zalnera.live.service.common.event

import com.zentezo.zalnera.live.service.common.bean.LiveMiniGameHitMsg
import com.dorvinia.cylavik.common.base.events.BaseEvent

class LiveMiniGameHitMsgEvent constructor(data: List<LiveMiniGameHitMsg>):
    BaseEvent<List<LiveMiniGameHitMsg>>(data)
