/*
 * Receives device plug-state changes and audio route changes as callbacks.
 */
package com.dorvinia.cylavik.audio;

public interface BaseThirdDeviceStrategyObserver {
     // 音频设备状态改变
     void onAudioDeviceChanged(boolean isPlugin);
     // 音频路由改变
     void onAudioRouteChanged(BaseAudioRouterType route);
}
