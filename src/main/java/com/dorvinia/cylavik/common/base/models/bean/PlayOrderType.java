/*
 * Integer codes for the three playback orders, held as annotation constants.
 */
package com.dorvinia.cylavik.common.base.models.bean;

public @interface PlayOrderType {
    //顺序播放
    int PLAY_ORDER_INSEQUENCE = 0;
    //逆序播放
    int PLAY_ORDER_INREVERSE = 1;
    //单曲循环
    int PLAY_ORDER_SINGLE_CYCLE = 2;
}
