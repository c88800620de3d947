/*
 * Defines the contract a caller uses to drive the live interactive engine. A caller joins and
 * leaves a channel with a token, room id and uid, and sets the client role and audio route. The
 * contract also covers local and remote mute, music and mixing playback, audio processing, and
 * remote video views. Listeners of the IInteractiveEventHandler and CameraEventHandler types are
 * added and removed through this interface.
 */
package com.dorvinia.cylavik.liveinteractive;

import android.content.Context;

import com.dorvinia.cylavik.audio.BaseAecType;
import com.dorvinia.cylavik.audio.BaseAgcType;
import com.dorvinia.cylavik.audio.BaseAnsType;
import com.dorvinia.cylavik.audio.BaseAudioProcessPar;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.audio.BaseChannelStatus;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.BaseSceneType;
import com.dorvinia.cylavik.audio.LiveTextureView;
import com.dorvinia.cylavik.audio.MediaContentType;
import com.dorvinia.cylavik.audio.MediaType;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveJoinConfig;

/**
 * Because it extends both parents, one implementation must also provide every camera method and
 * every KTV media-player method from the two parent interfaces.
 */
public interface IInteractiveEngineInterface extends CameraControllerInterface, IInteractiveKTV {
    /**
     * 加入互动直播
     */
    int joinChannel(String token, String roomId, long uid);


    /**
     * 加入互动直播
     */
    int joinChannel(String token, String roomId, long uid, LiveInteractiveJoinConfig config);

    /**
     * 离开互动直播
     */
    int leaveChannel();


    /**
     * 设置默认输出设备
     */
    int setDefaultAudioRoute(int device);

    /**
     * Switches the call router by an int value; compare setDefaultAudioRoute, which sets the
     * default device.
     */
    int switchCallRouter(int router);


    /**
     * 设置客户角色
     */
    int setClientRole(BaseRoleType role);


    /**
     * 开启视频
     */
    int enableVideo();

    /**
     * Counterpart of enableVideo, and returns an int result like it.
     */
    int disableVideo();

    /**
     * 切换频道
     */
    int switchChannel(String newname);

    /**
     * 设置是否采集麦克风声音推送出去
     *
     * @param muted boolean  是否静音
     * @return 0 方法调用成功<br/> <0 方法调用失败
     */
    int muteLocalAudioStream(boolean muted);

    /**
     * A boolean mute for microphone recording, separate from muteLocalAudioStream above; both take
     * true to mute.
     */
    int muteMicRecord(boolean mute);

    /**
     * 发送同步信息数据到另一方
     */
    int sendSyncInfo(byte[] data);

    /**
     * 开启或者关闭对方传过来的同步数据
     */
    void setEnableSyncInfo(boolean enable);

    /**
     * 返回music当前播放的位置
     */
    long getMusicPosition();

    /**
     * 返回music当前播放的总时间长
     */
    long getMusicDuration();

    /**
     * 设置music的音量系数
     */
    int setMusicVolume(float volume);

    /**
     * Music pitch takes an int, while music volume takes a float.
     */
    int setMusicPitch(int pitch);

    /**
     * Takes a long, the type that getMusicPosition and getMusicDuration return, so values from
     * those getters can be passed back directly.
     */
    int setMusicPosition(long position);

    /**
     *  设置麦克风的音量系数
     */
    int setMicVolume(float volume);

    /**
     * 设置监听自己声音的音量系数
     */
    int setMonitorVolume(int volume);

    /**
     * Returns a float, the same type setMusicVolume accepts.
     */
    float getMusicVolume();

    /**
     * Takes a file path for music; start, pause, stop and isMusicPlaying form the matching
     * playback set.
     */
    int importMusicPath(String path);

    int startMusicPlay();

    int pauseMusicPlay();

    int stopMusicPlay();

    boolean isMusicPlaying();

    /**
     * A boolean switch for hearing one's own voice; setMonitorVolume sets its level.
     */
    int enableVoiceMonitor(boolean enable);

    /**
     * 设置对远端用户的静音
     * @param uid 为静音的用户id
     * @return 0 方法调用成功<br/> <0 方法调用失败
     */
    int muteRemoteAudioStream(int uid, boolean mute);

    int muteAllRemoteAudioStream(float isMute);

