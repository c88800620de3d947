/*
 * Declares A2DP start and stop, plus a device refresh triggered from broadcasts.
 */
package com.dorvinia.cylavik.utilities.audiomanager.interfaces.strategies;

public interface IBuiltinDeviceStrategy {
    void startA2dp();

    void stopA2dp();

    /**
     * 从房间内广播更新当前设备
     */
    void updateDeviceFromBroadcaster();
}
