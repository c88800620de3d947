/*
 * Snapshot of a music player's settings and progress, defaulting to play volume 100, publish
 * volume 0, no repeat, both tracks 0 and the INITIAL state.
 */
package com.dorvinia.cylavik.rtczego.KTVApi.player;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class PlayerInfo {

    public String uniqueId;

    /** 播放音量 */
    public int playVolume = 100;

    /** 播放进度 */
    public int position = 0;

    /** 总时长 */
    public int duration = 0;

    /** 推流声量 */
    public int publishVolume = 0;

    /** 是否循环 */
    public boolean repeat = false;

    /** 播放音轨 */
    public int audioTrackIndex = 0;

    /** 推流音轨 */
    public int publishTrackIndex = 0;

    /** 播放状态 */
    public KTVPlayerState state = KTVPlayerState.INITIAL;

    /**
     * Prints only uniqueId and state; volumes, position, duration, repeat and track indexes are
     * left out.
     */
    @Override
    public String toString() {
        MethodTracer.i(73450);
        String ms = "PlayerInfo{" +
                "uniqueID='" + uniqueId + '\'' +
                ", state=" + state +
                '}';
        MethodTracer.o(73450);
        return ms;
    }
}
