/*
 * Abstract facade over the RTC engine with a static factory that keeps a single process-wide
 * RtcEngineImpl. create loads the native libraries, then either builds the instance or
 * reinitializes the existing one. destroy tears it down and clears the reference, so the next
 * create builds a fresh object. The static methods are synchronized on the class, so create and
 * destroy cannot interleave. The abstract instance methods mostly return an int result code.
 */
package com.dorvinia.cylavik.dore;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.content.Intent;
import android.view.TextureView;

import com.tellato.IAudioFrameObserver;
import com.tellato.PushStreamConfig;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

import org.jetbrains.annotations.Contract;

import java.util.ArrayList;

public abstract class RtcEngine {

  /**
   * Holds the only engine instance; it is read and written only inside the synchronized static
   * methods.
   */
  private static RtcEngineImpl mInstance;

  @Contract("null,_,_->null")
  public synchronized static RtcEngine create(Context context, String appId, String extra, ILizhiRtcEventHandler handler) {
    MethodTracer.i(54253);
    // A null context returns null before anything is loaded, which is what the Contract annotation
    // declares for a null first argument.
    if (context == null) {
      MethodTracer.o(54253);
      return null;
    }

    // When the native libraries fail to load, null is returned and any existing instance is left
    // in place.
    if (!RtcEngineImpl.initializeNativeLibs()) {
      MethodTracer.o(54253);
      return null;
    }

    if (mInstance == null) {
      mInstance = new RtcEngineImpl(context, appId, extra, handler);
    } else {
      // Reuse path: reinitialize receives context, appId and handler but not extra, so extra only
      // takes effect when the instance is first built.
      mInstance.reinitialize(context, appId, handler);
    }

    RtcEngineImpl rtcEngine = mInstance;
    MethodTracer.o(54253);
    return rtcEngine;
  }

  public synchronized static void destroy() {
    MethodTracer.i(54255);
    if (mInstance != null) {
      // doDestroy runs while the reference still exists; nulling it afterwards lets create build a
      // new engine, and System.gc only requests a collection.
      mInstance.doDestroy();
      mInstance = null;
      System.gc();
    }
    MethodTracer.o(54255);
  }

  public synchronized static String getSdkVersion() {
    MethodTracer.i(54256);
    // The version comes from a static method, so it can be read before create or after destroy.
    String sdkVersion = RtcEngineImpl.getSdkVersion();
    MethodTracer.o(54256);
    return sdkVersion;
  }

  public abstract int joinChannel(String signalToken, long timestamp, String channelName);

  public abstract void setLocalFileModel(boolean enable);

  public abstract int creatFakeVideoCapture(String filePath);

  public abstract int registerAudioFrameObserver(IAudioFrameObserver audioFrameObserver);
  public abstract int unregisterAudioFrameObserver();

  public abstract int leaveChannel();

  public abstract void setDispatchAddress(ArrayList<String> ips, int port);

  public abstract void setDispatchRespond(String dispatchRespond);

  public abstract int enableAudioVolumeIndication(int interval);

  public abstract void setParameters(String parameters);

  public abstract int setAudioProfile(int profile);

  public abstract int muteLocalAudioStream(boolean mute);

  public abstract int muteRemoteAudioStream(long uid, boolean mute);

  public abstract int muteAllRemoteAudioStreams(boolean mute);

  public abstract int adjustRemoteAudioVolume(long uid, int volume);

  public abstract int muteLocalVideoStream(boolean mute);

  public abstract int muteRemoteVideoStream(long uid, boolean mute);

  public abstract int muteAllRemoteVideoStreams(boolean mute);

  public abstract int setupLocalVideo(TextureView view);

  public abstract int setupRemoteVideo(long uid, TextureView view);

  public abstract int startPreview();

  public abstract int stopPreview();

  public abstract int setEnabledSpeakerphone(boolean enabled);

  public abstract boolean isSpeakerphoneEnabled();

  public abstract int setAudioMode(int mode);

  public abstract int enableVideo();

  public abstract int disableVideo();

  public abstract void setLogFile(String logFile, int level);

  public abstract int setClientRole(int clientRole);

  public abstract int sendSyncInfo(byte data[]);

  public abstract int setupScreenShared(int width, int height, int fps, int bps, Intent intent);

  /**
   * Push streams can be added either with explicit width, height and bitrate or with a
   * PushStreamConfig; the remove call takes no URL argument.
   */
  public abstract int addPushRtmpStreamUrl(String pushUrl, int width, int height, int bitrate);
  public abstract int addPushRtmpStreamUrl(PushStreamConfig params);
  public abstract int removePushRtmpStreamUrl();

  public abstract TextureView CreateTextureView(Context context);

}
