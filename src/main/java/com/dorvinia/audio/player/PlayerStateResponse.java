/*
 * Callback contract through which playback reports state with position, events, errors, buffer
 * percentage and program changes, each keyed by a tag or id string.
 */
package com.dorvinia.audio.player;

import com.dorvinia.audio.player.bean.PlayingData;

interface PlayerStateResponse {
  public void fireStateChange(String tag, int state, long Posisition,
      boolean isPlayingContinuously);

  public void fireEventChange(String tag, int event);

  public void fireOnError(String tag, int error);

  public void fireOnBufferingUpdate(String tag, float percent);

  public void fireOnPlayingProgramChanged(String id, PlayingData playingData,
      boolean nextToPlay);
}
