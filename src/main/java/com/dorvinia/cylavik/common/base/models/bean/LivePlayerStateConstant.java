package com.dorvinia.cylavik.common.base.models.bean;

/**
 * STATE_PREPARING follows the idle default before playback starts.
 */
public interface LivePlayerStateConstant {

    // 播放中
    int STATE_PLAYING = 1;
    // loading中
    int STATE_BUFFERING = 2;
    // 暂停
    int STATE_PAUSE = 3;
    // idle
    int STATE_IDLE = 4;

    // 默认状态为 idle, 这里是正在准备中
    int STATE_PREPARING = 5;
}
