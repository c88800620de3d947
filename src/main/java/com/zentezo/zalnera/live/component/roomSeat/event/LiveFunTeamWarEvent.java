/*
 * Passes one LiveFunTeamWar result to the BaseEvent constructor, so the team war data travels as
 * the event's typed value.
 */
package com.zentezo.zalnera.live.component.roomSeat.event;

import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunTeamWar;
import com.dorvinia.cylavik.common.base.events.BaseEvent;

public class LiveFunTeamWarEvent extends BaseEvent<LiveFunTeamWar> {

    public LiveFunTeamWarEvent(LiveFunTeamWar result) {
        super(result);
    }


}
