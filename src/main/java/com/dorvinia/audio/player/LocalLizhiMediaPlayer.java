/*
 * Puts a state machine in front of LizhiMediaPlayer. Each call is checked against a shared table
 * that maps a method name to a bitmask of the states allowing it. Allowed calls run and set the
 * new state; refused ones return a default and usually notify the listener. States used are 0
 * after construction or reset, 1 after setDataSource, 2 from prepare, 4 start, 5 pause, 6 stop and
 * 8 release. Methods are synchronized, so the check, the call and the state change happen together
 * per instance.
 */
package com.dorvinia.audio.player;

import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

class LocalLizhiMediaPlayer extends LizhiMediaPlayer {

  static interface IllegalStateListner {

    public void illegalState();
  }

  /**
   * Used as a bit position in the masks, so values must stay below 32.
   */
  private int state;
  /**
   * Receives the illegal-state reports of this instance only.
   */
  private IllegalStateListner stateListener;
  private boolean isClosed = false;


  public LocalLizhiMediaPlayer(IllegalStateListner listener) {
    super();
    stateListener = listener;
    state = 0;
    // The masks are static and shared by every instance; initMasks builds them only while the
    // table is empty.
    StateGuard.initMasks();
  }

  public void setState(int state) {
    this.state = state;
    Logger.i("CURSTATE:%d", state);
  }

  public int getState() {
    return state;
  }


  /**
   * Get the current position of media.
   * Before calling, check whether the current state allows the call; if not,
   * return a default value, which prevents calling these functions in a wrong state.
   */
  @Override
  public synchronized int getCurrentPosition() {
    if (StateGuard.isAllowed("getCurrentPosition", state, stateListener)) {
      return super.getCurrentPosition();
    }
    return 0;
  }

  @Override
  public synchronized int getDuration() {
    if (StateGuard.isAllowed("getDuration", state, stateListener)) {
      return super.getDuration();
    }
    return 0;
  }

  @Override
  public synchronized boolean isPlaying() {
    if (StateGuard.isAllowed("mediaPlayerIsPlaying", state, stateListener)) {
      return super.isPlaying();
    }
    return false;
  }

  @Override
  public synchronized void pause() {
    if (StateGuard.isAllowed("pause", state, stateListener)) {
      super.pause();
      // The state changes only after the native pause has been called.
      setState(5);
    }
  }

  @Override
  public synchronized void prepare() {
    if (StateGuard.isAllowed("prepare", state, stateListener)) {
      // The state becomes 2 before the native call and stays 2 even if the parent creates no
      // handle or catches an exception.
      setState(2);
      super.prepare();
    }
  }

  @Override
  public synchronized void reset() {
    if (StateGuard.isAllowed("reset", state, stateListener)) {
      super.reset();
      setState(0);
    }
  }

  @Override
  public synchronized void seekTo(int pos) {
    if (StateGuard.isAllowed("seekTo", state, stateListener)) {
      try {
        super.seekTo(pos);
      } catch (IOException e) {
        Logger.e(e);
      }
    }
  }

  @Override
  public synchronized void setDataSource(String url, long start) throws Exception {
    if (StateGuard.isAllowed("setDataSource", state, stateListener)) {
      super.setDataSource(url, start);
      // Allowed only in state 0, so a player that is stopped or playing needs reset before it
      // takes a new source.
      setState(1);
    }
  }

  @Override
  public synchronized void setVolume(float vol) {
    if (StateGuard.isAllowed("setVolume", state, stateListener)) {
      super.setVolume(vol);
    }
  }

  @Override
  public synchronized void start() {
    if (StateGuard.isAllowed("start", state, stateListener)) {
      super.start();
      setState(4);
    }
  }


  @Override
  public synchronized void stop() {
    if (StateGuard.isAllowed("stop", state, stateListener)) {
      super.stop();
      setState(6);
    }
  }


  @Override
  public synchronized void release() {
    if (StateGuard.isAllowed("release", state, stateListener)) {
      super.release();
      // No mask contains 8, so after release every guarded call, reset included, is refused.
      setState(8);
    }
  }

