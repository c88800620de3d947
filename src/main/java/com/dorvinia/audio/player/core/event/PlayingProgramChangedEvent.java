package com.dorvinia.audio.player.core.event;

import android.app.Service;

import com.dorvinia.audio.player.bean.PlayingData;

/** Posted on EventBus by the player service when the playing program changes. */
public class PlayingProgramChangedEvent {

  public final Service service;
  public final PlayingData playingData;
  public final boolean isError;
  public final int state;

  public PlayingProgramChangedEvent(Service service, PlayingData playingData, boolean isError, int state) {
    this.service = service;
    this.playingData = playingData;
    this.isError = isError;
    this.state = state;
  }
}
