/*
 * Tracks whether a Bluetooth SCO headset can carry call audio, and drives the SCO link through a
 * state machine kept in bluetoothState. start() moves from UNINITIALIZED to HEADSET_UNAVAILABLE
 * and registers both an SCO audio-state broadcast receiver and an audio-device callback. Device
 * add and remove events switch between HEADSET_AVAILABLE and HEADSET_UNAVAILABLE. startScoAudio()
 * enters SCO_CONNECTING and arms a timeout; the connected broadcast promotes it to SCO_CONNECTED,
 * while the timeout or stopScoAudio() drops it to SCO_DISCONNECTING. Each change is pushed to the
 * owning RtcAudioManager via updateAudioDeviceState(), and most entry points assert the main
 * thread.
 */
package com.tellato.utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.Objects;

import org.webrtc.ThreadUtils;
import org.webrtc.voiceengine.WebRtcAudioUtils;

public class RTCBluetoothManager {

  public enum State {
    // 蓝牙初始状态
    UNINITIALIZED,
    // 蓝牙错误状态
    ERROR,
    // 没有可用的蓝牙耳机
    HEADSET_UNAVAILABLE,
    // 蓝牙设备在线且连接可用
    HEADSET_AVAILABLE,
    // 断开蓝牙的等待状态
    SCO_DISCONNECTING,
    // 连接蓝牙的等待状态
    SCO_CONNECTING,
    // 已经连接蓝牙的状态
    SCO_CONNECTED,
  }

  private static final String TAG = "RTCBluetoothManager";
  /**
   * Milliseconds bluetoothTimeout waits after startScoAudio arms the timer before it gives up on a
   * connection still pending.
   */
  private static final int BLUETOOTH_SCO_TIMEOUT_MS = 5000;
  private static final int MAX_SCO_CONNECTION_ATTEMPTS = 3;
  private final Context       apprtcContext;
  private final RtcAudioManager apprtcAudioManager;
  private final AudioManager audioManager;
  private final Handler handler;
  /**
   * Counts SCO attempts that have not yet reached SCO_CONNECTED. start() and the connected
   * broadcast reset it to 0, and startScoAudio refuses once it reaches 3.
   */
  int scoConnectionAttempts;

  private final BroadcastReceiver bluetoothHeadsetReceiver;

  private State           bluetoothState;
  /**
   * A single Runnable instance, so removeCallbacks in cancelTimer matches the exact object that
   * startTimer posted.
   */
  private final Runnable      bluetoothTimeoutRunnable = () -> {
    bluetoothTimeout();
  };

  private final AudioDeviceCallback mAudioDeviceCallback = createAudioDeviceCallback();


