package com.dorvinia.cylavik.utilities.audiomanager.interfaces.strategies;

import android.content.Intent;
import android.media.AudioDeviceInfo;

import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.utilities.audiomanager.AudioManagerImpl;
import com.dorvinia.cylavik.utilities.audiomanager.interfaces.events.IAudioManagerEvents;

/**
 * @Description: AudioManager设备管理策略接口
 */
public interface IAudioDeviceStrategy {

    /**
     * 设置音频模式
     */
    void setMode(int mode);

    /**
     * 获取当前设备
     * @return
     */
    String obtainCurrentDevice();

    /**
     * 获取当前是否是插着有线耳机
     * @return
     */
    boolean currentIsWireHeadPhone();
    /**
     * 获取当前设备的下标
     * @return
     */
    int obtainCurrentDeviceIndex();
    /**
     * 获取设备
     * @return
     */
    BaseAudioRouterType[] getDevices();


    /**
     * 音频路由设备增加
     * @param audioDeviceInfos
     */
    void onAudioDevicesAdded(AudioDeviceInfo[] audioDeviceInfos);
    /**
     * 音频路由设备删除
     *
     * @param audioDeviceInfos
     */
    void onAudioDevicesRemoved(AudioDeviceInfo[] audioDeviceInfos);
    /**
     * AudioManager实现
     * {@link AudioManagerImpl}
     */
    void start(IAudioManagerEvents managerEvents);

    /**
     * 设置默认值
     *
     * @param routerType {@link BaseAudioRouterType}
     */
    void setDefaultAudioRoute(int routerType);

    /** Speaker on or off as the caller asks. */
    void setSpeakerphone(boolean isOn);

    /** Speaker state the strategy picks for the given source of the request. */
    void setEnableSpeakerphone(AudioManagerImpl.SpeakerSourceType sourceType);

    /** Back to the speaker when no peripheral is in use. */
    void restoreSpeakerPhoneOut();
    /**
     * 恢复默认值
     */
    void stop();

    /**
     * 通知进入房间
     */
    void notifyJoinChannel();

    /**
     * 通知退出房间
     */
    void notifyLeaveChannel();

    /**
     * 进入房间之前准备资源
     */
    void prepareResourceOutsideRoom();

    /**
     * 离开房间需要释放资源
     */
    void releaseResourceOutsideRoom();

    /**
     * 音频路由改变广播接收
     *
     * @param intent
     */
    void onReceive(Intent intent);

    /**
     * 本人是否在房间
     * @return
     */
    boolean isInRoom();

    /**
     * Setter for the in-room flag, overloaded on the same name as the getter above.
     */
    void isInRoom(boolean isInRoom);

    /**
     * Setter for the outside-room flag; it is separate from the in-room flag, so both may be set
     * independently.
     */
    void isOutsideRoom(boolean isOutsideRoom);
    /**
     * 获取策略
     */
    AudioManagerImpl.StrategyType getStrategyType();
}
