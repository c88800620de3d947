/*
 * Event object that carries a RongIMClient connection status; the constructor stores it in a
 * public field for receivers to read.
 */
package com.zalnera.social.biz.chat.models.rongyun;

import io.rong.imlib.RongIMClient;

/**
 * 融云连接状态事件
 */

public class RongYunConnectStateEvent {
    public RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus;

    public RongYunConnectStateEvent(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        this.connectionStatus = connectionStatus;
    }
}
