/*
 * Adapts the native decoder to ILizhiMediaPlayer. setDataSource only records the url and offset,
 * and prepare turns them into a native player handle, freeing any previous handle. Playback calls
 * act on that handle; while it is 0 they do nothing or return 0 or false. Decoder callbacks are
 * passed on to the error and completion listeners set by the caller.
 */
package com.dorvinia.audio.player;

import com.dorvinia.cylavik.mediaplayer.MediaDecoder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import java.io.IOException;

class LizhiMediaPlayer extends MediaDecoder implements ILizhiMediaPlayer {

  /**
   * 0 means no native player exists; reset and release set it back to 0, and prepare replaces it.
   */
  private long nativeHandle = 0L;
  private String dataUrl;
  private long dataOffset;
  private ILizhiMediaPlayer.OnErrorListener errorListener;
  private ILizhiMediaPlayer.OnCompletionListener completionListener;

  public LizhiMediaPlayer() {
    setOnPlayerListener(new MediaDecoder.OnPlayerListener() {
      // Progress callbacks are ignored; callers poll getCurrentPosition instead.
      @Override
      public void updatePlayTimeCallBack(long newPosition, long duration) {
      }

      @Override
      public void playFinishCallBack(boolean complete) {
        // The listener field is read when the callback fires, so a listener set after construction
        // still receives it; a finish with complete false is not reported.
        if (completionListener != null && complete) {
          completionListener.onCompletion(LizhiMediaPlayer.this);
        }
      }

      @Override
      public void onPlayerError(int engine, int error, String msg) {
        if (errorListener != null) {
          errorListener.onError(LizhiMediaPlayer.this, engine, error, msg);
        }
      }
    });
  }


  /**
   * 设置播放速度
   * 要用到setMediaSpeed(long handle, float speed)函数
   */
  @Override
  public void setSpeed(final float speed) {
    if (nativeHandle != 0) {
      setMediaSpeed(nativeHandle, speed);
    }
  }

  /**
   * @see com.dorvinia.audio.player.ILizhiMediaPlayer#getCurrentPosition()
   */
  @Override
  public int getCurrentPosition() {
    try {
      if (nativeHandle != 0) {
        // The native position is cast to int.
        return (int) getMediaPosition(nativeHandle);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0;
  }

  @Override
  public int getDuration() {
    if (nativeHandle != 0) {
      return (int) getMediaDuration(nativeHandle);
    }
    return 0;
  }

  @Override
  public boolean isPlaying() {
    if (nativeHandle != 0) {
      return isMediaPlaying(nativeHandle);
    }
    return false;
  }

  @Override
  public void pause() {
    if (nativeHandle != 0) {
      pauseMediaPlay(nativeHandle);
    }
  }

  @Override
  public void prepare() {
    try {
      // Without a url from setDataSource, prepare does nothing and leaves any existing handle as
      // it was.
      if (!StringUtils.isNullOrEmpty(dataUrl)) {
        // The old native player is freed here directly: reset() may be overridden with state
        // changes of its own.
        if (nativeHandle != 0) {
          stopMediaPlay(nativeHandle);
          releaseMediaPlay(nativeHandle);
        }
        // Exceptions from init are caught below, leaving the old handle value, which has already
        // been released.
        nativeHandle = initMediaPlayer(dataUrl, dataOffset);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void reset() {
    if (nativeHandle != 0) {
      stopMediaPlay(nativeHandle);
      releaseMediaPlay(nativeHandle);
      nativeHandle = 0;
    }
  }

  @Override
  public void seekTo(int pos) throws IOException {
    try {
      Logger.e("seekToSizePos = %s, seekToPos 111 = %s", pos, pos);
      if (nativeHandle != 0) {
        seekMediaPlayer(nativeHandle, pos);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void setDataSource(String url, long start) throws Exception {
    // Nothing native happens until prepare reads these two fields.
    dataUrl = url;
    dataOffset = start;
  }

  @Override
  public void setVolume(float vol) {
    if (nativeHandle != 0) {
      setMediaVolume(nativeHandle, vol);
    }
  }

  @Override
  public void start() {
    if (nativeHandle != 0) {
      startMediaPlay(nativeHandle);
    }
  }

  @Override
  public void stop() {
    if (nativeHandle != 0) {
      // Unlike reset, stop keeps the handle, so the native player is not freed.
      stopMediaPlay(nativeHandle);
    }
  }

  @Override
  public void release() {
    if (nativeHandle != 0) {
      // Frees without stopping first, unlike reset and prepare.
      releaseMediaPlay(nativeHandle);
      nativeHandle = 0;
    }
  }

  @Override
  public void setOnErrorListener(ILizhiMediaPlayer.OnErrorListener listener) {
    errorListener = listener;
  }

  @Override
  public void setOnCompletionListener(ILizhiMediaPlayer.OnCompletionListener listener) {
    completionListener = listener;
  }

  @Override
  public OnCompletionListener getOnCompletionListener() {
    return completionListener;
  }


}
