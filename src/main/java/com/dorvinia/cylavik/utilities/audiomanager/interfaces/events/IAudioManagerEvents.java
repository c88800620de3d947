package com.dorvinia.cylavik.utilities.audiomanager.interfaces.events;

import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveBaseEngine;

/**
 * @Description: AudioManager对外的事件
 */
public interface IAudioManagerEvents extends IBuiltinEvents, IMultiEvents, IAgoraEvents {

    /**
     * 获取音频焦点
     * @return 是否成功
     */
    int obtainAudioFocus();

    /**
     * 注册AudioMode
     */
    void registerAudioFocus();

    /**
     * 音频设备改变的消息
     *
     * @param hasPeripheral
     */
    void onAudioDeviceChanged(boolean hasPeripheral);

    /**
     * 音频路由改变消息
     *
     * @param route 0预留、1听筒、2扬声器、3插入式耳机、4蓝牙耳机, 5 耳机设备接入
     */
    void onAudioRouteChanged(int route);
    /**
     * 错误消息
     *
     * @param audioError
     */
    void onAudioError(int audioError);

    /**
     * 获取引擎
     *
     * @return
     */
    LiveInteractiveBaseEngine obtainEngine();


}
