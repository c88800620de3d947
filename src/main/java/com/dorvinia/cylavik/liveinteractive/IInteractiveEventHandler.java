/*
 * Declares the callbacks that an engine listener implements, all returning void. They cover errors
 * and warnings, channel join and rejoin, users joining and leaving, speaking volumes, and audio
 * device and route changes. They also cover music, effect and mixing playback, sync and extra
 * data, network and audio quality, KTV player state, line scores and pitch, remote video frames,
 * AI voice results and role changes. An implementation is registered with
 * IInteractiveEngineInterface.addEventHandler, so every method here must be implemented even when
 * unused.
 */
package com.dorvinia.cylavik.liveinteractive;

import com.dorvinia.cylavik.audio.BaseAudioPlayerState;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.audio.BaseKTVRoleType;
import com.dorvinia.cylavik.audio.BaseKTVSingerStatus;
import com.dorvinia.cylavik.audio.BaseMediaPlayerInfo;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.MediaChannelDestroyReson;
import com.dorvinia.cylavik.audio.MediaContentType;
import com.dorvinia.cylavik.audio.MediaStreamDes;
import com.dorvinia.cylavik.audio.MediaType;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveSeatState;

import java.util.List;

/**
 * 直播互动事件
 */

public interface IInteractiveEventHandler {
    /**
     * 错误回调
     */
    void onLIEError(int error);

    /**
     * 警告回调
     */
    void onLIEWarn(int warn);

    /**
     * 加入频道回调
     */
    void onLIEJoinChannelSuccess(final long channel);

    /**
     * 播放器状态回调
     */
    void onLIEPlayerStateChanged(LiveInteractiveConstant.PlayerStatus status);

    /**
     * 有人进房间
     */
    void onLIEUserJoined(final long uid);


    /**
     * 有人掉线
     */
    void onLIEUserOffline(final long uid);

    /**
     * 视频尺寸变化回调
     */
    void onLIEVideoSizeChanged(final int uid, final int width, final int height, final int rotation);

    /**
     * 进入房间正在说话的用户&音量大小&麦克风状态
     */
    void onLIESpeakingStates(List<LiveInteractiveSeatState> liveStatusList);

    /**
     * 上报本人说话音量大小和麦克风状态回调
     */
    void onLIERecorderVolume(LiveInteractiveSeatState liveStatus);

    /**
     * The device is given as an int; the boolean overload below has the same name, so implementers
     * supply both.
     */
    void onLIEAudioDeviceChange(final int device);


    void onLIEAudioDeviceChange(boolean isSceroOn);

    /**
     * Same boolean shape as the overload above, under a separate name.
     */
    void onLIEAudioDeviceChangeForAgora(boolean isSceroOn);

    /**
     * Carries the channel like onLIEJoinChannelSuccess, but for a rejoin.
     */
    void onLIERejoinChannelSuccess(final long channel);


    /**
     * Uses the same LiveInteractiveSeatState list type as onLIESpeakingStates.
     */
    void onLIEReportVolumeOfSpeakers(List<LiveInteractiveSeatState> liveStatusList);

    /**
     * The state arrives as a bare int; completion is reported separately by
     * onLIEAudioEffectPlayFinished.
     */
    void onLIEAudioEffectPlayStateChanged(int state);

    /**
     * Takes an int state for music playback; completion comes through onLIEMusicPlayFinished.
     */
    void onLIEMusicPlayStateChanged(int state);

    void onLIEMusicPlayFinished();

    void onLIEAudioEffectPlayFinished();

    /**
     * The call state arrives as a String, not an enum.
     */
    void onLIECallStateChanged(String state);

    void onLIEAecLatencyPredictUpdate(int latency);

    void onLIEAudioFocusChange(int focusType);

    /**
     * Gives both the previous and the new role, of the type that setClientRole takes.
     */
    void onLIEClientRoleChanged(BaseRoleType oldRole, BaseRoleType role);

    /**
     * 远端静音状态变化回调
     */
    void onLIERemoteMuteStateChange(long uid, long channel, boolean isMute, MediaType mediaType, MediaContentType mediaContentType);

    /**
     * 发送同步数据的时候由这个广播返回对方传过来的消息体
     */
    void onLIEReceiveSyncInfo(byte[] data);

