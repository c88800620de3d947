/*
 * Stand-in for the ThumbPlayer SDK's player adapter (com.tencent.thumbplayer.tcmedia, not served),
 * which the app's PlayerFactory builds. The SDK's player runs on its native engine, which this
 * build does not have: preparing or starting a player throws IllegalStateException, other calls
 * change nothing, and its positions, sizes and options read 0 or empty.
 */
package com.tencent.thumbplayer.tcmedia.adapter.player.thumbplayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.tencent.thumbplayer.tcmedia.adapter.player.PlayerCallbacks;
import com.tencent.thumbplayer.tcmedia.adapter.player.PlayerCore;
import com.tencent.thumbplayer.tcmedia.api.TPCaptureCallBack;
import com.tencent.thumbplayer.tcmedia.api.TPCaptureParams;
import com.tencent.thumbplayer.tcmedia.api.TPOptionalParam;
import com.tencent.thumbplayer.tcmedia.api.TPProgramInfo;
import com.tencent.thumbplayer.tcmedia.api.TPTrackInfo;
import com.tencent.thumbplayer.tcmedia.api.composition.ITPMediaAsset;
import com.tencent.thumbplayer.tcmedia.core.player.TPDynamicStatisticParams;
import com.tencent.thumbplayer.tcmedia.core.player.TPGeneralPlayFlowParams;
import com.tencent.thumbplayer.tcmedia.event.PlayerEventListener;

import java.util.List;
import java.util.Map;

/**
 * Every listener handed to the constructor or a setter is dropped, so none of the app's callbacks
 * ever fires, unlike the SDK, whose player reports preparing, completion and errors through these
 * listeners. When prepare, prepareAsync or start throws, no error callback follows, so the app
 * learns of the failure only from the exception.
 */
public class BasePlayerAdapter implements PlayerCore {
    private static final String NO_ENGINE = "ThumbPlayer's native player is not in this build";

    public BasePlayerAdapter(Context context, PlayerEventListener eventListener) {
    }

    @Override
    public void prepare() {
        throw new IllegalStateException(NO_ENGINE);
    }

    @Override
    public void prepareAsync() {
        throw new IllegalStateException(NO_ENGINE);
    }

    @Override
    public void start() {
        throw new IllegalStateException(NO_ENGINE);
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void seekTo(int seekPosMs, int seekMode) {
    }

    @Override
    public void setPlaybackSpeed(float speed) {
    }

    @Override
    public void setVolume(float volume) {
    }

    @Override
    public void setLoopCount(int loopCount) {
    }

    @Override
    public TPTrackInfo[] getTrackInfos() {
        return new TPTrackInfo[0];
    }

    @Override
    public TPProgramInfo[] getProgramInfos() {
        return new TPProgramInfo[0];
    }

    @Override
    public void setTrackPosition(int trackDefinitionId, long offset) {
    }

    @Override
    public void reset() {
    }

    @Override
    public String getStringOption(int option) {
        return null;
    }

    @Override
    public void setIntOption(int option, long value) {
    }

    @Override
    public void setOptionLong(int i, long value) {
    }

    @Override
    public long getLongOption(int option) {
        return 0;
    }

    @Override
    public void setEventListener(PlayerEventListener eventListener) {
    }

    @Override
    public void setDataSource(AssetFileDescriptor source) {
    }

    @Override
    public void setDataSource(ParcelFileDescriptor source) {
    }

    @Override
    public void setDataSource(String source) {
    }

    @Override
    public void setDataSourceAt(String source, int switchDefMode, long switchPositionMs) {
    }

    @Override
    public void setDataSourceWithHeaders(String url, Map<String, String> headers) {
    }

    @Override
    public void setDataSourceWithHeadersAt(String url, Map<String, String> headers, int switchDefMode, long switchPositionMs) {
    }

    @Override
    public void setDataSourceWithCookie(String url, Map<String, String> headers, String cookieString, String appendContent) {
    }

    @Override
    public void setDataSourceWithOptions(String url, Map<String, String> headers, String cookieString, List<TPOptionalParam> options) {
    }

    @Override
    public void setMediaAsset(ITPMediaAsset mediaAsset) {
    }

    @Override
    public void setMediaAssetAt(ITPMediaAsset mediaAsset, int switchDefMode, long switchPositionMs) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void setPrepareListener(PlayerCallbacks.PrepareListener prepareListener) {
    }

    @Override
    public void setCompletionListener(PlayerCallbacks.CompletionListener completionListener) {
    }

    @Override
    public void setErrorListener(PlayerCallbacks.ErrorListener errorListener) {
    }

    @Override
    public void setSeekCompleteListener(PlayerCallbacks.SeekCompleteListener seekCompleteListener) {
    }

    @Override
    public void setInfoListener(PlayerCallbacks.InfoListener infoListener) {
    }

    @Override
    public void setVideoSizeListener(PlayerCallbacks.VideoSizeListener videoSizeListener) {
    }

    @Override
    public void setBufferingListener(PlayerCallbacks.BufferingListener bufferingListener) {
    }

    @Override
    public void setSnapshotListener(PlayerCallbacks.SnapshotListener snapshotListener) {
    }

    @Override
    public void setSubtitleListener(PlayerCallbacks.SubtitleListener subtitleListener) {
    }

    @Override
    public void setCaptureListener(PlayerCallbacks.CaptureListener listener) {
    }

    @Override
    public void setStateListener(PlayerCallbacks.StateListener listener) {
    }

    @Override
    public void setTimeListener(PlayerCallbacks.TimeListener listener) {
    }

    @Override
    public void setProgramListener(PlayerCallbacks.ProgramListener listener) {
    }

    @Override
    public void setTrackListener(PlayerCallbacks.TrackListener listener) {
    }

    @Override
    public void setAudioListener(PlayerCallbacks.AudioListener listener) {
    }

    @Override
    public void setLooping(boolean looping) {
    }

    @Override
    public void setMute(boolean isMute) {
    }

    @Override
    public void setLoopRange(boolean isLoop, long start, long end) {
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getBufferedPosition() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public long[] getBufferedPositions() {
        return new long[0];
    }

    @Override
    public void setOptionalParam(TPOptionalParam optionalParam) {
    }

    @Override
    public void startCapture(TPCaptureParams captureParams, TPCaptureCallBack captureCallback) {
    }

    @Override
    public TPDynamicStatisticParams getStatisticParams(boolean isReset) {
        return null;
    }

    @Override
    public TPGeneralPlayFlowParams getFlowParams() {
        return null;
    }
}
