/*
 * Bean for one user's seat in a play-a-game-together mode, whose join state can be filled in later
 * from a shared manager.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.funmode.manager.PlayGameJoinManager;

/**
 * 一起玩游戏的座位类
 */
public class LiveFunPlayGameSeat {
    public long userId;

    public String gameArea;

    /**
     * Boxed so that null can mean the join state is not known yet.
     */
    public Boolean isJoin;

    public String gameName;

    public int joinNum;

    public long validTime;

    /**
     * When isJoin is null it is fetched from PlayGameJoinManager by userId and cached here; if it
     * is still null, the result is false.
     */
    public boolean isRealJoin() {
        MethodTracer.i(88678);
        if (isJoin == null) {
            isJoin = PlayGameJoinManager.getInstance().getJoinState(userId);
        }
        boolean realJoin = isJoin == null ? false : isJoin;
        MethodTracer.o(88678);
        return realJoin;
    }


    private static long testtime = System.currentTimeMillis() + 5*60*1000;
}
