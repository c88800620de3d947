/*
 * Callback interface that receives local and remote audio frames as PCM samples together with raw
 * bytes.
 */
package com.tellato;

public interface IAudioFrameObserver {
  void onLocalAudio(int sampleRate, int channels, int length, short[] pcm, byte[] data);

  void onRemoteAudio(int sampleRate, int channels, int length, short[] pcm, int id,  byte[] data);
}
