/*
 * Holds one LiveBroadcastVoiceAudition built with the connect type and forwards frame pulls and
 * connect-mode changes to it.
 */
package com.dorvinia.cylavik.livebroadcast;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;

public class LiveBroadcastVoiceConnectModule {
    private LiveBroadcastVoiceAudition audition = null;
    private int type = 1;
    private boolean connected = false;

    public LiveBroadcastVoiceConnectModule(int connectType) {
        AVLog.debug("LiveBroadcastVoiceConnectModule", "LiveBroadcastVoiceConnectModule type = "  +connectType);
        type = connectType;
        audition = new LiveBroadcastVoiceAudition(type);
    }

    /**
     * shortLen is the stereo length handed straight to pullMixedFrame, so null comes back until
     * shortLen processed and shortLen / 2 remote samples are queued.
     */
    public short[] pullAudioFrame(int shortLen) {
        MethodTracer.i(74183);
        short[] data = null;
        if(audition != null) {
            data = audition.pullMixedFrame(shortLen);
        }
        MethodTracer.o(74183);
        return data;
    }

    public boolean isConnected() {
        return connected;
    }


    public void setConnectMode(boolean mode) {
        MethodTracer.i(74178);
        if(audition != null) {
            audition.setConnectMode(mode);
        }
        MethodTracer.o(74178);
    }
}
