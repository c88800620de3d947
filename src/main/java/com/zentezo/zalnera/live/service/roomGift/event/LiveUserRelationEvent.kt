/*
 * Wraps a receiver id and passes it to BaseEvent as the Long payload.
 */
package com.zentezo.zalnera.live.service.roomGift.event

import com.dorvinia.cylavik.common.base.events.BaseEvent

class LiveUserRelationEvent(val receiveId: Long): BaseEvent<Long>(receiveId){

}
