package com.dorvinia.cylavik.liveplayer;

/**
 * Audio 播放线程回调函数
 */
public interface IAudioPlayerThreadListener {
    /**
     * 缓冲区状态枚举定义
     */
    public enum AudioBufferState {
        /** 缓冲区为空，定义为缓冲状态*/
        AUDIO_PLAYER_UNDERRUN,
        /** 当前缓冲区正常 */
        AUDIO_PLAYER_NORMAL,
        /** 当前加速状态 */
        AUDIO_PLAYER_SPEEDUP
    };

    /**
     * 缓冲区状态发生变化回调函数
     * @param bufferState 缓冲区状态
     */
    void onAudioBufferStateChanged(AudioBufferState bufferState);

    /**
     * 缓冲区消耗的数据
     * @param pcmFrameSize pcm数据包大小
     */
    void onFrameWrite(long pcmFrameSize);

    /**
     * rtmp 连接耗时
     * @param connect_time 耗时
     */
    void onRtmpInit(boolean success, long connect_time);

    /**
     * 播放的累计流量
     * @param trafficByte 下载的累计流量
     */
    void onRtmpTraffic(long trafficByte);
}
