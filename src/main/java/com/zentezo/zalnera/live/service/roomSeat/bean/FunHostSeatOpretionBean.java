/*
 * Menu entry for a host's seat action, holding an operation code from the constants below and the
 * item's display name.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

public class FunHostSeatOpretionBean {

    /**
     * -1 marks cancel, and the other codes come in opposite pairs: 1/2, 3/4 and 5/6.
     */
    public static final int OPREATION_SEAT_CACEL = -1;
    /**
     * 主播操作 麦位上下麦
     */
    public static final int OPREATION_SEAT_SIT = 1;
    public static final int OPREATION_SEAT_DOWN = 2;

    /**
     * 主播操作 麦位锁定解锁
     */
    public static final int OPREATION_SEAT_LOCK = 3;
    public static final int OPREATION_SEAT_LOCK_CANCEL = 4;

    /**
     * 主播操作 麦位禁麦解除禁麦
     */
    public static final int OPREATION_SEAT_MIC_OFF = 5;
    public static final int OPREATION_SEAT_MIC_ON = 6;

    public int opreation; // 操作枚举
    public String itemName; //菜单选项名称


}
