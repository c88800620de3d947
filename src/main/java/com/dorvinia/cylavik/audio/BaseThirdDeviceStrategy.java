/*
 * Declares starting and stopping device callbacks to an observer, and default routing.
 */
package com.dorvinia.cylavik.audio;

public interface BaseThirdDeviceStrategy {
    // 默认音频路由
    void setDefaultAudioRoute(int route);
    // 开始获取外设回调
    void start(BaseThirdDeviceStrategyObserver observer);
    // 停止获取外设回调
    void stop();
}
