package com.dorvinia.audio.player.core.event;

import android.app.Service;

/**
 * Posted on EventBus by the player service on each state change of the track with the given tag;
 * extra is the player's last event code.
 */
public class PlayerStateChangedEvent {

  public final Service service;
  public final String tag;
  public final int extra;
  public final int state;
  public final boolean withinBuffering;

  public PlayerStateChangedEvent(Service service, String tag, int extra, int state, boolean withinBuffering) {
    this.service = service;
    this.tag = tag;
    this.extra = extra;
    this.state = state;
    this.withinBuffering = withinBuffering;
  }
}
