/*
 * Declares the music player operations used by the KTV layer: loading a track by id from a
 * resource or from a memory buffer, play control, seeking, progress and sound-level intervals,
 * volumes and audio-track selection. It also reads back the total duration and a PlayerInfo
 * snapshot. Events arrive through the IKTVMediaPlayerEventHandler passed to
 * setEventWithIndexCallback.
 */
package com.dorvinia.cylavik.rtczego.KTVApi.player;

import com.dorvinia.cylavik.rtczego.KTVApi.constants.MusicResourceType;

import java.nio.ByteBuffer;

public interface IKTVMusicPlayer {

    /**
     * Loads by resource id; loadFromMemory takes the same arguments plus a ByteBuffer holding the
     * audio.
     */
    public void load(String musicId, String musicResId, long token, MusicResourceType resourceType);

    /**
     * 从内存加载音乐
     * @param musicId
     * @param musicResId
     * @param buffer
     * @param token
     * @param resourceType
     */
    void loadFromMemory(String musicId, String musicResId, ByteBuffer buffer, long token, MusicResourceType resourceType);

    public void startPlay();

    public void pause();

    public void resume();

    public void stopPlay();

    /**
     * 设置信息更新间隔
     * @param interval
     */
    void setProcessInterval(long interval);

    /**
     * 设置音量监听间隔
     * @param milliSecond
     */
    void setSoundLevelMonitorInterval(int milliSecond);

    /** 跳转到指定播放位置 */
    void seekTo(long timeStamp);

    /** 设置回调 */
    void setEventWithIndexCallback(IKTVMediaPlayerEventHandler callback);

    /** 获取总时长 */
    int getTotalDuration();

    /** 获取当前播放信息 */
    PlayerInfo getCurrentInfo(boolean allInfo);

    /** 是否启用重复播放 */
    void enableRepeat(boolean enable);

    void setPlayVolume(int volume);

    void setPublishVolume(int volume);

    /** 设置播放音轨 */
    void setAudioTrackIndex(int index);

    void setAudioPublishTrackIndex(int index);
}
