package com.dorvinia.cylavik.liveinteractive;

import com.dorvinia.cylavik.audio.BaseKTVRoleType;
import com.dorvinia.cylavik.audio.BaseResourceType;
import com.dorvinia.cylavik.audio.PitchScoreDifficulty;
import com.dorvinia.cylavik.audio.PitchScoreType;

import java.nio.ByteBuffer;

/**
 * KTV media player contract. Most calls return 0 on success and a negative value on failure.
 */
public interface IInteractiveKTV {

    /**
     * Sets the KTV role, alongside the client role set on the engine.
     */
    int setKTVRole(BaseKTVRoleType ktvrole);

    /**
     * 加载媒体资源
     * @param rsname resource的名称
     * @return 0 加载成功 <0 加载失败
     */
    int mediaPlayerLoad(String rsname, String rspath, BaseResourceType bt);

    /**
     * 将资源从内存开始加载，不带打分功能
     * @param rsname resource的名称
     * @param rsbuffer 媒体资源的数据
     */
    int mediaPlayerLoadMemory(String rsname, ByteBuffer rsbuffer);

    /**
     * 将资源从内存开始加载，带打分功能
     * @param rsname            resource的名称
     * @param rsbuffer          媒体资源的数据
     * @param rsbuffersize      媒体资源的大小
     * @param lrcString         媒体资源的歌词字符串
     * @param scorediffculty     打分难度
     * @param lrclines       媒体资源的歌词字符串的行数
     */
    int mediaPlayerLoadWithScoring(String rsname, ByteBuffer rsbuffer, int rsbuffersize, String lrcString, String channel, PitchScoreDifficulty scorediffculty, int lrclines, int audioSampleRate, int numOfAudioChannels);

    /**
     * 开始播放
     */
    int mediaPlayerPlay();

    /**
     * 停止播放
     */
    int mediaPlayerStop();

    /**
     * 暂停播放
     */
    int mediaPlayerPause();

    /**
     * 继续播放
     */
    int mediaPlayerResume();

    /**
     * 设置推流音量
     */
    int mediaPlayerSetPublishVolume(int volume);

    /**
     * 用于本地播放调音
     */
    int mediaPlayerSetPlayVolume(int volume);


    /**
     * 设置循环模式
     */
    int mediaPlayerEnableRepeat(boolean enable);


    /**
     * 调整进度
     * @param ms 媒体播放的进度，单位ms(毫秒)
     */
    int mediaPlayerSeek(int ms);


    /**
     * @param interval 进度回调间隔
     * @return 0 方法调用成功<br/> <0 方法调用失败
     */
    int mediaPlayerSetProgressInterval(int interval);

    /**
     * 设置AudioTrackIndex
     * @return 0 方法调用成功<br/> <0 方法调用失败
     */
    int mediaPlayerSetAudioTrackIndex(int index);

    /**
     * Chooses the track that is published, separate from the track chosen by
     * mediaPlayerSetAudioTrackIndex.
     */
    int mediaPlayerSetAudioTrackPublishIndex(int index);


    /**
     * @return 本地所得分数
     */
    int getPitchScore(PitchScoreType pitchScoreType);

    /**
     * 获得播放器的总时长和进度，总缓存时长和当前缓存时长
     */
    int mediaPlayerGetInfo();


}
