/*
 * Plain mutable holder for one KTV participant's state: local and leader roles, leader uid, player
 * progress, song id, round-trip time, pause flag and pitch. The defaults make the local user a
 * guest who follows a leader singer with uid 0.
 */
package com.dorvinia.cylavik.rtczego.EngineAdapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * KTV歌手状态信息类
 */
public class KtvSingerStatus {
    public EngineConstant.KtvRole localRole = EngineConstant.KtvRole.kGuest;
    public EngineConstant.KtvRole leaderRole = EngineConstant.KtvRole.kLeaderSinger;
    public long leaderUid = 0;
    public int playerProgress = 0;
    public String sid;
    public int rtt;
    public boolean paused = false;
    public int pitch;

    /**
     * Builds a log string of every field except pitch.
     */
    @Override
    public String toString() {
        MethodTracer.i(69614);
        String str = "KtvSingerStatus{" +
                "localRole=" + localRole +
                ", leaderRole=" + leaderRole +
                ", leaderUid=" + leaderUid +
                ", playerProgress=" + playerProgress +
                ", sid='" + sid + '\'' +
                ", rtt=" + rtt +
                ", paused=" + paused +
                '}';
        MethodTracer.o(69614);
        return str;
    }
}