  private AudioDeviceCallback createAudioDeviceCallback() {
    MethodTracer.i(79994);
    AudioDeviceCallback audioDeviceCallback = new AudioDeviceCallback() {
      @Override
      public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        MethodTracer.i(79949);
        Objects.toString(bluetoothState);
        // Ignores additions while a link is pending or up, so a late device event cannot push the
        // state back to HEADSET_AVAILABLE mid-connection.
        if (bluetoothState == State.SCO_CONNECTING ||
                bluetoothState == State.SCO_CONNECTED) {
          Log.w(TAG, "[bluetooth] onAudioDevicesAdded ret cos bluetoothState=" + bluetoothState);
          MethodTracer.o(79949);
          return;
        }
        WebRtcAudioUtils.LogAudioDeviceInfo(TAG, addedDevices);
        // The break means only the first SCO device in the batch sets the state, and
        // RtcAudioManager is notified once.
        for (AudioDeviceInfo audioDeviceInfo : addedDevices) {
          // 7 即 AudioDeviceInfo.TYPE_BLUETOOTH_SCO
          if (audioDeviceInfo.getType() == 7) {
            bluetoothState = State.HEADSET_AVAILABLE;
            updateAudioDeviceState();
            break;
          }
        }
        MethodTracer.o(79949);
      }

      @Override
      public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        MethodTracer.i(79950);
        WebRtcAudioUtils.LogAudioDeviceInfo(TAG, removedDevices);
        for (AudioDeviceInfo audioDeviceInfo : removedDevices) {
          if (audioDeviceInfo.getType() == 7) {
            // Tears the link down first, because stopScoAudio only acts in SCO_CONNECTING or
            // SCO_CONNECTED. After that the state is overwritten with HEADSET_UNAVAILABLE.
            stopScoAudio();
            bluetoothState = State.HEADSET_UNAVAILABLE;
            updateAudioDeviceState();
            break;
          }
        }
        MethodTracer.o(79950);
      }
    };
    MethodTracer.o(79994);
    return audioDeviceCallback;
  }

  /**
   * Runs on the main looper once the delay passes, unless cancelTimer removed it first. It acts
   * only while still SCO_CONNECTING, leaving SCO_DISCONNECTING, and it does not reset
   * scoConnectionAttempts. For example, three attempts that each time out leave the counter at 3,
   * and further startScoAudio calls fail until stop() and start() run again.
   */
  private void bluetoothTimeout() {
    MethodTracer.i(79999);
    ThreadUtils.checkIsOnMainThread();
    if (bluetoothState == State.UNINITIALIZED) {
      MethodTracer.o(79999);
      return;
    }
    Log.w(TAG, "[bluetooth] bluetoothTimeout bluetoothState=" + bluetoothState +
        " attempts: " + scoConnectionAttempts + " isScoOn: " + isScoOn());
    if (bluetoothState != State.SCO_CONNECTING) {
      Log.w(TAG, "[bluetooth] bluetoothTimeout ret cos bluetoothState=" + bluetoothState);
      MethodTracer.o(79999);
      return;
    }
    stopScoAudio();
    updateAudioDeviceState();
    Objects.toString(bluetoothState);
    MethodTracer.o(79999);
  }

  private boolean isScoOn() {
    MethodTracer.i(80000);
    // Reports false when no AudioManager is available.
    boolean bluetoothScoOn = audioManager != null ? audioManager.isBluetoothScoOn() : false;
    MethodTracer.o(80000);
    return bluetoothScoOn;
  }

  private void cancelTimer() {
    MethodTracer.i(79998);
    ThreadUtils.checkIsOnMainThread();
    handler.removeCallbacks(bluetoothTimeoutRunnable);
    MethodTracer.o(79998);
  }

  static RTCBluetoothManager create(Context context, RtcAudioManager rtcAudioManager) {
    MethodTracer.i(79995);
    RTCBluetoothManager rtcBluetoothManager = new RTCBluetoothManager(context, rtcAudioManager);
    MethodTracer.o(79995);
    return rtcBluetoothManager;
  }

  protected RTCBluetoothManager(Context context, RtcAudioManager rtcAudioManager) {
    ThreadUtils.checkIsOnMainThread();
    apprtcContext = context;
    apprtcAudioManager = rtcAudioManager;
    audioManager = getAudioManager(context);
    bluetoothState = State.UNINITIALIZED;
    bluetoothHeadsetReceiver = new BluetoothHeadsetBroadcastReceiver();
    // Bound to the main looper, matching the main-thread checks in startTimer and cancelTimer.
    handler = new Handler(Looper.getMainLooper());
  }

  /**
   * Does nothing when audioManager is null. A null handler makes the platform deliver callbacks on
   * the main looper.
   */
  private void registerAudioPlug(boolean isRegister) {
    MethodTracer.i(79993);
    if (audioManager != null) {
      if (isRegister) {
        // 2 即 AudioManager.GET_DEVICES_OUTPUTS
        mAudioDeviceCallback.onAudioDevicesAdded(audioManager.getDevices(2));
        audioManager.registerAudioDeviceCallback(mAudioDeviceCallback, null);
      } else {
        audioManager.unregisterAudioDeviceCallback(mAudioDeviceCallback);
      }
    }
    MethodTracer.o(79993);
  }

  private void startTimer() {
    MethodTracer.i(79997);
    ThreadUtils.checkIsOnMainThread();
    // Every call posts another copy. startScoAudio calls it only after entering SCO_CONNECTING.
    handler.postDelayed(bluetoothTimeoutRunnable, BLUETOOTH_SCO_TIMEOUT_MS);
    MethodTracer.o(79997);
  }

  private void updateAudioDeviceState() {
    MethodTracer.i(79996);
    ThreadUtils.checkIsOnMainThread();
    apprtcAudioManager.updateAudioDeviceState();
    MethodTracer.o(79996);
  }

  protected AudioManager getAudioManager(Context context) {
    MethodTracer.i(80008);
    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    MethodTracer.o(80008);
    return audioManager;
  }

  public State getState() {
    MethodTracer.i(80003);
    ThreadUtils.checkIsOnMainThread();
    State state = this.bluetoothState;
    MethodTracer.o(80003);
    return state;
  }

  protected void registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
    MethodTracer.i(80009);
    this.apprtcContext.registerReceiver(broadcastReceiver, intentFilter);
    MethodTracer.o(80009);
  }

  /**
   * Runs only from UNINITIALIZED, so a second call while active is ignored. If SCO is unavailable
   * off call, it returns with the state still UNINITIALIZED and nothing registered.
   */
  public void start() {
    MethodTracer.i(80004);
    ThreadUtils.checkIsOnMainThread();
    State state = this.bluetoothState;
    if (state != State.UNINITIALIZED) {
      Log.w(TAG, "[bluetooth] start return cos bluetoothState=" + bluetoothState);
      MethodTracer.o(80004);
      return;
    }
    this.scoConnectionAttempts = 0;
    // With a null audioManager this check passes, and start continues.
    if (this.audioManager != null && !this.audioManager.isBluetoothScoAvailableOffCall()) {
      Log.e(TAG, "[bluetooth] start bluetooth sco audio is not available off call");
      MethodTracer.o(80004);
      return;
    }
    this.bluetoothState = State.HEADSET_UNAVAILABLE;
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("android.media.ACTION_SCO_AUDIO_STATE_UPDATED");
    registerReceiver(this.bluetoothHeadsetReceiver, intentFilter);
    registerAudioPlug(true);
    Objects.toString(bluetoothState);
    MethodTracer.o(80004);
  }

  /**
   * Returns true only when a new connection attempt was launched. It launches only from
   * HEADSET_AVAILABLE and below the limit of three unconfirmed attempts.
   */
  public boolean startScoAudio() {
    MethodTracer.i(80006);
    ThreadUtils.checkIsOnMainThread();
    Objects.toString(bluetoothState);
    isScoOn();
    if (scoConnectionAttempts >= 3) {
      Log.e(TAG, "[bluetooth] startScoAudio return cos reach MAX_SCO_CONNECTION_ATTEMPTS");
      MethodTracer.o(80006);
      return false;
    }
    if (bluetoothState != State.HEADSET_AVAILABLE) {
      Log.e(TAG, "[bluetooth] startScoAudio return cos unavaliable, bluetoothState=" + bluetoothState);
      MethodTracer.o(80006);
      return false;
    }
    // Set before the timer is armed. Both the connected broadcast and bluetoothTimeout act only on
    // SCO_CONNECTING.
    this.bluetoothState = State.SCO_CONNECTING;
    if (this.audioManager != null) {
      this.audioManager.startBluetoothSco();
      this.audioManager.setBluetoothScoOn(true);
    }
    this.scoConnectionAttempts++;
    startTimer();
    Objects.toString(bluetoothState);
    isScoOn();
    MethodTracer.o(80006);
    return true;
  }

  /**
   * The device callback is unregistered and SCO stopped even from UNINITIALIZED. The receiver and
   * timer are released only once start() got past that state. Ending in UNINITIALIZED lets start()
   * run again.
   */
  public void stop() {
    MethodTracer.i(80005);
    ThreadUtils.checkIsOnMainThread();
    Objects.toString(this.bluetoothState);
    registerAudioPlug(false);
    stopScoAudio();
    if (this.bluetoothState == State.UNINITIALIZED) {
      MethodTracer.o(80005);
      return;
    }
    unregisterReceiver(this.bluetoothHeadsetReceiver);
    cancelTimer();
    this.bluetoothState = State.UNINITIALIZED;
    Objects.toString(bluetoothState);
    MethodTracer.o(80005);
  }

  /**
   * Does nothing unless a link is pending or up.
   */
  public void stopScoAudio() {
    MethodTracer.i(80007);
    ThreadUtils.checkIsOnMainThread();
    Objects.toString(bluetoothState);
    isScoOn();
    if (this.bluetoothState != State.SCO_CONNECTING && this.bluetoothState != State.SCO_CONNECTED) {
      MethodTracer.o(80007);
      return;
    }
    // Cancels the timeout first, so bluetoothTimeout cannot fire on a link already stopped.
    cancelTimer();
    if (this.audioManager != null) {
      this.audioManager.stopBluetoothSco();
      this.audioManager.setBluetoothScoOn(false);
    }
    // Only device events or stop() move the state on from here. A disconnected broadcast just
    // triggers a device update.
    this.bluetoothState = State.SCO_DISCONNECTING;
    Objects.toString(bluetoothState);
    isScoOn();
    MethodTracer.o(80007);
  }

  protected void unregisterReceiver(BroadcastReceiver broadcastReceiver) {
    MethodTracer.i(80010);
    this.apprtcContext.unregisterReceiver(broadcastReceiver);
    MethodTracer.o(80010);
  }

  /**
   * Registered in start() for SCO audio-state updates, and called on the main thread.
   */
  private class BluetoothHeadsetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      MethodTracer.i(79982);
      if (bluetoothState == State.UNINITIALIZED) {
        MethodTracer.o(79982);
        return;
      }
      // 1 即 SCO_AUDIO_STATE_CONNECTED，0 即 SCO_AUDIO_STATE_DISCONNECTED
      int intExtra = intent.getIntExtra("android.media.extra.SCO_AUDIO_STATE", -1);
      // The timer is cancelled whatever the state. Success also resets the attempt counter, so a
      // later drop gets the full three retries.
      if (intExtra == 1) {
        cancelTimer();
        if (bluetoothState == State.SCO_CONNECTING) {
          bluetoothState = State.SCO_CONNECTED;
          scoConnectionAttempts = 0;
          updateAudioDeviceState();
        } else {
          Log.w(TAG, "[bluetooth] onReceive bluetoothState unexpected " + bluetoothState);
        }
      } else if (intExtra == 0) {
        // Skips the sticky value replayed when start() registers, so a stale disconnect is not
        // reported. An intent without the extra yields -1 and matches neither branch.
        if (isInitialStickyBroadcast()) {
          MethodTracer.o(79982);
          return;
        }
        updateAudioDeviceState();
      }
      Objects.toString(bluetoothState);
      MethodTracer.o(79982);
    }
  }
}
