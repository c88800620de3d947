/*
 * Wraps the Android MediaPlayer so that each overridden call first asks StateChecker whether it is
 * allowed in the current state number. Allowed calls go to the platform player and may record a
 * new number. Disallowed getters return 0 or false, and disallowed actions do nothing without
 * throwing. The int state is the value they all share: it starts at 0, and setDataSource sets 1,
 * prepare 2, prepareAsync 3, start 4, pause 5, stop 6, reset 0 and release 8. A usable call order
 * is therefore setDataSource from state 0, then prepare, then start.
 */
package com.dorvinia.audio.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;

import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

class LocalMediaPlayer extends MediaPlayer {

  /**
   * Never assigned in this class; StateChecker calls it, when set, on every disallowed call except
   * getDuration.
   */
  private static IllegalStateListner stateListener;
  // index of the current state, tested as a bit against the allowed masks of StateChecker
  private int state;


  /**
   * Every transition made in this class passes through here and is logged. Being public, it also
   * lets outside code set any number, which the masks then test.
   */
  public void setState(int state) {
    this.state = state;
    Logger.debug("CURSTATE:%d", state);
  }

  /**
   * mediaPlayer状态监听器
   * 为了处理各种非法状态的播放器
   */
  interface IllegalStateListner {

    void illegalState();
  }


  // set once prepareAsync has been called
  private boolean asyncPreparing;

  /**
   * 代理get操作
   */
  @Override
  public synchronized int getCurrentPosition() {
    // The mask covers states 0 to 7, so only state 8 (after release) yields 0 instead of the
    // platform position.
    if (StateChecker
        .isAllowed("getCurrentPosition", state)) {
      return super.getCurrentPosition();
    } else {
      return 0;
    }
  }

  /**
   * 代理getDuration操作
   */
  @Override
  public synchronized int getDuration() {
    // Allowed in states 2, 4, 5, 6 and 7. In 0, 1, 3 or 8 it returns 0, and StateChecker only logs
    // that, without calling the listener.
    if (StateChecker.isAllowed("getDuration",state)) {
      return super.getDuration();
    } else {
      return 0;
    }
  }


  /**
   * is music playing ?
   */
  @Override
  public synchronized boolean isPlaying() {
    if (StateChecker
        .isAllowed("mediaPlayerIsPlaying",state)) {
      return super.isPlaying();
    } else {
      return false;
    }

  }

  @Override
  public synchronized void pause() {
    if (StateChecker.isAllowed(
        "pause",state)) {

      super.pause();
      // State 5 is recorded only after super.pause returns, so a throwing platform call leaves the
      // recorded state unchanged.
      setState(5);
    }

  }

  /**
   * @throws IOException
   * @throws IllegalStateException
   */
  @Override
  public synchronized void prepare()
    throws IOException, IllegalStateException {
    if (StateChecker
        .isAllowed("prepare",state)) {
      // State 2 is recorded before the blocking platform prepare runs, not after it returns.
      setState(2);
      super.prepare();
    }
  }

  /**
   * @throws IllegalStateException
   */
  @Override
  public synchronized void prepareAsync() {

    if (StateChecker
        .isAllowed("prepareAsync",state)) {

      asyncPreparing = true;

      super.prepareAsync();

      // In state 3 the masks let through only getCurrentPosition, isPlaying, reset and release.
      setState(3);
    }
  }

  @Override
  public synchronized void reset() {
    if (StateChecker
        .isAllowed("reset",state)) {

      super.reset();

      // Reset is allowed from every state but 8 and brings the player back to 0, which is the only
      // state in which setDataSource passes.
      setState(0);
    }

  }

  @Override
  public synchronized void seekTo(int msec)  {
    if (StateChecker
        .isAllowed("seekTo",state)) {
      super.seekTo(msec);
    }
  }

  @Override
  public synchronized void setAudioStreamType(int streamtype) {
    if (StateChecker
        .isAllowed("setAudioStreamType",state)) {
      super.setAudioStreamType(streamtype);
    }
  }

