/*
 * Declares what a player adapter exposes. It covers supplying media through several setDataSource
 * variants or a media asset, attaching a Surface or SurfaceHolder, and driving playback with
 * prepare, start, pause, stop, resume, seekTo and reset. It also covers tuning speed, volume,
 * looping and options, and registering one listener per callback type nested in PlayerCallbacks.
 * Read-only queries report position, duration, buffering, video size, tracks, programs and
 * statistics. The interface itself fixes no call order and no threading, so both are left to each
 * implementation.
 */
package com.tencent.thumbplayer.tcmedia.adapter.player;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.tencent.thumbplayer.tcmedia.api.TPCaptureCallBack;
import com.tencent.thumbplayer.tcmedia.api.TPCaptureParams;
import com.tencent.thumbplayer.tcmedia.api.TPCommonEnum;
import com.tencent.thumbplayer.tcmedia.api.TPOptionalParam;
import com.tencent.thumbplayer.tcmedia.api.TPProgramInfo;
import com.tencent.thumbplayer.tcmedia.api.TPTrackInfo;
import com.tencent.thumbplayer.tcmedia.api.composition.ITPMediaAsset;
import com.tencent.thumbplayer.tcmedia.core.player.TPDynamicStatisticParams;
import com.tencent.thumbplayer.tcmedia.core.player.TPGeneralPlayFlowParams;
import com.tencent.thumbplayer.tcmedia.event.PlayerEventListener;

import java.util.List;
import java.util.Map;

public interface PlayerCore {
    void prepare();

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void resume();

    /**
     * The target position is an int, whereas getCurrentPosition and getDuration return long, so a
     * position above Integer.MAX_VALUE can be read but not passed here. seekMode is limited by the
     * TPSeekMode annotation.
     */
    void seekTo(int seekPosMs, @TPCommonEnum.TPSeekMode int seekMode);

    void setPlaybackSpeed(float speed);

    void setVolume(float volume);

    void setLoopCount(int loopCount);

    TPTrackInfo[] getTrackInfos();

    TPProgramInfo[] getProgramInfos();

    void setTrackPosition(int trackDefinitionId, long offset);

    void reset();

    String getStringOption(int option);

    /**
     * Both this method and setOptionLong take an int key and a long value.
     */
    void setIntOption(int option, long value);

    void setOptionLong(int i, long value);

    long getLongOption(int option);

    void setEventListener(PlayerEventListener eventListener);

    void setDataSource(AssetFileDescriptor source);

    void setDataSource(ParcelFileDescriptor source);

    void setDataSource(String source);

    /**
     * Adds a TPSwitchDefMode mode and a switch position to the plain String source, neither of
     * which setDataSource(String) accepts.
     */
    void setDataSourceAt(String source, @TPCommonEnum.TPSwitchDefMode int switchDefMode, long switchPositionMs);

    void setDataSourceWithHeaders(String url, Map<String, String> headers);

    /**
     * Combines request headers with the same mode and position arguments as setDataSourceAt.
     */
    void setDataSourceWithHeadersAt(String url, Map<String, String> headers, @TPCommonEnum.TPSwitchDefMode int switchDefMode,
                                    long switchPositionMs);

    void setDataSourceWithCookie(String url, Map<String, String> headers, String cookieString, String appendContent);

    /**
     * Takes a list of TPOptionalParam together with headers and a cookie string. setOptionalParam
     * passes a single parameter on its own instead.
     */
    void setDataSourceWithOptions(String url, Map<String, String> headers, String cookieString, List<TPOptionalParam> options);

    void setMediaAsset(ITPMediaAsset mediaAsset);

    /**
     * The asset counterpart of setDataSourceAt, with the same mode and position arguments.
     */
    void setMediaAssetAt(ITPMediaAsset mediaAsset, @TPCommonEnum.TPSwitchDefMode int switchDefMode, long switchPositionMs);

    void setSurface(Surface surface);

    void setSurfaceHolder(SurfaceHolder surfaceHolder);

    /**
     * Each listener setter takes a different nested type from PlayerCallbacks, so one object
     * implementing several of them can be passed to each matching setter.
     */
    void setPrepareListener(PlayerCallbacks.PrepareListener prepareListener);

    void setCompletionListener(PlayerCallbacks.CompletionListener completionListener);

    void setErrorListener(PlayerCallbacks.ErrorListener errorListener);

    void setSeekCompleteListener(PlayerCallbacks.SeekCompleteListener seekCompleteListener);

    void setInfoListener(PlayerCallbacks.InfoListener infoListener);

    void setVideoSizeListener(PlayerCallbacks.VideoSizeListener videoSizeListener);

    void setBufferingListener(PlayerCallbacks.BufferingListener bufferingListener);

    void setSnapshotListener(PlayerCallbacks.SnapshotListener snapshotListener);

    void setSubtitleListener(PlayerCallbacks.SubtitleListener subtitleListener);

    void setCaptureListener(PlayerCallbacks.CaptureListener listener);

    void setStateListener(PlayerCallbacks.StateListener listener);

    void setTimeListener(PlayerCallbacks.TimeListener listener);

    void setProgramListener(PlayerCallbacks.ProgramListener listener);

    void setTrackListener(PlayerCallbacks.TrackListener listener);

    void setAudioListener(PlayerCallbacks.AudioListener listener);

    void setLooping(boolean looping);

    void setMute(boolean isMute);

    /**
     * Takes a loop flag with long start and end bounds, separately from setLooping and
     * setLoopCount.
     */
    void setLoopRange(boolean isLoop, long start, long end);

    long getCurrentPosition();

    long getDuration();

    long getBufferedPosition();

    int getVideoWidth();

    int getVideoHeight();

    /**
     * Returns an array, unlike the single long from getBufferedPosition.
     */
    long[] getBufferedPositions();

    void setOptionalParam(TPOptionalParam optionalParam);

    void startCapture(TPCaptureParams captureParams, TPCaptureCallBack captureCallback);

    TPDynamicStatisticParams getStatisticParams(boolean isReset);

    TPGeneralPlayFlowParams getFlowParams();
}