  static public class StateGuard {

    private static Map<String, Integer> stateMasks = new HashMap<String, Integer>();

    public StateGuard(String fun, int[] states) {
      int mask = 0;
      for (int i = 0; i < states.length; i++) {
        // Each state sets its own bit: states 2, 4, 5 and 7 give 4 + 16 + 32 + 128 = 180.
        mask |= 1 << states[i];
      }
      // A repeated name replaces the earlier mask.
      stateMasks.put(fun, mask);
    }

    public static void initMasks() {
      // The size check keeps later instances from rebuilding the table.
      if (stateMasks.size() == 0) {
        new StateGuard("getCurrentPosition", new int[] { 0, 1, 2, 4, 5, 6, 7 });
        new StateGuard("getDuration", new int[] { 2, 4, 5, 6, 7 });
        new StateGuard("pause", new int[] { 2, 4, 5, 7 });
        new StateGuard("start", new int[] { 2, 4, 5, 7 });
        new StateGuard("stop", new int[] { 2, 4, 5, 6, 7 });
        new StateGuard("seekTo", new int[] { 2, 4, 5, 7 });
        new StateGuard("reset", new int[] { 0, 1, 2, 4, 5, 6, 7, 9 });
        // prepare is allowed only from 1 (source set) or 6 (stopped).
        new StateGuard("prepare", new int[] { 1, 6 });
        new StateGuard("prepareAsync", new int[] { 1, 6 });
        new StateGuard("mediaPlayerIsPlaying", new int[] { 0, 1, 2, 4, 5, 6, 7 });
        new StateGuard("setDataSource", new int[] { 0 });
        new StateGuard("setAudioSessionId", new int[] { 0 });
        new StateGuard("setAudioStreamType", new int[] { 0, 1, 2, 4, 5, 6, 7 });
        new StateGuard("setVolume", new int[] { 0, 1, 2, 4, 5, 6, 7 });
        new StateGuard("attachAuxEffect", new int[] { 1, 2, 4, 5, 6, 7 });
        new StateGuard("getVideoHeight", new int[] { 0, 1, 2, 4, 5, 6, 7 });
        new StateGuard("getVideoWidth", new int[] { 0, 1, 2, 4, 5, 6, 7 });
        new StateGuard("setLooping", new int[] { 0, 1, 2, 4, 5, 6, 7 });
        new StateGuard("setVideoScalingMode", new int[] { 1, 2, 4, 5, 6, 7 });
        new StateGuard("getTrackInfo", new int[] { 2, 4, 5, 6, 7 });
        new StateGuard("addTimedTextSource", new int[] { 2, 4, 5, 6, 7 });
        new StateGuard("selectTrack", new int[] { 2, 4, 5, 6, 7 });
        new StateGuard("deselectTrack", new int[] { 2, 4, 5, 6, 7 });
        new StateGuard("release", new int[] { 0, 1, 2, 4, 5, 6, 7 });
      }
    }

    /**
     * @param fun   The name of function
     * @param state the current state
     */
    public static boolean isAllowed(String fun, int state) {
      // Passes no listener, so a refusal here is only logged.
      return isAllowed(fun, state, null);
    }

    private static boolean isAllowed(String fun, int state, IllegalStateListner listener) {
      // A name with no mask is refused without notifying anyone: isAllowed("foo", 0) returns
      // false.
      if (stateMasks.get(fun) != null) {
        // For example, start in state 1: 180 & (1 << 1) = 180 & 2 = 0, so the call is refused.
        if ((stateMasks.get(fun).intValue() & 1 << state) == 0) {
          Logger.i("fun = %s and state = %d", fun, state);
          // A refused getDuration is only logged; every other refusal notifies the listener, when
          // one is set.
          if (!fun.equals("getDuration") && listener != null) {
            listener.illegalState();
          }
          return false;
        }
        return true;
      }
      return false;
    }
  }
}