  @Override
  public void setDataSource(Context context, Uri uri)
      throws IOException, IllegalArgumentException, SecurityException,
      IllegalStateException {

    // All four setDataSource overloads share the mask of state 0, so loading a second source needs
    // reset first.
    if (StateChecker.isAllowed("setDataSource",state)) {

      super.setDataSource(context, uri);
      setState(1);
    }
  }

  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  @Override
  public synchronized void setDataSource(Context context, Uri uri,
      Map<String, String> headers) throws IOException,
      IllegalArgumentException, SecurityException, IllegalStateException {

    if (StateChecker.isAllowed("setDataSource",state)) {

      super.setDataSource(context, uri, headers);
      setState(1);
    }
  }

  @Override
  public synchronized void setDataSource(FileDescriptor fd, long offset,
      long length) throws IOException, IllegalArgumentException,
      IllegalStateException {

    if (StateChecker.isAllowed("setDataSource",state)) {

      super.setDataSource(fd, offset, length);
      setState(1);
    }
  }

  @Override
  public synchronized void setDataSource(String path) throws IOException,
      IllegalArgumentException, SecurityException, IllegalStateException {

    if (StateChecker.isAllowed("setDataSource",state)) {

      super.setDataSource(path);
      setState(1);
    }
  }

  @Override
  public synchronized void setVolume(float leftVolume, float rightVolume) {
    if (StateChecker.isAllowed("setVolume",state)) {
      super.setVolume(leftVolume, rightVolume);
    }
  }

  @Override
  public synchronized void start() {
    if (StateChecker
        .isAllowed("start",state)) {

      super.start();

      // State 4 is set only after super.start returns, matching pause and stop.
      setState(4);
    }

  }

  @Override
  public synchronized void stop() {
    if (StateChecker
        .isAllowed("stop",state)) {

      super.stop();

      setState(6);
    }
  }

  @Override
  public synchronized void release() {

    if (StateChecker
        .isAllowed("release",state)) {

      super.release();

      // The release mask allows every state, including 8, so repeated release calls reach the
      // platform player each time.
      setState(8);
    }

  }

  public static class StateChecker {

    // per call, a bit mask of the states in which the call is allowed
    private static Map<String,Integer> allowedStates = new HashMap<>();

    static {
      // Each entry is a bit set with bit n for state n. For example pause gets mask(4, 5, 7) = 16
      // | 32 | 128 = 176.
      allowedStates.put("getCurrentPosition", mask(0, 1, 2, 3, 4, 5, 6, 7));
      allowedStates.put("getDuration", mask(2, 4, 5, 6, 7));
      allowedStates.put("mediaPlayerIsPlaying", mask(0, 1, 2, 3, 4, 5, 6, 7));
      allowedStates.put("pause", mask(4, 5, 7));
      allowedStates.put("prepare", mask(1, 6));
      allowedStates.put("prepareAsync", mask(1, 6));
      // All bits set except bit 8, so reset passes in every state but the released one.
      allowedStates.put("reset", ~(1 << 8));
      allowedStates.put("seekTo", mask(2, 4, 5, 7));
      allowedStates.put("setAudioStreamType", mask(0, 1, 2, 4, 5, 6, 7));
      allowedStates.put("setDataSource", mask(0));
      allowedStates.put("setVolume", mask(0, 1, 2, 4, 5, 6, 7));
      allowedStates.put("start", mask(2, 4, 5, 7));
      allowedStates.put("stop", mask(2, 4, 5, 6, 7));
      allowedStates.put("release", ~0);
    }

    /**
     * ORs 1 << s for each listed state. mask(0, 1) gives 3, and an empty list gives 0, which
     * allows nothing.
     */
    private static int mask(int... states) {
      int m = 0;
      for (int s : states) {
        m |= 1 << s;
      }
      return m;
    }

    /**
     * An unknown name returns false without a log or listener call. A known name tests bit `state`
     * of its mask: pause in state 4 gives 176 & 16 = 16, so it is allowed; in state 0 it gives 176
     * & 1 = 0, so it is logged and refused.
     */
    public static boolean isAllowed(String fun, int state) {

      if (allowedStates.get(fun) != null) {
        if ((allowedStates.get(fun) & (1 << state)) != 0) {
          return true;
        }
        Logger
            .debug("fun = %s and state = %d", fun, state);
        if (fun.equals("getDuration")) {
          //当前函数是获取播放时长，不报错
        } else if (stateListener != null) {
          stateListener.illegalState();
        }
      }
      return false;
    }

  }

}
