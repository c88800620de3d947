package com.dorvinia.audio.player.core.event;

import android.app.Service;

/** Posted on EventBus when the player service has been created. */
public class ServiceCreatedEvent {

  public final Service service;

  public ServiceCreatedEvent(Service service) {
    this.service = service;
  }
}
