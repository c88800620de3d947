package com.dorvinia.audio.player;

import com.dorvinia.audio.player.bean.PlayingData;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The client's copy of the player state: registered with the service, it records the state,
 * position and playing data the service reports, and keeps the settings LZAudioPlayer puts, so
 * they can be replayed to a new service after the old one died.
 */
class PlayerStateStore extends IPlayerStateResponse.Stub {

  /** The state reported before the service has reported any (stopped). */
  static final int DEFAULT_STATE = 1;

  private final Map<String, Object> values = Collections.synchronizedMap(new HashMap<String, Object>());

  public void put(String key, Object value) {
    values.put(key, value);
  }

  public Object get(String key) {
    return values.get(key);
  }

  public int getState() {
    Object state = values.get("state");
    return state instanceof Integer ? (Integer) state : DEFAULT_STATE;
  }

  @Override
  public void fireStateChange(String tag, int state, long position, boolean clientIndeChange) {
    Logger.i("PlayerStateStore fireStateChange tag = %s, state = %d, position = %d", tag, state, position);
    values.put("state", state);
    values.put("position", (int) position);
  }

  @Override
  public void fireEventChange(String tag, int what) {
    Logger.i("PlayerStateStore fireEventChange tag = %s, what = %d", tag, what);
  }

  @Override
  public void fireOnError(String tag, int errorCode) {
    Logger.e("PlayerStateStore fireOnError tag = %s, errorCode = %d", tag, errorCode);
  }

  @Override
  public void fireOnBufferingUpdate(String tag, float percent) {
  }

  @Override
  public void fireOnPlayingProgramChanged(String tag, PlayingData data, boolean clientInduced) {
    values.put("data", data);
  }
}
