package com.dorvinia.cylavik.utilities.audiomanager.interfaces.strategies;

/**
 * @Description: 声网设备管理策略
 */
public interface IAgoraDeviceStrategy {
    /**
     * 音频路由改变
     *
     * @param route 声网的路由值
     */
    void onAudioRouteChanged(int route);

}
