/*
 * Declares the recording service that other modules call through IBaseService. Callers first hand
 * it listeners, the record and continue-record file paths and a sound type. They then drive
 * accompaniment, sound effects, microphone, monitoring and timer through it, and reach the
 * AudioMixClient and AudioRecordReplay objects behind it.
 */
package com.dorvinia.cylavik.common.base.router.provider.record;

import com.dorvinia.cylavik.common.base.listeners.record.RecordManagerListener;
import com.dorvinia.cylavik.common.base.listeners.record.RecordManagerReplayListener;
import com.dorvinia.cylavik.common.base.router.provider.IBaseService;
import com.dorvinia.cylavik.record.audiomixerclient.AudioMixClient;
import com.dorvinia.cylavik.record.audiomixerclient.AudioRecordReplay;
import com.dorvinia.cylavik.common.base.models.bean.SongInfo;

public interface IRecordManagerService extends IBaseService {

    void setRecordListner(RecordManagerListener recordListner);

    void setRecordManagerReplayListener(RecordManagerReplayListener recordManagerReplayListener);

    /**
     * Both paths are set together in one call: one names the recording file and the other the file
     * used when a recording is continued.
     */
    void setRecordFilePathAndContinueRecordFilePath(String recordFilePath, String continueRecordFilePath);

    String getRecordSoundType();

    void setRecordSoundType(String recordSoundType);

    /**
     * The volume progress is returned as a float.
     */
    float getVolumeProgress();

    /**
     * 伴奏是否正在播放
     */
    boolean isBgMusicPlaying();

    /**
     * 音效是否在播放
     */
    boolean isAudioEffectPlaying();

    /**
     * 暂停伴奏
     */
    void pauseBgMusic();

    /**
     * 播放伴奏
     */
    void playBgMusic();

    /**
     * mic button clicked,暂停伴奏，暂停正在播放放音效，并且清空
     */
    void onMicBtnClicked();

    /**
     * 设置美声滤镜
     */
    void setVoiceBeautifyFilter(String RecordBeautifyFilter);

    AudioMixClient getAudioMixClient();

    AudioRecordReplay getAudioRecordReplay();

    /**
     * Unlike getAudioRecordReplay, this takes the path of the file whose replay object is wanted.
     */
    AudioRecordReplay getAudioRecordReplayByFilePath(String filePath);

    /**
     * Elapsed recording time, as a long; getStartRecordTime gives the start time separately.
     */
    long getRecordMillisecond();

    void pauseAudioRecord();

    void cancelRecord();

    /**
     * 设置背景音乐
     */
    void setBgMusicData(SongInfo songInfo);

    /**
     * 重置计时器
     */
    void resetRecordTimer();

    /**
     * A single flag switches sound monitoring on or off.
     */
    void setRecordSoundMonitorState(boolean isOpen);

    boolean isOpenMic();

    void closeMic();

    boolean isRecordActivityCreated();

    void setRecordActivityCreated(boolean recordActivityCreated);

    void pauseAudioEffect();

    boolean isRecording();

    long getStartRecordTime();

    /**
     * Reports whether the replay returned by getAudioRecordReplay is playing;
     * destoryAudioRecordReplay below is its teardown call.
     */
    boolean getAudioReplayIsPlaying();

    void destoryAudioRecordReplay();

}
