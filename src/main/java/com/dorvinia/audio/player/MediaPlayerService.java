/*
 * Android service that hosts playback. onCreate stores the context, loads native libraries, builds
 * a static ServiceDispatcher around this service, initialises MediaPlayerEnvironment and posts
 * ServiceCreatedEvent on the default EventBus. Binders receive the dispatcher's binder, and each
 * start command re-posts the current state. Player callbacks arrive through PlayerStateResponse;
 * only state and program changes are turned into EventBus posts. onDestroy posts
 * ServiceDestroyedEvent, releases the dispatcher and environment, then kills its own process.
 */
package com.dorvinia.audio.player;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;

import com.dorvinia.audio.player.core.MediaPlayerEnvironment;
import com.dorvinia.audio.player.core.event.PlayerStateChangedEvent;
import com.dorvinia.audio.player.core.event.PlayingProgramChangedEvent;
import com.dorvinia.audio.player.core.event.ServiceCreatedEvent;
import com.dorvinia.audio.player.core.event.ServiceDestroyedEvent;
import com.dorvinia.audio.player.bean.PlayingData;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.LoadLibrary;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import org.greenrobot.eventbus.EventBus;

public class MediaPlayerService extends Service
  implements PlayerStateResponse {

  /**
   * Static and assigned in onCreate. onStartCommand, onBind and the callbacks all dereference it,
   * so they rely on onCreate having run first.
   */
  private static ServiceDispatcher dispatcher;

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Logger.info("MediaPlayerService onStartCommand~~~threadID:%s", Thread.currentThread());
    super.onStart(intent, startId);
    try {
      // Without a tag, the state is posted under "-1000" with position 0. Any exception is
      // printed, so the command still returns START_STICKY, which asks the system to restart the
      // service after it is killed.
      if (null != dispatcher.getTag()) {
        fireStateChange(dispatcher.getTag(),dispatcher.getState(),
            dispatcher.getCurrentPosition(),false);
      } else {
        fireStateChange("-1000", dispatcher.getState(), 0, false);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return Service.START_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    Logger.info("MediaPlayerService onBind~~~ threadID:%s", Thread.currentThread());
    return dispatcher.asBinder();
  }

  @Override
  public boolean onUnbind(Intent intent) {
    Logger.info("MediaPlayerService onUnBind~~~ threadID:%s", Thread.currentThread());
    return super.onUnbind(intent);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    AppContextHolder.setContext(this);
    // Libraries load before the dispatcher and environment are created.
    loadLibraries();
    Logger.debug("MediaPlayerService create Service:" + Process.myPid());
    dispatcher = new ServiceDispatcher(this);
    MediaPlayerEnvironment.init();
    EventBus.getDefault().post(new ServiceCreatedEvent(this));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().post(new ServiceDestroyedEvent(this));
    dispatcher.release();
    MediaPlayerEnvironment.destroy();
    stopForeground(true);
    // Killing the process ends everything in it, so the posting and release steps above must
    // finish before this line.
    Process.killProcess(Process.myPid());
  }

  @Override
  public void fireStateChange(String tag, int state, long Posisition,
      boolean withinBuffering) {
    // The extra state is read from the dispatcher at the moment of posting, next to the tag, state
    // and buffering flag.
    EventBus.getDefault().post(new PlayerStateChangedEvent(this, tag, dispatcher.getStateExtra(), state, withinBuffering));
  }

  /**
   * This callback and the next two are empty, so events, errors and buffer updates post nothing.
   */
  @Override
  public void fireEventChange(String tag, int event) {
  }

  @Override
  public void fireOnError(String tag, int error) {
  }

  @Override
  public void fireOnBufferingUpdate(String tag, float percent) {
  }

  @Override
  public void fireOnPlayingProgramChanged(String tag, PlayingData playingData, boolean isError) {
    try {
      // dispatcher.getState declares RemoteException. Both that and any other exception are
      // logged, so this callback never throws.
      EventBus.getDefault().post(new PlayingProgramChangedEvent(this,
          playingData, isError,dispatcher.getState()));
    } catch (RemoteException e) {
      Logger.info(e);
    } catch (Exception e) {
      Logger.info(e);
    }
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    Logger.info("MediaPlayerService IMediaPlayerService.onLowMemory] ...");
  }

  /**
   * Each name is loaded in order; LoadLibrary logs a library that fails to load and goes on.
   */
  private void loadLibraries() {
    LoadLibrary
        .loadLibrary("audioprocess");
    LoadLibrary.loadLibrary("encoder");
    LoadLibrary.loadLibrary("decoder");
    LoadLibrary.loadLibrary("resample");
    LoadLibrary.loadLibrary("apm-rtmpdump");
  }
}
