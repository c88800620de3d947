/*
 * Storage lookup that reports whether the program or radio with a given id has been entered
 * before.
 */
package com.dorvinia.cylavik.common.base.router.provider.voice.db;

public interface IPlayListStorage {

  /**
   * 检查对应的节目（单期或者电台）FM是否进入过
   */
  boolean isProgrmaInHistory(long radioOrVoiceId);
}
