/*
 * Wraps a native audio device module behind the AudioDeviceModule interface and creates it lazily
 * through JNI from a context, an AudioManager, a sample rate and per-direction stereo flags.
 * Builder collects these settings, taking the AudioManager from the context's audio service and a
 * default sample rate from WebRtcAudioManager, and createAudioDeviceModule copies them into a new
 * instance. The native object is built on the first getNativeAudioDeviceModulePointer call and
 * freed by release. Both methods share one lock.
 */
package org.webrtc.audio;

import android.content.Context;
import android.media.AudioManager;

import org.webrtc.JniCommon;
import org.webrtc.Logging;

public class OpenslAudioDeviceModule implements AudioDeviceModule {

  private static final String TAG = "OpenslAudioDeviceModule";

  // Pointer to the native audio device module; 0 while not created or after release.
  private long nativeAudioDeviceModule;

  /**
   * Serialises creation and release, so concurrent callers get one native module rather than two
   * and never see a pointer after it was released.
   */
  private final Object nativeLock = new Object();

  private final Context context;

  private final boolean useStereoInput;

  private final boolean useStereoOutput;

  private final int sampleRate;

  private final AudioManager audioManager;

  /**
   * The builder reads the audio service and default sample rate from the context at this moment,
   * not when the module is built.
   */
  public static Builder buider(Context context) {
    return new Builder(context);
  }

  private OpenslAudioDeviceModule(Context context, AudioManager audioManager, int sampleRate,
      boolean useStereoInput, boolean useStereoOutput) {
    this.context = context;
    this.audioManager = audioManager;
    this.sampleRate = sampleRate;
    this.useStereoInput = useStereoInput;
    this.useStereoOutput = useStereoOutput;
  }

  @Override
  public long getNativeAudioDeviceModulePointer() {
    synchronized (nativeLock) {
      // The first call creates the module, and later calls return the same pointer. After release
      // the field is 0 again, so the next call builds a fresh native module.
      if (nativeAudioDeviceModule == 0) {
        nativeAudioDeviceModule =
            nativeCreateAudioDeviceModule(this.context, this.audioManager, this.sampleRate,
                this.useStereoInput, this.useStereoOutput);
      }
      return nativeAudioDeviceModule;
    }
  }

  @Override
  public void release() {
    synchronized (nativeLock) {
      if (nativeAudioDeviceModule != 0) {
        // Zeroing the field after dropping the reference makes a second release a no-op and lets a
        // later get recreate the module.
        JniCommon.nativeReleaseRef(nativeAudioDeviceModule);
        nativeAudioDeviceModule = 0;
      }
    }
  }

  @Override
  public void setSpeakerMute(boolean mute) { }

  @Override
  public void setMicrophoneMute(boolean mute) { }

  public static class Builder {
    private final Context context;
    private final AudioManager audioManager;
    private int sampleRate;
    private boolean useStereoInput = false;
    private boolean useStereoOutput = false;

    private Builder(Context context) {
      this.context = context;
      this.audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
      // This rate holds unless setSampleRate replaces it before createAudioDeviceModule.
      this.sampleRate = WebRtcAudioManager.getSampleRate(this.audioManager);
    }

    /**
     * Call this to override the default sample rate.
     */
    public Builder setSampleRate(int sampleRate) {
      Logging.d(TAG, "Sample rate overridden to: " + sampleRate);
      this.sampleRate = sampleRate;
      return this;
    }

    /**
     * Call this if input should be stereo. Otherwise mono is used.
     */
    public Builder setUseStereoInput(boolean useStereoInput) {
      this.useStereoInput = useStereoInput;
      return this;
    }

    /**
     * Call this if output should be stereo. Otherwise mono is used.
     */
    public Builder setUseStereoOutput(boolean useStereoOutput) {
      this.useStereoOutput = useStereoOutput;
      return this;
    }

    /**
     * Each call yields an independent module holding the builder's current values. Setters called
     * afterwards do not affect modules already built. No native work happens until the pointer is
     * requested.
     */
    public AudioDeviceModule createAudioDeviceModule() {
      return new OpenslAudioDeviceModule(this.context,
          this.audioManager,
          this.sampleRate,
          this.useStereoInput,
          this.useStereoOutput);
    }
  }

  private static native long nativeCreateAudioDeviceModule(Context context,
      AudioManager audioManager, int sampleRate, boolean useStereoInput, boolean useStereoOutput);
}
