package com.zentezo.zalnera.live.component.roomSeat.event;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

/**
 * data dirty flag of fun mode data
 */
public class FunDataDirtyEvent extends BaseEvent {


}
