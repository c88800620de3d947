package com.dorvinia.cylavik.rtczego.EngineAdapter;

/**
 * 引擎回调
 */
public interface IEngineEventHandler {
    /**
     * 远端用户进入房间。
     *
     * @param uid The ID of the user joining the room.
     */
    void onUserJoin(final int uid);

    /**
     * 远端用户离开房间回调。
     *
     * @param uid The ID of the user who leaves the room.
     */
    void onUserOffline(final int uid);

    /**
     * 通知 App 已加入房间。
     *
     * @param elapsed 加入房间时间。
     */
    void onJoinChannelSuccess(int elapsed);

    /**
     * 通知 App 已离开房间。
     */
    void onLeaveChannelSuccess();

    /**
     * 修正时延回调。
     *
     * @param delay 修整时延
     */
    void onAecLatencyPredictUpdate(final int delay);

    /**
     * 音频播放器状态回调。
     *
     * @param playerState   音频播放器状态。 {@link EngineConstant.AudioPlayerState}
     * @param errorCode     错误码。
     * @param errorMessage 错误描述。
     */
    void onMediaPlayerStateUpdate(final EngineConstant.AudioPlayerState playerState, final int errorCode, final String errorMessage);

    /**
     * 播放器信息回调。
     *
     * @param mediaPlayerInfo 播放器信息。 {@link MediaPlayerInfo}
     */
    void onMediaPlayerInfo(final MediaPlayerInfo mediaPlayerInfo);

    /**
     * 音频播放进度回调。
     *
     * @param progress 当前播放进度。
     */
    void onMediaPlayerPlayingProgress(final int progress);

    /**
     * 音频播放时的声音强度回调。
     *
     * @param soundLevel 声音强度。
     */
    void onMediaPlayerSoundLevelUpdate(final int soundLevel);

    /**
     * 错误回调。
     *
     * @param errorCode    错误码。 {@link EngineConstant.ErrorCode}
     * @param errorMessage 错误描述。
     */
    void onError(final int errorCode, final String errorMessage);

    /**
     * 日志回调。
     *
     * @param logLevel   日志等级。 {@link EngineConstant.LogLevel}
     * @param logTag    日志分类。
     * @param logContent 日志内容。
     */
    void onLog(final EngineConstant.LogLevel logLevel, final String logTag, final String logContent);

    /**
     * 行的得分回调。
     *
     * @param userId  用户 ID。
     * @param resId   资源 id
     * @param currentScore  当前得分。
     * @param lineCount 歌词的总行数。
     * @param scoreTotalValue 总分。
     */
    void onLineScoreValue(final long userId, String resId, final int currentScore, int lineCount, int scoreTotalValue);

    /**
     * Pitch 数据回调。
     *
     * @param userId 推流者的用户ID
     * @param resId  资源 id
     * @param pitch 音高值
     */
    void onPitchValueUpdate(final long userId, String resId, int pitch, final int lineCount);

    /**
     * 同频歌状态通知。
     *
     * @param ktvSingerStatus 同频歌状态通知信息。 {@link KtvSingerStatus}
     */
    void onKtvSingerStatus(final KtvSingerStatus ktvSingerStatus);

    /**
     * 同频歌角色变更回调。
     *
     * @param seatId     麦位ID。
     * @param userId     用户ID。
     * @param roleType   用户角色。 {@link EngineConstant.ClientRole}
     * @param newRole 当前用户角色。 {@link EngineConstant.KtvRole}
     */
    void onKTVRoleChanged(long seatId, long userId, EngineConstant.ClientRole roleType, EngineConstant.KtvRole newRole);

    /**
     * 音量与音高数据回调。
     *
     * @param audioVolumeList 用户音量列表。
     * @param pitchValueList 音高值列表。
     */
    void onAudioVolumeInfo(int[] audioVolumeList, int[] pitchValueList);
}
