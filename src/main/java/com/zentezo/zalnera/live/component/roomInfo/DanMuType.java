/*
 * Declares integer type codes for DanMu messages; only NORMAL, zero, exists.
 */
package com.zentezo.zalnera.live.component.roomInfo;

public interface DanMuType {

    /**
     * 普通弹幕消息
     */
    int NORMAL = 0;
}
