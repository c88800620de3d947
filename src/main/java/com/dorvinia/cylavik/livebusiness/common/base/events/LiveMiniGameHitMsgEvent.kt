/*
 * Event that passes a list of LiveMiniGameHitMsg records straight to BaseEvent as its payload,
 * with no copying or filtering.
 */
package com.dorvinia.cylavik.livebusiness.common.base.events

import com.dorvinia.cylavik.common.base.events.BaseEvent
import com.dorvinia.cylavik.livebusiness.common.models.bean.LiveMiniGameHitMsg

class LiveMiniGameHitMsgEvent(data: List<LiveMiniGameHitMsg>) : BaseEvent<List<LiveMiniGameHitMsg>>(data)
