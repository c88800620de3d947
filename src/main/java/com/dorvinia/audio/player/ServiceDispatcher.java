/*
 * One class serves both ends of the player's binder: a client instance holds the service's
 * IDispatcher and forwards each call to it, while a service instance owns a MediaPlayer and the
 * current track's state. Each public method first checks remote; when it is set, the call is
 * forwarded, and a RemoteException goes to onRemoteFail and yields a neutral value, except in
 * getState, which lets it through. On the service side, playTrack releases any previous player,
 * builds a new one and prepares it asynchronously, and the listener callbacks ignore any player
 * that is no longer current. State changes go through setState, which tells the service's response
 * and each registered client, dropping clients whose calls fail.
 */
package com.dorvinia.audio.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.RemoteException;

import com.dorvinia.audio.player.bean.PlayingData;
import com.dorvinia.audio.player.core.MediaPlayerEnvironment;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player's dispatcher, on both ends of the binder.
 * <p>
 * In the service (built with the service as its {@link PlayerStateResponse}) it is the binder
 * MediaPlayerService hands out: it plays one track at a time and
 * reports every state change to the service and to each registered {@link IPlayerStateResponse}.
 * The device's MediaPlayer plays; calls reach it only in the states it accepts them in.
 * <p>
 * In a client (built with the service's {@link IDispatcher} and a {@link RemoteFail}) it forwards
 * each call to the service; a RemoteException tells the RemoteFail and answers a neutral value.
 */
class ServiceDispatcher extends IDispatcher.Stub {

  /** Player states as reported to clients: no track or stopped. */
  static final int STATE_STOPPED = 1;
  /** A track is loading and not yet ready. */
  static final int STATE_PREPARING = 2;
  /** A track is ready and paused. */
  static final int STATE_PAUSED = 3;
  /** A track is playing (LZAudioPlayer resumes a replayed track only from this state). */
  static final int STATE_PLAYING = 5;

  /** Event codes (getLastEvent / the state extra). */
  static final int EVENT_NONE = 0;
  /**
   * Set when the current player finishes; it is still reported by getLastEvent after the player is
   * released and the state is stopped.
   */
  static final int EVENT_COMPLETED = 1;
  /**
   * Set by onPlayError and kept until the next playTrack resets lastEvent to EVENT_NONE.
   */
  static final int EVENT_ERROR = 2;

  // ---- client side ----
  private final IDispatcher remote;
  /**
   * Null in the service's instance, so onRemoteFail only logs there.
   */
  private final RemoteFail remoteFail;

  // ---- service side ----
  private final PlayerStateResponse response;
  /**
   * Copy-on-write, so the notify loops can remove a failing client while iterating, because each
   * loop walks a snapshot of the list.
   */
  private final List<IPlayerStateResponse> clients = new CopyOnWriteArrayList<>();
  /**
   * Null between tracks; a new instance is built for each playTrack, and callbacks compare against
   * this field to ignore events from a replaced player.
   */
  private MediaPlayer player;
  /**
   * True only after onPrepared for the current player; start, pause, seek, position and duration
   * calls reach the MediaPlayer only when this is set.
   */
  private boolean prepared;
  /**
   * Read in onPrepared to choose between starting and pausing; playOrPause flips it while a track
   * is still preparing.
   */
  private boolean playWhenPrepared;
  /**
   * In milliseconds; onPrepared seeks here only when it is above zero, and seekTo stores into it
   * while no prepared player exists.
   */
  private int startPosition;
  private String url;
  private String tag;
  private PlayingData playingData;
  private int state = STATE_STOPPED;
  /**
   * Reset to EVENT_NONE by each playTrack.
   */
  private int lastEvent = EVENT_NONE;
  private float bufferPercent;
  /**
   * The requested speed; it reaches the player only through applySpeed, which needs STATE_PLAYING.
   */
  private float speed = 1f;
  /** The speed the current player plays at; a speed set while paused waits for the next start. */
  private float playerSpeed = 1f;
  /**
   * Kept so a new player gets the same volume in onPrepared.
   */
  private float volume = 1f;
  private boolean enabled = true;
  private boolean buffSoundEnable;
  /**
   * The last focus result or change; 0 means no focus is held, so abandonAudioFocus does nothing.
   */
  private int audioFocus;
  private INetworkAlert networkAlert;
  private String mediaButtonReceiverClassName;
  private long userId;
  private String appConfig;
  private final Map<Long, String> radioCovers = new HashMap<>();
  private final Map<String, List<String>> pValidCdnHosts = new HashMap<>();
  private final Map<String, List<String>> validCdnHosts = new HashMap<>();

  /**
   * The same listener instance is passed to requestAudioFocus and abandonAudioFocus, because
   * AudioManager matches the abandon call by listener.
   */
  private final android.media.AudioManager.OnAudioFocusChangeListener focusListener =
      new android.media.AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
          audioFocus = focusChange;
        }
      };

  /** The service's dispatcher. */
  ServiceDispatcher(PlayerStateResponse response) {
    // With remote null, every method runs the local player code.
    this.response = response;
    this.remote = null;
    this.remoteFail = null;
  }

  /** A client's dispatcher over the service's binder. */
  ServiceDispatcher(IDispatcher remote, RemoteFail remoteFail) {
    // With remote set, every call is forwarded and no local player is built.
    this.response = null;
    this.remote = remote;
    this.remoteFail = remoteFail;
  }

  private void onRemoteFail(RemoteException e) {
    Logger.e(e);
    // Null on the service side, where a RemoteException can only come from a client call.
    if (remoteFail != null) {
      remoteFail.fail();
    }
  }

  /** Clients follow the state through this; a client whose binder died is dropped. */
  @Override
  public void registerPlayerStateResponse(IPlayerStateResponse stateResponse) {
    if (remote != null) {
      try {
        remote.registerPlayerStateResponse(stateResponse);
      } catch (RemoteException e) {
        onRemoteFail(e);
      }
      return;
    }
    // A client already in the list is ignored, so registering twice does not double its callbacks.
    if (stateResponse != null && !clients.contains(stateResponse)) {
      clients.add(stateResponse);
      try {
        // The new client gets the current tag, state and position at once instead of waiting for
        // the next change; the position is 0 if nothing is prepared.
        stateResponse.fireStateChange(tag, state, getCurrentPosition(), false);
      } catch (RemoteException e) {
        clients.remove(stateResponse);
      }
    }
  }

  @Override
  public synchronized void playTrack(String url, String tag, int position, int duration, boolean autoPlay,
      PlayingData playingData) {
    if (remote != null) {
      try {
        remote.playTrack(url, tag, position, duration, autoPlay, playingData);
      } catch (RemoteException e) {
        onRemoteFail(e);
      }
      return;
    }
    Logger.i("ServiceDispatcher playTrack url = %s, tag = %s, position = %d, autoPlay = %s",
        url, tag, position, autoPlay);
    // Releasing first sets player to null, so late callbacks from the old MediaPlayer fail their p
    // != player check.
    releasePlayer();
    this.url = url;
    this.tag = tag;
    // A null playingData keeps the previous program, which is how changeQuality and playOrPause
    // replay the same track without resending it.
    if (playingData != null) {
      this.playingData = playingData;
      notifyProgramChanged(false);
    }
    lastEvent = EVENT_NONE;
    bufferPercent = 0f;
    // A disabled player or empty url ends here as stopped, with url and tag already updated and no
    // MediaPlayer built.
    if (!enabled || url == null || url.length() == 0) {
      setState(STATE_STOPPED);
      return;
    }
    // A negative position becomes 0, e.g. -500 gives 0, so onPrepared does no seek.
    startPosition = Math.max(position, 0);
    playWhenPrepared = autoPlay;
    final MediaPlayer mp = new MediaPlayer();
    player = mp;
    mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
      @Override
      public void onPrepared(MediaPlayer p) {
        // Prepare completes on another thread, so this locks the same monitor as playTrack and
        // stops a track replaced in the meantime from being started.
        synchronized (ServiceDispatcher.this) {
          if (p != player) {
            return;
          }
          prepared = true;
          bufferPercent = Math.max(bufferPercent, 0f);
          mp.setVolume(volume, volume);
          // State is still STATE_PREPARING here, so applySpeed returns at once; the speed is
          // applied in startPlayer, since releasePlayer reset playerSpeed to 1 and a speed of 1.5
          // then differs from it.
          if (speed != 1f) {
            applySpeed();
          }
          // The seek happens before start so playback begins at the stored offset, e.g. 42000 ms
          // for a quality change.
          if (startPosition > 0) {
            mp.seekTo(startPosition);
          }
          if (playWhenPrepared) {
            startPlayer();
          } else {
            setState(STATE_PAUSED);
          }
        }
      }
    });
    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer p) {
        if (p != player) {
          return;
        }
        // The event is fired before release and the stopped state, so clients see EVENT_COMPLETED
        // first and getLastEvent still answers it afterwards.
        lastEvent = EVENT_COMPLETED;
        fireEvent(EVENT_COMPLETED);
        releasePlayer();
        setState(STATE_STOPPED);
      }
    });
    mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
      @Override
      public boolean onError(MediaPlayer p, int what, int extra) {
        if (p != player) {
          return true;
        }
        onPlayError(what);
        // Returning true marks the error as handled, so MediaPlayer does not follow it with an
        // onCompletion call.
        return true;
      }
    });
    mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
      @Override
      public void onBufferingUpdate(MediaPlayer p, int percent) {
        if (p != player) {
          return;
        }
        // MediaPlayer reports whole percents from 0 to 100, stored here as a float.
        bufferPercent = percent;
        fireBuffering(percent);
      }
    });
    try {
      mp.setDataSource(url);
      // PREPARING is reported only after setDataSource succeeds; a failing source goes straight to
      // onPlayError with -1 as its code.
      setState(STATE_PREPARING);
      mp.prepareAsync();
    } catch (Exception e) {
      Logger.e(e);
      onPlayError(-1);
    }
  }

  /**
   * Clients are told first, then the service's response, and only then is the player released and
   * the stopped state sent, leaving lastEvent at EVENT_ERROR.
   */
  private void onPlayError(int what) {
    lastEvent = EVENT_ERROR;
    for (IPlayerStateResponse client : clients) {
      try {
        client.fireOnError(tag, what);
      } catch (RemoteException e) {
        clients.remove(client);
      }
    }
    if (response != null) {
      response.fireOnError(tag, what);
    }
    releasePlayer();
    setState(STATE_STOPPED);
  }

  private void startPlayer() {
    if (player == null || !prepared) {
      return;
    }
    // Focus is requested before start, and the locks are taken after, so both are held only while
    // a track plays.
    requestAudioFocus();
    player.start();
    MediaPlayerEnvironment.acquireLocks();
    setState(STATE_PLAYING);
    // Must follow setState, because applySpeed only acts in STATE_PLAYING; this applies a speed
    // set while paused or preparing.
    if (speed != playerSpeed) {
      applySpeed();
    }
  }

  private void pausePlayer() {
    if (player == null || !prepared) {
      return;
    }
    player.pause();
    // The locks are released on pause, and taken again by the next startPlayer.
    MediaPlayerEnvironment.releaseLocks();
    setState(STATE_PAUSED);
  }

  private void releasePlayer() {
    MediaPlayer mp = player;
    player = null;
    prepared = false;
    // A new MediaPlayer starts at normal speed, so this makes startPlayer reapply any speed other
    // than 1.
    playerSpeed = 1f;
    if (mp != null) {
      try {
        mp.reset();
        mp.release();
      } catch (Exception e) {
        // A failing reset or release is only logged, so the locks and focus below are still let
        // go.
        Logger.e(e);
      }
    }
    MediaPlayerEnvironment.releaseLocks();
    abandonAudioFocus();
  }

  private void requestAudioFocus() {
    Context context = AppContextHolder.getContext();
    if (context == null) {
      return;
    }
    android.media.AudioManager am =
        (android.media.AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    if (am != null) {
      int result = am.requestAudioFocus(focusListener, android.media.AudioManager.STREAM_MUSIC,
          android.media.AudioManager.AUDIOFOCUS_GAIN);
      // A granted request is stored as AUDIOFOCUS_GAIN, any other result as AUDIOFOCUS_LOSS.
      audioFocus = result == android.media.AudioManager.AUDIOFOCUS_REQUEST_GRANTED
          ? android.media.AudioManager.AUDIOFOCUS_GAIN : android.media.AudioManager.AUDIOFOCUS_LOSS;
    }
  }

  private void abandonAudioFocus() {
    Context context = AppContextHolder.getContext();
    if (context == null || audioFocus == 0) {
      return;
    }
    android.media.AudioManager am =
        (android.media.AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    if (am != null) {
      am.abandonAudioFocus(focusListener);
    }
    audioFocus = 0;
  }

  private void applySpeed() {
    // Speed is applied only while playing; otherwise it waits in speed until startPlayer.
    if (player == null || !prepared || state != STATE_PLAYING) {
      return;
    }
    try {
      player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
      // Updated only on success, so a failed call is tried again at the next start.
      playerSpeed = speed;
    } catch (Exception e) {
      Logger.e(e);
    }
  }

  private void setState(int newState) {
    state = newState;
    // Read after the new state is stored; it is 0 once the player is released, as on stop or
    // error.
    long position = getCurrentPosition();
    // Only STATE_PREPARING is reported as within buffering.
    boolean withinBuffering = newState == STATE_PREPARING;
    if (response != null) {
      response.fireStateChange(tag, newState, position, withinBuffering);
    }
    for (IPlayerStateResponse client : clients) {
      try {
        client.fireStateChange(tag, newState, position, withinBuffering);
      } catch (RemoteException e) {
        clients.remove(client);
      }
    }
  }

  private void fireEvent(int event) {
    if (response != null) {
      response.fireEventChange(tag, event);
    }
    for (IPlayerStateResponse client : clients) {
      try {
        client.fireEventChange(tag, event);
      } catch (RemoteException e) {
        clients.remove(client);
      }
    }
  }

  private void fireBuffering(float percent) {
    if (response != null) {
      response.fireOnBufferingUpdate(tag, percent);
    }
    for (IPlayerStateResponse client : clients) {
      try {
        client.fireOnBufferingUpdate(tag, percent);
      } catch (RemoteException e) {
        clients.remove(client);
      }
    }
  }

  private void notifyProgramChanged(boolean isError) {
    if (response != null) {
      response.fireOnPlayingProgramChanged(tag, playingData, isError);
    }
    for (IPlayerStateResponse client : clients) {
      try {
        client.fireOnPlayingProgramChanged(tag, playingData, isError);
      } catch (RemoteException e) {
        clients.remove(client);
      }
    }
  }

  /** Pauses a playing track, plays a paused one, and plays the last track again once stopped. */
  @Override
  public synchronized void playOrPause() {
    if (remote != null) {
      try {
        remote.playOrPause();
      } catch (RemoteException e) {
        onRemoteFail(e);
      }
      return;
    }
    // A press while preparing only flips the start choice: with autoPlay true, one press makes
    // onPrepared pause, and a second restores playing.
    if (state == STATE_PLAYING) {
      pausePlayer();
    } else if (state == STATE_PAUSED) {
      startPlayer();
    } else if (state == STATE_PREPARING) {
      playWhenPrepared = !playWhenPrepared;
    } else if (url != null && url.length() > 0) {
      playTrack(url, tag, 0, 0, true, null);
    }
  }

  @Override
  public synchronized void stop(boolean isPlaylistStop) {
    if (remote != null) {
      try {
        remote.stop(isPlaylistStop);
      } catch (RemoteException e) {
        onRemoteFail(e);
      }
      return;
    }
    // MediaPlayer.stop is called only on a prepared player; releasePlayer then runs in every case.
    if (player != null && prepared) {
      player.stop();
    }
    releasePlayer();
    setState(STATE_STOPPED);
  }

  /** Takes seconds, while MediaPlayer.seekTo takes milliseconds. */
  @Override
  public void seekTo(int seconds) {
    if (remote != null) {
      try {
        remote.seekTo(seconds);
      } catch (RemoteException e) {
        onRemoteFail(e);
      }
      return;
    }
    // Seconds become milliseconds: 90 gives 90000; with no prepared player the value waits in
    // startPosition for onPrepared.
    if (player != null && prepared) {
      player.seekTo(seconds * 1000);
    } else {
      startPosition = seconds * 1000;
    }
  }

  @Override
  public int getCurrentPosition() {
    if (remote != null) {
      try {
        return remote.getCurrentPosition();
      } catch (RemoteException e) {
        onRemoteFail(e);
        return 0;
      }
    }
    return (player != null && prepared) ? player.getCurrentPosition() : 0;
  }

  @Override
  public int getDuration() {
    if (remote != null) {
      try {
        return remote.getDuration();
      } catch (RemoteException e) {
        onRemoteFail(e);
        return 0;
      }
    }
    return (player != null && prepared) ? player.getDuration() : 0;
  }

  @Override
  public void setNetworkAlert(INetworkAlert alert) {
    if (remote != null) {
      try {
        remote.setNetworkAlert(alert);
      } catch (RemoteException e) {
        onRemoteFail(e);
      }
      return;
    }
    networkAlert = alert;
  }

  @Override
  public int getLastEvent() {
    if (remote != null) {
      try {
        return remote.getLastEvent();
      } catch (RemoteException e) {
        onRemoteFail(e);
        // -1 on a failed call, so it cannot be mistaken for EVENT_NONE.
        return -1;
      }
    }
    return lastEvent;
  }

  /** The service reports the last event with each state change. */
  int getStateExtra() {
    return lastEvent;
  }

  /** Tracks stream through MediaPlayer, which keeps no cache of its own to clear. */
  @Override
  public void clearPlayerCache() {
    if (remote != null) {
      try {
        // Forwarded; the service side has nothing to clear.
        remote.clearPlayerCache();
      } catch (RemoteException e) {
        onRemoteFail(e);
      }
    }
  }

  @Override
  public String getFinalUrl() {
    if (remote != null) {
      try {
        return remote.getFinalUrl();
      } catch (RemoteException e) {
        onRemoteFail(e);
        return null;
      }
    }
    return url;
  }

  /** Plays the track from the new url at the current position, playing if it played. */
  @Override
  public boolean changeQuality(String newUrl) {
    if (remote != null) {
      try {
        return remote.changeQuality(newUrl);
      } catch (RemoteException e) {
        onRemoteFail(e);
        return false;
      }
    }
    // Needs a non-empty new url and a current url; otherwise nothing changes and false is
    // returned.
    if (newUrl == null || newUrl.length() == 0 || url == null) {
      return false;
    }
    boolean playing = state == STATE_PLAYING;
    // While preparing, the position is 0 and the state is not STATE_PLAYING, so the new url starts
    // at 0 and pauses once prepared.
    int position = getCurrentPosition();
    playTrack(newUrl, tag, position, getDuration(), playing, null);
    return true;
  }

  /** A disabled player stops and plays nothing until enabled again. */
  @Override
  public void enable(boolean enable) {
    if (remote != null) {
      try {
        remote.enable(enable);
      } catch (RemoteException e) {
        onRemoteFail(e);
      }
      return;
    }
    // Stored before stopping, so any playTrack made while disabled reports stopped without
    // building a player.
    enabled = enable;
    if (!enable && state != STATE_STOPPED) {
      stop(false);
    }
  }

  @Override
  public float getSpeed() {
    if (remote != null) {
      try {
        return remote.getSpeed();
      } catch (RemoteException e) {
        onRemoteFail(e);
        return 1f;
      }
    }
    return speed;
  }

  @Override
  public void setSpeed(float speed) {
    if (remote != null) {
      try {
        remote.setSpeed(speed);
      } catch (RemoteException e) {
        onRemoteFail(e);
      }
      return;
    }
    this.speed = speed;
    // Takes effect at once only while playing; otherwise startPlayer applies it.
    applySpeed();
  }

  @Override
  public String getTag() {
    if (remote != null) {
      try {
        return remote.getTag();
      } catch (RemoteException e) {
        onRemoteFail(e);
        return null;
      }
    }
    return tag;
  }

  @Override
  public boolean hasBufferToPlay() {
    if (remote != null) {
      try {
        return remote.hasBufferToPlay();
      } catch (RemoteException e) {
        onRemoteFail(e);
        return false;
      }
    }
    // True once the current player is prepared, whether paused or playing.
    return player != null && prepared;
  }

  @Override
  public int getState() throws RemoteException {
    if (remote != null) {
      // Unlike the other forwarding methods, a RemoteException reaches the caller here and
      // onRemoteFail is not called.
      return remote.getState();
    }
    return state;
  }

  @Override
  public float getBufferPercent() {
    if (remote != null) {
      try {
        return remote.getBufferPercent();
      } catch (RemoteException e) {
        onRemoteFail(e);
        return 0f;
      }
    }
    return bufferPercent;
  }

  @Override
  public void setVolume(float volume) {
    if (remote != null) {
      try {
        remote.setVolume(volume);
      } catch (RemoteException e) {
        onRemoteFail(e);
      }
      return;
    }
    this.volume = volume;
    // Applied to an existing player at once; onPrepared applies it again to each new player.
    if (player != null) {
      player.setVolume(volume, volume);
    }
  }

  @Override
  public boolean getWakeLockIsHeld() {
    if (remote != null) {
      try {
        return remote.getWakeLockIsHeld();
      } catch (RemoteException e) {
        onRemoteFail(e);
        return false;
      }
    }
    return MediaPlayerEnvironment.isWakeLockHeld();
  }

  @Override
  public boolean getWifiLockIsHeld() {
    if (remote != null) {
      try {
        return remote.getWifiLockIsHeld();
      } catch (RemoteException e) {
        onRemoteFail(e);
        return false;
      }
    }
    return MediaPlayerEnvironment.isWifiLockHeld();
  }

  @Override
  public int getAudioFocus() {
    if (remote != null) {
      try {
        return remote.getAudioFocus();
      } catch (RemoteException e) {
        onRemoteFail(e);
        return 0;
      }
    }
    return audioFocus;
  }

  @Override
  public void setRadioCover(long radioId, String cover) {
    if (remote != null) {
      try {
        remote.setRadioCover(radioId, cover);
      } catch (RemoteException e) {
        onRemoteFail(e);
      }
      return;
    }
    radioCovers.put(radioId, cover);
  }

  @Override
  public void syncUserId(long userId) {
    if (remote != null) {
      try {
        remote.syncUserId(userId);
      } catch (RemoteException e) {
        onRemoteFail(e);
      }
      return;
    }
    this.userId = userId;
  }

  @Override
  public void setAppConfig(String appConfig) {
    if (remote != null) {
      try {
        remote.setAppConfig(appConfig);
      } catch (RemoteException e) {
        onRemoteFail(e);
      }
      return;
    }
    this.appConfig = appConfig;
  }

  @Override
  public String getUrl() {
    if (remote != null) {
      try {
        return remote.getUrl();
      } catch (RemoteException e) {
        onRemoteFail(e);
        return null;
      }
    }
    return url;
  }

  @Override
  public void setMediaButtonReceiverClassName(String className) {
    if (remote != null) {
      try {
        remote.setMediaButtonReceiverClassName(className);
      } catch (RemoteException e) {
        onRemoteFail(e);
      }
      return;
    }
    mediaButtonReceiverClassName = className;
  }

  @Override
  public void pushPlayingData(PlayingData playingData) {
    if (remote != null) {
      try {
        remote.pushPlayingData(playingData);
      } catch (RemoteException e) {
        onRemoteFail(e);
      }
      return;
    }
    this.playingData = playingData;
    notifyProgramChanged(false);
  }

  @Override
  public void setBuffSoundEnable(boolean enable) {
    if (remote != null) {
      try {
        remote.setBuffSoundEnable(enable);
      } catch (RemoteException e) {
        onRemoteFail(e);
      }
      return;
    }
    buffSoundEnable = enable;
  }

  @Override
  public void savePValidCdnHost(String ip, List<String> validCdnIps) {
    if (remote != null) {
      try {
        remote.savePValidCdnHost(ip, validCdnIps);
      } catch (RemoteException e) {
        onRemoteFail(e);
      }
      return;
    }
    // The list is copied, and a null list is stored as empty.
    pValidCdnHosts.put(ip, validCdnIps == null ? new ArrayList<String>() : new ArrayList<>(validCdnIps));
  }

  @Override
  public void saveValidCdnHost(String ip, List<String> validCdnIps) {
    if (remote != null) {
      try {
        remote.saveValidCdnHost(ip, validCdnIps);
      } catch (RemoteException e) {
        onRemoteFail(e);
      }
      return;
    }
    validCdnHosts.put(ip, validCdnIps == null ? new ArrayList<String>() : new ArrayList<>(validCdnIps));
  }

  /** The service is going away: the track stops and the clients are let go. */
  void release() {
    // A client instance has no player of its own to release.
    if (remote != null) {
      return;
    }
    releasePlayer();
    // Set directly rather than through setState, so no stopped state is sent before the clients
    // are dropped.
    state = STATE_STOPPED;
    clients.clear();
  }
}
