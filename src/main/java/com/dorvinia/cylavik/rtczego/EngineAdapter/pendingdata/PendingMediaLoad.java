/*
 * Records media actions asked for on a session: a session id, the media bytes, flags for fetching
 * info, playing and pausing, and a seek position. Pause and seek requests take effect only after
 * play has been requested, so callers should call requestPlay first. reset clears the play, pause
 * and seek state but keeps needGetInfo, sessionId and mediaData.
 */
package com.dorvinia.cylavik.rtczego.EngineAdapter.pendingdata;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.nio.ByteBuffer;

public class PendingMediaLoad {

    public String sessionId;
    public ByteBuffer mediaData;

    public boolean needGetInfo;
    public boolean needPlay;
    public boolean needPause;
    public int seekToPosition;

    public void requestGetInfo(){
        this.needGetInfo = true;
    }

    public void requestPause() {
        // only set needPause to true when user has requested play before.
        if (needPlay) {
            this.needPause = true;
        }
    }

    public void requestPlay(){
        this.needPlay = true;
    }

    public void cancelPause(){
        this.needPause = false;
    }

    /**
     * A seek made before requestPlay is dropped: setSeekTo(5000) followed by requestPlay leaves
     * seekToPosition at 0.
     */
    public void setSeekTo(int position){
        if (needPlay) {
            this.seekToPosition = position;
        }
    }

    public void reset(){
        this.needPlay = false;
        this.needPause = false;
        this.seekToPosition = 0;
    }

    @Override
    public String toString() {
        MethodTracer.i(70771);
        String ms = "PendingMediaLoad{" +
                "sid='" + sessionId + '\'' +
                ", mediaData=" + mediaData +
                ", needGetInfo=" + needGetInfo +
                ", needPlay=" + needPlay +
                ", needPause=" + needPause +
                ", needSeekTo=" + seekToPosition +
                '}';
        MethodTracer.o(70771);
        return ms;
    }
}
