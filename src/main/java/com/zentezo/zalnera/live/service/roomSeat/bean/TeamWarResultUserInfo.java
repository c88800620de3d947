/*
 * Converts one user entry of a team-war result message into a bean that also implements the
 * multitype Item interface for list adapters.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import me.drakeet.multitype.Item;

public class TeamWarResultUserInfo implements Item {
    public long userId;
    public int seat;
    public boolean teamWarMvp;
    public String name;
    public String portrait;

    /**
     * Returns null for a null message; absent fields keep Java defaults, so name and portrait stay
     * null and userId, seat and teamWarMvp stay 0 or false.
     */
    public @Nullable
    static TeamWarResultUserInfo from(LZModelsPtlbuf.teamWarResultUserInfo src) {
        MethodTracer.i(20821);
        if (src == null) {
            MethodTracer.o(20821);
            return null;
        }
        TeamWarResultUserInfo item = new TeamWarResultUserInfo();
        if (src.hasUserId()) {
            item.userId = src.getUserId();
        }

        if (src.hasSeat()) {
            item.seat = src.getSeat();
        }
        if (src.hasTeamWarMvp()) {
            item.teamWarMvp = src.getTeamWarMvp();
        }

        if (src.hasName()) {
            item.name = src.getName();
        }

        if (src.hasPortrait()) {
            item.portrait = src.getPortrait();
        }
        MethodTracer.o(20821);
        return item;
    }
}
