package com.dorvinia.cylavik.sdk.platformtools.fps;

/**
 * 听众
 *
 */
public interface Audience {
    /**
     * 听到心跳
     *
     * @param fps 每秒帧数
     */
    void heartbeat(double fps);
}
