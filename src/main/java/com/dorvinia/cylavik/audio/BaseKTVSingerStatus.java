/*
 * Mutable record of one karaoke singer's playback status: role, user id, progress, round-trip
 * time, pause flag, player delay and song id. toString joins the fields into one line.
 */
package com.dorvinia.cylavik.audio;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class BaseKTVSingerStatus  {
    public BaseKTVRoleType role;
    public long  singerUserId;
    public long playerProgress;
    public long  rtt;
    public boolean paused;
    public long playerDelayMs;
    public String songId;

    /**
     * Calls reset, so songId starts as an empty string instead of null.
     */
    public BaseKTVSingerStatus() {
        reset();
    }

    /**
     * Clears only progress, song id, round-trip time and the pause flag; role, singerUserId and
     * playerDelayMs keep their values, and role stays null until it is assigned.
     */
    public void reset() {
        playerProgress = 0;
        songId = "";
        rtt = 0;
        paused = false;
    }

    @Override
    public String toString() {
        MethodTracer.i(70857);
        String str = "(singerRole:" + role + " singerUserId:" + singerUserId +
                " playerProgress:" + playerProgress + " songID:" + songId + " rtt:" + rtt + " isPaused:" +
                paused + " playerDelayMs:" + playerDelayMs + ")";
        MethodTracer.o(70857);
        return str;
    }
}
