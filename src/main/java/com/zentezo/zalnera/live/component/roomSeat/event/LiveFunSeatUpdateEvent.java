/*
 * Event that carries a LiveFunSeat payload through the BaseEvent base class.
 */
package com.zentezo.zalnera.live.component.roomSeat.event;

import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat;
import com.dorvinia.cylavik.common.base.events.BaseEvent;

public class LiveFunSeatUpdateEvent extends BaseEvent<LiveFunSeat> {

  /**
   * Builds the event with no seat, leaving the payload as the base class's no-argument constructor
   * sets it.
   */
  public LiveFunSeatUpdateEvent() {
    super();
  }

  public LiveFunSeatUpdateEvent(LiveFunSeat data) {
    super(data);
  }

}
