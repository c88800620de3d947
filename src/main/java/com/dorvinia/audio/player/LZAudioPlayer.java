/*
 * Gives callers a player whose work runs in a bound service. A lazily created singleton posts a
 * bind to the main thread. Until the binder arrives, each command is recorded in an
 * insertion-ordered map keyed by method name. On connection, the state store is registered for
 * state callbacks, the stub is wrapped in a dispatcher, and the recorded calls are replayed
 * through the same public methods. While connected, commands are forwarded and some arguments are
 * kept in the state store. On disconnect or remote failure those values are queued again and the
 * service is re-bound; getters return fixed defaults while unbound.
 */
package com.dorvinia.audio.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.dorvinia.audio.player.bean.PlayingData;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.AppHandlers;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 实现MediaPlayerDispatcher，绑定MediaPlayerService.
 */
@SuppressWarnings("unchecked")
public class LZAudioPlayer implements MediaPlayerDispatcher, RemoteFail {
  /**
   * Volatile is needed for the double-checked locking in getInstance, so another thread never sees
   * a partly built instance.
   */
  private static volatile LZAudioPlayer instance = null;

  /**
   * Null whenever the service is not connected; every command tests it to choose between
   * forwarding the call and queueing it in pendingCalls.
   */
  private ServiceDispatcher dispatcher;     // 分发者

  /**
   * Keeps the last forwarded track and settings, and is registered with the service on connect to
   * receive state reports; replayState reads it after a failure.
   */
  private PlayerStateStore stateStore = new PlayerStateStore();
  /**
   * 用LinkedHashMap 可以按照插入顺序遍历
   */
  private final LinkedHashMap<String, Object> pendingCalls = new LinkedHashMap<String, Object>();

  /**
   * Becomes true once the posted runnable has called bindService2, not when the connection
   * succeeds; fail() only re-binds when it is true.
   */
  private boolean ready;  // 是否已经Bind MediaPlayerService

  /**
   * The outer check skips locking once the instance exists; the inner check, under the class lock,
   * stops two threads that both saw null from each building one.
   */
  public static LZAudioPlayer getInstance() {
    if (instance == null) {
      synchronized (LZAudioPlayer.class) {
        if (instance == null) {
          instance = new LZAudioPlayer();
        }
      }
    }
    return instance;
  }

  /**
   * 绑定MediaPlayerService
   */
  private LZAudioPlayer() {
    // Only schedules the bind, so dispatcher is still null when getInstance returns and calls made
    // right away are queued.
    scheduleBind();
  }

  private void scheduleBind() {
    // The bind runs on the main thread after the constructor has returned, even when getInstance
    // is itself called on the main thread.
    AppHandlers.mainThreadPoster.post(new Runnable() {
      @Override
      public void run() {
        if (!ready) {
          bindService2();
          ready = true;
        }
      }
    });
  }

