/*
 * Wraps the platform AudioManager and runs audio work on one private HandlerThread owned by each
 * instance. The constructor takes the application context and the audio service, then starts the
 * thread and binds a Handler to its looper. actionInQueue runs an action inline when already on
 * that thread, otherwise posts it there; the value-returning variant blocks the caller for up to
 * 2300 ms. Broadcast receivers are tracked by hash code so that registering one again first
 * removes the earlier registration, and the device callback comes from the subclass through
 * createAudioDeviceCallback. Most other methods pass straight through to AudioManager with
 * logging, bracketed by MethodTracer enter and exit calls.
 */
package com.dorvinia.cylavik.utilities.audiomanager.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.utilities.audiomanager.interfaces.IAudioManager;
import com.dorvinia.cylavik.utilities.audiomanager.interfaces.strategies.IAudioDeviceStrategy;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 基础音频管理抽象类. 包含对 {@link android.media.AudioManager} 的包装
 */
public abstract class BaseAudioManager implements IAudioManager{
  protected Context context;
  protected AudioManager audioManager;
  /**
   * Volatile so that a strategy assigned on one thread is seen by the handler thread and by
   * callers on other threads.
   */
  protected volatile IAudioDeviceStrategy strategy;
  private String logTag = "BaseAudioManager";
  protected Handler handler;
  protected BroadcastReceiver headsetReceiver;
  protected BroadcastReceiver bluetoothReceiver;
  private final String bluetoothConnectPermission = Manifest.permission.BLUETOOTH_CONNECT;
  private final int bluetoothConnectSdk = Build.VERSION_CODES.S;
  private final String threadName="audio device manager thread";
  private HandlerThread handlerThread;
  /**
   * Held as Object and cast to AudioDeviceCallback only inside API 23 guarded branches; null means
   * no callback is currently registered.
   */
  @TargetApi(Build.VERSION_CODES.M)
  private Object deviceCallback = null;
  /**
   * Hash codes of receivers currently registered through registerReceiver; lets a repeat
   * registration replace the old one and lets unregisterReceiver skip receivers never registered.
   */
  private Set<Integer> registeredReceiverCodes=new HashSet<>();

  /**
   * 不带返回值的Action
   */
  public interface Action {
    void perform();
  }

  /**
   * 带返回值的Action
   */
  public interface ActionWithReturnValue<T> {
    T perform();
  }

  public BaseAudioManager(@NonNull Context context) {
    this.context = context.getApplicationContext();
    audioManager =
        (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    if(handlerThread==null){
      // The random UUID makes the thread name unique per instance, which matters because
      // actionInQueue recognises its own thread by comparing names.
      handlerThread = new HandlerThread(threadName+":"+ UUID.randomUUID());
      // Java thread priority runs 1 to 10, so 9 is one step below Thread.MAX_PRIORITY.
      handlerThread.setPriority(9);
      handlerThread.start();
      handler=new Handler(handlerThread.getLooper());
    }
  }

  @Override
  public AudioManager obtainAudioManager(){
    return audioManager;
  }

  @Override
  public Context getContext() {
    return context;
  }


  @TargetApi(Build.VERSION_CODES.M)
  protected void registerAudioDevice(){
    MethodTracer.i(77689);
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
      // Removing any previous callback first keeps repeated calls from leaving two callbacks
      // registered at once.
      unregisterAudioDevice();
      Logz.tag(logTag).i("[am][base][device][cb] registerAudioDevice");
      deviceCallback=createAudioDeviceCallback();
      ((AudioDeviceCallback) deviceCallback).onAudioDevicesAdded(audioManager.getDevices(
          AudioManager.GET_DEVICES_OUTPUTS));
      // A null handler makes the platform deliver later device events on the main looper, not on
      // this class's handler thread.
      audioManager.registerAudioDeviceCallback(((AudioDeviceCallback)deviceCallback),null);
    }
    MethodTracer.o(77689);
  }

