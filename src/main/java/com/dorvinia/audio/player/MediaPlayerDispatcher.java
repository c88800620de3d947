/*
 * Declares the control surface a player backend offers. It covers starting a track by URL with
 * title, start position, type, notification flag and a PlayingData record, toggling, stopping,
 * seeking, speed and volume. It also has queries for position, duration, state, buffer, held wake
 * and wifi locks and audio focus, and setters for configuration such as the network alert, user
 * id, app config and CDN hosts.
 */
package com.dorvinia.audio.player;

import com.dorvinia.audio.player.bean.PlayingData;

import java.util.List;

interface MediaPlayerDispatcher {

  void playOrPause();

  /**
   * The PlayingData record travels alongside the separate url and title arguments rather than
   * replacing them.
   */
  void playTrack(String url, String title,
      int initPlayPosition, int type, boolean showNotification, PlayingData playingData); //contains kinds of data.

  void stop(boolean isPlaylistStop);

  void seekTo(int seconds);

  int getCurrentPosition();

  int getDuration();

  void setNetworkAlert(INetworkAlert alert);

  int getLastEvent();

  void clearPlayerCache();

  String getFinalUrl();

  boolean changeQuality(String newUrl);

  void enable(boolean enable);

  float getSpeed();

  void setSpeed(float speed);

  String getTag();

  boolean hasBufferToPlay();

  int getState();

  float getBufferPercent();

  void setVolume(float f);

  boolean getWakeLockIsHeld();

  boolean getWifiLockIsHeld();

  int getAudioFocus();

  void setRadioCover(long radioId, String cover);

  /**
   * 同步用户id
   */
  void syncUserId(long userId);

  void setAppConfig(String appConfig);

  String getUrl();

  void setMediaButtonReceiverClassName(String className);

  void pushPlayingData(PlayingData playingData);

  void setBuffSoundEnable(boolean enable);

  void savePValidCdnHost(String ip , List<String> validCdnIPs);

  void saveValidCdnHost(String ip, List<String> validCdnIps);
}
