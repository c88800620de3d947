/*
 * Default IAudioDeviceStrategy that holds the IAudioManager it drives, an optional event listener
 * and two room flags. Nearly every routing, device and broadcast operation is forwarded to a
 * static StrategyDelegate method together with this instance. start stores the event listener and
 * stop clears it, while the join and leave channel hooks do nothing here. The strategy type
 * defaults to the built-in strategy.
 */
package com.dorvinia.cylavik.utilities.audiomanager.base;

import android.content.Intent;
import android.media.AudioDeviceInfo;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.utilities.audiomanager.AudioManagerImpl;
import com.dorvinia.cylavik.utilities.audiomanager.interfaces.IAudioManager;
import com.dorvinia.cylavik.utilities.audiomanager.interfaces.events.IAudioManagerEvents;
import com.dorvinia.cylavik.utilities.audiomanager.interfaces.strategies.IAudioDeviceStrategy;

import audiostrategy.StrategyDelegate;

/**
 * 音频管理策略基类
 */
public class BaseAudioManagerStrategy implements IAudioDeviceStrategy {
  /**
   * Public so that code handed this instance, such as the StrategyDelegate calls below, can reach
   * the manager directly.
   */
  public IAudioManager audioManager;
  private String logTag = "BaseAudioManagerStrategy";
  /**
   * Null until start is called and again after stop, so any user of it must handle null.
   */
  public IAudioManagerEvents events = null;
  /**
   * Set only through the isInRoom(boolean) overload and read back by isInRoom().
   */
  private boolean isInRoom = false;
  /**
   * Set only through isOutsideRoom(boolean) and read through getOutsideRoom.
   */
  private boolean isOutsideRoom=false;
  /**
   * Public and mutable, so it can be changed after construction; getStrategyType reports the
   * current value.
   */
  public AudioManagerImpl.StrategyType strategyType=AudioManagerImpl.StrategyType.BUILTIN_STRATEGY;
  public BaseAudioManagerStrategy(@NonNull IAudioManager audioManager) {
    this.audioManager=audioManager;
  }

  public boolean getOutsideRoom() {
    return isOutsideRoom;
  }

  @Override
  public boolean currentIsWireHeadPhone() {
    return StrategyDelegate.currentIsWireHeadPhone(this);
  }

  @Override
  public BaseAudioRouterType[] getDevices() {
    return StrategyDelegate.getDevices(this);
  }

  @Override
  public AudioManagerImpl.StrategyType getStrategyType() {
    return this.strategyType;
  }

  @Override
  public boolean isInRoom() {
    return isInRoom;
  }

  /**
   * Overload taking a boolean acts as the setter for the in-room flag.
   */
  @Override
  public void isInRoom(boolean isInRoom) {
    MethodTracer.i(77788);
    Logz.tag(logTag).i("[am][base][allow] isInRoom " + isInRoom);
    this.isInRoom = isInRoom;
    MethodTracer.o(77788);
  }

  @Override
  public void isOutsideRoom(boolean isOutsideRoom) {
    MethodTracer.i(77789);
    Logz.tag(logTag).i("[am][base][allow] isOutsideRoom " + isOutsideRoom);
    this.isOutsideRoom = isOutsideRoom;
    MethodTracer.o(77789);
  }

  /**
   * Empty hook in the base strategy; the join and leave notifications only have an effect where a
   * subclass overrides them.
   */
  @Override
  public void notifyJoinChannel() {
  }

  @Override
  public void notifyLeaveChannel() {
  }

  @Override
  public String obtainCurrentDevice() {
    return StrategyDelegate.obtainCurrentDevice(this);
  }

  @Override
  public int obtainCurrentDeviceIndex() {
    return StrategyDelegate.obtainCurrentDeviceIndex(this);
  }

  @Override
  public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
    StrategyDelegate.onAudioDevicesAdded(this,addedDevices);
  }

  @Override
  public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
    StrategyDelegate.onAudioDevicesRemoved(this,removedDevices);
  }

  @Override
  public void onReceive(Intent intent) {
    StrategyDelegate.onReceive(this,intent);
  }

  @Override
  public void prepareResourceOutsideRoom() {
    StrategyDelegate.prepareResourceOutsideRoom(this);
  }

  @Override
  public void releaseResourceOutsideRoom() {
    StrategyDelegate.releaseResourceOutsideRoom(this);
  }

  @Override
  public void restoreSpeakerPhoneOut() {
    StrategyDelegate.restoreSpeakerPhoneOut(this);
  }

  @Override
  public void setDefaultAudioRoute(int defaultRoute) {
    StrategyDelegate.setDefaultAudioRoute(this, defaultRoute);
  }

  @Override
  public void setEnableSpeakerphone(AudioManagerImpl.SpeakerSourceType sourceType) {
    StrategyDelegate.setEnableSpeakerphone(this,sourceType);
  }

  @Override
  public void setMode(int mode) {
    StrategyDelegate.setMode(this,mode);
  }

  @Override
  public void setSpeakerphone(boolean isOn) {
    StrategyDelegate.setSpeakerphone(this,isOn);
  }

  @Override
  public void start(IAudioManagerEvents events) {
    // Replaces any previously stored listener; no other state is reset.
    this.events = events;
  }

  @Override
  public void stop() {
    // Only clears the listener; the room flags and the strategy type keep their values.
    this.events = null;
  }

}
