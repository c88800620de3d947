package com.dorvinia.cylavik.utilities.audiomanager.interfaces.events;

/**
 * @Description: 声网事件
 */
public interface IAgoraEvents {

    /**
     * 音频路由改变 LiveKit使用
     * @param hasPeripheral
     */
    void onAudioRouteChangedForAgora(boolean hasPeripheral);

}