  private ServiceConnection connection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName className, IBinder binder) {
      Logger.i("LZAudioPlayer Connected to mediaplayer service");

      IDispatcher stub = IDispatcher.Stub.asInterface(binder);
      try {
        // If this registration throws RemoteException, the catch below calls fail() and returns
        // before the dispatcher or the replay is used.
        stub.registerPlayerStateResponse(stateStore);

        dispatcher = new ServiceDispatcher(stub, LZAudioPlayer.this);

        // The dispatcher is set now, so each replayed call forwards instead of queueing again.
        // Order is each key's first insertion, because re-putting a key in a LinkedHashMap keeps
        // its old position: if seekTo, then enable, then seekTo again were queued, seekTo runs
        // first with the last value.
        for (Map.Entry<String, Object> entry : pendingCalls.entrySet()) {
          if (entry.getKey().equals("playTrack")) {
            // Indexes must match the order in which playTrack packs its arguments: url, tag,
            // position, duration, autoPlay, playingData.
            ArrayList<Object> temp = (ArrayList<Object>) entry.getValue();
            playTrack((String) temp.get(0), (String) temp.get(1), (Integer) temp.get(2), (Integer) temp.get(3), (Boolean) temp.get(4), (PlayingData) temp.get(5));
          } else if (entry.getKey().equals("playOrPause")) {
            playOrPause();
          } else if (entry.getKey().equals("enable")) {
            enable((Boolean) entry.getValue());
          } else if (entry.getKey().equals("seekTo")) {
            seekTo((Integer) entry.getValue());
          } else if (entry.getKey().equals("setVolume")) {
            setVolume((Float) entry.getValue());
          } else if (entry.getKey().equals("stop")) {
            stop((Boolean) entry.getValue());
          } else if (entry.getKey().equals("clearPlayerCache")) {
            clearPlayerCache();
          } else if (entry.getKey().equals("setSpeed")) {
            setSpeed((Float) entry.getValue());
          } else if ("setNetworkAlert".equals(entry.getKey())) {
            setNetworkAlert((INetworkAlert) entry.getValue());
          } else if ("pushPlayingData".equals(entry.getKey())) {
            pushPlayingData((PlayingData) entry.getValue());
          } else if ("setMediaButtonReceiverClassName".equals(entry.getKey())) {
            setMediaButtonReceiverClassName((String) entry.getValue());
          } else if ("setRadioCover".equals(entry.getKey())) {
            ArrayList<Object> o = (ArrayList<Object>) entry.getValue();
            setRadioCover((Long) o.get(0), (String) o.get(1));
          } else if ("setBuffSoundEnable".equals(entry.getKey())) {
            setBuffSoundEnable((Boolean) entry.getValue());
          } else if ("setAppConfig".equals(entry.getKey())) {
            setAppConfig((String) entry.getValue());
          } else if ("syncUserId".equals(entry.getKey())) {
            syncUserId((Long) entry.getValue());
          } else if ("savePValidCdnHost".equals(entry.getKey())) {
            ArrayList<Object> o = (ArrayList<Object>) entry.getValue();
            savePValidCdnHost((String) o.get(0), (List<String>) o.get(1));
          } else if ("saveValidCdnHost".equals(entry.getKey())) {
            ArrayList<Object> o = (ArrayList<Object>) entry.getValue();
            saveValidCdnHost((String) o.get(0), (List<String>) o.get(1));
          }

        }
      } catch (RemoteException e) {
        // pendingCalls is not cleared on this path, so the entries, plus those queued by fail()
        // through replayState, wait for the next connection.
        Logger.e(e);
        fail();
        return;
      } catch (Exception e) {
        // Any other exception ends the loop; entries not yet replayed are then dropped by the
        // clear below.
        Logger.e(e);
      }
      // Runs after a full replay or a non-remote exception, so each queued call is replayed at
      // most once per connection.
      pendingCalls.clear();
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
      Logger.i("LZAudioPlayer Disconnected to mediaplayer service");
      // A lost connection is handled like a remote failure: saved state is queued and the service
      // bound again.
      fail();
    }
  };// end conn

  private synchronized void bindService2() {
    try {
      String curProcessName = AppContextHolder.getProcessName();
      // A process name containing ':' is a secondary Android process; there nothing is bound and
      // only an error is logged, so commands from it stay queued.
      if (curProcessName.contains(":")) {
        Logger.e("********不能在非主进程调用LZAudioPlayer的实例方法********");
      } else {
        Context context = AppContextHolder.getContext();
        Intent serviceIntent = new Intent(context, MediaPlayerService.class);
        // Binding through the application context ties the connection to the application rather
        // than to whichever context AppContextHolder returned; BIND_AUTO_CREATE starts the service
        // if needed.
        context.getApplicationContext().bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
        Logger.i("doBindService");
      }
    } catch (Exception e) {
      Logger.w(e, "LZAudioPlayer bind fail!");
    }
  }

  @Override
  public void fail() {
    // Cleared first so the setters called by replayState queue into pendingCalls instead of using
    // the dead binder.
    dispatcher = null;
    replayState();
    // Before the posted bind has run, ready is false and binding is left to that runnable.
    if (ready) {
      bindService2();
    }
  }

  @Override
  public void playTrack(String url, String tag, int position, int duration, boolean autoPlay, PlayingData playingData) {
    Logger.i("LZAudioPlayer playTrack url = %s, autoPlay = %s  tag = %s", url, autoPlay, tag);
    // A null tag becomes "" in the forwarded call, the state store and the queued parameters
    // alike.
    final String fixTag = (tag == null) ? "" : tag;
    if (dispatcher != null) {
      dispatcher.playTrack(url, fixTag, position, duration, autoPlay, playingData);
      // Kept so replayState can restart this track after a failure; position is the start value
      // passed in here, and autoPlay is not stored.
      stateStore.put("url", url);
      stateStore.put("tag", fixTag);
      stateStore.put("duration", duration);
      stateStore.put("position", position);
    } else {
      ArrayList<Object> params = new ArrayList<>();
      params.add(url);
      params.add(fixTag);
      params.add(position);
      params.add(duration);
      params.add(autoPlay);
      params.add(playingData);
      // Only the latest playTrack survives while unbound; a later call replaces the earlier
      // parameter list under the same key.
      pendingCalls.put("playTrack", params);
    }
  }


  /**
   * 设置播放暂停
   */
  @Override
  public void playOrPause() {
    if (dispatcher != null) {
      dispatcher.playOrPause();
    } else {
      // The null value is only a marker; replay looks at the key alone, so several calls made
      // while unbound become one entry and one call on replay.
      pendingCalls.put("playOrPause", null);
    }
  }

  /**
   * 开启/关闭服务
   */
  @Override
  public void enable(boolean enable) {
    if (dispatcher != null) {
      dispatcher.enable(enable);
    } else {
      pendingCalls.put("enable", enable);
    }
  }


  /**
   * 获取当前状态
   */
  @Override
  public int getState() {
    // Read from the state store, so it answers even while unbound, unlike the dispatcher-backed
    // getters.
    return stateStore.getState();
  }

  /**
   * seek到指定位置
   */
  @Override
  public void seekTo(int id) {
    if (dispatcher != null) {
      dispatcher.seekTo(id);
    } else {
      pendingCalls.put("seekTo", id);
    }
  }


  /**
   * 设置音量
   */
  @Override
  public void setVolume(float vol) {
    if (dispatcher != null) {
      dispatcher.setVolume(vol);
      stateStore.put("volume", vol);
    } else {
      pendingCalls.put("setVolume", vol);
    }
  }

  /**
   * 设置速度
   */
  @Override
  public void setSpeed(float speed) {
    if (dispatcher != null) {
      dispatcher.setSpeed(speed);
      stateStore.put("speed", speed);
    } else {
      pendingCalls.put("setSpeed", speed);
    }
  }

  /**
   * 得到Duration
   */
  @Override
  public int getDuration() {
    // 0 while unbound.
    return (dispatcher != null) ? dispatcher.getDuration() : 0;
  }

  /**
   * 得到当前播放位置
   */
  @Override
  public int getCurrentPosition() {
    return (dispatcher != null) ? dispatcher.getCurrentPosition() : 0;
  }


  /**
   * 停止播放
   */
  @Override
  public void stop(boolean isNotifyWait) {
    // The catch covers an exception thrown by the forwarded stop, which is only logged.
    try {
      if (dispatcher != null) {
        dispatcher.stop(isNotifyWait);
      } else {
        pendingCalls.put("stop", isNotifyWait);
      }
    } catch (Exception e) {
      Logger.e(e);
    }
  }


  /**
   * 清除播放器缓存
   */
  @Override
  public void clearPlayerCache() {
    if (dispatcher != null) {
      dispatcher.clearPlayerCache();
    } else {
      pendingCalls.put("clearPlayerCache", null);
    }
  }


  /**
   * 设置media button广播接受的className
   */
  @Override
  public void setMediaButtonReceiverClassName(String className) {
    if (dispatcher != null) {
      dispatcher.setMediaButtonReceiverClassName(className);
      // Stored so replayState can set it again, which it does only when the name is non-empty.
      stateStore.put("mediaButton", className);
    } else {
      pendingCalls.put("setMediaButtonReceiverClassName", className);
    }
  }


  /**
   * 设置电台channel的封面图
   *
   * @param radioId radioID
   * @param cover   封面的url
   */
  @Override
  public void setRadioCover(long radioId, String cover) {
    if (dispatcher != null) {
      dispatcher.setRadioCover(radioId, cover);
    } else {
      ArrayList<Object> params = new ArrayList<>(2);
      // The id is boxed as a Long, matching the cast at replay.
      params.add(radioId);
      params.add(cover);
      pendingCalls.put("setRadioCover", params);
    }
  }


  /**
   * 切换质量
   */
  @Override
  public boolean changeQuality(String quality) {
    // A null quality, or no connection, returns false without forwarding; this call is never
    // queued.
    if (dispatcher != null && quality != null) {
      return dispatcher.changeQuality(quality);
    }
    return false;
  }

  /**
   * 得到缓存百分比
   */
  @Override
  public float getBufferPercent() {
    return (dispatcher != null) ? dispatcher.getBufferPercent() : 0f;
  }

  /**
   * 得到URL
   */
  @Override
  public String getUrl() {
    return (dispatcher != null) ? dispatcher.getUrl() : null;
  }


  /**
   * 是否有缓存的数据可以播放
   * 有 true 无 false
   **/
  @Override
  public boolean hasBufferToPlay() {
    return (dispatcher != null) ? dispatcher.hasBufferToPlay() : false;
  }


  /**
   * 设置网络警告
   */
  @Override
  public void setNetworkAlert(INetworkAlert networkAlertListener) {
    if (dispatcher != null) {
      dispatcher.setNetworkAlert(networkAlertListener);
      // Kept in the store so the listener is handed to the service again after a reconnection.
      stateStore.put("networkAlert", networkAlertListener);
    } else {
      pendingCalls.put("setNetworkAlert", networkAlertListener);
    }
  }


  /**
   * 推送播放数据
   */
  @Override
  public void pushPlayingData(PlayingData playingData) {
    if (dispatcher != null) {
      // Not stored in the state store, so only the queued copy made while unbound is replayed.
      dispatcher.pushPlayingData(playingData);
    } else {
      pendingCalls.put("pushPlayingData", playingData);
    }
  }

  /**
   * 设置buffSoundEnable
   */
  @Override
  public void setBuffSoundEnable(boolean buffSoundEnable) {
    if (dispatcher != null) {
      dispatcher.setBuffSoundEnable(buffSoundEnable);
      stateStore.put("buffSoundEnable", buffSoundEnable);
    } else {
      pendingCalls.put("setBuffSoundEnable", buffSoundEnable);
    }
  }

  @Override
  public void setAppConfig(String ac) {
    // The config is not kept in the state store; it reaches the service only if forwarded while
    // connected or queued while unbound.
    Logger.e("LZAudioPlayer call setAppConfig! ac : %s", ac);
    if (dispatcher != null) {
      Logger.e("LZAudioPlayer setAppConfig dispatcher run");
      dispatcher.setAppConfig(ac);
    } else {
      Logger.e("LZAudioPlayer setAppConfig dispatcher=null, add delay");
      pendingCalls.put("setAppConfig", ac);
    }
  }

  @Override
  public void syncUserId(long userId) {
    // Like setAppConfig, the user id is not stored and is not restored by replayState.
    Logger.e("LZAudioPlayer call syncUserId! > " + userId);
    if (dispatcher != null) {
      Logger.e("LZAudioPlayer syncUserId dispatcher run");
      dispatcher.syncUserId(userId);
    } else {
      Logger.e("LZAudioPlayer syncUserId dispatcher=null, add delay");
      pendingCalls.put("syncUserId", userId);
    }
  }

  @Override
  public String getTag() {
    return (dispatcher != null) ? dispatcher.getTag() : null;
  }

  @Override
  public int getLastEvent() {
    // Returns the last player event while connected, and -1 while unbound.
    return (dispatcher != null) ? dispatcher.getLastEvent() : -1;
  }


  @Override
  public float getSpeed() {
    // 1f while unbound.
    return (dispatcher != null) ? dispatcher.getSpeed() : 1f;
  }

  /**
   * 是否持有WifiLock
   */
  @Override
  public boolean getWifiLockIsHeld() {
    return (dispatcher != null) ? dispatcher.getWifiLockIsHeld() : false;
  }

  @Override
  public boolean getWakeLockIsHeld() {
    return (dispatcher != null) ? dispatcher.getWakeLockIsHeld() : false;
  }

  @Override
  public int getAudioFocus() {
    return (dispatcher != null) ? dispatcher.getAudioFocus() : 0;
  }

  @Override
  public void savePValidCdnHost(String productMd5, List<String> vCdnHosts) {
    if (dispatcher != null) {
      dispatcher.savePValidCdnHost(productMd5, vCdnHosts);
    } else {
      ArrayList<Object> params = new ArrayList<>();
      params.add(productMd5);
      params.add(vCdnHosts);
      // The caller's list is queued as given, and it is replayed at index 1.
      pendingCalls.put("savePValidCdnHost", params);
    }
  }

  @Override
  public void saveValidCdnHost(String productMd5, List<String> vCdnHosts) {
    if (dispatcher != null) {
      dispatcher.saveValidCdnHost(productMd5, vCdnHosts);
    } else {
      ArrayList<Object> params = new ArrayList<>();
      params.add(productMd5);
      params.add(vCdnHosts);
      pendingCalls.put("saveValidCdnHost", params);
    }
  }

  @Override
  public String getFinalUrl() {
    return (dispatcher != null) ? dispatcher.getFinalUrl() : null;
  }

  /**
   * 恢复已保存的播放器状态
   */
  private void replayState() {
    // Each restore goes through the public setter; with dispatcher null, as when called from
    // fail(), they all land in pendingCalls and are forwarded in this order on reconnect, settings
    // before the track.
    String mediaButtonReceiverClassName = (String) stateStore.get("mediaButton");
    if (!StringUtils.isEmpty(mediaButtonReceiverClassName)) {
      setMediaButtonReceiverClassName(mediaButtonReceiverClassName);
    }
    INetworkAlert networkAlertListener = (INetworkAlert) stateStore.get("networkAlert");
    if (networkAlertListener != null) {
      setNetworkAlert(networkAlertListener);
    }
    Float speed = (Float) stateStore.get("speed");
    if (speed != null) {
      setSpeed(speed);
    }
    Float volume = (Float) stateStore.get("volume");
    if (volume != null) {
      setVolume(volume);
    }
    Boolean buffSoundEnable = (Boolean) stateStore.get("buffSoundEnable");
    if (buffSoundEnable != null) {
      setBuffSoundEnable(buffSoundEnable);
    }

    String url = (String) stateStore.get("url");
    // A track is restored only when a non-empty url was recorded by an earlier forwarded
    // playTrack.
    if (!StringUtils.isEmpty(url)) {
      String tag = (String) stateStore.get("tag");
      Integer duration = (Integer) stateStore.get("duration");
      duration = (duration == null) ? 0 : duration;
      Integer position = (Integer) stateStore.get("position");
      position = (position == null) ? 0 : position;
      Integer state = (Integer) stateStore.get("state");
      // A missing state counts as 1. Playback resumes automatically only when the stored state is
      // 5: state 5 gives autoPlay true, and a missing state gives false.
      state = (state == null) ? 1 : state;
      boolean autoPlay = (state == 5);
      // The playing data comes from the store's "data" entry, which this class never writes
      // itself.
      playTrack(url, tag, position, duration, autoPlay, (PlayingData) stateStore.get("data"));
    }
  }


  public interface AudioPlayerListener {

    /**
     * Each callback carries the tag of the track it refers to.
     */
    void onProgress(String tag, int current);

    void onError(String tag, int what, String description);

    void onBufferingUpdate(String tag, float percent);

    void onStateChange(String tag, int state);
  }

  /**
   * Adds a callback for changes to the playing data of a tagged track.
   */
  public interface AudioPlayerPlusPlayingDataChangeListener extends AudioPlayerListener {
    /**
     * 播放数据变化回调
     *
     * @param tag         tag
     * @param playingData playingData
     */
    void onPlayingDataChange(String tag, PlayingData playingData);
  }
}
