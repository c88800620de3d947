/*
 * Extends the Agora RTC event handler without overriding any callback; it only adds a ready flag
 * that is fixed at construction and read through getReady().
 */
package com.dorvinia.cylavik.rtcagora;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 *  声网主流程回调
 */
public class AgoraMainEngineEventHandler extends IRtcEngineEventHandler {

    /**
     * Only the constructors assign this field, so it keeps its constructed value.
     */
    private boolean ready = false;

    public boolean getReady(){
        return ready;
    }

    public AgoraMainEngineEventHandler() {
        super();
        ready = false;
    }

    public AgoraMainEngineEventHandler(boolean isReady) {
        super();
        ready = isReady;
    }
}
