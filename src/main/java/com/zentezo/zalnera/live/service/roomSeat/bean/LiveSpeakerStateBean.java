/*
 * Plain holder for one speaker's seat, status, user and source, with no logic.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

public class LiveSpeakerStateBean {

    /**
     * 轮播直播间进门用户状态 的假麦位
     */
    public static final int CAROUSEL_ROOM_DEF_SEAT = 99;

    public int seat;
    public int status;
    public long userId;
    public long uniqueId;
    public int source;
}
