package com.dorvinia.cylavik.socialcontact;

import com.dorvinia.cylavik.audio.AudioSpeakerInfo;

/**
 * Receives the channel and engine events that SocialContactVoiceAudition forwards. Its calls come
 * on whatever thread the engine uses for callbacks.
 */
public interface SocialContactVoiceListener {

    /**
     * 发生错误回调
     * $para err 错误代码
     */
    void onError(int err);

    /**
     * 加入频道成功回调
     * $para uid 用户 ID
     */
    void onJoinChannelSuccess(long uid);

    /**
     * 离开频道回调
     */
    void onLeaveChannelSuccess();

    /**
     * Forwarded whenever the engine reports that the connection was interrupted.
     */
    void onConnectionInterrupt();

    /**
     * Carries the engine's channel error number unchanged.
     */
    void onEngineChannelError(int error);

    /**
     * 有其他用户加入当前频道回调
     * $para uid 用户 ID
     */
    void onOtherJoinChannelSuccess(long uid, String stream);

    /**
     * 有其他用户离开当前频道回调
     * $para uid 用户 ID
     */
    void onOtherUserOffline(long uid, String reason);

    /**
     * 某用户暂停/恢复发送语音流回调
     * $para uid 用户 ID
     */
    void onUserMuteAudio(long uid, String mute, boolean smute);

    /**
     * 用户使用语音的的网络质量
     * $para uid 用户 ID
     * $para txQuality 该用户上行网络质量等级
     */
    void onNetworkQuality(long uid, String quality, int txQuality, int delaysMSes);

    /**
     * 检测到设备使用 USB 声卡采集音频时回调
     */
    void onUsbRecording();

    /**
     * 录音权限被禁用回调
     */
    void onRecordPermissionProhibited();

    /**
     * 返回流id
     * $para streamid 流id
     */
    void onStreamidUpdate(String streamid);

    /**
     * 上报的 AudioSpeakerInfo 数组。
     * $para Total 总音量值
     */
    void onAudioVolumeIndication(AudioSpeakerInfo[] totalVolume, int Total);

    /**
     * 返回音效完毕回调
     */
    void onAudioEffectFinished();

    /**
     * Carries the delay value reported by the engine unchanged.
     */
    void onRecvSideInfoDelay(int delay);

    /**
     * Receives the raw sync bytes exactly as the engine delivered them.
     */
    void onReceiveSyncInfo(byte[] data);

    void onSongSaveFinish();

    void onSongSaveError();
}
