/*
 * Three int states, 0 to 2, defined as constants with no behavior.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

public class ViewStatus {
    public static final int NOT_INIT = 0; // 未初始化
    public static final int USING = 1;    // 正使用
    public static final int CHCHE = 2;    // 缓存
}