  protected void registerHeadsetReceiver(){
    MethodTracer.i(77688);
    registerReceiver(headsetReceiver,new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    MethodTracer.o(77688);
  }

  protected void registerBluetoothReceiver(){
    MethodTracer.i(77687);
    Logz.tag(logTag).i("[am][base][device][cb] registerBluetoothReceiver");
    IntentFilter filter = new IntentFilter();
    // Maximum priority puts this receiver first when one of these actions arrives as an ordered
    // broadcast.
    filter.setPriority(Integer.MAX_VALUE);
    filter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
    filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
    filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
    // The SCO state action is only listened for when the Bluetooth permission check passes.
    if(hasBluetoothPermission()){
      filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    }
    registerReceiver(bluetoothReceiver,filter);
    MethodTracer.o(77687);
  }

  @TargetApi(Build.VERSION_CODES.M)
  protected void unregisterAudioDevice() {
    MethodTracer.i(77690);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Logz.tag(logTag).i("[am][base][device][cb] unregisterAudioDevice");
      if (deviceCallback != null) {
        audioManager.unregisterAudioDeviceCallback(((AudioDeviceCallback) deviceCallback));
        deviceCallback = null;
      }
    }
    MethodTracer.o(77690);
  }

  /**
   * 带返回值的Action (请避免做IO操作)
   *
   * @param action 带返回值的Action
   */
  @Override
  public <T> T actionInQueue(ActionWithReturnValue<T> action) {
    MethodTracer.i(77694);
    // Running inline on the handler thread is needed: posting and then waiting on the latch from
    // that same thread would block it until the 2300 ms timeout, since the posted action could
    // never run.
    if (handlerThread.getName().equals(Thread.currentThread().getName())) {
      T value = action.perform();
      MethodTracer.o(77694);
      return value;
    } else {
      CountDownLatch countDownLatch = new CountDownLatch(1);
      // A one-element array lets the lambda hand back its value, because captured locals must be
      // effectively final.
      Object[] result=new Object[1];
      // Records whether the posted action ever started, so the log can tell an action still queued
      // from one that ran but produced null.
      AtomicBoolean hasCallback=new AtomicBoolean(false);
      handler.post(() ->{
        MethodTracer.i(77697);
        hasCallback.set(true);
        result[0] = action.perform();
        countDownLatch.countDown();
        MethodTracer.o(77697);
      });
      try {
        // The boolean from await is ignored; after a countdown, a 2300 ms timeout or an interrupt,
        // execution continues with whatever result holds.
        countDownLatch.await(2300L, TimeUnit.MILLISECONDS);
      } catch (InterruptedException exception) {
        exception.printStackTrace();
      }
      //同步等待,如果时间超出就返回空
      if(result[0]==null){
        Throwable throwable=new Throwable();
        Logz.tag(logTag).e("[am] actionInQueue return null. hasCallback:"+hasCallback.get()+" stack:"+throwable.getStackTrace()[2].toString());
        //超时后移除所有action
        throwable.printStackTrace();
        // Drops every pending callback and message on this handler, including actions posted by
        // other callers, but does not stop an action already running.
        handler.removeCallbacksAndMessages(null);
      }
      Object value = result[0];
      MethodTracer.o(77694);
      return (T) value;
    }
  }

  /**
   * 不带返回值的Action, 在队列线程中执行
   *
   * @param action 不带返回值的Action
   */
  @Override
  public void actionInQueue(Action action) {
    MethodTracer.i(77695);
    // No waiting in this variant: off the handler thread the action is only queued and this method
    // returns at once.
    if (handlerThread.getName().equals(Thread.currentThread().getName())) {
      action.perform();
    } else {
      handler.post(() -> {
        MethodTracer.i(77696);
        action.perform();
        MethodTracer.o(77696);
      });
    }
    MethodTracer.o(77695);
  }

  protected void registerReceiver(@NonNull BroadcastReceiver broadcastReceiver,@NonNull IntentFilter filter){
    MethodTracer.i(77691);
    // Receivers are identified by hashCode, so two distinct receivers with equal hash codes would
    // be treated as one.
    int code=broadcastReceiver.hashCode();
    if(registeredReceiverCodes.contains(code)){
      unregisterReceiver(broadcastReceiver);
    }
    context.registerReceiver(broadcastReceiver,filter);
    registeredReceiverCodes.add(code);
    MethodTracer.o(77691);
  }

  protected void unregisterReceiver(@NonNull BroadcastReceiver broadcastReceiver){
    MethodTracer.i(77692);
    int code=broadcastReceiver.hashCode();
    if(registeredReceiverCodes.contains(code)){
      context.unregisterReceiver(broadcastReceiver);
    }
    // Removing a code that is absent has no effect, so this is harmless for receivers never
    // registered.
    registeredReceiverCodes.remove(code);
    MethodTracer.o(77692);
  }

  /**
   * Called anew on every registerAudioDevice, so each registration gets a fresh callback object.
   */
  abstract protected AudioDeviceCallback createAudioDeviceCallback() ;

