package com.dorvinia.cylavik.rtczego.EngineAdapter;

/**
 * Playback events for a single music player. The player state uses
 * EngineConstant.AudioPlayerState, so unmapped states arrive as kStopped.
 */
public interface IMusicPlayerEventHandler {
    /**
     * 音频播放状态回调。
     *
     * @param playerState   播放器状态。
     * @param errorCode     错误码。
     */
    void onPlayerStateUpdate(final EngineConstant.AudioPlayerState playerState, final int errorCode);

    /**
     * 播放进度回调。
     *
     * @param progress 当前播放进度。
     * @param endOfPlay 是否已经播放结束。
     * @param resId 播放资源 ID。
     */
    void onPlayerProgress(final int progress, boolean endOfPlay, final String resId);

    /**
     * 播放时声音强度回调。
     *
     * @param soundLevel 声音强度。
     */
    void onPlayerSoundLevelUpdate(final int soundLevel);


    /**
     * 信息回调。
     *
     * @param mediaPlayerInfo 播放器信息。
     */
    void onPlayerInfo(final MediaPlayerInfo mediaPlayerInfo);

}
