/*
 * Carries a live room's updated VIP user count in a public mutable int set by the constructor.
 */
package com.dorvinia.cylavik.commonbusiness.base.models.events;

public class EventLiveRoomVipUserNumUpdate {

    public int vipUserNum;

    public EventLiveRoomVipUserNumUpdate(int vipUserNum) {
        this.vipUserNum = vipUserNum;
    }

}
