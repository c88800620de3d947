/*
 * Serves as the overridable base for an RTC engine wrapper: every method has a body, so a subclass
 * overrides only what its engine supports and inherits inert defaults for the rest. Void methods
 * do nothing, while value-returning ones give fixed placeholders. For example, switchChannel
 * returns 0, setClientRole and the effect and mixing methods return -1, the 3A toggles return
 * true, and the probe and version getters return an empty string or null. None of these defaults
 * reflect real engine state, so a default result tells a caller nothing about an actual engine.
 */
package com.dorvinia.cylavik.audio;

import android.content.Context;

import com.tellato.LiveStateContext;

import java.nio.ByteBuffer;

import org.webrtc.audio.AudioDeviceModule;

/**
 * Rtc能力抽象类
 */
public abstract class BaseThirdRTC {

    /**
     * Static and public, so one value is shared by every instance and any class in the program can
     * read or change it.
     */
    public static boolean isLeaveChannel;

    /**
     * There are three initEngine overloads and all are empty here. A subclass must override the
     * one its caller uses, because overriding a different overload leaves the called one doing
     * nothing.
     */
    public void initEngine(Context context, VideoRenderFactory engineRender, boolean isStereo, boolean highQuality,
    String appId, String appToken, long userId, byte[] userSig, BaseRoleType roleType, String deviceId, long channelSeed, String audioTag,
    int screenWidth, int screenHeight, long sid, boolean autoSub, BaseAgoraAudioProfilePar profilePar, int audioMode, BaseScene scene, LiveStateContext context1) {

    }

    /**
     * Takes a ready-made WebRTC AudioDeviceModule instead of credentials and audio parameters, and
     * is empty by default like the other overloads.
     */
    public void initEngine(Context context, VideoRenderFactory engineRender, AudioDeviceModule audioDeviceModule, boolean isStereo, LiveStateContext context1) {

    }

    public void initEngine(Context context, boolean isStereo, boolean highQuality,
    String appId, String appToken, long userId, byte[] userSig, BaseRoleType roleType, String deviceId, long channelSeed, String audioTag,
    int screenWidth, int screenHeight, long sid, boolean autoSub, BaseAgoraAudioProfilePar profilePar, int audioMode) {

    }

    public void setEngineListener(IRtcEngineListener listener) {

    }

    public void setCallListener(IRtcEngineListener listener) {

    }

    /**
     * Empty unless overridden; it receives the scene object whose getters expose AEC, ANS, AGC and
     * format settings.
     */
    public void joinChannel(String channelName, BaseRoleType roleType, String token, long channelSeed, boolean isVideo, BaseScene scene) {

    }

    /**
     * Returns 0 unless overridden, the same value that enableVideo and disableVideo default to.
     */
    public int switchChannel(String channelName, String token) {
        return 0;
    }

    public void leaveLiveChannel(int reason) {

    }

    public void liveEngineRelease() {

    }

    /**
     * Defaults to -1 rather than the 0 used by switchChannel, so the two channel-related defaults
     * differ.
     */
    public int setClientRole(BaseRoleType roleType) {
        return -1;
    }

    public void muteLocalStream(MediaType mediaType, MediaContentType contentType, boolean isMute) {

    }

    public void muteRemoteStream(long uid, MediaType mediaType, MediaContentType contentType, boolean isMute) {

    }

    public void muteRemoteAllStream(MediaType mediaType, MediaContentType contentType, boolean isMute) {

    }

    public void unbindRemoteVideoView(LiveTextureView liveTextureView) {

    }

    public void bindRemoteVideoView(long channelSeed, MediaContentType contentType, LiveTextureView liveTextureView) {

    }

    public void muteMicRecord(boolean isOpen) {

    }

    public void setVoiceVolume(float f) {

    }

    public void setMusicVolume(float f) {

    }

    public int enableVideo() {
        return 0;
    }

    public int disableVideo() {
        return 0;
    }

    public void setScreenshotSize(int i2, int i3) {

    }

    /**
     * Returns true without doing anything, so a caller checking the result sees indication as
     * enabled even when no subclass handles it.
     */
    public boolean enableAudioVolumeIndication(int interval) {
        return true;
    }

    /**
     * Takes a BaseSceneType code rather than a full BaseScene object, and is empty by default.
     */
    public void setScene(BaseSceneType scene) {

    }

    public void setSingRoles(boolean isRole) {

    }

    /**
     * Returns false unless overridden, the opposite of the true defaults of setBuiltIn3A,
     * enableAGC, enableANS and enableAEC.
     */
    public boolean setKTVRole(BaseKTVRoleType role) {
        return false;
    }

    public void setSingEffectOn(boolean enable) {

    }

    public void setStrength(float strength) {

    }

    public void setConnectMode(boolean hasHead, boolean connectMode) {

    }

