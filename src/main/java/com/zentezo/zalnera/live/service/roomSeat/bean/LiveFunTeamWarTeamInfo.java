/*
 * Builds a per-team charm and level record from the protobuf team info; LiveFunTeamWar.from uses
 * it for both sides.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.Serializable;

public class LiveFunTeamWarTeamInfo implements Serializable {
    public int charmValue;//本次魅力值总和
    public int teamLevel;//当前队伍等级
    public int nextFullCharm;//升级所需本次魅力值
    public int currentBaseCharm;//当前队伍等级的基础魅力值

    /**
     * Returns null for a null message; otherwise every field absent from the message keeps 0, so a
     * message with only teamLevel 3 yields charmValue, nextFullCharm and currentBaseCharm all 0.
     */
    public @Nullable
    static LiveFunTeamWarTeamInfo from(LZModelsPtlbuf.liveFunTeamWarTeamInfo src) {
        MethodTracer.i(20813);
        if (src == null) {
            MethodTracer.o(20813);
            return null;
        }
        LiveFunTeamWarTeamInfo item = new LiveFunTeamWarTeamInfo();
        if (src.hasCharmValue()) {
            item.charmValue = src.getCharmValue();
        }

        if (src.hasTeamLevel()) {
            item.teamLevel = src.getTeamLevel();
        }

        if (src.hasNextFullCharm()) {
            item.nextFullCharm = src.getNextFullCharm();
        }
        if (src.hasCurrentBaseCharm()) {
            item.currentBaseCharm = src.getCurrentBaseCharm();
        }


        MethodTracer.o(20813);
        return item;
    }
}
