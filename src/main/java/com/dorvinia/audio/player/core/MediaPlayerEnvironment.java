package com.dorvinia.audio.player.core;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

/**
 * What the player process holds while it plays: a partial wake lock and a wifi lock, made in
 * init (the service's onCreate), held from start to pause/stop, and let go in destroy.
 */
public final class MediaPlayerEnvironment {

  private static PowerManager.WakeLock wakeLock;
  private static WifiManager.WifiLock wifiLock;

  private MediaPlayerEnvironment() {
  }

  public static synchronized void init() {
    Context context = AppContextHolder.getContext();
    if (context == null) {
      return;
    }
    try {
      PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
      if (pm != null && wakeLock == null) {
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "lizhi:MediaPlayer");
        wakeLock.setReferenceCounted(false);
      }
      WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
      if (wm != null && wifiLock == null) {
        wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, "lizhi:MediaPlayer");
        wifiLock.setReferenceCounted(false);
      }
    } catch (Exception e) {
      Logger.e(e);
    }
  }

  public static synchronized void acquireLocks() {
    if (wakeLock != null && !wakeLock.isHeld()) {
      wakeLock.acquire();
    }
    if (wifiLock != null && !wifiLock.isHeld()) {
      wifiLock.acquire();
    }
  }

  public static synchronized void releaseLocks() {
    if (wakeLock != null && wakeLock.isHeld()) {
      wakeLock.release();
    }
    if (wifiLock != null && wifiLock.isHeld()) {
      wifiLock.release();
    }
  }

  public static synchronized boolean isWakeLockHeld() {
    return wakeLock != null && wakeLock.isHeld();
  }

  public static synchronized boolean isWifiLockHeld() {
    return wifiLock != null && wifiLock.isHeld();
  }

  public static synchronized void destroy() {
    releaseLocks();
    wakeLock = null;
    wifiLock = null;
  }
}