    public void setEngineVersion(String paramString) {

    }

    public void setDispatchRespond(String respond) {

    }

    public void renewToken(String token) {

    }

    public void addMediaSource(MediaSource source) {

    }

    public void addMutiMediaSource(MediaSource[] sources) {

    }

    public void removeMediaSource(MediaSource source) {

    }

    public void removeMutiMediaSource(MediaSource[] sources) {

    }

    public void removeRtmpPushStreamUrl() {

    }

    public void addRtmpPushStreamUrl(String path, int width, int height, int bitrate) {

    }

    public void addRtmpPushStreamUrl(PushUrlParams params) {

    }

    public void headsetStatusChanged(boolean isIn) {
    }

    /**
     * Defaults to 0L until a subclass returns its engine's handle.
     */
    public long getEngineHandle() {
        return 0L;
    }

    public boolean isSpeakerMode() {
        return false;
    }

    /**
     * 切换通话路由
     * @param audioMode 音频模式
     * @return 状态码
     */
    public int switchCallRouter(int audioMode) {
        return 0;
    }

    public void debug(String msg) {

    }

    // ====================== KTV 相关 =======================

    /**
     * 获取音效文件的播放时长
     */
    public int getAudioEffectDuration() {
        // This method and the other effect, mixing, mixing-volume query and pitch score methods
        // default to -1. By contrast, adjustPlaybackSignalVolume and
        // adjustUserPlaybackSignalVolume default to 0.
        return -1;
    }

    /**
     * 获取音效文件的播放进度
     */
    public int getAudioEffectCurrentPosition() {
        return -1;
    }

    /**
     * 暂停播放音效文件
     */
    public int pauseAudioEffectPlaying() {
        return -1;
    }

    /**
     * 恢复播放音效文件
     */
    public int resumeAudioEffectPlaying() {
        return -1;
    }

    /**
     * 停止播放音效文件
     */
    public int stopAudioEffectPlaying() {
        return -1;
    }

    /**
     * 开始播放音效文件
     *
     * @param filePath 音效文件路径
     */
    public int startAudioEffectPlaying(String filePath) {
        return -1;
    }

    /**
     * 开始播放音效文件
     *
     * @param filePath                音效文件的路径
     * @param loopback                是否只有自己可听
     * @param replace                 是否替换麦克风声音
     * @param cycleCount              循环播放次数
     * @param startPosMs              音效开始播放的位置（毫秒）
     */
    public int startAudioEffectPlaying(String filePath, boolean loopback, boolean replace, int cycleCount, int startPosMs) {
        // Both startAudioEffectPlaying overloads return -1 unless overridden. Neither calls the
        // other, so a subclass must override each one separately.
        return -1;
    }

    /**
     * 设置伴奏音量
     *
     * @param volume   伴奏音量
     */
    public int adjustAudioMixingVolume(int volume) {
        return -1;
    }

    public int getAudioMixingPlayoutVolume() {
        return -1;
    }

    /**
     * 设置混音播放位置
     *
     * @param positionMs 开始播放的进度（毫秒）。
     */
    public int setAudioMixingPosition(int positionMs) {
        return -1;
    }

    /**
     * 设置内置 3A 处理
     */
    public boolean setBuiltIn3A(BaseAudioModeType srcType, boolean echo, boolean aec) {
        // Returns true without applying anything for srcType, echo or aec.
        return true;
    }

    /**
     * 开启或关闭耳返
     * @param enable 是否开启耳返
     */
    public void setEarMonitor(boolean enable) {

    }

    /**
     * 是否正在耳返
     */
    public boolean isEarMonitoring() {
        // Returns false even after setEarMonitor(true), because the base class stores no state.
        return false;
    }