  @Override
  @RequiresApi(Build.VERSION_CODES.M)
  public AudioDeviceInfo[] getDevices(){
    MethodTracer.i(77680);
    AudioDeviceInfo[] audioDevices= audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
    MethodTracer.o(77680);
    return audioDevices;
  }

  @Override
  public void setMode(int mode) {
    MethodTracer.i(77679);
    Logz.tag(logTag).i("[am][base][mode] setMode " + mode);
    audioManager.setMode(mode);
    MethodTracer.o(77679);
  }

  @SuppressWarnings("deprecation")
  @Override
  public void setSpeakerphone(boolean isOn) {
    MethodTracer.i(77678);
    Logz.tag(logTag).i("[am][base][sp] setSpeakerphone " + isOn);
    audioManager.setSpeakerphoneOn(isOn);
    MethodTracer.o(77678);
  }

  @Override
  public void startBluetoothSco() {
    MethodTracer.i(77676);
    boolean isSco=audioManager.isBluetoothScoOn();
    Logz.tag(logTag).i("[am][base][bt] startBluetoothSco sco:"+isSco);
    //先关闭再打开
    if (isSco) {
      audioManager.setBluetoothScoOn(false);
      audioManager.stopBluetoothSco();
    }
    audioManager.setBluetoothScoOn(true);
    audioManager.startBluetoothSco();
    MethodTracer.o(77676);
  }

  @Override
  public void stopBluetoothSco() {
    MethodTracer.i(77677);
    audioManager.setBluetoothScoOn(false);
    audioManager.stopBluetoothSco();
    // Logs the SCO state read back right after stopping.
    Logz.tag(logTag).i("[am][base][bt] stopBluetoothSco " + audioManager.isBluetoothScoOn());
    MethodTracer.o(77677);
  }

  public void performAction(Action action) {
    MethodTracer.i(77673);
    // Refuses to queue anything unless the constructor has set up the context, the service and the
    // handler.
    if (context == null || audioManager == null || handler == null) {
      Logz.tag(logTag).e("AudioManager has no init.");
      MethodTracer.o(77673);
      return;
    }
    Logz.tag(logTag).i("[am][base] start");
    actionInQueue(()->{
      MethodTracer.i(77700);
      action.perform();
      MethodTracer.o(77700);
    });
    MethodTracer.o(77673);
  }

  @Override
  public void setMicrophoneMute(boolean isMute) {
    MethodTracer.i(77681);
    Logz.tag(logTag).i("[am][mute] setMicrophoneMute " + isMute);
    audioManager.setMicrophoneMute(isMute);
    MethodTracer.o(77681);
  }

  @Override
  public boolean isBluetoothScoOn() {
    MethodTracer.i(77683);
    boolean isOn = audioManager.isBluetoothScoOn();
    MethodTracer.o(77683);
    return isOn;
  }

  @Override
  public boolean isSpeakerphoneOn() {
    MethodTracer.i(77684);
    boolean isOn = audioManager.isSpeakerphoneOn();
    MethodTracer.o(77684);
    return isOn;
  }

  @Override
  public void setBluetoothScoOn(boolean isOn) {
    MethodTracer.i(77682);
    audioManager.setBluetoothScoOn(isOn);
    MethodTracer.o(77682);
  }

  @Override
  public boolean hasEarpiece() {
    MethodTracer.i(77685);
    // Whether an earpiece exists is inferred from the telephony system feature.
    boolean hasFeature = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    MethodTracer.o(77685);
    return hasFeature;
  }

  @SuppressLint("MissingPermission")
  @Override
  public boolean hasBluetoothPermission() {
    MethodTracer.i(77693);
    // Below API 23 there are no runtime permissions, so true is returned without a check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      int state=PackageManager.PERMISSION_GRANTED;
      // From API 31 (S) Bluetooth connections need BLUETOOTH_CONNECT; earlier levels check the
      // older BLUETOOTH permission.
      if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
        state=context.checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH_CONNECT);
      }else{
        state=context.checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH);
      }
      boolean result=state== PackageManager.PERMISSION_GRANTED;
      if(result){
        MethodTracer.o(77693);
        return true;
      }
      Logz.tag(logTag).w("[am][base][device][bt] hasBluetoothPermission false. sdk_int:"+Build.VERSION.SDK_INT);
      MethodTracer.o(77693);
      return false;
    } else {
      MethodTracer.o(77693);
      return true;
    }
  }

  @Override
  public int getMode() {
    MethodTracer.i(77686);
    int mode = audioManager.getMode();
    MethodTracer.o(77686);
    return mode;
  }
}