    /**
     * 启动混音
     * @return 0 方法调用成功<br/> <0 方法调用失败
     */
    int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle, int startPos);

    /**
     * 停止音乐文件混音
     * @return 0 方法调用成功<br/> <0 方法调用失败
     */
    int stopAudioMixing();

    /**
     * 暂停音乐文件混音
     * @return 0 方法调用成功<br/> <0 方法调用失败
     */
    int pauseAudioMixing();

    /**
     * 恢复音乐文件混音
     */
    int resumeAudioMixing();

    /**
     * 调整音乐文件声音音量
     * @return 0 方法调用成功<br/> <0 方法调用失败
     */
    int adjustAudioMixingVolume(int volume);

    /**
     * 调整本地播放的远端声音音量
     * @return 0 方法调用成功<br/> <0 方法调用失败
     */
    int adjustPlaybackSignalVolume(int volume);

    /**
     * 设置扬声器输出
     * @return 0 方法调用成功<br/> <0 方法调用失败
     */
    int setSpeakerphone(boolean enabled);


    /**
     * Returns the mixing length as an int, unlike the long that the music duration getter returns.
     */
    int getAudioMixingDuration();

    /**
     * Returns the mixing playout volume as an int, the same type adjustAudioMixingVolume takes.
     */
    int getAudioMixingPlayoutVolume();


    /**
     * 获取音乐混音的当前播放位置
     */
    int getAudioMixingCurrentPosition();


    /**
     * The seek target for mixing, matching the int type from getAudioMixingCurrentPosition.
     */
    int setAudioMixingPosition(int pos/**ms*/);


    /**
     * Returns the channel state as a BaseChannelStatus object rather than an int code.
     */
    BaseChannelStatus getChannelStatus();

    /**
     * 获取音频设备路由
     */
    BaseAudioRouterType[] getDeviceRoutes();

    /**
     * All audio processing settings go in one BaseAudioProcessPar; it returns a boolean, as do the
     * AEC, scene, ANS and AGC switches below.
     */
    boolean setAudioProcessPar(BaseAudioProcessPar par);

    /**
     * Takes block and delay ints and returns nothing, so the caller gets no status.
     */
    void setAudioProfileAgora(int block, int delay);

    /**
     * The echo cancellation mode is chosen by a BaseAecType; setScene, enableANS and enableAGC
     * follow the same enum-in, boolean-out form.
     */
    boolean enableAEC(BaseAecType aecType);

    boolean setScene(BaseSceneType mode);

    boolean enableANS(BaseAnsType ansType);

    boolean enableAGC(BaseAgcType agcType);

    /**
     * The profile is given as a bare int, with no return value.
     */
    void setChannelProfileAgora(int profile);

    /**
     * Debug settings are passed as one JSON string.
     */
    void setDebugParam(String json);

    void setUnavailableIpList(String ipList);

    /**
     * Adds a listener for the callbacks in IInteractiveEventHandler; removeEventHandler takes the
     * same instance to detach it.
     */
    void addEventHandler(IInteractiveEventHandler eventHandler);

    void removeEventHandler(IInteractiveEventHandler eventHandler);

    /**
     * Camera listeners are registered apart from the general event handlers.
     */
    void addCameraEventHandler(CameraEventHandler eventHandler);

    void removeCameraEventHandler(CameraEventHandler eventHandler);

    /**
     * Builds the LiveTextureView that startCameraCapture, updateCameraView and bindRemoteVideoView
     * take.
     */
    LiveTextureView createTextureView(Context context);

    /**
     * Attaches the remote video of user uin, with content type ut, to view uv;
     * unbindRemoteVideoView detaches it by the view alone.
     */
    void bindRemoteVideoView(long uin, MediaContentType ut, LiveTextureView uv);

    void unbindRemoteVideoView(LiveTextureView uv);

    /**
     * Takes lyric data for user uid; the handler side has onLIERecvLyrics, which takes a different
     * parameter set.
     */
    void onRecvLyrics(long uid, int index, int pitch, int lrc1, String lrc2, String loc);

    void appResumeForeground();

    /**
     * Returns the screen capture controller, the screen counterpart to the inherited camera
     * methods.
     */
    ScreenCaptureControllerInterface getScreenCapture();

    void debug(String path);


    /**
     * Pairs with releaseResourceOutsideRoom; both return an int.
     */
    int prepareResourceOutsideRoom();

    int releaseResourceOutsideRoom();


    // ----------------------------------------KTV-------------------------------------------------------------------//


    int muteLocalMedia(MediaType mediaType, MediaContentType mediaContentType, boolean mute);

    /**
     * AI Voice related interfaces
     */
    void setAIVoice(boolean enable, String voiceIds, String serviceUrl, String token);

    /**
     * Sets the pitch offset for the AI voice that setAIVoice configures.
     */
    void setAIVCPitchOffset(int offset);

    /**
     * The audio effect playback set: importAudioEffectPath takes the path, start and pause control
     * playback, and isAudioEffectPlaying reports it.
     */
    int startAudioEffectPlay();
    int pauseAudioEffectPlay();
    int importAudioEffectPath(String audioEffectPath);

    /**
     * Sets volume per user and per content type, unlike adjustPlaybackSignalVolume, which takes
     * one volume for all remote sound.
     */
    int adjustUserPlaybackSignalVolume(long uid, MediaContentType mediaContentType, int volume);

    boolean isAudioEffectPlaying();

    /**
     * 设置KTV伴奏模式
     */
    int setKTVAccompanyMode(LiveInteractiveConstant.MusicTrackType mode);

    int setKTVRecordDelay(int delay);

    /**
     * Takes a console type from LiveInteractiveConstant.SoundConsoleType, beside the
     * MusicTrackType that setKTVAccompanyMode takes.
     */
    int setSoundConsoleType(LiveInteractiveConstant.SoundConsoleType type);
}