    /**
     * 开始播放混音文件
     *
     * @param filePath                文件路径
     * @param loopback                是否只有自己可听到该音乐
     * @param replace                 是否替换麦克风声音
     * @param cycle                   混音文件循环播放次数
     * @param startPos                开始播放的进度（毫秒）
     */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle, int startPos) {
        return -1;
    }

    /**
     * 获取音乐时长
     */
    public long getMusicLength() {
        // Defaults to 0L, whereas getAudioEffectDuration defaults to -1, so callers see different
        // empty values for music length and effect length.
        return 0L;
    }

    /**
     * 调节本地播放音量大小
     *
     * @param volume  播放信号音量大小
     */
    public int adjustPlaybackSignalVolume(int volume) {
        // Returns 0 rather than the -1 used by the neighbouring effect and mixing methods.
        return 0;
    }

    /**
     * 调节播放该远端用户的音频音量。
     *
     * @param uid       远端用户的 ID。
     * @param volume    音频信号音量。
     */
    public int adjustUserPlaybackSignalVolume(long uid, MediaContentType contentType, int volume) {
        return 0;
    }

    public int getPitchScore(PitchScoreType type) {
        return -1;
    }

    /**
     * 设置变调
     */
    public void setMusicPitch(int mode) {

    }


    /**
     * 打开关闭变声
     * @param open
     * true 打开变声
     * false 关闭变声
     */
    public void setMusicPitchOpen(boolean open) {

    }

    /**
     * 设置监听音量
     * @param volume   音频信号音量
     */
    public void setMonitorVolume(int volume) {

    }

    public void setVoiceMonitor(boolean volume) {

    }

    public void initLZSoundConsole() {

    }

    public void releaseLZSoundConsole() {

    }

    public void setQosTestIndex(String index) {

    }

    public void setMusicDecoder(String mode) {

    }

    public void setMusicStatus(boolean status) {

    }

    /**
     * 设置是否为合唱模式
     */
    public void setConnectSingMode(boolean isConnect) {

    }

    public void setMusicDelaySlices(int delay) {

    }

    /**
     * 同步音乐位置
     */
    public void setMusicPosition(long relayPosition) {

    }

    public boolean isMusicPlaying() {
        // Returns false, and getSingMusicVolume returns 0.0f, since no playback state is kept
        // here.
        return false;
    }

    public float getSingMusicVolume() {
        return 0.0f;
    }

    public void setLowLatencyMode(boolean isLow) {

    }

    public void mediaPlayerLoadWithScoring(String songUrl, ByteBuffer midiData, int isOpen, String audioPath, String scorePath, PitchScoreDifficulty scoringSaveDifficulty, int mediaScoreMastertipMinInterval, int mediaScoreMastertipDuringInterval, int threadMode) {

    }

    public void mediaPlayerLoadMemory(String id, ByteBuffer midiData) {

    }

    /**
     * 加载媒体资源
     * @param name 资源名称
     * @param path 媒体资源路径
     * @param resourceType 资源类型
     */
    public void mediaPlayerLoad(String name, String path, BaseResourceType resourceType) {

    }

    public void mediaPlayerSetPublishVolume(int volume) {

    }

    public void mediaPlayerSetPlayVolume(int volume) {

    }

    public void mediaPlayerSetProgressInterval(int milliSeconds) {

    }

    public void mediaPlayerEnableSoundLevelMonitor(boolean autoRecording, int singMinperiods) {

    }

    public void mediaPlayerSetAudioTrackIndex(int audioTrackIndex) {

    }

    public void mediaPlayerSetAudioTrackPublishIndex(int audioTrackIndex) {

    }

    public void mediaPlayerPlay() {

    }

    public void mediaPlayerStop() {

    }

    public void mediaPlayerPause() {

    }

    public void mediaPlayerResume() {

    }

    public void mediaPlayerGetInfo() {

    }

    /**
     * 修改播放位置
     */
    public void mediaPlayerSeek(int seekTimeMs) {

    }

    /**
     * 是否自动循环播放
     * @param repeat 是否循环
     */
    public void mediaPlayerEnableRepeat(boolean repeat) {

    }

    public void setSingEffectDecoder(String decoder) {

    }

    public boolean enableAGC(BaseAgcType agcType, float value) {
        // enableAGC, enableANS, dumpAudioEnable and enableAEC default to true, while enablePlayout
        // and enableRecord default to false.
        return true;
    }

    public boolean enableANS(BaseAnsType mode) {
        return true;
    }

    public boolean dumpAudioEnable(long id, String path, boolean enable, int mode, String name, BaseAudioDumpType dumpType) {
        return true;
    }

    public boolean enablePlayout(boolean enable) {
        return false;
    }

    public boolean enableRecord(boolean enable) {
        return false;
    }

    public boolean enableAEC(BaseAecType aecType) {
        return true;
    }

    public void sendMsgToPeer(String str) {
    }

    /**
     * 设置远端音量
     *
     * @param volume 远端音量
     */
    public void setAllRemoteAudioVolume(float volume) {

    }

    /**
     * 发送同步信息
     *
     * @param buf 消息
     */
    public void sendSynchroInfo(byte[] buf) {

    }

    public String probeRequestNode(String uri) {
        // Returns an empty string, unlike getDoreVersion, which returns null, so callers must
        // handle both empty forms.
        return "";
    }

    /**
     * probeStart and probeStop do nothing and probeUpdate returns false, so the probe cycle has no
     * effect without an override.
     */
    public void probeStart(String userId, String channelName, String streamName) {

    }

    public void probeStop() {

    }

    public boolean probeUpdate(int rttMs, String nodes) {
        return false;
    }

    public void setLocalFileMode(boolean enable) {

    }

    public String getDoreVersion() {
        // Returns null, so a caller must null-check before using the version string.
        return null;
    }

    public void muteSocoalLocalVoice(boolean isMute) {

    }

}
