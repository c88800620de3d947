package com.dorvinia.cylavik.livebusiness.mylive.managers;

import com.dorvinia.cylavik.common.base.models.bean.SongInfo;

/**
 * 直播背景音乐控制
 */
public interface ILiveMusicPlayManager {
  /**
   * Returns a boolean result of handling the connection change; errorType is only meaningful when
   * isConnected is false.
   */
  public boolean connectStatusChanged(boolean isConnected, int errorType);

  /**
   * 停止播放声音
   */
  public void resetMusic();

  /**
   * 设置声音退出点
   *
   * @param value
   */
  public void setStrength(float value);

  /**
   * 播放声音
   *
   * @param item SongInfo对象
   */

  public void playSound(SongInfo item);

  public SongInfo getLiveMusicData();

  public void setRecordSoundType(String recordSoundType);

  /**
   * 是否打开Mic
   */
  public boolean isOpenMic();

  /**
   * 关闭Mic
   */
  public void closeMic();

  /**
   * 打开Mic
   */
  public void openMic();

  /**
   * 设置耳返
   *
   * @param bMonitor
   */
  public void setMonitor(boolean bMonitor);

  /***
   * 获取当前音量
   */
  public float getCurrentVolume();

  /**
   * 点击耳麦变换图标
   *
   * @return
   */
  public boolean isSpeakerMic();

  /**
   * 设置当前音量
   *
   * @param progress
   */
  public void setAudioVolume(float progress);

  /**
   * 打开/关闭耳麦
   */
  public void openOrCloseMic();

  /**
   * 播放或暂停声音
   *
   * @param item SongInfo对象
   */

  public void playOrPauseMusic(SongInfo item, boolean isOnResume);

  /**
   * 播放或重播声音
   *
   * @param item
   */
  public void playOrReplayMusic(SongInfo item);

  /**
   * 设置声音位置
   *
   * @param progress
   */

  public void setMusicPosition(long progress);

  /**
   * 获取声音播放时间
   */
  public long getMusicPosition();

  /**
   * 获取歌曲总时间
   */
  public long getMusicLength();

  /*
  判断播放的音乐是否是当前的音乐（主要是针对工具栏的item的音乐是否在播放）
   */
  public boolean isTheSameMusic(String mSongPath);

  /**
   * 是否正在播放歌曲
   */
  public boolean isPlayingMusic();
}
