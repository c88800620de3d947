package com.dorvinia.audio.player.core.event;

import android.app.Service;

/** Posted on EventBus when the player service is being destroyed. */
public class ServiceDestroyedEvent {

  public final Service service;

  public ServiceDestroyedEvent(Service service) {
    this.service = service;
  }
}
