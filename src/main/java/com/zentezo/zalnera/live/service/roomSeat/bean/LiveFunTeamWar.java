/*
 * Converts a protobuf team-war message into a plain bean holding state, timing and both sides'
 * team info. Each scalar is copied only when present and otherwise left at 0. Each side is built
 * by LiveFunTeamWarTeamInfo.from and stays null when the message lacks it.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.Serializable;

public class LiveFunTeamWar implements Serializable {
    public int state;
    public long startTime;
    public long remainingTime;
    public LiveFunTeamWarTeamInfo aTeamInfo;//A方信息
    public LiveFunTeamWarTeamInfo bTeamInfo;//B方信息

    /**
     * from never sets this, so a converted instance starts as false until a caller marks it.
     */
    public boolean hasStateChanged; // 状态是否有变化


    public @Nullable
    static LiveFunTeamWar from(LZModelsPtlbuf.liveFunTeamWar src) {
        MethodTracer.i(20812);
        if (src == null) {
            MethodTracer.o(20812);
            return null;
        }
        LiveFunTeamWar item = new LiveFunTeamWar();
        if (src.hasState()) {
            item.state = src.getState();
        }

        if (src.hasStartTime()) {
            item.startTime = src.getStartTime();
        }

        if (src.hasRemainingTime()) {
            item.remainingTime = src.getRemainingTime();
        }
        if (src.hasATeamInfo()) {
            item.aTeamInfo = LiveFunTeamWarTeamInfo.from(src.getATeamInfo());
        }
        if (src.hasBTeamInfo()) {
            item.bTeamInfo = LiveFunTeamWarTeamInfo.from(src.getBTeamInfo());
        }
        MethodTracer.o(20812);
        return item;
    }
}