    /**
     * Delivers raw bytes, apart from onLIEReceiveSyncInfo.
     */
    void onLIERecvExtraInfo(byte[] data);

    /**
     * 网络质量回调
     */
    void onLIENetworkQuality(long lastmileQuality, int uplinkQuality, int downlinkQuality);

    /**
     * 歌词显示相关
     */

    void onLIERecvLyrics(long curPlayerUid, int curIndex, int progress, int SongCode, String songName, String lyric);

    /**
     * Reports the mixing state and an error code as ints, for the startAudioMixing family.
     */
    void onLIEAudioMixingStateChanged(int state, int errorCode);

    /**
     * Uses the same BaseAudioRouterType array type that getDeviceRoutes returns.
     */
    void onLIEAudioDeviceAllRoutesUpdate(BaseAudioRouterType[] routesDes);


    /**
     * 远端音频质量回调
     * @param uid 用户ID
     * @param quality 音频质量
     */
    void onLIERemoteAudioQualityOfUid(long uid, int quality);

    /**
     * 本端音频质量回调
     * @param quality 音频质量
     */
    void onLIELocalAudioQuality(int quality);

    /**
     * 用户媒体流更新回调
     * @param remoteUid 其他用户Id
     * @param streamsDes 媒体流描述数组
     */
    void onLIEUserMediaStreamUpdate(long remoteUid, MediaStreamDes[] streamsDes);

    /**
     * 本端媒体频道销毁回调
     * @param desc 媒体流描述
     * @param mediaChannelDestroyReson 销毁原因
     */
    void onLIELocalMediaChannelDestroyed(MediaStreamDes desc, MediaChannelDestroyReson mediaChannelDestroyReson);

    /**
     * KTV演唱者状态回调
     */

    void onLIEKTVSingerStatus(BaseKTVSingerStatus errorCode);

    /*
     * 媒体播放器状态更新
     */
    void onLIEKTVMediaPlayerStateUpdate(final BaseAudioPlayerState state, final int ec, final String msg);

    /*
     * 获取MP的状态信息，主要是proglen，playable以及buffered的时间
     */

    void onLIEKTVMediaPlayerInfo(BaseMediaPlayerInfo mpi);


    /**
     * 当前语句得分回调
     * @param linenum 当前得分的句数序号
     * @param primscore 当前得分
     * @param totalscore 当前总的得分
     */
    void onLIEKTVLineScoreValue(long remotemuid, String filename, int linenum, int primscore, int totalscore);

    /**
     * 改变进度条的时间
     */
    void onKTVLocalMusicPlayPosition(long position);

    /**
     * 改变进度条的时间
     */
    void onKTVRemoteMusicPlayPosition(long position);

    /**
     * 音高值更新回调
     * @param localpitchValue 当前本地音高准确度
     * @param remotepitchValue 当前远程音高准确度
     */
    void onLIEKTVPitchValueUpdate(long remotemuid , String filename, int localpitchValue, int remotepitchValue);


    /**
     * Here uid is an int, as in onLIEVideoSizeChanged, while callbacks such as onLIEUserJoined use
     * a long.
     */
    public void onLIEFirstRemoteVideoFrame(int uid, int width, int height, int elapsed);

    /**
     * 远端设置AI声音回调
     */
    public void onLIERemoteSetAiVoice(long robot, String errorMsg);

    /**
     * Gives the result of a local AI voice request, with a queue flag and an LZAISoundEffectError
     * code; compare setAIVoice on the engine.
     */
    public void onLIELocalSetAiVoiceResult(String result, boolean isQueue, LiveInteractiveConstant.LZAISoundEffectError error);


    /**
     * Reports both a BaseRoleType and the BaseKTVRoleType type that setKTVRole takes.
     */
    public void onLIEKTVRoleChanged(long muid, long rid, BaseRoleType reslt, BaseKTVRoleType nerole);

    /**
     * The method name and parameter are passed as strings.
     */
    void onTestCallBack(String methodName, String parameter);

    /**
     * Not LIE-prefixed, but takes uid as a long along with a muted flag.
     */
    void onUserMuteAudio(long uid, boolean muted);

}
